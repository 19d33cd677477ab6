package com.pelvevio.ralrevio.model;

/**
 * A row of slide_show: one slide of the image slider.
 */
public class SlideShow {
    /**
     * Saving a slide with an existing ssId replaces that slide.
     */
    public int ssId;
    public String ssName;
    public String ssPhoto;
}
