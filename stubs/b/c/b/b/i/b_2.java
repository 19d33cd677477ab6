// Stand-in for Google Maps' GoogleMap (the Maps SDK, a renderer, can't be had here), under the names
// its callers use. It draws nothing: it keeps what is added to it (circles, markers, lines, camera,
// map type), and once my-location is on, the user's location comes from the device's LocationManager.
package b.c.b.b.i;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import b.c.b.b.i.h.e_2;
import b.c.b.b.i.h.g_2;
import b.c.b.b.i.h.i;
import b.c.b.b.i.h.j;

import com.google.android.gms.maps.UiSettings;

import java.util.ArrayList;
import java.util.List;

public final class b_2 {
    /** Listener for the my-location button; the stand-in has no button to press. */
    public interface a_2 {
    }

    public final List<e_2> circles = new ArrayList<>();
    public final List<g_2> markers = new ArrayList<>();
    public final List<j> lines = new ArrayList<>();
    public b.c.b.b.i.a_2 camera;
    private final LocationManager locationManager;
    private final UiSettings uiSettings = new UiSettings();
    private boolean myLocationEnabled;
    private int mapType = 1;

    public b_2(Context context) {
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    /** Turns the my-location layer on or off. */
    public void a(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public UiSettings c() {
        return uiSettings;
    }

    public void a(e_2 circle) {
        circles.add(circle);
    }

    public void a(g_2 marker) {
        markers.add(marker);
    }

    public void a(b.c.b.b.i.a_2 update) {
        camera = update;
    }

    public void a(a_2 listener) {
    }

    /** Draws a line; removing the returned handle takes it off the map. */
    public i a(j line) {
        lines.add(line);
        return new i(() -> lines.remove(line));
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
