package app.network;

import com.pelvevio.ralrevio.model.PlaceAddress;
import com.pelvevio.ralrevio.model.Version;

import g.s.b_2;
import g.s.d_2;
import g.s.l;

import java.util.List;

import retrofit2.Call;

/**
 * Endpoint paths are relative, so they resolve against the base URL set in ApiClient. Every call
 * except the update check also sends a token with its arguments.
 */
public interface ApiService {


    @d_2
    @l("ralreVioCheckUpdate")
    Call<Version> checkForUpdate(@b_2("version") String version);

    @d_2
    @l("searchPlaces")
    Call<List<PlaceAddress>> searchPlaces(@b_2("name") String searchName, @b_2("token") String token);


    @d_2
    @l("viewCountIncrease")
    Call<String> incrementViewCount(@b_2("id") int placeId, @b_2("token") String token);


    @d_2
    @l("getPlaces")
    Call<List<PlaceAddress>> loadPlacesByCategory(@b_2("category") String category, @b_2("token") String token);


}
