// Stand-in for Google Maps' GoogleMap (the Maps SDK, a renderer, can't be had here), under the names
// its callers use. It draws nothing: it keeps what is added to it (circles, markers, lines, camera,
// map type), and once my-location is on, the user's location comes from the device's LocationManager.
package com.google.android.gms.maps;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

public final class GoogleMap {
    /** Listener for the my-location button; the stand-in has no button to press. */
    public interface OnMyLocationButtonClickListener {
    }

    public final List<CircleOptions> circles = new ArrayList<>();
    public final List<MarkerOptions> markers = new ArrayList<>();
    public final List<PolylineOptions> lines = new ArrayList<>();
    public CameraUpdate camera;
    private final LocationManager locationManager;
    private final UiSettings uiSettings = new UiSettings();
    private boolean myLocationEnabled;
    private int mapType = 1;

    public GoogleMap(Context context) {
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    /** Turns the my-location layer on or off. */
    public void a(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public UiSettings c() {
        return uiSettings;
    }

    public void a(CircleOptions circle) {
        circles.add(circle);
    }

    public void a(MarkerOptions marker) {
        markers.add(marker);
    }

    public void a(CameraUpdate update) {
        camera = update;
    }

    /**
     * Ignores the listener; the real map calls it when its my-location button is pressed.
     */
    public void setOnMyLocationButtonClickListener(OnMyLocationButtonClickListener listener) {
    }

    /** Draws a line; removing the returned handle takes it off the map. */
    public Polyline a(PolylineOptions line) {
        lines.add(line);
        return new Polyline(() -> lines.remove(line));
    }

    public int a() {
        return mapType;
    }

    public void a(int type) {
        mapType = type;
    }

    /** The user's last known location, or null while my-location is off or no fix is known. */
    public Location b() {
        if (!myLocationEnabled) {
            return null;
        }
        try {
            Location gps = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            return gps != null ? gps : locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        } catch (SecurityException e) {
            return null;
        }
    }
}
