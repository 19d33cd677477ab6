/*
 * Shows a mixed list in which positions 1 and 4 are banner ad views and all other positions are
 * Category rows. getItemViewType decides the kind by position alone, onCreateViewHolder inflates
 * the matching layout, and onBindViewHolder casts the entry to Category or AdView, so the supplied
 * list must hold AdView objects exactly at those two positions. Category taps go to the
 * CategoryClickListener.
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
import com.pelvevio.ralrevio.model.Category;

import java.util.List;

public class CategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Entries are cast by position on bind, so an entry of the wrong kind at a position throws
     * ClassCastException.
     */
    public List<Object> items;
    public CategoryClickListener listener;
    public Context context;
    /**
     * When false, titles pass through FontDetector.converter.unicodeToZawgyi first. It is unboxed
     * on every bind, so it must not be null.
     */
    public Boolean convertText;

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // 1 marks a banner and 0 a category. In a six-item list, positions 1 and 4 bind as banners
        // and positions 0, 2, 3 and 5 as categories.
        return (position ==1 | position == 4)?1:0;
    }

    public CategoryAdapter(Context context, List<Object> items, Boolean convertText, CategoryClickListener listener) {
        this.items = items;
        this.context = context;
        this.convertText = convertText;
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if(viewType == 0) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list, parent, false);
            return new CategoryViewHolder(view);
        }else{
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.banneritem, parent, false);
            return new CategoryBannerViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        if(getItemViewType(position) == 0) {
            final CategoryViewHolder categoryViewHolder = (CategoryViewHolder) holder;
            final Category category = (Category) items.get(position);

            // category.image becomes an Integer, which Glide loads as a resource id.
            RequestBuilder<Drawable> requestBuilder = Glide.with(context)
                    .load(Integer.valueOf(category.image));
            requestBuilder.apply(new RequestOptions().centerCrop());
            requestBuilder.into(categoryViewHolder.imageView);
            if(!this.convertText) {
                categoryViewHolder.titleView.setText(FontDetector.converter.unicodeToZawgyi(category.title));
            }else{
                categoryViewHolder.titleView.setText(category.title);
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sends the title as displayed, so with convertText false the caller gets the
                    // converted text rather than category.title.
                    listener.onCategorySelected(categoryViewHolder.titleView.getText().toString(),category.category);
                }
            });
        }else{
            CategoryBannerViewHolder categoryViewHolder = (CategoryBannerViewHolder) holder;
            AdView adView = (AdView) items.get(position);
            ViewGroup adCardView = (ViewGroup) categoryViewHolder.itemView;
            // A recycled banner row may still hold an earlier ad, so it is emptied first.
            if (adCardView.getChildCount() > 0) {
                adCardView.removeAllViews();
            }
            // addView throws if the child already has a parent, and this AdView may still sit in
            // another row, so it is detached first.
            if (adView.getParent() != null) {
                ((ViewGroup) adView.getParent()).removeView(adView);
            }
            adCardView.addView(adView);
        }


    }

    public interface CategoryClickListener{
        void onCategorySelected(String title,String category);
    }

    public class CategoryViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public TextView titleView;

        public CategoryViewHolder(View itemView) {
            super(itemView);

            titleView = (TextView) itemView.findViewById(R.id.text_view);
            imageView = (ImageView) itemView.findViewById(R.id.img);

        }
    }

    public class CategoryBannerViewHolder extends RecyclerView.ViewHolder {
        public CategoryBannerViewHolder(View itemView) {
            super(itemView);
        }
    }
}
