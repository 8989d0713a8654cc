/*
 * Holds the result of an order confirmation. ConfirmOrderBean extends BaseShopBean and wraps one
 * DataBean, which gathers the selected amounts, delivery and stock flags, a single delivery
 * address, a list of address rows, the items and several untyped lists. Two nested types,
 * AddressApiBean and AddressRowBean, hold one offline-pay string and the fields of one address
 * row. Nothing here computes or validates: callers fill the object graph field by field through
 * setters and read the same values back through getters. The amount, cart_select, items and
 * chain_info fields repeat those in CartListBean.DataBean, but the two classes share no type.
 */
package com.alralix.club.bean.shop.cart;

import com.alralix.club.bean.shop.BaseShopBean;
import com.alralix.club.bean.shop.DeliveryAddressRowBean;
import com.alralix.club.bean.shop.ItemsBeanX;

import java.util.List;

public class ConfirmOrderBean extends BaseShopBean {
    /**
     * Null until setData is called, so callers must check it before reaching into DataBean.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested, so it can be built on its own. String, bean and list fields start as null and
     * boolean fields start as false.
     */
    public static class DataBean {
        /**
         * All four amounts are Strings, so adding freight to the money amount means parsing each
         * one first; a null amount fails in that parse, not in this class.
         */
        private String orderSelFreightAmount;
        private String orderSelMoneyAmount;
        private String orderSelPointsAmount;
        private String orderSelSpAmount;
        /**
         * The four boolean fields are primitives, so a flag that is never set reads as false and
         * cannot be told apart from an explicit false.
         */
        private boolean if_virtual;
        /**
         * A single DeliveryAddressRowBean kept apart from the address_row list below. The two are
         * set independently and nothing here keeps them consistent.
         */
        private DeliveryAddressRowBean delivery_address_row;
        private boolean can_delivery;
        private boolean has_stock;
        private boolean show_oos;

        /**
         * Stored as Strings, unlike the boolean fields above, so this class gives their values no
         * true or false meaning and callers must compare the text themselves.
         */
        private String cart_select;
        private String need_edit;
        private String if_chain;

        public String getOrderSelMoneyAmount() {
            return orderSelMoneyAmount;
        }

        public void setOrderSelMoneyAmount(String orderSelMoneyAmount) {
            this.orderSelMoneyAmount = orderSelMoneyAmount;
        }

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

        public boolean isIf_virtual() {
            return if_virtual;
        }

        public void setIf_virtual(boolean if_virtual) {
            this.if_virtual = if_virtual;
        }

        public DeliveryAddressRowBean getDelivery_address_row() {
            return delivery_address_row;
        }

        public void setDelivery_address_row(DeliveryAddressRowBean delivery_address_row) {
            this.delivery_address_row = delivery_address_row;
        }

        public boolean isCan_delivery() {
            return can_delivery;
        }

        public void setCan_delivery(boolean can_delivery) {
            this.can_delivery = can_delivery;
        }

        public boolean isHas_stock() {
            return has_stock;
        }

        public void setHas_stock(boolean has_stock) {
            this.has_stock = has_stock;
        }

        public boolean isShow_oos() {
            return show_oos;
        }

        public void setShow_oos(boolean show_oos) {
            this.show_oos = show_oos;
        }

        public String getNeed_edit() {
            return need_edit;
        }

        public void setNeed_edit(String need_edit) {
            this.need_edit = need_edit;
        }

        public String getIf_chain() {
            return if_chain;
        }

        public void setIf_chain(String if_chain) {
            this.if_chain = if_chain;
        }

        /**
         * The only typed list of address data here. An empty list and a null list are both
         * possible and are stored as given.
         */
        private List<AddressRowBean> address_row;
        /**
         * These four wildcard lists yield Object elements that callers must cast, and their
         * setters accept lists of any element type.
         */
        private List<?> transport_type_none_ids;
        private List<?> delivery_item_none_row;
        private List<?> voucher_items;
        private List<?> inv_info;

        /**
         * Null until setAddress_api is called, so getAddress_api().getAllow_offpay() needs a null
         * check first.
         */
        private AddressApiBean address_api;
        private List<ItemsBeanX> items;
        private List<?> chain_info;


        public AddressApiBean getAddress_api() {
            return address_api;
        }

        public void setAddress_api(AddressApiBean address_api) {
            this.address_api = address_api;
        }

        /**
         * Returns the stored list itself, not a copy, so edits through the returned list are
         * visible through this bean.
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
        /**
         * Static nested holder for one String field, which this class does not parse or interpret.
         */
        public static class AddressApiBean {
            private String allow_offpay;

            public String getAllow_offpay() {
                return allow_offpay;
            }

            public void setAllow_offpay(String allow_offpay) {
                this.allow_offpay = allow_offpay;
            }
        }

        public List<AddressRowBean> getAddress_row() {
            return address_row;
        }

        public void setAddress_row(List<AddressRowBean> address_row) {
            this.address_row = address_row;
        }

        public List<?> getTransport_type_none_ids() {
            return transport_type_none_ids;
        }

        public void setTransport_type_none_ids(List<?> transport_type_none_ids) {
            this.transport_type_none_ids = transport_type_none_ids;
        }

        public List<?> getDelivery_item_none_row() {
            return delivery_item_none_row;
        }

