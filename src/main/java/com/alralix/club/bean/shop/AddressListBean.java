/*
 * Holds the shop answer that lists delivery addresses. status and msg come from BaseShopBean, and
 * data wraps the list of DeliveryAddressRowBean rows.
 */
package com.alralix.club.bean.shop;

import java.util.List;

/**
 * Delivery addresses of the user.
 */
public class AddressListBean extends BaseShopBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<DeliveryAddressRowBean> items;

        public List<DeliveryAddressRowBean> getItems() {
            return items;
        }
    }
}
