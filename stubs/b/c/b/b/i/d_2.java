// Stand-in for Google Maps' map-ready callback (the Maps SDK can't be had here), under the name its
// callers use.
package b.c.b.b.i;

public interface d_2 {
    void a(b_2 googleMap);
}
