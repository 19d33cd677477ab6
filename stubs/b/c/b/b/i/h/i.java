// Stand-in for Google Maps' Polyline, a line on the map (the Maps SDK can't be had here); a() removes
// it from the map.
package b.c.b.b.i.h;

public final class i {
    private final Runnable remover;

    public i(Runnable remover) {
        this.remover = remover;
    }

    public void a() {
        remover.run();
    }
}
