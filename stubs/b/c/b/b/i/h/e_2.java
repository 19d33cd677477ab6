// Stand-in for Google Maps' circle options (the Maps SDK can't be had here), under the field names
// its callers use: b centre, c radius in metres, d stroke width, f fill colour.
package b.c.b.b.i.h;

import com.google.android.gms.maps.model.LatLng;

public final class e_2 {
    public LatLng b;
    public double c;
    public float d;
    public int f;
}
