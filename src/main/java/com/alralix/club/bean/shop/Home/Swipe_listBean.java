/*
 * Holds the banner block as an untitled list of ItemBean entries, each an image with its data and
 * type strings.
 */
package com.alralix.club.bean.shop.Home;

import java.util.List;

/**
 * Banner block of the shop home page.
 */
public class Swipe_listBean {

    /**
     * The list keeps its order as given. When unset, the getter returns null rather than an empty
     * list.
     */
    private List<ItemBean> item;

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
