package com.alralix.club.bean.shop.order;

import com.alralix.club.bean.shop.BaseShopBean;

import java.util.List;

/**
 * Answer of placing an order: one id per store order, the pay number and the amount.
 */
public class OrderAddBean extends BaseShopBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<String> order_id;
        private String order_number;
        private String orderSelMoneyAmount;

        public List<String> getOrder_id() {
            return order_id;
        }

        public String getOrder_number() {
            return order_number;
        }

        public String getOrderSelMoneyAmount() {
            return orderSelMoneyAmount;
        }
    }
}
