// Stand-in for Google Maps' polyline options (the Maps SDK can't be had here), under the field names
// its callers use: b points, c width, d colour.
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class PolylineOptions {
    public final List<LatLng> b = new ArrayList<>();
    public float c;
    public int d;
}
