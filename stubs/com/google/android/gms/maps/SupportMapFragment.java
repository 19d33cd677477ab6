// Stand-in for Google Maps' SupportMapFragment: the Maps SDK (a renderer) can't be had here. Its view
// is a plain placeholder holding the two map controls (ids 1 and 5) that callers look up; getMapAsync
// answers with the map after the caller's current step, as the real one does.
package com.google.android.gms.maps;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

public class SupportMapFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RelativeLayout map = new RelativeLayout(inflater.getContext());
        map.setBackgroundColor(Color.rgb(170, 210, 160));
        for (int id : new int[] {1, 5}) {
            View control = new View(inflater.getContext());
            control.setId(id);
            control.setBackgroundColor(Color.WHITE);
            map.addView(control, new RelativeLayout.LayoutParams(60, 60));
        }
        return map;
    }

    public void getMapAsync(OnMapReadyCallback callback) {
        // Each call makes a new map; the real fragment reuses one.
        GoogleMap map = new GoogleMap(requireContext());
        new Handler(Looper.getMainLooper()).post(() -> callback.onMapReady(map));
    }
}
