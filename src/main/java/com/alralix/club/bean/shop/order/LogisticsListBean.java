/*
 * Holds a nested data tree for a list of stock bills. The outer object carries one DataBean, which
 * carries a list of LogisticsBean records, and each record pairs one LogisticBean with a list of
 * ItemsBean rows. No method computes, validates or converts anything: each getter returns the
 * field as stored and each setter replaces it, and every field is a reference type, so it reads as
 * null until set. Amounts, quantities and ids are all kept as String, and design_file_images as
 * Object, which leaves parsing and type checks to callers. Identifiers such as order_id and
 * stock_bill_id repeat at several levels and are set separately, so nothing here keeps the copies
 * in step.
 */
package com.alralix.club.bean.shop.order;

import com.alralix.club.bean.shop.BaseShopBean;

import java.util.List;

/**
 * Root of the tree; whatever BaseShopBean contributes is inherited unchanged, and this class adds
 * only the single data slot. Reaching any bill means going through getData first, so a caller must
 * handle a null at that first step before it reaches the list.
 */
public class LogisticsListBean extends BaseShopBean {

    /**
     * Stays null until setData is called; nothing creates a default DataBean.
     */
    private DataBean data;

    /**
     * Returns the same DataBean instance that is stored, not a copy, so changes made through it
     * show up in this bean. Callers chaining into getLogistics need a null check here, or they get
     * a NullPointerException.
     */
    public DataBean getData() {
        return data;
    }

    /**
     * Stores the reference as given, including null, with no check or copy; a later change to the
     * passed object is visible through getData.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Wrapper whose only content is the list of stock bill records; it is a static nested class,
     * so instances do not depend on any outer LogisticsListBean and can be built on their own.
     */
    public static class DataBean {
        /**
         * Null until set, and distinct from an empty list; callers should test for both before
         * indexing, since get(0) on an empty list throws IndexOutOfBoundsException.
         */
        private List<LogisticsBean> logistics;

        /**
         * Hands back the stored list itself, so adding or removing entries through the returned
         * list changes this bean's contents directly.
         */
        public List<LogisticsBean> getLogistics() {
            return logistics;
        }

        /**
         * Keeps the caller's list reference without copying it; the caller and this bean then
         * share one list.
         */
        public void setLogistics(List<LogisticsBean> logistics) {
            this.logistics = logistics;
        }

        /**
         * One stock bill record, with a single logistics entry and a list of item rows. Its
         * order_id, stock_bill_id, store_id, warehouse_id, bill_type_id and
         * stock_transport_type_id also appear on the nested objects, and each copy is set
         * separately.
         */
        public static class LogisticsBean {

            /**
             * Kept as text, so arithmetic needs parsing first: for "12.50", new
             * BigDecimal("12.50") gives 12.50, while Integer.parseInt("12.50") throws
             * NumberFormatException, as does parsing null. Nothing ties this value to the sum of
             * the item subtotals.
             */
            private String stock_bill_amount;
            private String stock_bill_enable;
            private String stock_bill_remark;
            /**
             * The same id field exists on each ItemsBean; changing it here does not change the
             * item rows.
             */
            private String bill_type_id;
            private String stock_transport_type_id;
            /**
             * One of three independent order_id copies, the others on LogisticBean and ItemsBean;
             * code that compares them must read each one.
             */
            private String order_id;
            /**
             * A single object rather than a list, so each bill record holds at most one logistics
             * entry; null when no entry was set.
             */
            private LogisticBean logistic;
            /**
             * Date and time values are plain strings with no format imposed, so sorting them
             * compares text character by character; for example "9" sorts after "10" unless the
             * strings share a fixed-width layout.
             */
            private String stock_bill_modify_time;
            private String store_id;
            private String warehouse_id;
            private String stock_bill_number;
            private String stock_bill_checked;
            private String stock_bill_date;
            private String employee_id;
            private String admin_id;
            /**
             * The LogisticBean and each ItemsBean carry their own stock_bill_id as well; nothing
             * here checks that they equal this one.
             */
            private String stock_bill_id;
            private String stock_bill_other_money;
            private String stock_bill_time;
            private String id;
            /**
             * Item rows for this bill; null and empty are separate cases, and the list is shared
             * by reference through getItems and setItems.
             */
            private List<ItemsBean> items;

