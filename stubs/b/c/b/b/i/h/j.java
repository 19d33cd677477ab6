// Stand-in for Google Maps' polyline options (the Maps SDK can't be had here), under the field names
// its callers use: b points, c width, d colour.
package b.c.b.b.i.h;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public final class j {
    public final List<LatLng> b = new ArrayList<>();
    public float c;
    public int d;
}
