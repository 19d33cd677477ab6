/*
 * Robolectric tests of MainActivity. They cover the start screen, drawer navigation and back
 * handling, the saved-places counter, category taps, the search dialog, the font check and text
 * conversion, and the slider fed from the database. Most tests build the activity with start(),
 * which idles the main looper so posted work runs, then act through real views. Drawer choices go
 * through pick(), which opens the drawer, fires the menu item and steps the close slide with
 * settle(). Results that come through the database, such as the counter text, are polled with
 * TestSupport.waitFor rather than asserted at once.
 */
package com.pelvevio.ralrevio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.AboutFragment;
import app.ui.MainFragment;
import app.ui.MainFragment2;
import app.ui.SavedFragment;
import app.util.Categories;
import app.util.FontDetector;
import app.util.FullScreenDialog;
import viewmodel.AddressViewModel;
import viewmodel.SlideShowViewModel;

import com.google.android.gms.ads.AdView;
import com.pelvevio.ralrevio.activity.AboutThatonActivity;
import com.pelvevio.ralrevio.activity.MainActivity;
import com.pelvevio.ralrevio.activity.NextCategoryActivity;
import com.pelvevio.ralrevio.database.AppDatabase;
import com.pelvevio.ralrevio.model.PlaceAddress;
import com.pelvevio.ralrevio.model.SlideShow;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Set by start(); shown(), pick() and the other helpers read it, so start() must run first.
     */
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        TestSupport.freshProcess();
        TestSupport.startServer();
    }

    private MainActivity start() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private Fragment shown() {
        // The fragment held in R.id.container is the screen currently shown.
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** Picks a drawer item the way a user does: open the drawer, tap the item, let it close. */
    private void pick(int itemId) {
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        // false skips the opening animation, so idling is enough before the tap.
        drawer.openDrawer(GravityCompat.START, false);
        shadowOf(Looper.getMainLooper()).idle();
        // Fires the item through the menu as a tap would, reaching the activity's navigation
        // listener.
        activity.navigationView.getMenu().performIdentifierAction(itemId, 0);
        settle(drawer);
    }

    /** Lets the drawer's slide run: Robolectric draws no frames, so each frame's scroll step is run here. */
    private static void settle(DrawerLayout drawer) {
        // Ten steps of 100 ms cover one second of clock time, calling computeScroll after each
        // step to move the drawer's scroller.
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            drawer.computeScroll();
        }
    }

    private static RecyclerView.Adapter<?> list(Fragment fragment) {
        // Assumes every screen checked with this helper has a RecyclerView with the id recycler.
        return ((RecyclerView) fragment.requireView().findViewById(R.id.recycler)).getAdapter();
    }

    /** Rebuilds a fragment's view on the same instance, as a return from the back stack does. */
    private void rebuildView(Fragment fragment) {
        // commitNow applies each step at once, so the view is destroyed and recreated before the
        // next assertion runs.
        activity.getSupportFragmentManager().beginTransaction().detach(fragment).commitNow();
        activity.getSupportFragmentManager().beginTransaction().attach(fragment).commitNow();
    }

    @Test
    public void startShowsVisitWithCategoriesAndBannersAtOneAndFour() {
        start();
        assertEquals("Thaton Guide", activity.toolbar.getTitle());
        assertTrue(shown() instanceof MainFragment);
        MainFragment visit = (MainFragment) shown();
        // Two more items than categories: the banners at positions 1 and 4. With 8 categories, for
        // example, the list would hold 10 items.
        assertEquals(Categories.placeCategories.size() + 2, list(visit).getItemCount());
        assertTrue(visit.items.get(1) instanceof AdView);
        assertTrue(visit.items.get(4) instanceof AdView);
        // The count must not change on a rebuilt view, so the banners are not added to items a
        // second time.
        rebuildView(visit);
        assertEquals(Categories.placeCategories.size() + 2, list(visit).getItemCount());
        assertEquals("Version 1.0", ((TextView) activity.navigationView.findViewById(R.id.txt_version)).getText());
    }

    @Test
    public void drawerSwapsScreensAndSetsTheTitle() {
        start();
        pick(R.id.nav_shop);
        assertTrue(shown() instanceof MainFragment2);
        assertEquals("Shop", activity.toolbar.getTitle());
        // The shop screen follows the same rule as Visit: its categories plus two banners, also
        // after a rebuild.
        assertEquals(Categories.shopCategories.size() + 2, list(shown()).getItemCount());
        rebuildView(shown());
        assertEquals(Categories.shopCategories.size() + 2, list(shown()).getItemCount());
        pick(R.id.nav_save);
        assertTrue(shown() instanceof SavedFragment);
        pick(R.id.nav_about);
        assertTrue(shown() instanceof AboutFragment);
        pick(R.id.nav_visit);
        assertTrue(shown() instanceof MainFragment);
        // Returning to Visit restores the app title in the toolbar.
        assertEquals("Thaton Guide", activity.toolbar.getTitle());
    }

    @Test
    public void pickingTheShownScreenKeepsIt() {
        start();
        pick(R.id.nav_shop);
        Fragment shop = shown();
        pick(R.id.nav_shop);
        // Picking the screen already shown keeps the same fragment instance instead of replacing
        // it.
        assertSame(shop, shown());
    }

    @Test
    public void moreAndThatonOpenTheirScreensAndAreNotChecked() {
        start();
        // More starts a store page and Thaton starts its own activity; neither item is left
        // checked, and Visit stays shown.
        pick(R.id.nav_more);
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(store.getDataString().startsWith("https://play.google.com/store/apps/developer"));
        assertFalse(activity.navigationView.getMenu().findItem(R.id.nav_more).isChecked());
        pick(R.id.nav_thaton);
        assertEquals(AboutThatonActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertFalse(activity.navigationView.getMenu().findItem(R.id.nav_thaton).isChecked());
        assertTrue(shown() instanceof MainFragment);
    }

    @Test
    public void backClosesTheDrawerThenReturnsToVisitThenLeaves() {
        start();
        pick(R.id.nav_about);
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        drawer.openDrawer(GravityCompat.START, false);
        // The first back only closes the drawer, and settle runs the slide so that isDrawerOpen
        // reads false.
        activity.onBackPressed();
        settle(drawer);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertTrue(shown() instanceof AboutFragment);
        // The second back, from a screen other than Visit, returns to Visit and checks its item
        // without finishing.
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown() instanceof MainFragment);
        assertTrue(activity.navigationView.getMenu().findItem(R.id.nav_visit).isChecked());
        assertFalse(activity.isFinishing());
        // The third back, on Visit, finishes the activity.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void savedCounterFollowsSavesAndUnsaves() throws Exception {
        start();
        // The counter text sits in the action view of the Saved menu item.
        TextView counter = activity.navigationView.getMenu().findItem(R.id.nav_save).getActionView()
                .findViewById(R.id.txt_menu_counter);
        // Polled because the count reaches the view through the database and LiveData, not at
        // once.
        TestSupport.waitFor(() -> "0".contentEquals(counter.getText()));
        AddressViewModel viewModel = activity.viewModel;
        viewModel.saveAddress(new PlaceAddress(4, "Golden Lotus Hotel", "16.9187,97.3721", "Main Rd", "hotel1.jpg"));
        viewModel.saveAddress(new PlaceAddress(5, "Thaton Star Hotel", "16.9213,97.3689", "Main Rd", "hotel2.jpg"));
        TestSupport.waitFor(() -> "2".contentEquals(counter.getText()));
        // After id 4 is removed, isSaved gives 0 for it and 1 for id 5, which is still stored.
        viewModel.removeAddress(4);
        TestSupport.waitFor(() -> "1".contentEquals(counter.getText()));
        assertEquals(0, viewModel.isSaved(4));
        assertEquals(1, viewModel.isSaved(5));
    }

    @Test
    public void categoryTapOpensItsPlaceList() {
        start();
        RecyclerView recycler = shown().requireView().findViewById(R.id.recycler);
        // With banners at 1 and 4, position 2 holds the second category, whose code is hotel.
        recycler.findViewHolderForAdapterPosition(2).itemView.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(NextCategoryActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("hotel", next.getStringExtra("category"));
        View row = recycler.findViewHolderForAdapterPosition(2).itemView;
        // The title extra is the row's shown text, which may be in converted form.
        assertEquals(((TextView) row.findViewById(R.id.text_view)).getText(), next.getStringExtra("title"));
    }

    @Test
    public void searchItemShowsTheSearchDialog() {
        start();
        // The search menu item shows the dialog under the tag FullScreenDialog.
        shadowOf(activity).clickMenuItem(R.id.main_search);
        shadowOf(Looper.getMainLooper()).idle();
        Fragment dialog = activity.getSupportFragmentManager().findFragmentByTag("FullScreenDialog");
        assertTrue(dialog instanceof FullScreenDialog);
        assertTrue(((FullScreenDialog) dialog).getDialog().isShowing());
    }

    private String firstTitle() {
        RecyclerView recycler = shown().requireView().findViewById(R.id.recycler);
        return ((TextView) recycler.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.text_view)).getText().toString();
    }

    @Test
    public void fontCheckRunsOnceAtStartAndTitlesAreConvertedOnlyWithoutUnicode() {
        start();
        // The first start sets unicodeSupported, so it is no longer null.
        assertNotNull(FontDetector.unicodeSupported);
        String title = Categories.placeCategories.get(0).title;
        // A value set before start is kept as it is, which shows the check runs only while the
        // field is unset.
        FontDetector.unicodeSupported = false;
        start();
        assertFalse(FontDetector.unicodeSupported);
        // Without Unicode support the first title is shown through unicodeToZawgyi; with support
        // it is shown unchanged.
        assertEquals(FontDetector.converter.unicodeToZawgyi(title), firstTitle());
        FontDetector.unicodeSupported = true;
        start();
        assertEquals(title, firstTitle());
    }

    @Test
    public void zawgyiConversionReordersAndRemapsMyanmarUnicode() {
        String unicode = "\u1019\u103c\u1014\u103a\u1019\u102c";
        String zawgyi = "\u103b\u1019\u1014\u1039\u1019\u102c";
        // The converter both reorders and remaps code points, so the two strings differ in order
        // as well as in values.
        assertEquals(zawgyi, FontDetector.converter.unicodeToZawgyi(unicode));
        FontDetector.unicodeSupported = true;
        // toDisplayText returns its input unchanged when unicodeSupported is true and the
        // converter's output when it is false.
        assertEquals(unicode, FontDetector.instance.toDisplayText(unicode));
        FontDetector.unicodeSupported = false;
        assertEquals(zawgyi, FontDetector.instance.toDisplayText(unicode));
    }

    private static SlideShow slide(int id, String name) {
        SlideShow slide = new SlideShow();
        slide.ssId = id;
        slide.ssName = name;
        // The photo name follows the id, so slide 2 gets slide2.jpg.
        slide.ssPhoto = "slide" + id + ".jpg";
        return slide;
    }

    @Test
    public void storedSlidesShowInTheSliderWhichCyclesEveryFourSeconds() throws Exception {
        SlideShowViewModel slides = new SlideShowViewModel(RuntimeEnvironment.getApplication());
        slides.saveSlideShows(Arrays.asList(slide(1, "Pagoda"), slide(2, "Market")));
        // The second save reuses id 2, so the slider should hold Pagoda and Clock Tower, not
        // Market.
        slides.saveSlideShows(Arrays.asList(slide(2, "Clock Tower")));
        // Saves run on AppDatabase.executor, which has a single thread. An empty task submitted
        // after them finishes only after both saves, so get() waits for them before the activity
        // reads the slides.
        AppDatabase.executor.submit(() -> { }).get();
        start();
        View slider = shown().requireView().findViewById(R.id.imageSlider);
        TextView title = slider.findViewById(R.id.tv_auto_image_slider);
        assertEquals("Pagoda", title.getText().toString());
        // Four seconds of clock time move the slider one slide; a second step wraps back to the
        // first of the two.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        title = slider.findViewById(R.id.tv_auto_image_slider);
        assertEquals("Clock Tower", title.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        title = slider.findViewById(R.id.tv_auto_image_slider);
        assertEquals("Pagoda", title.getText().toString());
    }
}
