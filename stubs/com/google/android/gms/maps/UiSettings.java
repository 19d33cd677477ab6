// Stand-in for Google Maps' UiSettings (the Maps SDK can't be had here); a(boolean) turns the
// my-location button on or off, and the stand-in draws no button.
package com.google.android.gms.maps;

public final class UiSettings {
    public void a(boolean enabled) {
    }
}
