package com.alralix.club.bean.invoice;

import com.alralix.club.bean.shop.BaseShopBean;

import java.util.List;

/**
 * One page of shop orders for invoicing; total is the page count, records the row count.
 */
public class InvoiceShopBean extends BaseShopBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<ItemsBean> items;
        private int records;
        private int total;

        public List<ItemsBean> getItems() {
            return items;
        }

        public int getRecords() {
            return records;
        }

        public int getTotal() {
            return total;
        }
    }
}
