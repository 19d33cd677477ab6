// Stand-in for Google Maps' camera update (the Maps SDK can't be had here): where the camera looks and
// at which zoom.
package b.c.b.b.i;

import com.google.android.gms.maps.model.LatLng;

public final class a_2 {
    public final LatLng target;
    public final float zoom;

    public a_2(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
