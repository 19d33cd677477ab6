/*
 * Shows a vertical list of one category's places. onCreate puts the "title" extra in the toolbar
 * and builds a PlaceListAdapter that is told whether Unicode text renders. It then asynchronously
 * requests the places of the "category" extra with FontDetector.fontName. On reply the list is
 * copied so an AdView can be spliced in, then handed to the adapter. Both HTTP errors and call
 * failures end in a short toast. The activity is its own PlaceSelectListener, so row taps return
 * to onPlaceSelected.
 */
package com.pelvevio.ralrevio.activity;

import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.network.ApiClient;
import app.network.ApiService;
import app.ralrevio.places.PlaceListAdapter;
import app.ralrevio.places.PlaceSelectListener;
import app.tracking.BannerAdListener;
import app.util.FontDetector;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.pelvevio.ralrevio.R;
import com.pelvevio.ralrevio.model.PlaceAddress;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * Lists the places of the category in the "category" extra, loaded from the server, with a banner
 * at position 4, and opens a place's details on tap.
 */
public class NextCategoryActivity extends AppCompatActivity implements PlaceSelectListener {
	public ApiService placeService = new ApiClient().getRetrofit().create(ApiService.class);
	public PlaceListAdapter adapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_next_category);
		Toolbar toolbar = findViewById(R.id.toolbar);
		toolbar.setTitle(getIntent().getStringExtra("title"));
		setSupportActionBar(toolbar);

		RecyclerView recyclerView = findViewById(R.id.recycler);
		recyclerView.setLayoutManager(new LinearLayoutManager(this));
		adapter = new PlaceListAdapter(this, FontDetector.instance.isUnicodeSupported(), this);
		recyclerView.setAdapter(adapter);

		placeService.loadPlacesByCategory(getIntent().getStringExtra("category"), FontDetector.fontName)
				.enqueue(new Callback<List<PlaceAddress>>() {
			@Override
			public void onResponse(Call<List<PlaceAddress>> call, Response<List<PlaceAddress>> response) {
				// A reply with a non-2xx status is routed through onFailure as an HttpException.
				// HTTP errors and network errors therefore share one toast path.
				if (!response.isSuccessful()) {
					onFailure(call, new HttpException(response));
					return;
				}
				// The list is copied as List<Object> because the adapter's list mixes places with
				// an ad view. A reply of 4 places becomes 5 items with the banner last at index 4,
				// and 3 places get no banner.
				List<Object> places = new ArrayList<>(response.body());
				// PlaceListAdapter shows a banner at position 4 only.
				if (places.size() >= 4) {
					AdView adView = new AdView(NextCategoryActivity.this);
					adView.setAdSize(AdSize.g);
					adView.setAdUnitId(getString(R.string.main_banner));
					// The 4 given to the listener matches the index the view is inserted at below.
					adView.setAdListener(new BannerAdListener(NextCategoryActivity.this, 4));
					places.add(4, adView);
					adView.loadAd(new AdRequest.Builder().build());
				}
				// The adapter's whole list is replaced, so a full data-set refresh is signalled
				// rather than a range insert.
				adapter.places = places;
				adapter.notifyDataSetChanged();
			}

			@Override
			public void onFailure(Call<List<PlaceAddress>> call, Throwable t) {
				// For an HttpException the message is the status line, so a 500 reply shows text
				// that starts with "HTTP 500".
				Toast.makeText(NextCategoryActivity.this, t.getMessage(), Toast.LENGTH_SHORT).show();
			}
		});
	}

	@Override
	public void onPlaceSelected(int id, String name, String address, String location, String image) {
		startActivity(AddressContactActivity.intentFor(this, id, name, address, location, image));
	}
}
