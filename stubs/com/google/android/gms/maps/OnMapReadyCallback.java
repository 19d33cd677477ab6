// Stand-in for Google Maps' map-ready callback (the Maps SDK can't be had here).
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
