/*
 * Robolectric tests of the place screens against the server run by TestSupport. They cover the
 * category list, the search dialog, the details screen with its map, saving, the location checks
 * before opening saved places, and the update check. Each test begins with
 * TestSupport.freshProcess and startServer, and api is a fresh ApiService used to read server
 * state directly, such as a place's view count. Helpers build a details screen from explicit
 * extras and step the main looper in 100 ms frames before reading RecyclerView rows. Another
 * helper checks that an intent opens details for a given id and name. Results from the network or
 * database are awaited with TestSupport.waitFor.
 */
package com.pelvevio.ralrevio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import app.network.ApiClient;
import app.network.ApiService;
import app.ui.SavedFragment;
import app.util.FontDetector;
import app.util.FullScreenDialog;
import app.util.PlaceListCallback;
import viewmodel.AddressViewModel;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.maps.model.LatLng;
import com.pelvevio.ralrevio.activity.AddressContactActivity;
import com.pelvevio.ralrevio.activity.MainActivity;
import com.pelvevio.ralrevio.activity.NextCategoryActivity;
import com.pelvevio.ralrevio.model.PlaceAddress;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;
import retrofit2.Response;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PlacesTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private ApiService api;

    @Before
    public void setUp() throws Exception {
        TestSupport.freshProcess();
        TestSupport.startServer();
        // Built the same way the screens build theirs, so calls here reach the same server.
        api = new ApiClient().getRetrofit().create(ApiService.class);
    }

    private static void frames() {
        // 100 ms of clock time lets pending layout and posted work run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static View row(RecyclerView recycler, int position) {
        // findViewHolderForAdapterPosition returns null for a row not yet laid out, so a frame is
        // run first.
        frames();
        return recycler.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Runs synchronously on the test thread with a null font name. It returns the view field of
     * place id in the category's reply, or fails the test if no such place is listed.
     */
    private int views(String category, int id) throws Exception {
        for (PlaceAddress place : api.loadPlacesByCategory(category, null).execute().body()) {
            if (place.id == id) {
                return place.view;
            }
        }
        throw new AssertionError("no place " + id);
    }

    private AddressContactActivity details(int id, String name, String location) {
        // The details screen reads its place only from these extras, so no server list is needed
        // to open it.
        Intent intent = new Intent(app, AddressContactActivity.class).putExtra("id", id).putExtra("name", name)
                .putExtra("address", "Main Rd, Thaton").putExtra("location", location).putExtra("image", "p.jpg");
        AddressContactActivity activity = Robolectric.buildActivity(AddressContactActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static int iconOf(ImageView view) {
        // Reads which drawable resource an ImageView shows, so icon swaps can be checked by
        // resource id.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    private static void assertOpensDetails(Intent started, int id, String name) {
        assertEquals(AddressContactActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(id, started.getIntExtra("id", 0));
        assertEquals(name, started.getStringExtra("name"));
    }

    @Test
    public void categoryListsItsPlacesFromTheServerWithABannerAtFour() throws Exception {
        Intent intent = new Intent(app, NextCategoryActivity.class).putExtra("category", "visit").putExtra("title", "Visit");
        NextCategoryActivity activity = Robolectric.buildActivity(NextCategoryActivity.class, intent).setup().get();
        // Five items with the banner at 4 means the server listed exactly four places for visit.
        TestSupport.waitFor(() -> activity.adapter.getItemCount() == 5);
        assertTrue(activity.adapter.places.get(4) instanceof AdView);
        RecyclerView recycler = activity.findViewById(R.id.recycler);
        View first = row(recycler, 0);
        // txt_view shows the place's view field as text.
        assertEquals("42", ((TextView) first.findViewById(R.id.txt_view)).getText().toString());
        first.performClick();
        assertOpensDetails(shadowOf(activity).getNextStartedActivity(), 1, "Shwe Sayan Pagoda");
    }

    private FullScreenDialog search(MainActivity activity, String query) {
        // onEditorAction with the search action reaches the dialog's editor-action listener just
        // as the keyboard key would.
        FullScreenDialog dialog = (FullScreenDialog) activity.getSupportFragmentManager().findFragmentByTag("FullScreenDialog");
        EditText text = dialog.requireView().findViewById(R.id.search_text);
        text.setText(query);
        text.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        return dialog;
    }

    @Test
    public void searchListsMatchesShowsOfflineOnNetworkFailureAndToastsOtherFailures() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(activity).clickMenuItem(R.id.main_search);
        shadowOf(Looper.getMainLooper()).idle();
        FullScreenDialog dialog = search(activity, "hotel");
        // The adapter is null until the first reply is handled, so it is checked before its count.
        TestSupport.waitFor(() -> dialog.placeAdapter != null && dialog.placeAdapter.getItemCount() == 2);
        // A successful search keeps the offline view hidden.
        assertEquals(View.INVISIBLE, dialog.offlineView.getVisibility());
        row(dialog.recyclerView, 1).performClick();
        assertOpensDetails(shadowOf(activity).getNextStartedActivity(), 5, "Thaton Star Hotel");

        // With the server stopped the request fails at the network level and the offline view
        // shows. startServer in finally brings it back even if the wait fails, so the later steps
        // have a server.
        TestSupport.stopServer();
        try {
            search(activity, "pagoda");
            TestSupport.waitFor(() -> dialog.offlineView.getVisibility() == View.VISIBLE);
        } finally {
            TestSupport.startServer();
        }
        // A non-Latin query succeeds, hides the offline view again and lists two matches.
        search(activity, "ရွှေ");
        TestSupport.waitFor(() -> dialog.offlineView.getVisibility() == View.INVISIBLE);
        assertEquals(2, dialog.places.size());

        // The callbacks are called directly here. A failure that is not a network error toasts its
        // message and leaves the offline view hidden.
        new PlaceListCallback(dialog).onFailure(null, new IllegalStateException("Expected BEGIN_ARRAY"));
        assertEquals("Expected BEGIN_ARRAY", ShadowToast.getTextOfLatestToast());
        assertEquals(View.INVISIBLE, dialog.offlineView.getVisibility());
        // An HTTP 500 reply toasts the HttpException message and keeps the previous two places.
        new PlaceListCallback(dialog).onResponse(null, Response.error(500, ResponseBody.create(null, "")));
        assertEquals("HTTP 500 Response.error()", ShadowToast.getTextOfLatestToast());
        assertEquals(2, dialog.places.size());
    }

    @Test
    public void detailsShowThePlaceCountOneViewAndDrawTheCircleAndMarker() throws Exception {
        // The view count before the screen opens, read straight from the server.
        int before = views("hotel", 4);
        AddressContactActivity activity = details(4, "Golden Lotus Hotel", "16.9187,97.3721");
        // The title appears in converted form, while the address gets an "Address: " prefix.
        assertEquals(FontDetector.converter.unicodeToZawgyi("Golden Lotus Hotel"),
                ((TextView) activity.findViewById(R.id.txt_title)).getText().toString());
        assertEquals("Address: Main Rd, Thaton", ((TextView) activity.findViewById(R.id.txt_address)).getText().toString());
        // The map is delivered asynchronously, so it is awaited before its drawings are read.
        TestSupport.waitFor(() -> activity.googleMap != null);
        assertEquals(300.0, activity.googleMap.circles.get(0).c, 0);
        assertEquals(16.9187, activity.googleMap.circles.get(0).b.latitude, 0);
        assertEquals(97.3721, activity.googleMap.markers.get(0).b_4.longitude, 0);
        // The camera starts at zoom 16 on the place.
        assertEquals(16f, activity.googleMap.camera.zoom, 0);
        // The server count can change after the screen opens, so it is polled up to 100 times at
        // 20 ms, about two seconds. Exactly one view must be added.
        for (int i = 0; i < 100 && views("hotel", 4) == before; i++) {
            Thread.sleep(20);
        }
        assertEquals(before + 1, views("hotel", 4));
    }

    @Test
    public void heartSavesAndUnsavesAndADuplicateSaveKeepsTheStoredRow() throws Exception {
        AddressContactActivity activity = details(7, "Mon State Bank", "16.9229,97.3710");
        ImageView heart = activity.findViewById(R.id.img_save);
        assertEquals(R.drawable.ic_heart, iconOf(heart));
        // A tap swaps the icon at once and saves the place; the stored row then appears
        // asynchronously.
        heart.performClick();
        assertEquals(R.drawable.ic_heart_full, iconOf(heart));
        TestSupport.waitFor(() -> activity.viewModel.isSaved(7) == 1);
        // A new details screen for id 7 starts already marked as saved.
        assertTrue(details(7, "Mon State Bank", "16.9229,97.3710").isSaved);

        // Saving id 7 again with other fields must leave the first stored row in place.
        activity.viewModel.saveAddress(new PlaceAddress(7, "Another name", "1,2", "Elsewhere", "x.jpg"));
        List<List<PlaceAddress>> seen = new ArrayList<>();
        activity.viewModel.getAddresses().observeForever(seen::add);
        TestSupport.waitFor(() -> !seen.isEmpty());
        // The latest emission is checked, since earlier ones can come before the duplicate save;
        // it still holds one row with the first name in converted form.
        assertEquals(1, seen.get(seen.size() - 1).size());
        assertEquals(FontDetector.converter.unicodeToZawgyi("Mon State Bank"), seen.get(seen.size() - 1).get(0).name);

        // A second tap unsaves: the empty heart returns and isSaved reads 0 at once.
        heart.performClick();
        assertEquals(R.drawable.ic_heart, iconOf(heart));
        assertEquals(0, activity.viewModel.isSaved(7));
    }

    @Test
    public void mapTypeTogglesAndTheRouteLineNeedsALocationAndReplacesTheLastOne() throws Exception {
        // Fine location is granted so the my-location button can use a fix.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        AddressContactActivity activity = details(1, "Shwe Sayan Pagoda", "16.9301,97.3702");
        TestSupport.waitFor(() -> activity.googleMap != null);
        ImageView icon = activity.findViewById(R.id.imgMapType);
        // Each map-type tap flips between two map types and shows the icon for the other one; two
        // taps return to the start.
        activity.mapTypeCard.performClick();
        assertEquals(2, activity.googleMap.a());
        assertEquals(R.drawable.street_view, iconOf(icon));
        activity.mapTypeCard.performClick();
        assertEquals(1, activity.googleMap.a());
        assertEquals(R.drawable.satellite_view, iconOf(icon));

        // With no known location the route button draws no line.
        activity.myLocationCard.performClick();
        assertTrue(activity.googleMap.lines.isEmpty());
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(16.95);
        here.setLongitude(97.36);
        // Gives the location manager a fix that the route button can read.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
        // Two taps still leave one line, because each new route replaces the last one, and the
        // camera ends at zoom 15.
        activity.myLocationCard.performClick();
        activity.myLocationCard.performClick();
        assertEquals(1, activity.googleMap.lines.size());
        List<LatLng> points = activity.googleMap.lines.get(0).b;
        assertEquals(16.9301, points.get(0).latitude, 0);
        assertEquals(16.95, points.get(1).latitude, 0);
        assertEquals(15f, activity.googleMap.camera.zoom, 0);
    }

    @Test
    public void coordinatesThatAreNotLatLngFallBackToTheFixedPoint() {
        // A location string that does not parse as latitude,longitude, such as unknown, falls back
        // to a fixed point.
        AddressContactActivity activity = details(9, "Suvannabhumi Mini Mart", "unknown");
        assertEquals(16.925496, activity.location.latitude, 0);
        assertEquals(97.381885, activity.location.longitude, 0);
    }

    @Test
    public void savedPlacesTapAsksPermissionThenOffersSettingsThenOpensDetails() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.viewModel.saveAddress(new PlaceAddress(12, "Aung Shwe Gold Shop", "16.9203,97.3679", "Market St", "gold1.jpg"));
        SavedFragment saved = new SavedFragment();
        activity.switchFragment(saved);
        TestSupport.waitFor(() -> saved.adapter != null && saved.adapter.getItemCount() == 1);
        View cell = row(saved.recyclerView, 0);

        // Without coarse location permission the tap only asks for it. The second
        // getNextStartedActivity returning null shows that no details screen was queued.
        cell.performClick();
        assertEquals(Manifest.permission.ACCESS_COARSE_LOCATION, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        // the only screen started is the system's permission request, not the details
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(activity).getNextStartedActivity().getAction());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // With permission granted but both the GPS and network providers off, the tap shows a
        // dialog whose positive button opens the location settings.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        cell.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());

        // Turning on only the network provider is enough for the tap to open details.
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        cell.performClick();
        assertOpensDetails(shadowOf(activity).getNextStartedActivity(), 12, "Aung Shwe Gold Shop");
    }

    @Test
    public void updateCheckAnswersTheServersNewestVersion() throws Exception {
        // Asked about version 1.0, the server names 1.1 as the newest.
        assertEquals("1.1", api.checkForUpdate("1.0").execute().body().version);
    }
}
