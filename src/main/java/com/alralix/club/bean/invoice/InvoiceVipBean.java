/*
 * Maps one page of member invoice orders: rows of the shared ItemsBean sit under data.data, with
 * last_page and total beside them as ints.
 */
package com.alralix.club.bean.invoice;

import com.alralix.club.bean.BaseBean;

import java.util.List;

/**
 * One page of member orders for invoicing; total is the row count.
 */
public class InvoiceVipBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<ItemsBean> data;
        private int last_page;
        /**
         * Like last_page, an int that defaults to 0 when absent.
         */
        private int total;

        public List<ItemsBean> getData() {
            return data;
        }

        public int getLast_page() {
            return last_page;
        }

        public int getTotal() {
            return total;
        }
    }
}
