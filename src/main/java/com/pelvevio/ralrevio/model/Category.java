package com.pelvevio.ralrevio.model;

/**
 * A category entry: display title, the code sent to the server, and its icon.
 */
public class Category {
    public String title;
    /**
     * This is the code sent to the server, for example "hotel".
     */
    public String category;
    public int image;

    public Category(String title, String category, int image) {
        this.title = title;
        this.category = category;
        this.image = image;
    }
}
