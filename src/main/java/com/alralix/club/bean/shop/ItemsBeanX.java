/*
 * Holds one store's block of a cart or order view: store details, the store's line items as
 * ItemsBean, an ActivitysBean of promotion lists, and money and shipping totals. Every value
 * arrives through its setter and leaves through its getter unchanged. No total is derived from the
 * items here, so totals and items can be set out of step. Most collections are List<?>, so callers
 * must cast their elements themselves, and fields never set stay null except the two booleans,
 * which default to false.
 */
package com.alralix.club.bean.shop;

import java.util.List;

public class ItemsBeanX {

    /**
     * Store identity and profile values. All are strings, including coordinates and flag-like
     * values, so numeric or yes/no use needs parsing by the caller.
     */
    private String store_id;
    private String user_id;
    private String store_name;
    private String store_grade_id;
    private String store_logo;
    private String store_domain;
    private String store_area;
    private String store_address;
    /**
     * Latitude and longitude are strings, so converting them for distance or map use needs
     * parsing, and a null here makes that parse fail.
     */
    private String store_latitude;
    private String store_longitude;
    /**
     * Values such as self-support, open state and o2o flag are strings, not booleans, so the class
     * does not limit them to two values and callers compare text.
     */
    private String store_is_selfsupport;
    private String store_type;
    private String store_is_open;
    private String shop_parent_id;
    private String store_category_id;
    private String store_state_id;
    private String store_time;
    private String store_end_time;
    private String store_o2o_flag;
    private String store_o2o_merchant_id;
    private String id;
    /**
     * Selection state for the whole store block. Nothing here links it to the selection state of
     * the entries in items.
     */
    private String cart_select;
    private String uuid;
    /**
     * Money and count totals below are supplied from outside and stored as strings. None is
     * recomputed from items, freight or activitys, so after changing items a caller must set these
     * again to keep them consistent.
     */
    private String totalWithoutGift;
    private String totalSelGoods;
    /**
     * hasTv and postFree are the only primitive fields, so they read false, not null, when never
     * set.
     */
    private boolean hasTv;
    private String shipmentDesc;
    private String max_push_days;
    private ActivitysBean activitys;
    private String activityDiscountMoney;
    private String productMoney;
    private String orderMoney;
    private String productMoneySelGoods;
    private String order_money_select_items;
    /**
     * This shares its name with the List<?> field in ActivitysBean but has a different type. Here
     * it is one boolean for the store block; there it is a list inside activitys.
     */
    private boolean postFree;
    private String freight;
    private String postFreeBalance;
    private String productPointsSel;
    private String productSpSel;
    /**
     * A List<?> field accepts a list of any element type. Reading its elements yields Object, and
     * the compiler blocks adding anything except null through the wildcard type.
     */
    private List<?> store_o2o_tags;
    private List<?> product_category_ids;
    /**
     * The only store-level list with a declared element type. The setter keeps the caller's
     * reference, so edits to that list made after setItems show through getItems.
     */
    private List<ItemsBean> items;
    private List<?> bargains;
    private List<?> bargainDiv;
    private List<?> giftsDiv;
    private List<?> coudan_items;
    /**
     * A typed list of strings. Nothing here checks it against the entries in items or removes
     * duplicates.
     */
    private List<String> ids;

    public String getStore_id() {
        return store_id;
    }

