package app.util;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import app.ralrevio.places.PlaceGridAdapter;

import com.pelvevio.ralrevio.model.PlaceAddress;

import g.b_2;
import g.d_2;
import g.n;

import java.io.IOException;
import java.util.List;

/**
 * Fills the FullScreenDialog's grid from a place-list response and switches between its offline
 * view and an error toast on failure.
 */
public class PlaceListCallback implements d_2<List<PlaceAddress>> {
    public final FullScreenDialog dialog;

    public PlaceListCallback(FullScreenDialog fullScreenDialog) {
        this.dialog=fullScreenDialog;
    }

    @Override
    public void a(b_2<List<PlaceAddress>> call, n<List<PlaceAddress>> response) {
        // Hides any offline view left from an earlier failed request.
        dialog.offlineView.setVisibility(View.INVISIBLE);
        // The response body replaces the dialog's list, and a new adapter is built each time
        // rather than updating the old one.
        dialog.places = response.b;
        dialog.placeAdapter = new PlaceGridAdapter(dialog.o(), dialog.places, FontDetector.instance.isUnicodeSupported(), dialog.clickListener);
        dialog.recyclerView.setAdapter(dialog.placeAdapter);

        Log.i("FullScreenDialog", "onResponse: "+dialog.places.size());
    }

    @Override
    public void a(b_2<List<PlaceAddress>> call, Throwable t) {
        // Network I/O failures show the offline view; any other error is only shown as a short
        // toast of its message.
        if (t instanceof IOException) {
            dialog.offlineView.setVisibility(View.VISIBLE);
        } else {
            Toast.makeText(dialog.h(), t.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
}
