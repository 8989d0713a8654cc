/*
 * Holds the result of a cart listing. The outer CartListBean extends BaseShopBean and wraps one
 * DataBean, which stores the selected totals as strings, the list of cart items and an untyped
 * chain list. No logic runs here: each setter stores its argument as given, each getter returns it
 * unchanged, and every field stays null until it is set.
 */
package com.alralix.club.bean.shop.cart;

import com.alralix.club.bean.shop.BaseShopBean;
import com.alralix.club.bean.shop.ItemsBeanX;

import java.util.List;

public class CartListBean extends BaseShopBean {
    /**
     * Null until setData is called, so a caller reading getData().getItems() must null-check both
     * levels.
     */
    private DataBean data;
    public DataBean getData() {
        return data;
    }
    public void setData(DataBean data) {
        this.data = data;
    }
    /**
     * Static nested, so it can be created without a CartListBean instance. The four amount fields
     * are Strings, so any sum or comparison needs the caller to parse them, and a null or
     * malformed amount fails only at that point.
     */
    public static class DataBean {
        private String cart_select;
        private String orderSelFreightAmount;

        public String getOrderSelMoneyAmount() {
            return orderSelMoneyAmount;
        }

        public void setOrderSelMoneyAmount(String orderSelMoneyAmount) {
            this.orderSelMoneyAmount = orderSelMoneyAmount;
        }

        private String orderSelMoneyAmount;
        private String orderSelPointsAmount;
        private String orderSelSpAmount;
        private List<ItemsBeanX> items;
        /**
         * With a wildcard element type, entries read back as Object and callers must cast them,
         * while setChain_info accepts a list of any element type.
         */
        private List<?> chain_info;
        public String getCart_select() {
            return cart_select;
        }

        public void setCart_select(String cart_select) {
            this.cart_select = cart_select;
        }

        public String getOrderSelFreightAmount() {
            return orderSelFreightAmount;
        }

        public void setOrderSelFreightAmount(String orderSelFreightAmount) {
            this.orderSelFreightAmount = orderSelFreightAmount;
        }

        public String getOrderSelPointsAmount() {
            return orderSelPointsAmount;
        }

        public void setOrderSelPointsAmount(String orderSelPointsAmount) {
            this.orderSelPointsAmount = orderSelPointsAmount;
        }

        public String getOrderSelSpAmount() {
            return orderSelSpAmount;
        }

        public void setOrderSelSpAmount(String orderSelSpAmount) {
            this.orderSelSpAmount = orderSelSpAmount;
        }

        /**
         * Returns the same list reference that was passed to setItems, so a caller that changes
         * the returned list changes the list this bean holds.
         */
        public List<ItemsBeanX> getItems() {
            return items;
        }

        public void setItems(List<ItemsBeanX> items) {
            this.items = items;
        }

        public List<?> getChain_info() {
            return chain_info;
        }

        public void setChain_info(List<?> chain_info) {
            this.chain_info = chain_info;
        }

    }
}
