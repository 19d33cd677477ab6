/*
 * Receives the id, name, address, location and image of a tapped place.
 */
package app.ralrevio.places;

public interface PlaceSelectListener {
    void onPlaceSelected(int place_id,String place_name, String address, String location, String image);
}
