/*
 * Holds a single-image home block: a title plus one image with its data and type strings, each of
 * which stays null when never set.
 */
package com.alralix.club.bean.shop.Home;

/**
 * Home block with one image.
 */
public class Home1Bean {

    private String title;
    private String image;
    private String data;
    private String type;

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public String getData() {
        return data;
    }

    public String getType() {
        return type;
    }
}
