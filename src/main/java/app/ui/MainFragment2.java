/*
 * Shows a home screen with an auto-cycling image slider fed by SlideShowViewModel and a vertical
 * list that mixes shop categories with banner ads. onCreateView fills the shared items list with
 * categories, inserts AdView objects at positions 1 and 4 when the list is long enough, and starts
 * loading each ad before handing the list to CategoryAdapter. The pause, resume and destroy
 * callbacks walk the same list and pass each lifecycle step on to every AdView in it. A tapped
 * category comes back through onCategorySelected, which opens NextCategoryActivity.
 */
package app.ui;

import androidx.lifecycle.ViewModelProvider;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ralrevio.places.CategoryAdapter;
import app.ralrevio.places.SlideShowAdapter;
import app.util.Categories;
import app.util.FontDetector;
import viewmodel.SlideShowViewModel;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.smarteist.autoimageslider.IndicatorView.animation.type.IndicatorAnimationType;
import com.smarteist.autoimageslider.SliderAnimations;
import com.smarteist.autoimageslider.SliderView;
import com.pelvevio.ralrevio.R;
import com.pelvevio.ralrevio.activity.NextCategoryActivity;

import java.util.ArrayList;
import java.util.List;

public class MainFragment2 extends Fragment implements CategoryAdapter.CategoryClickListener{
    public SlideShowViewModel viewModel;
    public SlideShowAdapter sliderAdapter;
    /**
     * Holds Category and AdView objects side by side; ad positions depend on the order of
     * insertion, and the lifecycle methods find the ads only by scanning this list.
     */
    public List<Object> items = new ArrayList<>();
    public RecyclerView recyclerView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_main,container,false);

        viewModel=new ViewModelProvider(this).get(SlideShowViewModel.class);
        SliderView sliderView = view.findViewById(R.id.imageSlider);

        // The slides are read from the view model once, when the view is created.
        sliderAdapter = new SlideShowAdapter(requireContext(),viewModel.getSlideShows());
        sliderView.setSliderAdapter(sliderAdapter);
        sliderView.setIndicatorAnimation(IndicatorAnimationType.WORM);
        sliderView.setSliderTransformAnimation(SliderAnimations.SIMPLETRANSFORMATION);
        sliderView.setAutoCycleDirection(0);
        sliderView.setIndicatorSelectedColor(Color.WHITE);
        sliderView.setIndicatorUnselectedColor(Color.GRAY);
        // Moves to the next slide every 4 seconds.
        sliderView.setScrollTimeInSec(4);
        sliderView.startAutoCycle();

        recyclerView=view.findViewById(R.id.recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        recyclerView.setHasFixedSize(true);


        //adding default category
        items.clear();
        // The clear just above matters because onCreateView can run again for the same fragment
        // instance, whose items field survives; without it categories and ads would be appended a
        // second time.
        items.addAll(Categories.shopCategories);


        final boolean atLeastOneCategory = items.size() > 0;
        // With the ten shop categories, [c0..c9] becomes [c0, ad, c1..c9], size 11, so the next
        // check also passes.
        if (atLeastOneCategory & items.size()>=1) {
            final AdView adView = new AdView(getActivity());
            adView.setAdSize(AdSize.g);
            adView.setAdUnitId(getString(R.string.shop_banner));
            // The ad must be in the list before loadBannerAd(1) runs, since that method reads
            // items.get(1) and throws if it is not an AdView.
            items.add(1, adView);
            loadBannerAd(1);
        }

        // Load a banner ad in the list of items, if items are present.
        if (atLeastOneCategory & items.size() > 3) {
            final AdView adView = new AdView(getActivity());
            adView.setAdSize(AdSize.i);
            adView.setAdUnitId(getString(R.string.shop_banner));
            // Index 4 counts the first ad, so [c0, ad, c1, c2, ad, c3..c9] puts this ad after the
            // third category.
            items.add(4, adView);
            loadBannerAd(4);
        }

        //load card adapter also

        CategoryAdapter adapter=new CategoryAdapter(requireContext(),items,FontDetector.instance.isUnicodeSupported(),this);
        // The Unicode flag is read once here; before detectFontSupport has run it is false, and
        // this adapter keeps whatever value it got.
        recyclerView.setAdapter(adapter);


        return view;
    }

    @Override
    public void onDestroy() {
        // Each ad is destroyed before the fragment itself is torn down.
        for (final Object item : items) {
            if (item instanceof AdView) {
                ((AdView) item).destroy();
            }
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // Ads are paused along with the fragment and resumed below, in the same list order.
        for (final Object item : items) {
            if (item instanceof AdView) {
                ((AdView) item).pause();
            }
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        for (final Object item : items) {
            if (item instanceof AdView) {
                ((AdView) item).resume();
            }
        }
        super.onResume();
    }

    /**
     * Requires an AdView at index: a non-ad entry raises ClassCastException and an index outside
     * the list fails in get. The listener only logs, and the request is sent at once.
     */
    public final void loadBannerAd(final int index) {
        // Get the ad you want to load.
        Object item = items.get(index);

        // The item at the given index must be an ad.
        if (!(item instanceof AdView)) {
            throw new ClassCastException("Expected item at index " + index + " to be a banner ad ad.");
        }

        final AdView adView = (AdView) item;

        // Log whether this banner ad loaded.
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                Log.d("ad", "onAdLoaded: "+index);
            }

            @Override
            public void onAdFailedToLoad(final int errorCode) {
                // A failure is only logged; no other ad is tried and no retry is made.
                Log.e("MainActivity",
                        "The previous banner ad failed to load. Attempting to"
                                + " load the next banner ad in the items list.");
                Log.d("ad", "onAdLoaded:fail "+index);
            }
        });

        // Load the banner ad.
        adView.loadAd(new AdRequest.Builder().build());
    }

    @Override
    public void onCategorySelected(String category, String code) {
        // Advances FontDetector's shared static counter, e.g. from 1 to 2, and returns the old
        // value.
        FontDetector.instance.nextIndex(true);
        //open the next activity for the selected category

        Intent nextIntent=new Intent(requireContext(), NextCategoryActivity.class);
        // The category's short code goes under "category" and its display name under "title".
        nextIntent.putExtra("category",code);
        nextIntent.putExtra("title",category);
        requireContext().startActivity(nextIntent);
    }
}
