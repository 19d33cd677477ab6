/*
 * Shows one place: its title, address and image, and a map centred on its coordinates with a
 * circle and a marker. The values come from intent extras, and intentFor writes the same keys.
 * onCreate reads these extras into location and markerTitle. The map handlers are attached later
 * in onMapReady, which getMapAsync triggers, and they use those fields. A heart button adds or
 * removes the place through AddressViewModel, and isSaved tracks its state. Each open also sends a
 * view-count request. The map fragment is told of pause, resume and low memory.
 */
package com.pelvevio.ralrevio.activity;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.motion.widget.MotionLayout;

import app.network.ApiClient;
import app.network.ApiService;
import app.tracking.ViewCountCallback;
import app.util.FontDetector;
import viewmodel.AddressViewModel;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.material.card.MaterialCardView;
import com.pelvevio.ralrevio.R;
import com.pelvevio.ralrevio.model.PlaceAddress;

import java.util.Arrays;

public class AddressContactActivity extends AppCompatActivity implements OnMapReadyCallback {
	public GoogleMap googleMap;
	public MotionLayout motionLayout;
	public AddressViewModel viewModel;
	public LatLng location;
	public ImageView saveButton, backButton, mapTypeIcon;
	public MaterialCardView myLocationCard, mapTypeCard;
	public SupportMapFragment mapFragment;
	/**
	 * Retrofit service built when the activity is constructed. It is used once, for the view-count
	 * call.
	 */
	public ApiService placeService = new ApiClient().getRetrofit().create(ApiService.class);
	public String markerTitle;
	public Polyline routeLine;
	public Boolean isSaved = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_adress_contact);
		mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
		mapFragment.getMapAsync(this);

		View mapView = findViewById(R.id.map);
		// Finds a child of the map view by a fixed numeric id, then a sibling of it by another. It
		// moves that sibling to the top right with margins of 180 top and 30 right, in pixels. The
		// cast below requires that sibling's parent to be a RelativeLayout.
		View googleMapButtons = mapView.findViewById(Integer.parseInt("1"));
		View locationCompass = ((View) googleMapButtons.getParent()).findViewById(Integer.parseInt("5"));
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) locationCompass.getLayoutParams();
		// align this map control to the top of its parent
		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
		layoutParams.setMargins(0, 180, 30, 0);

		myLocationCard = findViewById(R.id.myLocation);
		mapTypeCard = findViewById(R.id.mapType);
		mapTypeIcon = findViewById(R.id.imgMapType);

		viewModel = new ViewModelProvider(this).get(AddressViewModel.class);
		motionLayout = findViewById(R.id.motionlayout);
		TextView txtTitle = findViewById(R.id.txt_title);
		TextView txtAdress = findViewById(R.id.txt_address);
		ImageView img = findViewById(R.id.img);
		backButton = findViewById(R.id.img_back);
		saveButton = findViewById(R.id.img_save);

		// Name and address pass through unicodeToZawgyi before they are shown. The same converted
		// strings are later stored by the save button.
		String name = FontDetector.converter.unicodeToZawgyi(getIntent().getStringExtra("name"));
		String address = FontDetector.converter.unicodeToZawgyi(getIntent().getStringExtra("address"));
		markerTitle = name;
		String image = getIntent().getStringExtra("image");
		String coordinates = getIntent().getStringExtra("location");
		// When the id extra is missing it defaults to 0.
		int id = getIntent().getIntExtra("id", 0);

		// isSaved returns the count of stored rows with this id, and only a count of exactly 1
		// starts the heart as filled.
		if(viewModel.isSaved(id) == 1){
			saveButton.setImageResource(R.drawable.ic_heart_full);
			isSaved = true;
		}

		txtTitle.setText(name);
		txtAdress.setText(getString(R.string.address) + " " + address);
		// The image extra is appended to the content host's base URL. The request is sized to
		// 1000x700 and fit-centred, and the logo shows until it loads.
		RequestBuilder<Drawable> glideImageRequest = Glide.with(this)
				.asDrawable()
				.load("https://content-host.example/apps/android_apps/public/ralrevio_images/" + image);

		glideImageRequest.apply(new RequestOptions().override(1000, 700)
					.fitCenter().placeholder(R.drawable.logo_black_ubuntu));

		glideImageRequest.into(img);

		// Expects "lat,lng". For example, "16.9,97.6" splits into two parts and becomes the
		// LatLng. Any other number of parts falls back to the fixed default point. A non-numeric
		// part throws NumberFormatException, and a missing extra is null, so split throws.
		String[] coord = coordinates.split(",");
        if(coord.length == 2)
		    location = new LatLng(Double.parseDouble(coord[0]), Double.parseDouble(coord[1]));
        else
            location = new LatLng(16.925496, 97.381885);

		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		saveButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Toggles the saved state. Saving stores the raw coordinates and image string next
				// to the converted name and address, and removing deletes by id.
				if (!isSaved) {
					viewModel.saveAddress(new PlaceAddress(id, name, coordinates, address,
							image));
					saveButton.setImageResource(R.drawable.ic_heart_full);
					isSaved = true;
				} else {
					viewModel.removeAddress(id);
					saveButton.setImageResource(R.drawable.ic_heart);
					isSaved = false;
				}
			}
		});

		// Queued asynchronously with the current font name. ViewCountCallback handles the reply.
		placeService.incrementViewCount(id, FontDetector.fontName).enqueue(new ViewCountCallback(this));
	}

	/**
	 * The handlers below read location and markerTitle, so they depend on onCreate having filled
	 * those fields.
	 */
	@SuppressLint("MissingPermission")
	@Override
	public void onMapReady(GoogleMap googleMap) {
		this.googleMap = googleMap;
		this.googleMap.a(true);
		this.googleMap.c().a(false);
		// Create a circle
		CircleOptions circle = new CircleOptions();
		circle.b = location;
		circle.c = 300.0;
		circle.d = 0.0F;
		circle.f = 654551540;
		this.googleMap.a(circle);
		// Create a marker
		MarkerOptions marker = new MarkerOptions();
		if (location == null) {
			throw new IllegalArgumentException("latlng cannot be null - a position is required.");
		}
		marker.b_4 = location;
		marker.c = markerTitle;
		this.googleMap.a(marker);
		//Camera
		CameraUpdate startPoint = CameraUpdateFactory.newLatLngZoom(location, 16f);
		this.googleMap.a(startPoint);

		this.googleMap.setOnMyLocationButtonClickListener(new GoogleMap.OnMyLocationButtonClickListener() {

		});

		myLocationCard.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Runs only when b() returns a value. It draws a two-point line from the place to
				// the latitude and longitude read from b(). The line is kept in routeLine, so the
				// next tap passes the old one to a() before drawing a new one. The camera then
				// recentres on the place at zoom 15.
				if(googleMap.b() != null) {
					if(routeLine != null) routeLine.a();
					PolylineOptions polyline = new PolylineOptions();
					polyline.b.addAll(Arrays.asList(location, new LatLng(googleMap.b().getLatitude(),
									googleMap.b().getLongitude())));
					polyline.c = 12.0F;
					polyline.d = getResources().getColor(R.color.colorPrimary);
					routeLine = googleMap.a(polyline);
					CameraUpdate startPoint = CameraUpdateFactory.newLatLngZoom(location, 15f);
					googleMap.a(startPoint);
				}
			}
		});

		mapTypeCard.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Flips the value read by a() between 1 and 2 and swaps the icon to match. Any
				// value other than 1 goes to 1.
				if(googleMap.a() == 1){
					googleMap.a(2);
					mapTypeIcon.setImageResource(R.drawable.street_view);
				}else{
					googleMap.a(1);
					mapTypeIcon.setImageResource(R.drawable.satellite_view);
				}
			}
		});
	}

	/**
	 * The screen for one place, with the extras that SavedFragment.openAddressDetail sends.
	 */
	public static Intent intentFor(Context context, int id, String name, String address, String location, String image) {
		// The extra keys here must match the ones onCreate reads. Location should be "lat,lng", or
		// the map falls back to the default point.
		return new Intent(context, AddressContactActivity.class).putExtra("name", name).putExtra("address", address)
				.putExtra("location", location).putExtra("image", image).putExtra("id", id);
	}

	@Override
	public void onLowMemory() {
		// The map fragment gets each of these lifecycle events before super runs, both here and in
		// onPause and onResume.
		mapFragment.onLowMemory();
		super.onLowMemory();
	}

	@Override
	public void onPause() {
		mapFragment.onPause();
		super.onPause();
	}

	@Override
	public void onResume() {
		mapFragment.onResume();
		super.onResume();
	}
}