    public void setStore_id(String store_id) {
        this.store_id = store_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getStore_name() {
        return store_name;
    }

    public void setStore_name(String store_name) {
        this.store_name = store_name;
    }

    public String getStore_grade_id() {
        return store_grade_id;
    }

    public void setStore_grade_id(String store_grade_id) {
        this.store_grade_id = store_grade_id;
    }

    public String getStore_logo() {
        return store_logo;
    }

    public void setStore_logo(String store_logo) {
        this.store_logo = store_logo;
    }

    public String getStore_domain() {
        return store_domain;
    }

    public void setStore_domain(String store_domain) {
        this.store_domain = store_domain;
    }

    public String getStore_area() {
        return store_area;
    }

    public void setStore_area(String store_area) {
        this.store_area = store_area;
    }

    public String getStore_address() {
        return store_address;
    }

    public void setStore_address(String store_address) {
        this.store_address = store_address;
    }

    public String getStore_latitude() {
        return store_latitude;
    }

    public void setStore_latitude(String store_latitude) {
        this.store_latitude = store_latitude;
    }

    public String getStore_longitude() {
        return store_longitude;
    }

    public void setStore_longitude(String store_longitude) {
        this.store_longitude = store_longitude;
    }

    public String getStore_is_selfsupport() {
        return store_is_selfsupport;
    }

    public void setStore_is_selfsupport(String store_is_selfsupport) {
        this.store_is_selfsupport = store_is_selfsupport;
    }

    public String getStore_type() {
        return store_type;
    }

    public void setStore_type(String store_type) {
        this.store_type = store_type;
    }

    public String getStore_is_open() {
        return store_is_open;
    }

    public void setStore_is_open(String store_is_open) {
        this.store_is_open = store_is_open;
    }

    public String getShop_parent_id() {
        return shop_parent_id;
    }

    public void setShop_parent_id(String shop_parent_id) {
        this.shop_parent_id = shop_parent_id;
    }

    public String getStore_category_id() {
        return store_category_id;
    }

    public void setStore_category_id(String store_category_id) {
        this.store_category_id = store_category_id;
    }

    public String getStore_state_id() {
        return store_state_id;
    }

    public void setStore_state_id(String store_state_id) {
        this.store_state_id = store_state_id;
    }

    public String getStore_time() {
        return store_time;
    }

    public void setStore_time(String store_time) {
        this.store_time = store_time;
    }

    public String getStore_end_time() {
        return store_end_time;
    }

    public void setStore_end_time(String store_end_time) {
        this.store_end_time = store_end_time;
    }

    public String getStore_o2o_flag() {
        return store_o2o_flag;
    }

    public void setStore_o2o_flag(String store_o2o_flag) {
        this.store_o2o_flag = store_o2o_flag;
    }

    public String getStore_o2o_merchant_id() {
        return store_o2o_merchant_id;
    }

    public void setStore_o2o_merchant_id(String store_o2o_merchant_id) {
        this.store_o2o_merchant_id = store_o2o_merchant_id;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCart_select() {
        return cart_select;
    }

    public void setCart_select(String cart_select) {
        this.cart_select = cart_select;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getTotalWithoutGift() {
        return totalWithoutGift;
    }

    public void setTotalWithoutGift(String totalWithoutGift) {
        this.totalWithoutGift = totalWithoutGift;
    }

    public String getTotalSelGoods() {
        return totalSelGoods;
    }

    public void setTotalSelGoods(String totalSelGoods) {
        this.totalSelGoods = totalSelGoods;
    }

    public boolean isHasTv() {
        return hasTv;
    }

    public void setHasTv(boolean hasTv) {
        this.hasTv = hasTv;
    }

    public String getShipmentDesc() {
        return shipmentDesc;
    }

    public void setShipmentDesc(String shipmentDesc) {
        this.shipmentDesc = shipmentDesc;
    }

    public String getMax_push_days() {
        return max_push_days;
    }

    public void setMax_push_days(String max_push_days) {
        this.max_push_days = max_push_days;
    }

    /**
     * Returns the stored ActivitysBean itself, which is null until setActivitys is called. Chained
     * calls such as getActivitys().getGift() therefore need a null check first.
     */
    public ActivitysBean getActivitys() {
        return activitys;
    }

    public void setActivitys(ActivitysBean activitys) {
        this.activitys = activitys;
    }

    public String getActivityDiscountMoney() {
        return activityDiscountMoney;
    }

    public void setActivityDiscountMoney(String activityDiscountMoney) {
        this.activityDiscountMoney = activityDiscountMoney;
    }

    public String getProductMoney() {
        return productMoney;
    }

    public void setProductMoney(String productMoney) {
        this.productMoney = productMoney;
    }

    public String getOrderMoney() {
        return orderMoney;
    }

    public void setOrderMoney(String orderMoney) {
        this.orderMoney = orderMoney;
    }

    public String getProductMoneySelGoods() {
        return productMoneySelGoods;
    }

    public void setProductMoneySelGoods(String productMoneySelGoods) {
        this.productMoneySelGoods = productMoneySelGoods;
    }

    /**
     * order_money_select_items sits beside orderMoney and productMoneySelGoods. Each is a
     * separately stored string, and none is checked against the others.
     */
    public String getOrder_money_select_items() {
        return order_money_select_items;
    }

    public void setOrder_money_select_items(String order_money_select_items) {
        this.order_money_select_items = order_money_select_items;
    }

    public boolean isPostFree() {
        return postFree;
    }

    public void setPostFree(boolean postFree) {
        this.postFree = postFree;
    }

    public String getFreight() {
        return freight;
    }

    public void setFreight(String freight) {
        this.freight = freight;
    }

    /**
     * postFreeBalance and freight have no link to the postFree flag; setting postFree to true does
     * not clear or zero freight.
     */
    public String getPostFreeBalance() {
        return postFreeBalance;
    }

    public void setPostFreeBalance(String postFreeBalance) {
        this.postFreeBalance = postFreeBalance;
    }

    public String getProductPointsSel() {
        return productPointsSel;
    }

    public void setProductPointsSel(String productPointsSel) {
        this.productPointsSel = productPointsSel;
    }

    public String getProductSpSel() {
        return productSpSel;
    }

    public void setProductSpSel(String productSpSel) {
        this.productSpSel = productSpSel;
    }

    public List<?> getProduct_category_ids() {
        return product_category_ids;
    }

    public void setProduct_category_ids(List<?> product_category_ids) {
        this.product_category_ids = product_category_ids;
    }

    public List<?> getStore_o2o_tags() {
        return store_o2o_tags;
    }

    public void setStore_o2o_tags(List<?> store_o2o_tags) {
        this.store_o2o_tags = store_o2o_tags;
    }

    public List<ItemsBean> getItems() {
        return items;
    }

    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    public List<?> getBargains() {
        return bargains;
    }

    public void setBargains(List<?> bargains) {
        this.bargains = bargains;
    }

    public List<?> getBargainDiv() {
        return bargainDiv;
    }

    public void setBargainDiv(List<?> bargainDiv) {
        this.bargainDiv = bargainDiv;
    }

    public List<?> getGiftsDiv() {
        return giftsDiv;
    }

    public void setGiftsDiv(List<?> giftsDiv) {
        this.giftsDiv = giftsDiv;
    }

    public List<?> getCoudan_items() {
        return coudan_items;
    }

    public void setCoudan_items(List<?> coudan_items) {
        this.coudan_items = coudan_items;
    }

    public List<String> getIds() {
        return ids;
    }

    public void setIds(List<String> ids) {
        this.ids = ids;
    }

    /**
     * Groups the promotion lists for the store block: gift, reduction, coupons and postFree. Each
     * is an untyped List<?> held by reference and null until set. An empty list and null are
     * different states, so callers may need to treat them alike.
     */
    public static class ActivitysBean {
        private List<?> gift;
        private List<?> reduction;
        private List<?> coupons;
        private List<?> postFree;

        public List<?> getGift() {
            return gift;
        }

        public void setGift(List<?> gift) {
            this.gift = gift;
        }

        public List<?> getReduction() {
            return reduction;
        }

        public void setReduction(List<?> reduction) {
            this.reduction = reduction;
        }

        public List<?> getCoupons() {
            return coupons;
        }

        public void setCoupons(List<?> coupons) {
            this.coupons = coupons;
        }

        public List<?> getPostFree() {
            return postFree;
        }

        public void setPostFree(List<?> postFree) {
            this.postFree = postFree;
        }
    }

}