        public void setDelivery_item_none_row(List<?> delivery_item_none_row) {
            this.delivery_item_none_row = delivery_item_none_row;
        }

        public List<?> getVoucher_items() {
            return voucher_items;
        }

        public void setVoucher_items(List<?> voucher_items) {
            this.voucher_items = voucher_items;
        }

        public List<?> getInv_info() {
            return inv_info;
        }

        public void setInv_info(List<?> inv_info) {
            this.inv_info = inv_info;
        }

        /**
         * Static nested holder for one address row with 22 String fields. The ids, coordinates,
         * time and default marker are all text, and none of them is parsed or checked here.
         */
        public static class AddressRowBean {
            private String ud_id;
            private String user_id;
            private String ud_name;
            private String ud_mobile;
            private String ud_telephone;
            private String ud_contacter;
            private String ud_im;
            private String ud_province_id;
            private String ud_province;
            private String ud_city_id;
            private String ud_city;
            private String ud_county_id;
            private String ud_county;
            private String ud_address;
            private String ud_postalcode;
            private String ud_tag_name;
            /**
             * The coordinates are Strings. A value such as "120.5" must be converted, for example
             * with Double.parseDouble, before any arithmetic; a null makes that call throw
             * NullPointerException and an empty string makes it throw NumberFormatException.
             */
            private String ud_longitude;
            private String ud_latitude;
            private String ud_time;
            /**
             * A String rather than a boolean, so callers should compare it with equals rather than
             * ==, since equal text need not be the same String object.
             */
            private String ud_is_default;
            /**
             * This id is stored separately from ud_id above, and nothing here links the two or
             * keeps them equal.
             */
            private String id;
            /**
             * Stored apart from the province, city and county fields; this class neither builds it
             * from them nor keeps it in step with them.
             */
            private String district_info;

            public String getUd_id() {
                return ud_id;
            }

            public void setUd_id(String ud_id) {
                this.ud_id = ud_id;
            }

            public String getUser_id() {
                return user_id;
            }

            public void setUser_id(String user_id) {
                this.user_id = user_id;
            }

            public String getUd_name() {
                return ud_name;
            }

            public void setUd_name(String ud_name) {
                this.ud_name = ud_name;
            }

            public String getUd_mobile() {
                return ud_mobile;
            }

            public void setUd_mobile(String ud_mobile) {
                this.ud_mobile = ud_mobile;
            }

            public String getUd_telephone() {
                return ud_telephone;
            }

            public void setUd_telephone(String ud_telephone) {
                this.ud_telephone = ud_telephone;
            }

            public String getUd_contacter() {
                return ud_contacter;
            }

            public void setUd_contacter(String ud_contacter) {
                this.ud_contacter = ud_contacter;
            }

            public String getUd_im() {
                return ud_im;
            }

            public void setUd_im(String ud_im) {
                this.ud_im = ud_im;
            }

            public String getUd_province_id() {
                return ud_province_id;
            }

            public void setUd_province_id(String ud_province_id) {
                this.ud_province_id = ud_province_id;
            }

            public String getUd_province() {
                return ud_province;
            }

            public void setUd_province(String ud_province) {
                this.ud_province = ud_province;
            }

            public String getUd_city_id() {
                return ud_city_id;
            }

            public void setUd_city_id(String ud_city_id) {
                this.ud_city_id = ud_city_id;
            }

            public String getUd_city() {
                return ud_city;
            }

            public void setUd_city(String ud_city) {
                this.ud_city = ud_city;
            }

            public String getUd_county_id() {
                return ud_county_id;
            }

            public void setUd_county_id(String ud_county_id) {
                this.ud_county_id = ud_county_id;
            }

            public String getUd_county() {
                return ud_county;
            }

            public void setUd_county(String ud_county) {
                this.ud_county = ud_county;
            }

            public String getUd_address() {
                return ud_address;
            }

            public void setUd_address(String ud_address) {
                this.ud_address = ud_address;
            }

            public String getUd_postalcode() {
                return ud_postalcode;
            }

            public void setUd_postalcode(String ud_postalcode) {
                this.ud_postalcode = ud_postalcode;
            }

            public String getUd_tag_name() {
                return ud_tag_name;
            }

            public void setUd_tag_name(String ud_tag_name) {
                this.ud_tag_name = ud_tag_name;
            }

            public String getUd_longitude() {
                return ud_longitude;
            }

            public void setUd_longitude(String ud_longitude) {
                this.ud_longitude = ud_longitude;
            }

            public String getUd_latitude() {
                return ud_latitude;
            }

            public void setUd_latitude(String ud_latitude) {
                this.ud_latitude = ud_latitude;
            }

            public String getUd_time() {
                return ud_time;
            }

            public void setUd_time(String ud_time) {
                this.ud_time = ud_time;
            }

            public String getUd_is_default() {
                return ud_is_default;
            }

            public void setUd_is_default(String ud_is_default) {
                this.ud_is_default = ud_is_default;
            }

            /**
             * Returns the id field, not ud_id, so callers that need the address row key must
             * choose the getter deliberately.
             */
            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getDistrict_info() {
                return district_info;
            }

            public void setDistrict_info(String district_info) {
                this.district_info = district_info;
            }
        }
    }
}
