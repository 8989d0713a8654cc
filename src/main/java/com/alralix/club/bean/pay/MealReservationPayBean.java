/*
 * Maps a booking answer under data: order id, amount, type and type text, all as strings.
 */
package com.alralix.club.bean.pay;

import com.alralix.club.bean.BaseBean;

/**
 * Answer of a lesson / meal booking; a positive order_amount must be paid.
 */
public class MealReservationPayBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String order_id;
        /**
         * Text, so the positive test needs parsing: "25.00" parses to 25 and needs payment, while
         * "0.00" parses to 0 and does not.
         */
        private String order_amount;
        private String order_type;
        private String order_type_text;

        public String getOrder_id() {
            return order_id;
        }

        public String getOrder_amount() {
            return order_amount;
        }

        public String getOrder_type() {
            return order_type;
        }

        public String getOrder_type_text() {
            return order_type_text;
        }
    }
}
