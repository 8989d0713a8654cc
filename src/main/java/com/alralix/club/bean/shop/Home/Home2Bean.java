/*
 * Holds a three-image home block with a title, one square slot and two rectangle slots, each slot
 * kept as its own image, data and type string fields rather than as a nested object.
 */
package com.alralix.club.bean.shop.Home;

/**
 * Home block with one square and two rectangle images.
 */
public class Home2Bean {

    private String title;
    /**
     * Each slot's fields share a prefix, so square_data and square_type belong to square_image.
     */
    private String square_image;
    private String square_data;
    private String square_type;
    private String rectangle1_image;
    private String rectangle1_data;
    private String rectangle1_type;
    private String rectangle2_image;
    private String rectangle2_data;
    private String rectangle2_type;

    public String getTitle() {
        return title;
    }

    public String getSquare_image() {
        return square_image;
    }

    public String getSquare_data() {
        return square_data;
    }

    public String getSquare_type() {
        return square_type;
    }

    public String getRectangle1_image() {
        return rectangle1_image;
    }

    public String getRectangle1_data() {
        return rectangle1_data;
    }

    public String getRectangle1_type() {
        return rectangle1_type;
    }

    public String getRectangle2_image() {
        return rectangle2_image;
    }

    public String getRectangle2_data() {
        return rectangle2_data;
    }

    public String getRectangle2_type() {
        return rectangle2_type;
    }
}