            public String getStock_bill_id() {
                return stock_bill_id;
            }

            /**
             * Like every setter in these classes, this assigns the argument directly, accepting
             * null or empty text without complaint.
             */
            public void setStock_bill_id(String stock_bill_id) {
                this.stock_bill_id = stock_bill_id;
            }

            public String getStock_bill_number() {
                return stock_bill_number;
            }

            public void setStock_bill_number(String stock_bill_number) {
                this.stock_bill_number = stock_bill_number;
            }

            public String getStock_bill_checked() {
                return stock_bill_checked;
            }

            public void setStock_bill_checked(String stock_bill_checked) {
                this.stock_bill_checked = stock_bill_checked;
            }

            public String getStock_bill_date() {
                return stock_bill_date;
            }

            public void setStock_bill_date(String stock_bill_date) {
                this.stock_bill_date = stock_bill_date;
            }

            public String getStock_bill_modify_time() {
                return stock_bill_modify_time;
            }

            public void setStock_bill_modify_time(String stock_bill_modify_time) {
                this.stock_bill_modify_time = stock_bill_modify_time;
            }

            public String getStock_bill_time() {
                return stock_bill_time;
            }

            public void setStock_bill_time(String stock_bill_time) {
                this.stock_bill_time = stock_bill_time;
            }

            public String getBill_type_id() {
                return bill_type_id;
            }

            public void setBill_type_id(String bill_type_id) {
                this.bill_type_id = bill_type_id;
            }

            public String getStock_transport_type_id() {
                return stock_transport_type_id;
            }

            public void setStock_transport_type_id(String stock_transport_type_id) {
                this.stock_transport_type_id = stock_transport_type_id;
            }

            public String getStore_id() {
                return store_id;
            }

            public void setStore_id(String store_id) {
                this.store_id = store_id;
            }

            public String getWarehouse_id() {
                return warehouse_id;
            }

            public void setWarehouse_id(String warehouse_id) {
                this.warehouse_id = warehouse_id;
            }

            public String getOrder_id() {
                return order_id;
            }

            public void setOrder_id(String order_id) {
                this.order_id = order_id;
            }

            public String getStock_bill_remark() {
                return stock_bill_remark;
            }

            public void setStock_bill_remark(String stock_bill_remark) {
                this.stock_bill_remark = stock_bill_remark;
            }

            public String getEmployee_id() {
                return employee_id;
            }

            public void setEmployee_id(String employee_id) {
                this.employee_id = employee_id;
            }

            public String getAdmin_id() {
                return admin_id;
            }

            public void setAdmin_id(String admin_id) {
                this.admin_id = admin_id;
            }

            public String getStock_bill_other_money() {
                return stock_bill_other_money;
            }

            public void setStock_bill_other_money(String stock_bill_other_money) {
                this.stock_bill_other_money = stock_bill_other_money;
            }

            /**
             * Returns the raw string; any total shown to a user has to be parsed by the caller,
             * and a null here must be handled before parsing.
             */
            public String getStock_bill_amount() {
                return stock_bill_amount;
            }

            public void setStock_bill_amount(String stock_bill_amount) {
                this.stock_bill_amount = stock_bill_amount;
            }

            public String getStock_bill_enable() {
                return stock_bill_enable;
            }

