/*
 * Shows saved places in a grid with a single layout. The list starts empty and is replaced through
 * setPlaces, which redraws every row. Each bind sets the name according to convertText and loads
 * the picture from a fixed base URL plus place.image. It also attaches a SavedPlaceClickListener
 * that forwards taps to the PlaceSelectListener.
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

import com.pelvevio.ralrevio.R;
import com.pelvevio.ralrevio.model.PlaceAddress;

import java.util.ArrayList;
import java.util.List;

public class SavedPlaceAdapter  extends RecyclerView.Adapter {

    public Context context;
    public Boolean convertText;
    /**
     * Starts as an empty list, so the adapter can be attached before any data arrives.
     */
    public List<PlaceAddress> places = new ArrayList<>();
    public PlaceSelectListener listener;

    @Override
    public int getItemViewType(int position) {
        // Every row uses the same layout, so a single view type is enough.
        return 0;
    }

    @Override
    public int getItemCount() {
        return places.size();
    }

    public SavedPlaceAdapter(Context context, Boolean convertText, PlaceSelectListener listener) {
        this.context = context;
        this.convertText = convertText;
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.save_grid_list, parent, false);
        return new SavedPlaceViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final SavedPlaceViewHolder placeViewHolder = (SavedPlaceViewHolder) holder;
        final PlaceAddress place = places.get(position);
        // When convertText is false, the name passes through
        // FontDetector.converter.unicodeToZawgyi. A null convertText throws here on unboxing.
        if(!this.convertText){
            placeViewHolder.titleView.setText(FontDetector.converter.unicodeToZawgyi(place.name));
        }else{
            placeViewHolder.titleView.setText(place.name);
        }
        String placeImageUrl = new StringBuilder().append("https://images.example/android_apps/public/ralrevio_images/").append(place.image).toString();

        RequestBuilder<Drawable> requestBuilder = Glide.with(context)
                .load(placeImageUrl);
        // Decoded at 600 by 400 pixels and fitted inside the view, with the logo shown as a
        // placeholder.
        requestBuilder.apply(new RequestOptions().override(600,400).fitCenter().placeholder(R.drawable.logo_black_ubuntu));
        requestBuilder.into(placeViewHolder.imageView);

        placeViewHolder.itemView.setOnClickListener(new SavedPlaceClickListener(this,place));
    }

    public void setPlaces(List<PlaceAddress> places) {
        // The list is kept by reference, and passing null makes getItemCount throw.
        // notifyDataSetChanged rebinds every row because no per-item change is recorded.
        this.places = places;
        notifyDataSetChanged();
    }


    public class SavedPlaceViewHolder extends RecyclerView.ViewHolder{

        public TextView titleView;
        public ImageView imageView;

        public SavedPlaceViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = (TextView)itemView.findViewById(R.id.text_view);
            imageView = (ImageView)itemView.findViewById(R.id.img);
            TextView subtitleView = (TextView)itemView.findViewById(R.id.txt_view);

        }
    }
}
