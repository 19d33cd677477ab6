/*
 * Logs whether the banner ad at a given list position loaded or failed, tagging each log line with
 * that position.
 */
package app.tracking;

import android.util.Log;

import com.pelvevio.ralrevio.activity.NextCategoryActivity;

public  class BannerAdListener extends com.google.android.gms.ads.AdListener {
    public final int position;

    /**
     * Only the position is stored; it labels the log lines below.
     */
    public BannerAdListener(NextCategoryActivity nextCategoryActivity, final int position) {
        this.position = position;

    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        Log.e("MainActivity", "The previous banner ad failed to load. Attempting to"
                + " load the next banner ad in the items list.");

        Log.d("ad", "onAdLoaded:fail "+position);
    }
    @Override
    public void onAdLoaded() {
       Log.d("ad", "onAdLoaded: "+position);

    }

}
