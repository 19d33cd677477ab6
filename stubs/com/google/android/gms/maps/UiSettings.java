// Stand-in for Google Maps' UiSettings (the Maps SDK can't be had here); a(boolean) turns the
// my-location button on or off.
package com.google.android.gms.maps;

public final class UiSettings {
    public boolean myLocationButtonEnabled = true;

    public void a(boolean enabled) {
        myLocationButtonEnabled = enabled;
    }
}
