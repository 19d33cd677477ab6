// Stand-in for Google Maps' marker options (the Maps SDK can't be had here), under the field names its
// callers use: b_4 position, c title.
package b.c.b.b.i.h;

import com.google.android.gms.maps.model.LatLng;

public final class g_2 {
    public LatLng b_4;
    public String c;
}
