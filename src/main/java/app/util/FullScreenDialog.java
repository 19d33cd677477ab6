/*
 * Runs search as a full-screen dialog. Pressing the keyboard action in the search box sends the
 * box's text and FontDetector.fontName to placeService.searchPlaces. The asynchronous reply goes
 * to a PlaceListCallback that is given this dialog. The public fields offlineView, recyclerView,
 * places and placeAdapter stay open so that callback and tests can reach them. Nothing here sets
 * placeAdapter, and tests wait for it to become non-null after a search.
 */
package app.util;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.network.ApiClient;
import app.network.ApiService;
import app.ralrevio.places.PlaceGridAdapter;
import app.ralrevio.places.PlaceSelectListener;

import com.pelvevio.ralrevio.R;
import com.pelvevio.ralrevio.activity.AddressContactActivity;
import com.pelvevio.ralrevio.model.PlaceAddress;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen search: sends the query to the server and shows the matching places in a grid
 * (through PlaceListCallback); a tapped result opens its details.
 */
public class FullScreenDialog extends DialogFragment {
    /**
     * Built once per dialog instance, and every search from this dialog reuses it.
     */
    public ApiService placeService = new ApiClient().getRetrofit().create(ApiService.class);
    public View offlineView;
    public RecyclerView recyclerView;
    public List<PlaceAddress> places = new ArrayList<>();
    public PlaceGridAdapter placeAdapter;
    /**
     * Starts the details screen with the tapped place's fields. requireContext throws if the
     * dialog is detached, so this must fire while it is attached.
     */
    public PlaceSelectListener clickListener = (id, name, address, location, image) ->
            startActivity(AddressContactActivity.intentFor(requireContext(), id, name, address, location, image));

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A theme that does not float makes the dialog fill the screen.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.AppTheme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dialog_search, container, false);
        offlineView = rootView.findViewById(R.id.offline_view);
        recyclerView = rootView.findViewById(R.id.recycler);
        // Results lay out two per row.
        recyclerView.setLayoutManager(new GridLayoutManager(requireContext(), 2));
        EditText searchText = rootView.findViewById(R.id.search_text);
        // The listener runs for any editor action, not only search, and returning true marks the
        // action handled. Each press enqueues a fresh request, and nothing here cancels an earlier
        // one.
        searchText.setOnEditorActionListener((v, actionId, event) -> {
            placeService.searchPlaces(v.getText().toString(), FontDetector.fontName).enqueue(new PlaceListCallback(this));
            return true;
        });
        return rootView;
    }
}