            public void setStock_bill_enable(String stock_bill_enable) {
                this.stock_bill_enable = stock_bill_enable;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            /**
             * Returns the stored LogisticBean itself, or null, so a chain such as
             * getLogistic().getOrder_tracking_number() fails with NullPointerException on records
             * without one.
             */
            public LogisticBean getLogistic() {
                return logistic;
            }

            public void setLogistic(LogisticBean logistic) {
                this.logistic = logistic;
            }

            /**
             * Returns the live list, not a snapshot; iterating it while another caller calls
             * setItems still walks the old list, since setItems only swaps the reference.
             */
            public List<ItemsBean> getItems() {
                return items;
            }

            /**
             * Replaces the whole list reference; the previous list object is left untouched and
             * may still be held elsewhere.
             */
            public void setItems(List<ItemsBean> items) {
                this.items = items;
            }

            /**
             * The logistics entry attached to one bill record, reached through
             * LogisticsBean.getLogistic; it is nested inside LogisticsBean, so outside code names
             * it as LogisticsListBean.DataBean.LogisticsBean.LogisticBean.
             */
            public static class LogisticBean {

                /**
                 * Three separate identifier fields, id, logistics_id and order_logistics_id, sit
                 * side by side here; no code relates them, so a caller must pick the one its
                 * lookup actually needs.
                 */
                private String id;
                private String logistics_id;
                private String order_logistics_id;
                private String logistics_number;
                private String logistics_name;
                private String logistics_contacter;
                private String logistics_phone;
                private String logistics_tax;
                private String logistics_address;
                private String logistics_zip;
                private String logistics_mobile;
                private String stock_bill_id;
                private String order_id;
                /**
                 * The value most callers will want from this class; reaching it from the root
                 * takes getData().getLogistics().get(i).getLogistic(), and every link in that
                 * chain can be null.
                 */
                private String order_tracking_number;
                /**
                 * A flag kept as text, so tests must compare strings, for example
                 * "1".equals(getLogistics_enable()), which also avoids a NullPointerException when
                 * the value is null.
                 */
                private String logistics_enable;
                private String logistics_time;
                private String logistics_explain;

                public String getOrder_logistics_id() {
                    return order_logistics_id;
                }

                public void setOrder_logistics_id(String order_logistics_id) {
                    this.order_logistics_id = order_logistics_id;
                }

                public String getOrder_id() {
                    return order_id;
                }

                public void setOrder_id(String order_id) {
                    this.order_id = order_id;
                }

                /**
                 * A separate copy from LogisticsBean.getStock_bill_id; when the two differ, this
                 * class does not choose between them.
                 */
                public String getStock_bill_id() {
                    return stock_bill_id;
                }

                public void setStock_bill_id(String stock_bill_id) {
                    this.stock_bill_id = stock_bill_id;
                }

                /**
                 * Returns the stored text unchanged, with no trimming; an empty string and null
                 * are different results and may need separate handling.
                 */
                public String getOrder_tracking_number() {
                    return order_tracking_number;
                }

                public void setOrder_tracking_number(String order_tracking_number) {
                    this.order_tracking_number = order_tracking_number;
                }

                public String getLogistics_explain() {
                    return logistics_explain;
                }

                public void setLogistics_explain(String logistics_explain) {
                    this.logistics_explain = logistics_explain;
                }

                public String getLogistics_time() {
                    return logistics_time;
                }

                public void setLogistics_time(String logistics_time) {
                    this.logistics_time = logistics_time;
                }

                public String getLogistics_id() {
                    return logistics_id;
                }

                public void setLogistics_id(String logistics_id) {
                    this.logistics_id = logistics_id;
                }

                public String getLogistics_name() {
                    return logistics_name;
                }

                public void setLogistics_name(String logistics_name) {
                    this.logistics_name = logistics_name;
                }

                public String getLogistics_number() {
                    return logistics_number;
                }

                public void setLogistics_number(String logistics_number) {
                    this.logistics_number = logistics_number;
                }

                public String getLogistics_phone() {
                    return logistics_phone;
                }

                public void setLogistics_phone(String logistics_phone) {
                    this.logistics_phone = logistics_phone;
                }

                public String getLogistics_mobile() {
                    return logistics_mobile;
                }

                public void setLogistics_mobile(String logistics_mobile) {
                    this.logistics_mobile = logistics_mobile;
                }

                public String getLogistics_contacter() {
                    return logistics_contacter;
                }

                public void setLogistics_contacter(String logistics_contacter) {
                    this.logistics_contacter = logistics_contacter;
                }

                public String getLogistics_tax() {
                    return logistics_tax;
                }

                public void setLogistics_tax(String logistics_tax) {
                    this.logistics_tax = logistics_tax;
                }

                public String getLogistics_address() {
                    return logistics_address;
                }

                public void setLogistics_address(String logistics_address) {
                    this.logistics_address = logistics_address;
                }

                public String getLogistics_zip() {
                    return logistics_zip;
                }

                public void setLogistics_zip(String logistics_zip) {
                    this.logistics_zip = logistics_zip;
                }


                public String getLogistics_enable() {
                    return logistics_enable;
                }

                public void setLogistics_enable(String logistics_enable) {
                    this.logistics_enable = logistics_enable;
                }

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }
            }

