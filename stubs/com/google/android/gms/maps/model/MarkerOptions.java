// Stand-in for Google Maps' marker options (the Maps SDK can't be had here), under the field names its
// callers use: b_4 position, c title.
package com.google.android.gms.maps.model;

public final class MarkerOptions {
    public LatLng b_4;
    public String c;
}
