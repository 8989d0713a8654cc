/*
 * Models the top banner block in three parts: one background image string, a list of Item entries
 * that each pair an image with a data and a type string, and a list of SmallIconBean entries that
 * each pair an icon image with its caption text.
 */
package com.alralix.club.bean.shop.Home;

import java.util.List;

/**
 * Top banner block of the shop home page with its background and up to four small icons.
 */
public class Adv_listBean {

    private String bg_image;
    private List<Item> item;
    /**
     * The class puts no limit on this list, so six entries stay six.
     */
    private List<SmallIconBean> smallIcon;

    public String getBg_image() {
        return bg_image;
    }

    public List<Item> getItem() {
        return item;
    }

    public List<SmallIconBean> getSmallIcon() {
        return smallIcon;
    }

    public static class Item {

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

    public static class SmallIconBean {

        private String icon_image;
        private String icon_txt;

        public String getIcon_image() {
            return icon_image;
        }

        public String getIcon_txt() {
            return icon_txt;
        }
    }
}
