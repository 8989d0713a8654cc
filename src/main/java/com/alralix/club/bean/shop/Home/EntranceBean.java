/*
 * Models the menu block as one list of ItemBean entries, each carrying a name, an image, and a
 * data and type pair.
 */
package com.alralix.club.bean.shop.Home;

import java.util.List;

/**
 * Menu block: icons five to a row.
 */
public class EntranceBean {

    /**
     * A flat list: at five per row, twelve entries fill rows of five, five and two.
     */
    private List<ItemBean> item;

    public List<ItemBean> getItem() {
        return item;
    }

    public static class ItemBean {

        private String name;
        private String image;
        private String data;
        private String type;

        public String getName() {
            return name;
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
}
