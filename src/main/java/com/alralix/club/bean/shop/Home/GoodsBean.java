/*
 * Holds one home-page section of goods: a title string and a list of ItemBean records. Each record
 * is a flat set of product, store, pricing and order-line values with plain getters and setters.
 * Nothing is computed or validated, and every accessor reads or writes its field directly, so no
 * call order is required. Unset fields stay at Java defaults: null, or false for is_virtual.
 */
package com.alralix.club.bean.shop.Home;

import java.util.List;

/**
 * 首页版块商品数据
 */
public class GoodsBean {


    /**
     * Section heading. It stays null until setTitle is called and is returned exactly as stored.
     */
    private String title;

    /**
     * Goods shown under the title. The setter keeps the caller's list reference and the getter
     * hands back that same reference, so changes made through either side are seen by both. It is
     * null until set, so callers that iterate it need a null check.
     */
    private List<ItemBean> item;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<ItemBean> getItem() {
        return item;
    }

    public void setItem(List<ItemBean> item) {
        this.item = item;
    }

    /**
     * One goods entry that mixes product-level values (product_*), store values (store_*) and
     * order-line values (item_*). No setter cross-checks another field, so for example
     * item_unit_price and product_unit_price can disagree.
     */
    public static class ItemBean {
        private String product_id;
        private String product_name;
        private String store_id;
        private String store_name;
        /**
         * Prices, points and counts in this class are kept as String, not numbers, so any
         * arithmetic or comparison needs parsing first. A null or non-numeric value makes that
         * parse fail; for example, Double.parseDouble(null) throws NullPointerException.
         */
        private String product_market_price;
        private String product_unit_price;
        private String product_cost_price;
        private String product_image;
        private String product_video;
        private String transport_type_id;
        private String product_seo_url;
        private String product_tips;
        private String layout_route_id;
        private String product_verify_id;
        private String product_state_id;
        private String product_sale_time;
        private String product_add_time;
        private String product_unit_points;
        private String product_unit_sp;
        private String product_order;
        /**
         * A separate identifier from product_id. The two are set independently, and nothing here
         * ties one to the other.
         */
        private String id;
        /**
         * The only primitive field in ItemBean, so it reads false rather than null when never set.
         */
        private boolean is_virtual;
        private String product_sale_num;

        public String getProduct_id() {
            return product_id;
        }

        public void setProduct_id(String product_id) {
            this.product_id = product_id;
        }

        public String getProduct_name() {
            return product_name;
        }

        public void setProduct_name(String product_name) {
            this.product_name = product_name;
        }

        public String getProduct_tips() {
            return product_tips;
        }

        public void setProduct_tips(String product_tips) {
            this.product_tips = product_tips;
        }

        public String getStore_id() {
            return store_id;
        }

        public void setStore_id(String store_id) {
            this.store_id = store_id;
        }

        public String getStore_name() {
            return store_name;
        }

        public void setStore_name(String store_name) {
            this.store_name = store_name;
        }

        public String getProduct_market_price() {
            return product_market_price;
        }

        public void setProduct_market_price(String product_market_price) {
            this.product_market_price = product_market_price;
        }

        public String getProduct_unit_price() {
            return product_unit_price;
        }

        public void setProduct_unit_price(String product_unit_price) {
            this.product_unit_price = product_unit_price;
        }

        public String getProduct_cost_price() {
            return product_cost_price;
        }

        public void setProduct_cost_price(String product_cost_price) {
            this.product_cost_price = product_cost_price;
        }

        public String getProduct_image() {
            return product_image;
        }

        public void setProduct_image(String product_image) {
            this.product_image = product_image;
        }

        public String getProduct_video() {
            return product_video;
        }

        public void setProduct_video(String product_video) {
            this.product_video = product_video;
        }

        public String getTransport_type_id() {
            return transport_type_id;
        }

        public void setTransport_type_id(String transport_type_id) {
            this.transport_type_id = transport_type_id;
        }

