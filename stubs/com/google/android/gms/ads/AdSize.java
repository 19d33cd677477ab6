// Stand-in for Google Mobile Ads' AdSize (the ad service can't be had here), under the field names
// its callers use.
package com.google.android.gms.ads;

public final class AdSize {
    public static final AdSize g = new AdSize(50);
    public static final AdSize i = new AdSize(100);

    public final int height;

    private AdSize(int height) {
        this.height = height;
    }
}
