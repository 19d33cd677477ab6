// Stand-in for Google Maps' camera update factory (the Maps SDK can't be had here), under the name its
// callers use.
package b.c.b.b.d.q;

import b.c.b.b.i.a_2;

import com.google.android.gms.maps.model.LatLng;

public final class d_2 {
    public static a_2 a(LatLng target, float zoom) {
        return new a_2(target, zoom);
    }
}
