package com.pelvevio.ralrevio.model;

/**
 * A place as the server sends it (read by Gson) and as a row of place_address.
 */
public class PlaceAddress {
    public int id;
    /**
     * This is the view count sent by the server. It is 0 when the object comes from the
     * constructor.
     */
    public int view;
    public String name;
    public String location;
    public String address;
    public String image;
    public String category;
    public String type;

    /**
     * This leaves view at 0 and category and type null.
     */
    public PlaceAddress(int id, String name, String location, String address, String image) {
        this.id = id;
        this.name = name;
        this.location = location;
        this.address = address;
        this.image = image;
    }
}
