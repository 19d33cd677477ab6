// Stand-in for the image slider library's SliderView (the library is not served here): shows the
// adapter's pages one at a time and, once started with a(), moves to the next every scrollTimeInSec
// seconds. It draws no indicator and no transformation.
package com.smarteist.autoimageslider;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import b.d.a.b_2;
import b.d.a.g_2;
import b.d.a.h;

public class SliderView extends FrameLayout {
    private h adapter;
    private int scrollTimeInSec = 2;
    private int position;
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            show(position + 1);
            postDelayed(this, scrollTimeInSec * 1000L);
        }
    };

    public SliderView(Context context) {
        super(context);
    }

    public SliderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSliderAdapter(h adapter) {
        this.adapter = adapter;
        show(0);
    }

    public void setIndicatorAnimation(b_2 animation) {
    }

    public void setSliderTransformAnimation(g_2 animation) {
    }

    public void setAutoCycleDirection(int direction) {
    }

    public void setIndicatorSelectedColor(int color) {
    }

    public void setIndicatorUnselectedColor(int color) {
    }

    public void setScrollTimeInSec(int seconds) {
        scrollTimeInSec = seconds;
    }

    /** Starts the auto cycle. */
    public void a() {
        removeCallbacks(next);
        postDelayed(next, scrollTimeInSec * 1000L);
    }

    private void show(int page) {
        removeAllViews();
        int count = adapter.a();
        if (count == 0) {
            return;
        }
        position = page % count;
        h.a_2 holder = adapter.a(this);
        adapter.a(holder, position);
        addView(holder.itemView);
    }
}
