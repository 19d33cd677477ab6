/*
 * Forwards a tap on a saved-place row to the adapter's PlaceSelectListener with the bound place's
 * fields.
 */
package app.ralrevio.places;

import android.view.View;

import com.pelvevio.ralrevio.model.PlaceAddress;

public class SavedPlaceClickListener implements View.OnClickListener {
    public final SavedPlaceAdapter adapter ;
    public final PlaceAddress place;
    public SavedPlaceClickListener(SavedPlaceAdapter adapter, PlaceAddress place){
        this.adapter = adapter;
        this.place = place;
    }
    @Override
    public void onClick(View v) {
        // The adapter's listener is looked up when the row is tapped, not when it was bound.
        adapter.listener.onPlaceSelected(place.id, place.name, place.address, place.location, place.image);
    }
}
