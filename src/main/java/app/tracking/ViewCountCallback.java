/*
 * Logs the outcome of a String-returning Retrofit call under the ViewCount tag, whether the server
 * answered or the request failed.
 */
package app.tracking;

import android.util.Log;

import com.pelvevio.ralrevio.activity.AddressContactActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ViewCountCallback implements Callback<String> {
    public ViewCountCallback(AddressContactActivity addressContactActivity) {

    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
       // String.valueOf turns a null body, which Retrofit returns for non-2xx responses, into the
       // text null instead of throwing.
       Log.i("ViewCount", String.valueOf(response.body()));
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        Log.i("ViewCount", String.valueOf(t.getMessage()));
    }
}