            /**
             * One item row of a bill, mixing stock bill values (the bill_item_ fields) with order
             * line values (the order_item_ fields) and product details. Every value is text except
             * design_file_images, so all numeric work happens in callers.
             */
            public static class ItemsBean {

                private String stock_bill_item_id;
                private String order_item_id;
                private String stock_bill_id;
                private String product_id;
                private String product_name;
                private String item_id;
                private String item_name;
                /**
                 * Quantity, unit price and subtotal are stored separately, and the subtotal is
                 * never derived: with quantity "2" and unit price "3.50", BigDecimal math gives
                 * 7.00, but getBill_item_subtotal returns whatever string was set, even if a later
                 * setBill_item_quantity changed the quantity.
                 */
                private String bill_item_quantity;
                private String bill_item_unit_price;
                private String bill_item_subtotal;
                private String unit_id;
                /**
                 * Kept apart from bill_item_quantity; the two are not compared or adjusted against
                 * each other anywhere here.
                 */
                private String warehouse_item_quantity;
                private String bill_item_remark;
                private String id;
                private String order_id;
                private String category_id;
                private String spec_id;
                private String spec_info;
                /**
                 * Unit, platform and cost prices are independent strings; any margin such as unit
                 * minus cost has to be parsed and computed by the caller.
                 */
                private String item_unit_price;
                private String item_platform_price;
                private String item_cost_price;


                /**
                 * Stored as given, like the fields around it; no rule here links these values to
                 * the price fields.
                 */
                private String item_unit_points;
                private String item_unit_sp;
                private String order_item_unit_price;

                /**
                 * A separate field from bill_item_quantity; a row can carry different values in
                 * the two, and nothing here reconciles them.
                 */
                private String order_item_quantity;
                private String order_item_image;
                /**
                 * Return count and return subtotal are stored separately, so updating one leaves
                 * the other as it was.
                 */
                private String order_item_return_num;
                private String order_item_return_subtotal;
                /**
                 * Amount, discount, adjustment, points fee and payment amount are five separate
                 * strings; nothing computes payment from the others, so for "100" minus "10" the
                 * stored payment is whatever was set, not necessarily "90".
                 */
                private String order_item_amount;
                private String order_item_discount_amount;
                private String order_item_adjust_fee;
                private String order_item_points_fee;
                private String order_item_payment_amount;
                private String order_item_confirm_file;
                private String order_item_file;
                private String order_item_evaluation_status;
                private String activity_type_id;
                private String activity_id;
                /**
                 * The rate and the fee are held independently; a fee derived from rate times
                 * amount has to be computed by the caller after parsing both.
                 */
                private String order_item_commission_rate;
                private String order_item_commission_fee;
                private String policy_discountrate;
                private String order_item_note;
                private String order_item_confirm_status;
                private String buyer_id;
                /**
                 * Declared as Object, so it can hold any type; callers must check with instanceof
                 * before casting, or a wrong cast throws ClassCastException.
                 */
                private Object design_file_images;
                /**
                 * These ids repeat fields on LogisticsBean; each row keeps its own copy, so bulk
                 * changes must touch the bill and every item row.
                 */
                private String warehouse_id;
                private String stock_transport_type_id;
                private String store_id;
                private String bill_type_id;

                public String getStock_bill_item_id() {
                    return stock_bill_item_id;
                }

                public void setStock_bill_item_id(String stock_bill_item_id) {
                    this.stock_bill_item_id = stock_bill_item_id;
                }

                public String getOrder_item_id() {
                    return order_item_id;
                }

                public void setOrder_item_id(String order_item_id) {
                    this.order_item_id = order_item_id;
                }

                public String getStock_bill_id() {
                    return stock_bill_id;
                }

                public void setStock_bill_id(String stock_bill_id) {
                    this.stock_bill_id = stock_bill_id;
                }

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

                public String getItem_id() {
                    return item_id;
                }

                public void setItem_id(String item_id) {
                    this.item_id = item_id;
                }

                public String getItem_name() {
                    return item_name;
                }

                public void setItem_name(String item_name) {
                    this.item_name = item_name;
                }

                public String getBill_item_quantity() {
                    return bill_item_quantity;
                }

                public void setBill_item_quantity(String bill_item_quantity) {
                    this.bill_item_quantity = bill_item_quantity;
                }

