/*
 * Lazily builds one Retrofit instance per ApiClient. It wires an OkHttp client with fixed timeouts
 * and a lenient Gson converter to a base URL that a system property can override.
 */
package app.network;

import com.google.gson.GsonBuilder;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {

    //baseUrl must end with /
    private static final String BASE_URL = System.getProperty("places.api.url", "https://places.example/app/api/");

    public Retrofit retrofit = null;

    /**
     * The first call builds the instance and caches it in the retrofit field; later calls on the
     * same object return that cached instance.
     */
    public Retrofit getRetrofit() {
        if(retrofit == null) {

            // Connection setup may take up to one minute, and each read or write may stall for up
            // to 30 seconds before failing.
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(1, TimeUnit.MINUTES)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .build();

            retrofit = new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create(
                            new GsonBuilder().setLenient().create()))
                    .client(client)
                    .build();



            }
        return retrofit;
    }
}
