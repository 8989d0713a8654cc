package com.alralix.club.bean.academy;

import com.alralix.club.bean.BaseBean;

import java.io.Serializable;

/**
 * Answer of a course / combo purchase: the new order; code 100 asks for confirmation. data goes to
 * the pay screen as a Serializable extra.
 */
public class PurchaseBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        private String order_id;
        private String order_title;
        private String order_amount;

        public String getOrder_id() {
            return order_id;
        }

        public String getOrder_title() {
            return order_title;
        }

        public String getOrder_amount() {
            return order_amount;
        }
    }
}