                public String getBill_item_unit_price() {
                    return bill_item_unit_price;
                }

                public void setBill_item_unit_price(String bill_item_unit_price) {
                    this.bill_item_unit_price = bill_item_unit_price;
                }

                /**
                 * Returns the stored subtotal text, not quantity times unit price; see the note on
                 * the fields above for how the two can drift apart.
                 */
                public String getBill_item_subtotal() {
                    return bill_item_subtotal;
                }

                public void setBill_item_subtotal(String bill_item_subtotal) {
                    this.bill_item_subtotal = bill_item_subtotal;
                }

                public String getUnit_id() {
                    return unit_id;
                }

                public void setUnit_id(String unit_id) {
                    this.unit_id = unit_id;
                }

                public String getWarehouse_item_quantity() {
                    return warehouse_item_quantity;
                }

                public void setWarehouse_item_quantity(String warehouse_item_quantity) {
                    this.warehouse_item_quantity = warehouse_item_quantity;
                }

                public String getStore_id() {
                    return store_id;
                }

                public void setStore_id(String store_id) {
                    this.store_id = store_id;
                }

                public String getWarehouse_id() {
                    return warehouse_id;
                }

                public void setWarehouse_id(String warehouse_id) {
                    this.warehouse_id = warehouse_id;
                }

                public String getStock_transport_type_id() {
                    return stock_transport_type_id;
                }

                public void setStock_transport_type_id(String stock_transport_type_id) {
                    this.stock_transport_type_id = stock_transport_type_id;
                }

                public String getBill_item_remark() {
                    return bill_item_remark;
                }

                public void setBill_item_remark(String bill_item_remark) {
                    this.bill_item_remark = bill_item_remark;
                }

                public String getBill_type_id() {
                    return bill_type_id;
                }

                public void setBill_type_id(String bill_type_id) {
                    this.bill_type_id = bill_type_id;
                }

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getOrder_id() {
                    return order_id;
                }

                public void setOrder_id(String order_id) {
                    this.order_id = order_id;
                }

                public String getBuyer_id() {
                    return buyer_id;
                }

                public void setBuyer_id(String buyer_id) {
                    this.buyer_id = buyer_id;
                }

                public String getCategory_id() {
                    return category_id;
                }

                public void setCategory_id(String category_id) {
                    this.category_id = category_id;
                }

                public String getSpec_id() {
                    return spec_id;
                }

                public void setSpec_id(String spec_id) {
                    this.spec_id = spec_id;
                }

                public String getSpec_info() {
                    return spec_info;
                }

                public void setSpec_info(String spec_info) {
                    this.spec_info = spec_info;
                }

                public String getItem_unit_price() {
                    return item_unit_price;
                }

                public void setItem_unit_price(String item_unit_price) {
                    this.item_unit_price = item_unit_price;
                }

                public String getItem_unit_points() {
                    return item_unit_points;
                }

                public void setItem_unit_points(String item_unit_points) {
                    this.item_unit_points = item_unit_points;
                }

                public String getItem_unit_sp() {
                    return item_unit_sp;
                }

                public void setItem_unit_sp(String item_unit_sp) {
                    this.item_unit_sp = item_unit_sp;
                }

                public String getOrder_item_unit_price() {
                    return order_item_unit_price;
                }

                public void setOrder_item_unit_price(String order_item_unit_price) {
                    this.order_item_unit_price = order_item_unit_price;
                }

                public String getItem_platform_price() {
                    return item_platform_price;
                }

                public void setItem_platform_price(String item_platform_price) {
                    this.item_platform_price = item_platform_price;
                }

                public String getItem_cost_price() {
                    return item_cost_price;
                }

                public void setItem_cost_price(String item_cost_price) {
                    this.item_cost_price = item_cost_price;
                }

                public String getOrder_item_quantity() {
                    return order_item_quantity;
                }

                public void setOrder_item_quantity(String order_item_quantity) {
                    this.order_item_quantity = order_item_quantity;
                }

                public String getOrder_item_image() {
                    return order_item_image;
                }

                public void setOrder_item_image(String order_item_image) {
                    this.order_item_image = order_item_image;
                }

