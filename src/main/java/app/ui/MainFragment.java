/*
 * Builds the home screen: an auto-cycling image slider fed by SlideShowViewModel, and a vertical
 * list that mixes category entries with up to two banner ads. onCreateView fills the items field,
 * inserts AdView objects at fixed positions and starts their loads through attachAdListener. The
 * pause, resume and destroy callbacks walk the same list to forward lifecycle events to every
 * AdView in it. Tapping a category opens NextCategoryActivity.
 */
package app.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ralrevio.places.CategoryAdapter;
import app.ralrevio.places.SlideShowAdapter;
import app.util.Categories;
import app.util.FontDetector;
import viewmodel.SlideShowViewModel;

import com.smarteist.autoimageslider.IndicatorView.animation.type.IndicatorAnimationType;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.smarteist.autoimageslider.SliderAnimations;
import com.smarteist.autoimageslider.SliderView;
import com.pelvevio.ralrevio.R;
import com.pelvevio.ralrevio.activity.NextCategoryActivity;

import java.util.ArrayList;
import java.util.List;

public class MainFragment extends Fragment implements CategoryAdapter.CategoryClickListener {

    public SlideShowViewModel viewModel;
    public SlideShowAdapter adapter;

    public RecyclerView recyclerView;
    public List<Object> items = new ArrayList<>();


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,@Nullable ViewGroup container,
                        Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_main, container, false);

        // Scoping the ViewModel to this fragment keeps its slide data across configuration changes
        // while the fragment lives.
        viewModel = new ViewModelProvider(this).get(SlideShowViewModel.class);

        SliderView sliderView = rootView.findViewById(R.id.imageSlider);

        adapter = new SlideShowAdapter(requireContext(), viewModel.getSlideShows());
        sliderView.setSliderAdapter(adapter);

        sliderView.setIndicatorAnimation(IndicatorAnimationType.WORM);
        sliderView.setSliderTransformAnimation(SliderAnimations.SIMPLETRANSFORMATION);
        sliderView.setAutoCycleDirection(0);
        sliderView.setIndicatorSelectedColor(Color.WHITE);
        sliderView.setIndicatorUnselectedColor(Color.GRAY);
        // Each slide stays on screen for four seconds before the slider advances.
        sliderView.setScrollTimeInSec(4);
        sliderView.startAutoCycle();

        recyclerView = (RecyclerView)rootView.findViewById(R.id.recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        recyclerView.setHasFixedSize(true);

        // items is a field, so without this clear a second onCreateView on the same fragment would
        // append the categories again.
        items.clear();
        items.addAll(Categories.placeCategories);

        // Add the banner ad items to the category list.
        if (items.size() > 0 & items.size() >= 1) {
            // The condition holds whenever the list is not empty. Index 1 places the first ad
            // right after the first category, which is the end of the list when there is only one
            // category.
            AdView bannerAd1 = new AdView(getActivity());
            bannerAd1.setAdSize(AdSize.g);

            bannerAd1.setAdUnitId(getString(R.string.main_banner));
            items.add(1, bannerAd1);

            attachAdListener(1);
        }

        // Add the banner ad items to the category list.
        if (items.size() > 0 & items.size() > 3) {
            // This check runs after the first ad was added, so it needs at least three categories.
            // With 5 categories the list becomes category, ad, category, category, ad, category,
            // category; with exactly 3, the ad lands at index 4, the end.
            AdView bannerAd1 = new AdView(getActivity());
            bannerAd1.setAdSize(AdSize.i);

            bannerAd1.setAdUnitId(getString(R.string.main_banner));
            items.add(4, bannerAd1);

            attachAdListener(4);
        }

        // The adapter gets the mixed Object list of categories and AdViews, and this fragment as
        // the click listener.
        CategoryAdapter categoryAdapter = new CategoryAdapter(requireContext(), items,
                FontDetector.instance.isUnicodeSupported(),this);
        recyclerView.setAdapter(categoryAdapter);
        return rootView;
    }

    @Override
    public void onDestroy() {
        // Pass the lifecycle event on to every banner ad in the list.
            for (Object item : items) {
            if (item instanceof AdView) {
                AdView adView = (AdView) item;
                adView.destroy();
            }
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // Pass the lifecycle event on to every banner ad in the list.
        for (Object item : items) {
            if (item instanceof AdView) {
                AdView adView = (AdView) item;
                adView.pause();
            }
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        // Pass the lifecycle event on to every banner ad in the list.
        for (Object item : items) {
            if (item instanceof AdView) {
                AdView adView = (AdView) item;
                adView.resume();
            }
        }
        super.onResume();
    }

    @Override
    public void onCategorySelected(String name, String type) {
        FontDetector.instance.nextIndex(true);

        Intent intent = new Intent(requireContext(),NextCategoryActivity.class);
        // The type argument travels under the category key and the display name under the title
        // key.
        intent.putExtra("category",type);
        intent.putExtra("title",name);
        requireContext().startActivity(intent);

    }

    /**
     * Requires an AdView at index and throws ClassCastException otherwise. Log lines carry the
     * index so that failures can be matched to list positions.
     */
    public final void attachAdListener(final int index) {

        Object item = items.get(index);
        if (!(item instanceof AdView)) {
            throw new ClassCastException("Expected item at index " + index + " to be a banner ad ad.");
        }

        AdView bannerAd = (AdView) item;

        // The listener is set before loadAd so that neither callback can fire before it is
        // attached.
        bannerAd.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                Log.e("MainActivity", "The previous banner ad failed to load. Attempting to"
                        + " load the next banner ad in the items list.");

                Log.d("ad", "onAdLoaded:fail "+index);
            }
            @Override
            public void onAdLoaded() {
                Log.d("ad", "onAdLoaded: "+index);
            }
        });

        // Load the banner ad.
        bannerAd.loadAd(new AdRequest.Builder().build());
    }

}
