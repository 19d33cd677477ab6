/*
 * Retrofit callback that fills a FullScreenDialog's grid with fetched places. It writes straight
 * into the dialog's public fields: it hides or shows offlineView, stores the list, builds a
 * PlaceGridAdapter and attaches it to the dialog's RecyclerView.
 */
package app.util;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import app.ralrevio.places.PlaceGridAdapter;

import com.pelvevio.ralrevio.model.PlaceAddress;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

import java.io.IOException;
import java.util.List;

public class PlaceListCallback implements Callback<List<PlaceAddress>> {
    public final FullScreenDialog dialog;

    public PlaceListCallback(FullScreenDialog fullScreenDialog) {
        this.dialog=fullScreenDialog;
    }

    @Override
    public void onResponse(Call<List<PlaceAddress>> call, Response<List<PlaceAddress>> response) {
        // Non-2xx responses are wrapped in HttpException and sent to onFailure; since that is not
        // an IOException, the user sees a toast rather than the offline view.
        if (!response.isSuccessful()) {
            onFailure(call, new HttpException(response));
            return;
        }
        dialog.offlineView.setVisibility(View.INVISIBLE);
        dialog.places = response.body();
        dialog.placeAdapter = new PlaceGridAdapter(dialog.requireContext(), dialog.places, FontDetector.instance.isUnicodeSupported(), dialog.clickListener);
        dialog.recyclerView.setAdapter(dialog.placeAdapter);

        Log.i("FullScreenDialog", "onResponse: "+dialog.places.size());
    }

    @Override
    public void onFailure(Call<List<PlaceAddress>> call, Throwable t) {
        // An IOException means the request never completed, so the offline view is shown; any
        // other error shows its message as a short toast.
        if (t instanceof IOException) {
            dialog.offlineView.setVisibility(View.VISIBLE);
        } else {
            Toast.makeText(dialog.getActivity(), t.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
}
