/*
 * Forwards a tap on a grid row to the adapter's PlaceSelectListener with the bound place's fields.
 */
package app.ralrevio.places;

import android.view.View;

import com.pelvevio.ralrevio.model.PlaceAddress;

public class PlaceGridClickListener implements View.OnClickListener {
    public final PlaceGridAdapter adapter;
    public final PlaceAddress place;

    public PlaceGridClickListener(PlaceGridAdapter placeListAdapter,PlaceAddress place) {
        this.adapter = placeListAdapter;
        this.place = place;
    }

    @Override
    public void onClick(View v) {
        // adapter.listener is read at tap time, so replacing it also affects rows that are already
        // bound.
        adapter.listener.onPlaceSelected(place.id, place.name, place.address, place.location, place.image);
    }
}
