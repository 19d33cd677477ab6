package app.network;

import com.pelvevio.ralrevio.model.PlaceAddress;
import com.pelvevio.ralrevio.model.Version;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import java.util.List;

import retrofit2.Call;

/**
 * Describes form-encoded POST endpoints whose paths resolve against ApiClient's base URL; each
 * method returns an unexecuted Call that the caller runs.
 */
public interface ApiService {


    @FormUrlEncoded
    @POST("ralreVioCheckUpdate")
    Call<Version> checkForUpdate(@Field("version") String version);

    @FormUrlEncoded
    @POST("searchPlaces")
    Call<List<PlaceAddress>> searchPlaces(@Field("name") String searchName, @Field("token") String token);


    @FormUrlEncoded
    @POST("viewCountIncrease")
    Call<String> incrementViewCount(@Field("id") int placeId, @Field("token") String token);


    @FormUrlEncoded
    @POST("getPlaces")
    Call<List<PlaceAddress>> loadPlacesByCategory(@Field("category") String category, @Field("token") String token);


}
