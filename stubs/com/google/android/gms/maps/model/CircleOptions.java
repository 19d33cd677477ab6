// Stand-in for Google Maps' circle options (the Maps SDK can't be had here), under the field names
// its callers use: b centre, c radius in metres, d stroke width, f fill colour.
package com.google.android.gms.maps.model;

public final class CircleOptions {
    public LatLng b;
    public double c;
    public float d;
    public int f;
}
