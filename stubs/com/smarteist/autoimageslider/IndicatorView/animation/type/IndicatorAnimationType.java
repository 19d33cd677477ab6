// Stand-in for the image slider library's indicator animations (the library is not served here).
package com.smarteist.autoimageslider.IndicatorView.animation.type;

public enum IndicatorAnimationType {
    WORM
}
