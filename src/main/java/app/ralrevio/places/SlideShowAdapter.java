/*
 * Feeds an auto image slider with SlideShow entries. getCount reports the number of slides,
 * onCreateViewHolder inflates one slide layout, and onBindViewHolder sets the caption and loads
 * the photo. Unlike the place adapters, it has no convertText flag and passes every caption
 * through FontDetector.instance.toDisplayText.
 */
package app.ralrevio.places;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;

import app.util.FontDetector;

import com.pelvevio.ralrevio.R;
import com.smarteist.autoimageslider.SliderViewAdapter;
import com.pelvevio.ralrevio.model.SlideShow;

import java.util.List;

/**
 * Slide adapter for the image slider; its count and bind methods override the base class's
 * methods.
 */
public class SlideShowAdapter extends SliderViewAdapter {

    public List<SlideShow> slides;
    public Context context;

    @Override
    public int getCount() {
        // A null slides list counts as zero slides instead of throwing.
        if(slides == null) return 0;
        return slides.size();
    }

    public SlideShowAdapter(Context context,  List<SlideShow> slides) {
        this.context = context;
        this.slides = slides;
    }

    @Override
    public SlideShowViewHolder onCreateViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.image_slider_layout_item, parent, false);
        return new SlideShowViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SliderViewAdapter.ViewHolder viewHolder, int position) {
        // The cast relies on onCreateViewHolder returning only SlideShowViewHolder instances.
        SlideShowViewHolder holder = (SlideShowViewHolder)viewHolder;
        SlideShow slide = slides.get(position);
        holder.titleView.setText(FontDetector.instance.toDisplayText(slide.ssName));
        // The photo address is a fixed base URL followed by slide.ssPhoto. centerCrop then fills
        // the view and crops whatever overflows.
        String imageSource = new StringBuilder().append("https://images.example/android_apps/public/ralrevio_images/").append(slide.ssPhoto).toString();
        RequestBuilder<Drawable> requestBuilder = Glide.with(context)
                .load(imageSource);
        requestBuilder.apply(new RequestOptions().centerCrop());
        requestBuilder.into(holder.imageView);

    }

    /**
     * Holds the slide's picture and caption views, which are looked up once when the holder is
     * created.
     */
    public class SlideShowViewHolder extends SliderViewAdapter.ViewHolder {
        public ImageView imageView;
        public TextView titleView;

        public SlideShowViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView)itemView.findViewById(R.id.iv_auto_image_slider);
            titleView = (TextView)itemView.findViewById(R.id.tv_auto_image_slider);
        }
    }


}