        public String getProduct_seo_url() {
            return product_seo_url;
        }

        public void setProduct_seo_url(String product_seo_url) {
            this.product_seo_url = product_seo_url;
        }

        public String getLayout_route_id() {
            return layout_route_id;
        }

        public void setLayout_route_id(String layout_route_id) {
            this.layout_route_id = layout_route_id;
        }

        public String getProduct_verify_id() {
            return product_verify_id;
        }

        public void setProduct_verify_id(String product_verify_id) {
            this.product_verify_id = product_verify_id;
        }

        public String getProduct_state_id() {
            return product_state_id;
        }

        public void setProduct_state_id(String product_state_id) {
            this.product_state_id = product_state_id;
        }

        public String getProduct_sale_time() {
            return product_sale_time;
        }

        public void setProduct_sale_time(String product_sale_time) {
            this.product_sale_time = product_sale_time;
        }

        /**
         * unit_id is declared further down with the item_* fields. A method body may use a field
         * declared later in the class, so this compiles, and moving the declarations does not
         * change behaviour.
         */
        public String getUnit_id() {
            return unit_id;
        }

        public void setUnit_id(String unit_id) {
            this.unit_id = unit_id;
        }

        /**
         * Order-line values for this goods entry, kept beside the product values. Each has its own
         * getter and setter, and none is derived from the product_* fields, so quantities and
         * prices here must be set separately.
         */
        private String item_quantity;
        private String item_unit_price;
        private String item_market_price;
        private String product_quantity;
        private String item_consume_jb;
        private String unit_id;

        public String getProduct_add_time() {
            return product_add_time;
        }

        public void setProduct_add_time(String product_add_time) {
            this.product_add_time = product_add_time;
        }

        public String getProduct_unit_points() {
            return product_unit_points;
        }

        public void setProduct_unit_points(String product_unit_points) {
            this.product_unit_points = product_unit_points;
        }

        public String getProduct_unit_sp() {
            return product_unit_sp;
        }

        public void setProduct_unit_sp(String product_unit_sp) {
            this.product_unit_sp = product_unit_sp;
        }

        public String getProduct_order() {
            return product_order;
        }

        public void setProduct_order(String product_order) {
            this.product_order = product_order;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        /**
         * The getter keeps the is_ prefix of the field on top of the boolean is-prefix, giving
         * isIs_virtual. Renaming it changes the bean property name that introspection derives from
         * the accessor.
         */
        public boolean isIs_virtual() {
            return is_virtual;
        }

        public void setIs_virtual(boolean is_virtual) {
            this.is_virtual = is_virtual;
        }

        public String getProduct_sale_num() {
            return product_sale_num;
        }

        public void setProduct_sale_num(String product_sale_num) {
            this.product_sale_num = product_sale_num;
        }

        /**
         * item_id is declared at the very end of the class; as with unit_id, its position does not
         * affect access from methods.
         */
        public String getItem_id() {
            return item_id;
        }

        public void setItem_id(String item_id) {
            this.item_id = item_id;
        }

        public String getItem_quantity() {
            return item_quantity;
        }

        public void setItem_quantity(String item_quantity) {
            this.item_quantity = item_quantity;
        }

        public String getItem_unit_price() {
            return item_unit_price;
        }

        public void setItem_unit_price(String item_unit_price) {
            this.item_unit_price = item_unit_price;
        }

        public String getItem_market_price() {
            return item_market_price;
        }

        public void setItem_market_price(String item_market_price) {
            this.item_market_price = item_market_price;
        }

        public String getProduct_quantity() {
            return product_quantity;
        }

        public void setProduct_quantity(String product_quantity) {
            this.product_quantity = product_quantity;
        }

        public String getItem_consume_jb() {
            return item_consume_jb;
        }

        public void setItem_consume_jb(String item_consume_jb) {
            this.item_consume_jb = item_consume_jb;
        }

        private String item_id;
    }
}
