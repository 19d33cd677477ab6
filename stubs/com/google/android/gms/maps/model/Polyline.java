// Stand-in for Google Maps' Polyline, a line on the map (the Maps SDK can't be had here); a() removes
// it from the map.
package com.google.android.gms.maps.model;

public final class Polyline {
    private final Runnable remover;

    public Polyline(Runnable remover) {
        this.remover = remover;
    }

    public void a() {
        remover.run();
    }
}
