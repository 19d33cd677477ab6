/*
 * Binds a list of PlaceAddress items into a grid that uses one row layout. Each bind sets the name
 * according to convertText and shows the view field as text. It then loads a picture from a fixed
 * base URL plus place.image and attaches a PlaceGridClickListener, which forwards taps to this
 * adapter's listener.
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

import java.util.List;

public class PlaceGridAdapter extends RecyclerView.Adapter {

    public Context context;
    /**
     * When false, names pass through FontDetector.converter.unicodeToZawgyi. The constructor's
     * boolean is boxed into this field.
     */
    public Boolean convertText;
    public PlaceSelectListener listener;
    /**
     * getItemCount calls size() directly, so this list must not be null.
     */
    public List<PlaceAddress> places;

    public PlaceGridAdapter(Context context, List<PlaceAddress> places, boolean convertText, PlaceSelectListener listener) {
        this.places = places;
        this.context = context;
        this.convertText = convertText;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return places.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_grid_list,parent,false);
        return new PlaceGridViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        PlaceGridViewHolder placeViewHolder = (PlaceGridViewHolder)holder;
        final PlaceAddress place = places.get(position);
        if(!this.convertText){
            placeViewHolder.titleView.setText(FontDetector.converter.unicodeToZawgyi(place.name));
        }else{
            placeViewHolder.titleView.setText(place.name);
        }
        // String.valueOf turns place.view into text; setText given a bare int would read it as a
        // string resource id instead.
        placeViewHolder.subtitleView.setText(String.valueOf(place.view));
        String placeImageUrl = new StringBuilder().append("https://images.example/android_apps/public/ralrevio_images/").append(place.image).toString();
        RequestBuilder<Drawable> requestBuilder = Glide.with(context)
                .load(placeImageUrl);
        // Glide decodes the picture at 700 by 444 pixels and fits it inside the view, and the logo
        // shows until loading finishes.
        requestBuilder.apply(new RequestOptions().override(700,444).fitCenter().placeholder(R.drawable.logo_black_ubuntu));
        requestBuilder.into(placeViewHolder.imageView);

        // A new listener is made on each bind and holds this place, so a recycled row reports the
        // place it now shows.
        placeViewHolder.itemView.setOnClickListener(new PlaceGridClickListener(this,place));
    }

    public class PlaceGridViewHolder extends RecyclerView.ViewHolder{
        public ImageView imageView;
        public TextView titleView;
        public TextView subtitleView;

        public PlaceGridViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = (TextView)itemView.findViewById(R.id.text_view);
            imageView = (ImageView)itemView.findViewById(R.id.img);
            subtitleView = (TextView)itemView.findViewById(R.id.txt_view);

        }
    }
}