                /**
                 * Returns text; a caller checking whether anything was returned must parse it and
                 * treat null or empty text as a separate case.
                 */
                public String getOrder_item_return_num() {
                    return order_item_return_num;
                }

                public void setOrder_item_return_num(String order_item_return_num) {
                    this.order_item_return_num = order_item_return_num;
                }

                public String getOrder_item_return_subtotal() {
                    return order_item_return_subtotal;
                }

                public void setOrder_item_return_subtotal(String order_item_return_subtotal) {
                    this.order_item_return_subtotal = order_item_return_subtotal;
                }

                public String getOrder_item_amount() {
                    return order_item_amount;
                }

                public void setOrder_item_amount(String order_item_amount) {
                    this.order_item_amount = order_item_amount;
                }

                public String getOrder_item_discount_amount() {
                    return order_item_discount_amount;
                }

                public void setOrder_item_discount_amount(String order_item_discount_amount) {
                    this.order_item_discount_amount = order_item_discount_amount;
                }

                public String getOrder_item_adjust_fee() {
                    return order_item_adjust_fee;
                }

                public void setOrder_item_adjust_fee(String order_item_adjust_fee) {
                    this.order_item_adjust_fee = order_item_adjust_fee;
                }

                public String getOrder_item_points_fee() {
                    return order_item_points_fee;
                }

                public void setOrder_item_points_fee(String order_item_points_fee) {
                    this.order_item_points_fee = order_item_points_fee;
                }

                /**
                 * Returns the stored payment string directly; no method in this class recalculates
                 * it from the discount or adjustment fields.
                 */
                public String getOrder_item_payment_amount() {
                    return order_item_payment_amount;
                }

                public void setOrder_item_payment_amount(String order_item_payment_amount) {
                    this.order_item_payment_amount = order_item_payment_amount;
                }

                public String getOrder_item_evaluation_status() {
                    return order_item_evaluation_status;
                }

                public void setOrder_item_evaluation_status(String order_item_evaluation_status) {
                    this.order_item_evaluation_status = order_item_evaluation_status;
                }

                public String getActivity_type_id() {
                    return activity_type_id;
                }

                public void setActivity_type_id(String activity_type_id) {
                    this.activity_type_id = activity_type_id;
                }

                public String getActivity_id() {
                    return activity_id;
                }

                public void setActivity_id(String activity_id) {
                    this.activity_id = activity_id;
                }

                public String getOrder_item_commission_rate() {
                    return order_item_commission_rate;
                }

                public void setOrder_item_commission_rate(String order_item_commission_rate) {
                    this.order_item_commission_rate = order_item_commission_rate;
                }

                public String getOrder_item_commission_fee() {
                    return order_item_commission_fee;
                }

                public void setOrder_item_commission_fee(String order_item_commission_fee) {
                    this.order_item_commission_fee = order_item_commission_fee;
                }

                public String getPolicy_discountrate() {
                    return policy_discountrate;
                }

                public void setPolicy_discountrate(String policy_discountrate) {
                    this.policy_discountrate = policy_discountrate;
                }

                public String getOrder_item_note() {
                    return order_item_note;
                }

                public void setOrder_item_note(String order_item_note) {
                    this.order_item_note = order_item_note;
                }

                public String getOrder_item_file() {
                    return order_item_file;
                }

                public void setOrder_item_file(String order_item_file) {
                    this.order_item_file = order_item_file;
                }

                public String getOrder_item_confirm_file() {
                    return order_item_confirm_file;
                }

                public void setOrder_item_confirm_file(String order_item_confirm_file) {
                    this.order_item_confirm_file = order_item_confirm_file;
                }

                public String getOrder_item_confirm_status() {
                    return order_item_confirm_status;
                }

                public void setOrder_item_confirm_status(String order_item_confirm_status) {
                    this.order_item_confirm_status = order_item_confirm_status;
                }

                /**
                 * The result has static type Object, so the caller decides what to cast it to
                 * after an instanceof check; null is returned until a value is set.
                 */
                public Object getDesign_file_images() {
                    return design_file_images;
                }

                /**
                 * Accepts any object, including null, with no type check, so a value of an
                 * unexpected type is only caught when a caller casts it.
                 */
                public void setDesign_file_images(Object design_file_images) {
                    this.design_file_images = design_file_images;
                }
            }
        }
    }
}
