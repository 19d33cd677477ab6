/*
 * Shows a list of places with a banner ad fixed at position 4. The caller fills the public places
 * list with PlaceAddress objects and puts an AdView at index 4. getItemViewType chooses the layout
 * by position, and onBindViewHolder casts each entry to match. Place rows get text, a picture and
 * a tap handler, while the banner row receives the AdView. Taps go to the PlaceSelectListener.
 */
package app.ralrevio.places;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;

import app.util.FontDetector;

import com.google.android.gms.ads.AdView;
import com.pelvevio.ralrevio.R;
import com.pelvevio.ralrevio.model.PlaceAddress;

import java.util.ArrayList;
import java.util.List;

public class PlaceListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    /**
     * When false, names pass through FontDetector.converter.unicodeToZawgyi. It is unboxed on each
     * bind, so it must not be null.
     */
    public Boolean convertText;
    public PlaceSelectListener listener;
    /**
     * The caller fills this public field directly. No setter here notifies RecyclerView of the
     * change, so the caller must do that after altering the list.
     */
    public List<Object> places = new ArrayList<>();


    @Override
    public int getItemViewType(int position) {
        // Only index 4 is a banner, so a list with fewer than five entries shows only place rows.
        return (position == 4)?1:0;
    }

    @Override
    public int getItemCount() {
        // The field can be replaced, so a null list counts as empty instead of throwing.
        if(places==null) return 0;
        return places.size();
    }

    public PlaceListAdapter(Context context, Boolean convertText, PlaceSelectListener listener) {
        this.context = context;
        this.convertText = convertText;
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if(viewType==0) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_grid_list, parent, false);
            return new PlaceViewHolder(view);
        }else{
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.banneritem, parent, false);
            return new PlaceBannerViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if(this.getItemViewType(position) == 0) {
            final PlaceViewHolder placeViewHolder = (PlaceViewHolder) holder;
            // Every position other than 4 must hold a PlaceAddress, or this cast throws
            // ClassCastException.
            final PlaceAddress place = (PlaceAddress) places.get(position);
            if (!this.convertText) {
                placeViewHolder.titleView.setText(FontDetector.converter.unicodeToZawgyi(place.name));
            } else {
                placeViewHolder.titleView.setText(place.name);
            }
            placeViewHolder.subtitleView.setText(String.valueOf(place.view));
            String placeImageUrl = new StringBuilder().append("https://images.example/android_apps/public/ralrevio_images/").append(place.image).toString();

            RequestBuilder<Drawable> requestBuilder = Glide.with(context)
                    .load(placeImageUrl);
            // Decoded at 600 by 400 pixels with no crop or fit option set here, and the logo shows
            // while the picture loads.
            requestBuilder.apply(new RequestOptions().override(600, 400).placeholder(R.drawable.logo_black_ubuntu));
            requestBuilder.into(placeViewHolder.imageView);

            placeViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The anonymous class reads the adapter's listener field when the row is
                    // tapped, not when it is bound.
                    listener.onPlaceSelected(place.id, place.name, place.address, place.location, place.image);
                }
            });
        }else{
            PlaceBannerViewHolder placeViewHolder = (PlaceBannerViewHolder) holder;
            AdView adView = (AdView) places.get(position);
            ViewGroup adCardView = (ViewGroup) placeViewHolder.itemView;
            // A recycled banner row may still hold an earlier ad, so it is emptied first.
            if (adCardView.getChildCount() > 0) {
                adCardView.removeAllViews();
            }
            // addView throws if the child already has a parent, so the AdView is detached from any
            // other row first.
            if (adView.getParent() != null) {
                ((ViewGroup) adView.getParent()).removeView(adView);
            }
            adCardView.addView(adView);
        }


    }

    public class PlaceViewHolder extends RecyclerView.ViewHolder{

        public ImageView imageView;
        public TextView titleView;
        public TextView subtitleView;

        public PlaceViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = (TextView)itemView.findViewById(R.id.text_view);
            imageView = (ImageView)itemView.findViewById(R.id.img);
            subtitleView = (TextView)itemView.findViewById(R.id.txt_view);

        }
    }

    public class PlaceBannerViewHolder extends RecyclerView.ViewHolder{
        public PlaceBannerViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
