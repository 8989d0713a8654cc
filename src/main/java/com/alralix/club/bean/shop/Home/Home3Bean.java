/*
 * Holds a titled home block with a list of ItemBean entries, each an image with its data and type
 * strings.
 */
package com.alralix.club.bean.shop.Home;

import java.util.List;

/**
 * Home block with images in two columns.
 */
public class Home3Bean {

    private String title;
    /**
     * A flat list: in two columns, five entries fill rows of two, two and one.
     */
    private List<ItemBean> item;

    public String getTitle() {
        return title;
    }

    public List<ItemBean> getItem() {
        return item;
    }

    public static class ItemBean {

        private String image;
        private String data;
        private String type;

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
}
