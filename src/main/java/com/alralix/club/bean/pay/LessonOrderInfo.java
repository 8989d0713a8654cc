/*
 * Carries one order record under data: order and payment ids, a title, three amount Strings,
 * status ints with matching text, buyer details and timestamps. Amounts are Strings, so arithmetic
 * on them needs parsing. Statuses come both as ints and as ready-made text, which the class keeps
 * separately without checking that they agree. Unset ints read as 0 and unset Strings as null, so
 * a status of 0 cannot be told apart from a missing one.
 */
package com.alralix.club.bean.pay;

import com.alralix.club.bean.BaseBean;

public class LessonOrderInfo extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String order_id;
        private String order_title;
        /**
         * The three amounts are independent Strings. Nothing here parses them or derives one from
         * another, so values such as "100.00" and "40.00" are kept exactly as set, text formatting
         * included.
         */
        private String order_commit_amount;
        private String order_final_amount;
        private String order_unpaid_amount;
        private String specificity_id;
        /**
         * order_type is an int whose values are not mapped to names here, and an unset order reads
         * as 0.
         */
        private int order_type;
        /**
         * pay_channel_code is the raw code and pay_channel_code_text is separate text; setting one
         * leaves the other unchanged.
         */
        private String pay_channel_code;
        /**
         * order_paid_status and order_paid_status_text are kept apart in the same way, so updating
         * the int does not update the text.
         */
        private int order_paid_status;
        /**
         * order_refund_status has no matching text field, and it defaults to 0 when unset.
         */
        private int order_refund_status;
        private String created_at;
        /**
         * buyer_user_id is an int while order_id and pay_order_id are Strings, so these ids cannot
         * be compared without a conversion.
         */
        private int buyer_user_id;
        private String buyer_user_name;
        /**
         * pay_order_id is separate from order_id, and the two are set independently.
         */
        private String pay_order_id;//支付系统订单号
        /**
         * paid_at, created_at and updated_at are Strings, so their order depends on the text
         * format they carry.
         */
        private String paid_at;//支付时间
        private String order_paid_status_text;
        private String pay_channel_code_text;//支付渠道
        /**
         * pay_success is an int rather than a boolean. No method here maps it to true or false,
         * and it reads 0 when unset.
         */
        private int pay_success;
        private String updated_at;
        private String order_desc;
        /**
         * order_trading_status has no text counterpart, unlike the paid status.
         */
        private int order_trading_status;//交易状态

        public String getOrder_id() {
            return order_id;
        }

        public void setOrder_id(String order_id) {
            this.order_id = order_id;
        }

        public String getPay_order_id() {
            return pay_order_id;
        }

        public void setPay_order_id(String pay_order_id) {
            this.pay_order_id = pay_order_id;
        }

        public String getOrder_title() {
            return order_title;
        }

        public void setOrder_title(String order_title) {
            this.order_title = order_title;
        }

        public int getBuyer_user_id() {
            return buyer_user_id;
        }

        public void setBuyer_user_id(int buyer_user_id) {
            this.buyer_user_id = buyer_user_id;
        }

        public String getBuyer_user_name() {
            return buyer_user_name;
        }

        public void setBuyer_user_name(String buyer_user_name) {
            this.buyer_user_name = buyer_user_name;
        }

        public String getOrder_commit_amount() {
            return order_commit_amount;
        }

        public void setOrder_commit_amount(String order_commit_amount) {
            this.order_commit_amount = order_commit_amount;
        }

        public String getOrder_final_amount() {
            return order_final_amount;
        }

        public void setOrder_final_amount(String order_final_amount) {
            this.order_final_amount = order_final_amount;
        }

        public String getOrder_unpaid_amount() {
            return order_unpaid_amount;
        }

        public void setOrder_unpaid_amount(String order_unpaid_amount) {
            this.order_unpaid_amount = order_unpaid_amount;
        }

        public String getSpecificity_id() {
            return specificity_id;
        }

        public void setSpecificity_id(String specificity_id) {
            this.specificity_id = specificity_id;
        }

        public int getOrder_type() {
            return order_type;
        }

        public void setOrder_type(int order_type) {
            this.order_type = order_type;
        }

        public String getPay_channel_code() {
            return pay_channel_code;
        }

        public void setPay_channel_code(String pay_channel_code) {
            this.pay_channel_code = pay_channel_code;
        }

        public int getOrder_paid_status() {
            return order_paid_status;
        }

        public void setOrder_paid_status(int order_paid_status) {
            this.order_paid_status = order_paid_status;
        }

        public int getOrder_refund_status() {
            return order_refund_status;
        }

        public void setOrder_refund_status(int order_refund_status) {
            this.order_refund_status = order_refund_status;
        }

        public int getOrder_trading_status() {
            return order_trading_status;
        }

        public void setOrder_trading_status(int order_trading_status) {
            this.order_trading_status = order_trading_status;
        }

        public String getUpdated_at() {
            return updated_at;
        }

        public void setUpdated_at(String updated_at) {
            this.updated_at = updated_at;
        }

        public String getCreated_at() {
            return created_at;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public String getPaid_at() {
            return paid_at;
        }

        public void setPaid_at(String paid_at) {
            this.paid_at = paid_at;
        }

        public String getOrder_paid_status_text() {
            return order_paid_status_text;
        }

        public void setOrder_paid_status_text(String order_paid_status_text) {
            this.order_paid_status_text = order_paid_status_text;
        }

        public String getPay_channel_code_text() {
            return pay_channel_code_text;
        }

        public void setPay_channel_code_text(String pay_channel_code_text) {
            this.pay_channel_code_text = pay_channel_code_text;
        }

        public int getPay_success() {
            return pay_success;
        }

        public void setPay_success(int pay_success) {
            this.pay_success = pay_success;
        }

        public String getOrder_desc() {
            return order_desc;
        }

        public void setOrder_desc(String order_desc) {
            this.order_desc = order_desc;
        }
    }
}
