// Stand-in for Google Mobile Ads' AdView: the ad service can't be had here. A plain placeholder box
// that reports each load to its listener.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class AdView extends TextView {
    private AdListener listener;

    public AdView(Context context) {
        this(context, null);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText("Ad");
        setGravity(Gravity.CENTER);
        setTextColor(Color.DKGRAY);
        setBackgroundColor(Color.LTGRAY);
        setMinHeight((int) (50 * getResources().getDisplayMetrics().density));
    }

    public void setAdSize(AdSize adSize) {
        setMinHeight((int) (adSize.height * getResources().getDisplayMetrics().density));
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        // Calls onAdLoaded at once; real AdView fetches an ad and reports later.
        if (listener != null) {
            listener.onAdLoaded();
        }
    }

    public void destroy() {
    }

    public void pause() {
    }

    public void resume() {
    }
}
