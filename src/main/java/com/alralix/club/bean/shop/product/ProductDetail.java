/*
 * Holds a product's detail as a tree of plain data holders. ProductDetail wraps one DataBean,
 * which holds user, store, freight, analytics, item and category objects, each a static nested
 * class made of private fields with matching getters and setters. No method computes anything:
 * values go in through setters and come out through getters that return the stored references
 * themselves. Most values, including prices, counts and ids, are kept as String, two flags as
 * primitive boolean, and several lists as List<?> with no fixed element type. ProductDetail,
 * DataBean and the ItemRowBean branch implement Serializable, while the user, store, category,
 * freight and product analytics holders do not.
 */
package com.alralix.club.bean.shop.product;

import com.alralix.club.bean.shop.BaseShopBean;

import java.io.Serializable;
import java.util.List;

/**
 * Adds a single DataBean to whatever BaseShopBean declares and marks itself Serializable, so its
 * data field is written by default Java serialization. It declares no constructor, so the compiler
 * supplies a public no-argument one and data starts as null.
 */
public class ProductDetail extends BaseShopBean implements Serializable{

    /**
     * Root of the whole tree: every other value in this file is reached through it. On a new
     * ProductDetail, getData() returns null, and getData().getItem_row() then throws
     * NullPointerException, so readers must check it first.
     */
    private DataBean data;

    /**
     * Returns the stored DataBean itself, so setters called on the result change this
     * ProductDetail directly.
     */
    public DataBean getData() {
        return data;
    }

    /**
     * Stores the reference as given, with no copy and no check; passing null drops the payload. A
     * DataBean shared by two ProductDetail objects changes for both when either one changes it.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested, so it is built as new ProductDetail.DataBean() without an outer
     * ProductDetail. Default serialization writes every non-transient field. Writing a DataBean
     * whose user_info, store_info, product_freight_info or product_analytics is non-null, or whose
     * cat list holds a CatBean, throws java.io.NotSerializableException, because those classes do
     * not implement Serializable. The List<?> fields also need serializable contents for the write
     * to succeed.
     */
    public static class DataBean implements Serializable{

        /**
         * Null until setUser_info is called. The UserInfoBean stored here holds no reference back
         * to this DataBean, so it can be read or replaced on its own.
         */
        private UserInfoBean user_info;
        /**
         * Primitive, so it reads false until set and cannot express an absent value. Its accessor
         * is named isLineChartData rather than getLineChartData, which JavaBean introspection
         * reports as the boolean property lineChartData.
         */
        private boolean lineChartData;
        /**
         * The wildcard List<?> fixes no element type. Elements come out as Object and must be cast
         * by the caller, and through this type nothing but null can be added. The same holds for
         * the other List<?> fields in this file.
         */
        private List<?> wholesale_policy_rows;
        /**
         * goods_evaluate_info, goods_eval_list and goods_commend_list are three independent
         * List<?> fields; nothing here keeps their lengths or contents related.
         */
        private List<?> goods_evaluate_info;
        private List<?> goods_eval_list;
        private List<?> goods_commend_list;
        /**
         * Holds the store as its own object. item_row also carries store_id and store_name as
         * separate Strings, and nothing here keeps those equal to the fields of this object.
         */
        private StoreInfoBean store_info;
        /**
         * Kept as String, not boolean, so a test must compare text. Using == on two Strings
         * compares references and can be false for equal text, so equals is needed.
         */
        private String multishop_enable;
        /**
         * Null until set. With a constant EXPECTED, EXPECTED.equals(getIs_had_bought()) returns
         * false on null, while getIs_had_bought().equals(EXPECTED) throws NullPointerException, so
         * the constant-first form is the one that tolerates a missing value.
         */
        private String is_had_bought;
        /**
         * is_favorite and favorites_item_id are separate fields; setting one leaves the other
         * unchanged, so code that expects them to agree must set both itself.
         */
        private String is_favorite;
        private String favorites_item_id;
        private ProductFreightInfoBean product_freight_info;
        /**
         * product_analytics and item_row's analytics_row use the same fifteen field names but
         * different classes, ProductAnalyticsBean and AnalyticsRowBean, so one cannot be assigned
         * to the other. They are also set independently and can hold different values.
         */
        private ProductAnalyticsBean product_analytics;
        /**
         * Entry point to the item branch. ItemRowBean and every class nested in it implement
         * Serializable, so this part of the tree can be written by default serialization, provided
         * its lists are serializable implementations.
         */
        private ItemRowBean item_row;
        /**
         * Typed as List<CatBean>, so elements can be read without a cast, unlike the List<?>
         * fields. The order is whatever list the setter received; nothing here sorts it by
         * category_level or category_order.
         */
        private List<CatBean> cat;
        private List<?> meta_row;

        /**
         * Returns the live ItemRowBean, or null until setItem_row is called.
         */
        public ItemRowBean getItem_row() {
            return item_row;
        }

        public void setItem_row(ItemRowBean item_row) {
            this.item_row = item_row;
        }

        public ProductFreightInfoBean getProduct_freight_info() {
            return product_freight_info;
        }

        public void setProduct_freight_info(ProductFreightInfoBean product_freight_info) {
            this.product_freight_info = product_freight_info;
        }

        public ProductAnalyticsBean getProduct_analytics() {
            return product_analytics;
        }

        public void setProduct_analytics(ProductAnalyticsBean product_analytics) {
            this.product_analytics = product_analytics;
        }

        public StoreInfoBean getStore_info() {
            return store_info;
        }

        public void setStore_info(StoreInfoBean store_info) {
            this.store_info = store_info;
        }

        public String getMultishop_enable() {
            return multishop_enable;
        }

        public void setMultishop_enable(String multishop_enable) {
            this.multishop_enable = multishop_enable;
        }

        public String getIs_had_bought() {
            return is_had_bought;
        }

        public void setIs_had_bought(String is_had_bought) {
            this.is_had_bought = is_had_bought;
        }

        public String getIs_favorite() {
            return is_favorite;
        }

        public void setIs_favorite(String is_favorite) {
            this.is_favorite = is_favorite;
        }

        public String getFavorites_item_id() {
            return favorites_item_id;
        }

        public void setFavorites_item_id(String favorites_item_id) {
            this.favorites_item_id = favorites_item_id;
        }

        public UserInfoBean getUser_info() {
            return user_info;
        }

        public void setUser_info(UserInfoBean user_info) {
            this.user_info = user_info;
        }

        /**
         * Returns false both when the flag was set to false and when it was never set, because the
         * primitive field has no separate unset state.
         */
        public boolean isLineChartData() {
            return lineChartData;
        }

        public void setLineChartData(boolean lineChartData) {
            this.lineChartData = lineChartData;
        }

        /**
         * Returns the list object itself, not a copy: calling clear() on the result also empties
         * the list held here.
         */
        public List<?> getWholesale_policy_rows() {
            return wholesale_policy_rows;
        }

        /**
         * Keeps the caller's list without copying, so later changes the caller makes to that list
         * show through getWholesale_policy_rows. The other list getters and setters in this file
         * behave the same way.
         */
        public void setWholesale_policy_rows(List<?> wholesale_policy_rows) {
            this.wholesale_policy_rows = wholesale_policy_rows;
        }

        public List<?> getGoods_evaluate_info() {
            return goods_evaluate_info;
        }

        public void setGoods_evaluate_info(List<?> goods_evaluate_info) {
            this.goods_evaluate_info = goods_evaluate_info;
        }

        public List<?> getGoods_eval_list() {
            return goods_eval_list;
        }

        public void setGoods_eval_list(List<?> goods_eval_list) {
            this.goods_eval_list = goods_eval_list;
        }

        public List<?> getGoods_commend_list() {
            return goods_commend_list;
        }

        public void setGoods_commend_list(List<?> goods_commend_list) {
            this.goods_commend_list = goods_commend_list;
        }

        /**
         * Because the list is typed, for (CatBean c : getCat()) compiles without a cast. It throws
         * NullPointerException when cat was never set, so a null check belongs before the loop.
         */
        public List<CatBean> getCat() {
            return cat;
        }

        public void setCat(List<CatBean> cat) {
            this.cat = cat;
        }

        public List<?> getMeta_row() {
            return meta_row;
        }

        public void setMeta_row(List<?> meta_row) {
            this.meta_row = meta_row;
        }

        /**
         * Category record whose thirteen fields are all String, including ids, order, level and
         * rate. It does not implement Serializable and declares no constructor, so it is built
         * with new ProductDetail.DataBean.CatBean().
         */
        public static class CatBean {

            private String category_id;
            /**
             * Parent and child are linked only by equal text in category_parent_id and
             * category_id. Nothing here resolves the parent object, so building a tree from the
             * cat list means matching these Strings with equals.
             */
            private String category_parent_id;
            private String category_name;
            private String category_image;
            private String type_id;
            private String category_virtual_enable;
            private String category_show_type;
            /**
             * Held as text. Arithmetic first needs new
             * java.math.BigDecimal(getCategory_commission_rate()), which throws
             * NumberFormatException for text that is not a decimal number and NullPointerException
             * for null.
             */
            private String category_commission_rate;
            /**
             * Sorting by this String compares characters, so "10" sorts before "9". Comparing
             * Integer.parseInt values gives numeric order instead.
             */
            private String category_order;
            private String category_level;
            /**
             * category_is_leaf and category_is_enable are independent String flags; nothing here
             * checks them against category_level or against other entries in the cat list.
             */
            private String category_is_leaf;
            private String category_is_enable;
            /**
             * A separate field from category_id. Setting one does not change the other, and no
             * code here requires them to be equal.
             */
            private String id;

            public String getCategory_id() {
                return category_id;
            }

            public void setCategory_id(String category_id) {
                this.category_id = category_id;
            }

            public String getCategory_parent_id() {
                return category_parent_id;
            }

            public void setCategory_parent_id(String category_parent_id) {
                this.category_parent_id = category_parent_id;
            }

            public String getCategory_name() {
                return category_name;
            }

            public void setCategory_name(String category_name) {
                this.category_name = category_name;
            }

            public String getCategory_image() {
                return category_image;
            }

            public void setCategory_image(String category_image) {
                this.category_image = category_image;
            }

            public String getType_id() {
                return type_id;
            }

            public void setType_id(String type_id) {
                this.type_id = type_id;
            }

            public String getCategory_virtual_enable() {
                return category_virtual_enable;
            }

            public void setCategory_virtual_enable(String category_virtual_enable) {
                this.category_virtual_enable = category_virtual_enable;
            }

            public String getCategory_show_type() {
                return category_show_type;
            }

            public void setCategory_show_type(String category_show_type) {
                this.category_show_type = category_show_type;
            }

            public String getCategory_commission_rate() {
                return category_commission_rate;
            }

            public void setCategory_commission_rate(String category_commission_rate) {
                this.category_commission_rate = category_commission_rate;
            }

            public String getCategory_order() {
                return category_order;
            }

            public void setCategory_order(String category_order) {
                this.category_order = category_order;
            }

            public String getCategory_level() {
                return category_level;
            }

            public void setCategory_level(String category_level) {
                this.category_level = category_level;
            }

            public String getCategory_is_leaf() {
                return category_is_leaf;
            }

            public void setCategory_is_leaf(String category_is_leaf) {
                this.category_is_leaf = category_is_leaf;
            }

            public String getCategory_is_enable() {
                return category_is_enable;
            }

            public void setCategory_is_enable(String category_is_enable) {
                this.category_is_enable = category_is_enable;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }
        }

        /**
         * Every field but user_idcard_images is a String, so ids, dates and numeric values get no
         * type checking. The class does not implement Serializable.
         */
        public static class UserInfoBean {

            private String user_id;
            private String user_type_id;
            /**
             * Numeric use needs parsing first. Integer.parseInt("") throws NumberFormatException,
             * so an empty value must be handled before any total or comparison.
             */
            private String user_exp_total;
            private String user_level_id;
            private String user_group;
            private String user_avatar;
            private String user_gender;
            /**
             * Kept as text with no date type. This class fixes no format, so code converting the
             * value must choose its own pattern and handle text that does not match it.
             */
            private String user_birthday;
            private String user_mobile;
            private String user_tel;
            private String user_email;
            private String user_qq;
            private String user_ww;
            /**
             * user_province_id, user_city_id and user_county_id are independent Strings; nothing
             * here checks any relation among them.
             */
            private String user_province_id;
            private String user_city_id;
            private String user_county_id;
            private String user_address;
            private String user_sign;
            private String user_realname;
            private String user_idcard;
            private String user_certification;
            /**
             * id and user_id are separate fields that can hold different values, each with its own
             * accessors.
             */
            private String id;
            private String user_state;
            private String user_nickname;
            private String user_account;
            /**
             * Elements have no declared type and must be cast after reading; the list is null
             * until setUser_idcard_images is called.
             */
            private List<?> user_idcard_images;

            public String getUser_id() {
                return user_id;
            }

            public void setUser_id(String user_id) {
                this.user_id = user_id;
            }

            public String getUser_type_id() {
                return user_type_id;
            }

            public void setUser_type_id(String user_type_id) {
                this.user_type_id = user_type_id;
            }

            public String getUser_exp_total() {
                return user_exp_total;
            }

            public void setUser_exp_total(String user_exp_total) {
                this.user_exp_total = user_exp_total;
            }

            public String getUser_level_id() {
                return user_level_id;
            }

            public void setUser_level_id(String user_level_id) {
                this.user_level_id = user_level_id;
            }

            public String getUser_group() {
                return user_group;
            }

            public void setUser_group(String user_group) {
                this.user_group = user_group;
            }

            public String getUser_avatar() {
                return user_avatar;
            }

            public void setUser_avatar(String user_avatar) {
                this.user_avatar = user_avatar;
            }

            public String getUser_gender() {
                return user_gender;
            }

            public void setUser_gender(String user_gender) {
                this.user_gender = user_gender;
            }

            public String getUser_birthday() {
                return user_birthday;
            }

            public void setUser_birthday(String user_birthday) {
                this.user_birthday = user_birthday;
            }

            public String getUser_mobile() {
                return user_mobile;
            }

            public void setUser_mobile(String user_mobile) {
                this.user_mobile = user_mobile;
            }

            public String getUser_tel() {
                return user_tel;
            }

            public void setUser_tel(String user_tel) {
                this.user_tel = user_tel;
            }

            public String getUser_email() {
                return user_email;
            }

            public void setUser_email(String user_email) {
                this.user_email = user_email;
            }

            public String getUser_qq() {
                return user_qq;
            }

            public void setUser_qq(String user_qq) {
                this.user_qq = user_qq;
            }

            public String getUser_ww() {
                return user_ww;
            }

            public void setUser_ww(String user_ww) {
                this.user_ww = user_ww;
            }

            public String getUser_province_id() {
                return user_province_id;
            }

            public void setUser_province_id(String user_province_id) {
                this.user_province_id = user_province_id;
            }

            public String getUser_city_id() {
                return user_city_id;
            }

            public void setUser_city_id(String user_city_id) {
                this.user_city_id = user_city_id;
            }

            public String getUser_county_id() {
                return user_county_id;
            }

            public void setUser_county_id(String user_county_id) {
                this.user_county_id = user_county_id;
            }

            public String getUser_address() {
                return user_address;
            }

            public void setUser_address(String user_address) {
                this.user_address = user_address;
            }

            public String getUser_sign() {
                return user_sign;
            }

            public void setUser_sign(String user_sign) {
                this.user_sign = user_sign;
            }

            public String getUser_realname() {
                return user_realname;
            }

            public void setUser_realname(String user_realname) {
                this.user_realname = user_realname;
            }

            public String getUser_idcard() {
                return user_idcard;
            }

            public void setUser_idcard(String user_idcard) {
                this.user_idcard = user_idcard;
            }

            public String getUser_certification() {
                return user_certification;
            }

            public void setUser_certification(String user_certification) {
                this.user_certification = user_certification;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getUser_state() {
                return user_state;
            }

            public void setUser_state(String user_state) {
                this.user_state = user_state;
            }

            public String getUser_nickname() {
                return user_nickname;
            }

            public void setUser_nickname(String user_nickname) {
                this.user_nickname = user_nickname;
            }

            public String getUser_account() {
                return user_account;
            }

            public void setUser_account(String user_account) {
                this.user_account = user_account;
            }

            /**
             * Returns the stored list itself, or null if it was never set.
             */
            public List<?> getUser_idcard_images() {
                return user_idcard_images;
            }

            public void setUser_idcard_images(List<?> user_idcard_images) {
                this.user_idcard_images = user_idcard_images;
            }
        }

        /**
         * Store record: mostly String fields, plus one StoreCreditBean, one typed
         * List<StoreSlideBean> and four List<?> fields. Neither this class nor its nested
         * StoreCreditBean and StoreSlideBean implements Serializable.
         */
        public static class StoreInfoBean {

            private String store_id;
            /**
             * The store's user_id is a plain String; nothing here compares it with
             * DataBean.user_info's user_id.
             */
            private String user_id;
            private String store_name;
            private String store_grade_id;
            private String store_logo;
            private String store_domain;
            private String store_area;
            private String store_address;
            /**
             * Coordinates are text. Double.parseDouble(getStore_latitude()) throws
             * NullPointerException when the value is unset and NumberFormatException for
             * non-numeric text, so parsing needs a null check or a try block.
             */
            private String store_latitude;
            private String store_longitude;
            private String store_is_selfsupport;
            private String store_type;
            private String store_is_open;
            private String shop_parent_id;
            private String store_category_id;
            private String store_state_id;
            /**
             * store_time, store_start_time and store_end_time are text with no date type.
             * Comparing them as Strings gives time order only if the text is in a fixed-width,
             * year-first form.
             */
            private String store_time;
            private String store_end_time;
            private String store_o2o_flag;
            private String store_o2o_merchant_id;
            private String id;
            private String store_register_region;
            private String store_settlement_cycle;
            private String store_banner;
            private String store_workingtime;
            private String store_tel;
            private String store_qq;
            private String store_ww;
            private String store_is_renovation;
            private String store_stamp;
            /**
             * A String, so using it in any comparison with an amount needs parsing first.
             */
            private String store_free_shipping;
            private String store_template;
            private String store_prString_desc;
            private String store_payment_state;
            private String store_start_time;
            private String store_close_reason;
            /**
             * store_poStrings and store_poStrings_consume_rate are both text; combining them
             * numerically means parsing each one.
             */
            private String store_poStrings;
            private String store_notice;
            private String store_opening_hours;
            private String store_close_hours;
            private String store_poStrings_consume_rate;
            private String store_circle;
            /**
             * The count fields that follow (click, favorite, product, sales and evaluation) are
             * Strings, so + joins them: "12" + "3" gives "123", not 15. Each needs
             * Integer.parseInt before it is added.
             */
            private String store_click_num;
            private String store_favorite_num;
            private String store_product_new_num;
            private String store_product_num;
            private String store_sales_num;
            private String store_evaluation_num;
            private String store_evaluation_rate;
            /**
             * These three String fields share names with the three objects inside store_credit but
             * are separate data of different types. Nothing keeps getStore_desccredit() in step
             * with getStore_credit().getStore_desccredit().
             */
            private String store_desccredit;
            private String store_servicecredit;
            private String store_deliverycredit;
            private String store_trade_amount;
            /**
             * Null until set. Reading getStore_credit().getStore_desccredit().getPercent() needs a
             * null check at each of the three steps.
             */
            private StoreCreditBean store_credit;
            private String im_chat;
            private String puid;
            private List<?> product_category_ids;
            private List<?> store_o2o_tags;
            private List<?> store_deliver_region;
            /**
             * Typed slide list: elements are StoreSlideBean and need no cast, unlike the four
             * List<?> fields beside it.
             */
            private List<StoreSlideBean> store_slide;
            private List<?> custom_service_rows;

            public String getStore_id() {
                return store_id;
            }

            public void setStore_id(String store_id) {
                this.store_id = store_id;
            }

            public String getUser_id() {
                return user_id;
            }

            public void setUser_id(String user_id) {
                this.user_id = user_id;
            }

            public String getStore_name() {
                return store_name;
            }

            public void setStore_name(String store_name) {
                this.store_name = store_name;
            }

            public String getStore_grade_id() {
                return store_grade_id;
            }

            public void setStore_grade_id(String store_grade_id) {
                this.store_grade_id = store_grade_id;
            }

            public String getStore_logo() {
                return store_logo;
            }

            public void setStore_logo(String store_logo) {
                this.store_logo = store_logo;
            }

            public String getStore_domain() {
                return store_domain;
            }

            public void setStore_domain(String store_domain) {
                this.store_domain = store_domain;
            }

            public String getStore_area() {
                return store_area;
            }

            public void setStore_area(String store_area) {
                this.store_area = store_area;
            }

            public String getStore_address() {
                return store_address;
            }

            public void setStore_address(String store_address) {
                this.store_address = store_address;
            }

            public String getStore_latitude() {
                return store_latitude;
            }

            public void setStore_latitude(String store_latitude) {
                this.store_latitude = store_latitude;
            }

            public String getStore_longitude() {
                return store_longitude;
            }

            public void setStore_longitude(String store_longitude) {
                this.store_longitude = store_longitude;
            }

            public String getStore_is_selfsupport() {
                return store_is_selfsupport;
            }

            public void setStore_is_selfsupport(String store_is_selfsupport) {
                this.store_is_selfsupport = store_is_selfsupport;
            }

            public String getStore_type() {
                return store_type;
            }

            public void setStore_type(String store_type) {
                this.store_type = store_type;
            }

            public String getStore_is_open() {
                return store_is_open;
            }

            public void setStore_is_open(String store_is_open) {
                this.store_is_open = store_is_open;
            }

            public String getShop_parent_id() {
                return shop_parent_id;
            }

            public void setShop_parent_id(String shop_parent_id) {
                this.shop_parent_id = shop_parent_id;
            }

            public String getStore_category_id() {
                return store_category_id;
            }

            public void setStore_category_id(String store_category_id) {
                this.store_category_id = store_category_id;
            }

            public String getStore_state_id() {
                return store_state_id;
            }

            public void setStore_state_id(String store_state_id) {
                this.store_state_id = store_state_id;
            }

            public String getStore_time() {
                return store_time;
            }

            public void setStore_time(String store_time) {
                this.store_time = store_time;
            }

            public String getStore_end_time() {
                return store_end_time;
            }

            public void setStore_end_time(String store_end_time) {
                this.store_end_time = store_end_time;
            }

            public String getStore_o2o_flag() {
                return store_o2o_flag;
            }

            public void setStore_o2o_flag(String store_o2o_flag) {
                this.store_o2o_flag = store_o2o_flag;
            }

            public String getStore_o2o_merchant_id() {
                return store_o2o_merchant_id;
            }

            public void setStore_o2o_merchant_id(String store_o2o_merchant_id) {
                this.store_o2o_merchant_id = store_o2o_merchant_id;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getStore_register_region() {
                return store_register_region;
            }

            public void setStore_register_region(String store_register_region) {
                this.store_register_region = store_register_region;
            }

            public String getStore_settlement_cycle() {
                return store_settlement_cycle;
            }

            public void setStore_settlement_cycle(String store_settlement_cycle) {
                this.store_settlement_cycle = store_settlement_cycle;
            }

            public String getStore_banner() {
                return store_banner;
            }

            public void setStore_banner(String store_banner) {
                this.store_banner = store_banner;
            }

            public String getStore_workingtime() {
                return store_workingtime;
            }

            public void setStore_workingtime(String store_workingtime) {
                this.store_workingtime = store_workingtime;
            }

            public String getStore_tel() {
                return store_tel;
            }

            public void setStore_tel(String store_tel) {
                this.store_tel = store_tel;
            }

            public String getStore_qq() {
                return store_qq;
            }

            public void setStore_qq(String store_qq) {
                this.store_qq = store_qq;
            }

            public String getStore_ww() {
                return store_ww;
            }

            public void setStore_ww(String store_ww) {
                this.store_ww = store_ww;
            }

            public String getStore_is_renovation() {
                return store_is_renovation;
            }

            public void setStore_is_renovation(String store_is_renovation) {
                this.store_is_renovation = store_is_renovation;
            }

            public String getStore_stamp() {
                return store_stamp;
            }

            public void setStore_stamp(String store_stamp) {
                this.store_stamp = store_stamp;
            }

            public String getStore_free_shipping() {
                return store_free_shipping;
            }

            public void setStore_free_shipping(String store_free_shipping) {
                this.store_free_shipping = store_free_shipping;
            }

            public String getStore_template() {
                return store_template;
            }

            public void setStore_template(String store_template) {
                this.store_template = store_template;
            }

            public String getStore_prString_desc() {
                return store_prString_desc;
            }

            public void setStore_prString_desc(String store_prString_desc) {
                this.store_prString_desc = store_prString_desc;
            }

            public String getStore_payment_state() {
                return store_payment_state;
            }

            public void setStore_payment_state(String store_payment_state) {
                this.store_payment_state = store_payment_state;
            }

            public String getStore_start_time() {
                return store_start_time;
            }

            public void setStore_start_time(String store_start_time) {
                this.store_start_time = store_start_time;
            }

            public String getStore_close_reason() {
                return store_close_reason;
            }

            public void setStore_close_reason(String store_close_reason) {
                this.store_close_reason = store_close_reason;
            }

            public String getStore_poStrings() {
                return store_poStrings;
            }

            public void setStore_poStrings(String store_poStrings) {
                this.store_poStrings = store_poStrings;
            }

            public String getStore_notice() {
                return store_notice;
            }

            public void setStore_notice(String store_notice) {
                this.store_notice = store_notice;
            }

            public String getStore_opening_hours() {
                return store_opening_hours;
            }

            public void setStore_opening_hours(String store_opening_hours) {
                this.store_opening_hours = store_opening_hours;
            }

            public String getStore_close_hours() {
                return store_close_hours;
            }

            public void setStore_close_hours(String store_close_hours) {
                this.store_close_hours = store_close_hours;
            }

            public String getStore_poStrings_consume_rate() {
                return store_poStrings_consume_rate;
            }

            public void setStore_poStrings_consume_rate(String store_poStrings_consume_rate) {
                this.store_poStrings_consume_rate = store_poStrings_consume_rate;
            }

            public String getStore_circle() {
                return store_circle;
            }

            public void setStore_circle(String store_circle) {
                this.store_circle = store_circle;
            }

            public String getStore_click_num() {
                return store_click_num;
            }

            public void setStore_click_num(String store_click_num) {
                this.store_click_num = store_click_num;
            }

            public String getStore_favorite_num() {
                return store_favorite_num;
            }

            public void setStore_favorite_num(String store_favorite_num) {
                this.store_favorite_num = store_favorite_num;
            }

            public String getStore_product_new_num() {
                return store_product_new_num;
            }

            public void setStore_product_new_num(String store_product_new_num) {
                this.store_product_new_num = store_product_new_num;
            }

            public String getStore_product_num() {
                return store_product_num;
            }

            public void setStore_product_num(String store_product_num) {
                this.store_product_num = store_product_num;
            }

            public String getStore_sales_num() {
                return store_sales_num;
            }

            public void setStore_sales_num(String store_sales_num) {
                this.store_sales_num = store_sales_num;
            }

            public String getStore_evaluation_num() {
                return store_evaluation_num;
            }

            public void setStore_evaluation_num(String store_evaluation_num) {
                this.store_evaluation_num = store_evaluation_num;
            }

            public String getStore_evaluation_rate() {
                return store_evaluation_rate;
            }

            public void setStore_evaluation_rate(String store_evaluation_rate) {
                this.store_evaluation_rate = store_evaluation_rate;
            }

            public String getStore_desccredit() {
                return store_desccredit;
            }

            public void setStore_desccredit(String store_desccredit) {
                this.store_desccredit = store_desccredit;
            }

            public String getStore_servicecredit() {
                return store_servicecredit;
            }

            public void setStore_servicecredit(String store_servicecredit) {
                this.store_servicecredit = store_servicecredit;
            }

            public String getStore_deliverycredit() {
                return store_deliverycredit;
            }

            public void setStore_deliverycredit(String store_deliverycredit) {
                this.store_deliverycredit = store_deliverycredit;
            }

            public String getStore_trade_amount() {
                return store_trade_amount;
            }

            public void setStore_trade_amount(String store_trade_amount) {
                this.store_trade_amount = store_trade_amount;
            }

            /**
             * Returns the stored StoreCreditBean itself, so changes made through it show up here.
             */
            public StoreCreditBean getStore_credit() {
                return store_credit;
            }

            public void setStore_credit(StoreCreditBean store_credit) {
                this.store_credit = store_credit;
            }

            public String getIm_chat() {
                return im_chat;
            }

            public void setIm_chat(String im_chat) {
                this.im_chat = im_chat;
            }

            public String getPuid() {
                return puid;
            }

            public void setPuid(String puid) {
                this.puid = puid;
            }

            public List<?> getProduct_category_ids() {
                return product_category_ids;
            }

            public void setProduct_category_ids(List<?> product_category_ids) {
                this.product_category_ids = product_category_ids;
            }

            public List<?> getStore_o2o_tags() {
                return store_o2o_tags;
            }

            public void setStore_o2o_tags(List<?> store_o2o_tags) {
                this.store_o2o_tags = store_o2o_tags;
            }

            public List<?> getStore_deliver_region() {
                return store_deliver_region;
            }

            public void setStore_deliver_region(List<?> store_deliver_region) {
                this.store_deliver_region = store_deliver_region;
            }

            public List<StoreSlideBean> getStore_slide() {
                return store_slide;
            }

            public void setStore_slide(List<StoreSlideBean> store_slide) {
                this.store_slide = store_slide;
            }

            public List<?> getCustom_service_rows() {
                return custom_service_rows;
            }

            public void setCustom_service_rows(List<?> custom_service_rows) {
                this.custom_service_rows = custom_service_rows;
            }

            /**
             * Groups three credit objects. StoreDesccreditBean, StoreServicecreditBean and
             * StoreDeliverycreditBean declare the same five String fields but are distinct types,
             * so one cannot be assigned to another's field and copying goes field by field.
             */
            public static class StoreCreditBean {

                /**
                 * The three fields are independent: any of them may be null while the others are
                 * set.
                 */
                private StoreDesccreditBean store_desccredit;
                private StoreServicecreditBean store_servicecredit;
                private StoreDeliverycreditBean store_deliverycredit;

                public StoreDesccreditBean getStore_desccredit() {
                    return store_desccredit;
                }

                public void setStore_desccredit(StoreDesccreditBean store_desccredit) {
                    this.store_desccredit = store_desccredit;
                }

                public StoreServicecreditBean getStore_servicecredit() {
                    return store_servicecredit;
                }

                public void setStore_servicecredit(StoreServicecreditBean store_servicecredit) {
                    this.store_servicecredit = store_servicecredit;
                }

                public StoreDeliverycreditBean getStore_deliverycredit() {
                    return store_deliverycredit;
                }

                public void setStore_deliverycredit(StoreDeliverycreditBean store_deliverycredit) {
                    this.store_deliverycredit = store_deliverycredit;
                }

                /**
                 * Five String fields: text, credit, percent, percent_class and percent_text.
                 * Nothing links percent to percent_text; each is set on its own.
                 */
                public static class StoreDesccreditBean {

                    private String text;
                    private String credit;
                    /**
                     * A numeric reading needs parsing. Any non-numeric character in the text, such
                     * as a trailing '%', makes Double.parseDouble throw NumberFormatException, so
                     * such characters must be stripped first.
                     */
                    private String percent;
                    private String percent_class;
                    private String percent_text;

                    public String getText() {
                        return text;
                    }

                    public void setText(String text) {
                        this.text = text;
                    }

                    public String getCredit() {
                        return credit;
                    }

                    public void setCredit(String credit) {
                        this.credit = credit;
                    }

                    public String getPercent() {
                        return percent;
                    }

                    public void setPercent(String percent) {
                        this.percent = percent;
                    }

                    public String getPercent_class() {
                        return percent_class;
                    }

                    public void setPercent_class(String percent_class) {
                        this.percent_class = percent_class;
                    }

                    public String getPercent_text() {
                        return percent_text;
                    }

                    public void setPercent_text(String percent_text) {
                        this.percent_text = percent_text;
                    }
                }

                /**
                 * Same five-field shape as StoreDesccreditBean but a class of its own; changes to
                 * one class's fields are not reflected in the others.
                 */
                public static class StoreServicecreditBean {

                    private String text;
                    private String credit;
                    private String percent;
                    private String percent_class;
                    private String percent_text;

                    public String getText() {
                        return text;
                    }

                    public void setText(String text) {
                        this.text = text;
                    }

                    public String getCredit() {
                        return credit;
                    }

                    public void setCredit(String credit) {
                        this.credit = credit;
                    }

                    public String getPercent() {
                        return percent;
                    }

                    public void setPercent(String percent) {
                        this.percent = percent;
                    }

                    public String getPercent_class() {
                        return percent_class;
                    }

                    public void setPercent_class(String percent_class) {
                        this.percent_class = percent_class;
                    }

                    public String getPercent_text() {
                        return percent_text;
                    }

                    public void setPercent_text(String percent_text) {
                        this.percent_text = percent_text;
                    }
                }

                /**
                 * The third class with the five-field shape. Keeping all three aligned is manual,
                 * since none of them extends another.
                 */
                public static class StoreDeliverycreditBean {

                    private String text;
                    private String credit;
                    private String percent;
                    private String percent_class;
                    private String percent_text;

                    public String getText() {
                        return text;
                    }

                    public void setText(String text) {
                        this.text = text;
                    }

                    public String getCredit() {
                        return credit;
                    }

                    public void setCredit(String credit) {
                        this.credit = credit;
                    }

                    public String getPercent() {
                        return percent;
                    }

                    public void setPercent(String percent) {
                        this.percent = percent;
                    }

                    public String getPercent_class() {
                        return percent_class;
                    }

                    public void setPercent_class(String percent_class) {
                        this.percent_class = percent_class;
                    }

                    public String getPercent_text() {
                        return percent_text;
                    }

                    public void setPercent_text(String percent_text) {
                        this.percent_text = percent_text;
                    }
                }
            }

            /**
             * Four String fields for one slide entry. Nothing here requires url or item to be
             * present when img is set, and the class does not implement Serializable.
             */
            public static class StoreSlideBean {

                private String img;
                private String url;
                private String item;
                private String name;

                public String getImg() {
                    return img;
                }

                public void setImg(String img) {
                    this.img = img;
                }

                public String getUrl() {
                    return url;
                }

                public void setUrl(String url) {
                    this.url = url;
                }

                public String getItem() {
                    return item;
                }

                public void setItem(String item) {
                    this.item = item;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }
            }
        }

        /**
         * Freight record. if_store is a primitive boolean while if_store_cn is a String, and
         * nothing keeps the two consistent: setting if_store to true leaves if_store_cn as it was.
         */
        public static class ProductFreightInfoBean {

            /**
             * district_info and content are free text with no format enforced by this class.
             */
            private String district_info;
            private String content;
            /**
             * Primitive, so it reads false until set. The accessor isIf_store is reported by
             * JavaBean introspection as the boolean property if_store.
             */
            private boolean if_store;
            private String if_store_cn;

            public String getDistrict_info() {
                return district_info;
            }

            public void setDistrict_info(String district_info) {
                this.district_info = district_info;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public boolean isIf_store() {
                return if_store;
            }

            public void setIf_store(boolean if_store) {
                this.if_store = if_store;
            }

            public String getIf_store_cn() {
                return if_store_cn;
            }

            public void setIf_store_cn(String if_store_cn) {
                this.if_store_cn = if_store_cn;
            }
        }

        /**
         * Analytics record with fifteen String fields. It has the same names as AnalyticsRowBean
         * under ItemRowBean, but this class is not Serializable and AnalyticsRowBean is.
         */
        public static class ProductAnalyticsBean {

            /**
             * This product_id is a separate copy from ItemRowBean's product_id; nothing here
             * checks that they match.
             */
            private String product_id;
            private String product_click;
            private String product_sale_num;
            private String product_favorite_num;
            /**
             * The star value is text; numeric use such as rounding needs new BigDecimal or
             * Double.parseDouble first.
             */
            private String product_evaluation_star;
            private String product_evaluation_num;
            /**
             * Six level fields, 0 through 5, each a separate String. A total needs parsing and
             * adding: "3","0","1","0","2","4" sum to 10. Nothing here checks that sum against
             * product_evaluation_num.
             */
            private String product_evaluation_level_0;
            private String product_evaluation_level_1;
            private String product_evaluation_level_2;
            private String product_evaluation_level_3;
            private String product_evaluation_level_4;
            private String product_evaluation_level_5;
            private String product_ask_num;
            private String id;
            /**
             * Stored text, not derived here from the level counts or from product_evaluation_num.
             */
            private String evaluation_percent;

            public String getProduct_id() {
                return product_id;
            }

            public void setProduct_id(String product_id) {
                this.product_id = product_id;
            }

            public String getProduct_click() {
                return product_click;
            }

            public void setProduct_click(String product_click) {
                this.product_click = product_click;
            }

            public String getProduct_sale_num() {
                return product_sale_num;
            }

            public void setProduct_sale_num(String product_sale_num) {
                this.product_sale_num = product_sale_num;
            }

            public String getProduct_favorite_num() {
                return product_favorite_num;
            }

            public void setProduct_favorite_num(String product_favorite_num) {
                this.product_favorite_num = product_favorite_num;
            }

            public String getProduct_evaluation_star() {
                return product_evaluation_star;
            }

            public void setProduct_evaluation_star(String product_evaluation_star) {
                this.product_evaluation_star = product_evaluation_star;
            }

            public String getProduct_evaluation_num() {
                return product_evaluation_num;
            }

            public void setProduct_evaluation_num(String product_evaluation_num) {
                this.product_evaluation_num = product_evaluation_num;
            }

            public String getProduct_evaluation_level_0() {
                return product_evaluation_level_0;
            }

            public void setProduct_evaluation_level_0(String product_evaluation_level_0) {
                this.product_evaluation_level_0 = product_evaluation_level_0;
            }

            public String getProduct_evaluation_level_1() {
                return product_evaluation_level_1;
            }

            public void setProduct_evaluation_level_1(String product_evaluation_level_1) {
                this.product_evaluation_level_1 = product_evaluation_level_1;
            }

            public String getProduct_evaluation_level_2() {
                return product_evaluation_level_2;
            }

            public void setProduct_evaluation_level_2(String product_evaluation_level_2) {
                this.product_evaluation_level_2 = product_evaluation_level_2;
            }

            public String getProduct_evaluation_level_3() {
                return product_evaluation_level_3;
            }

            public void setProduct_evaluation_level_3(String product_evaluation_level_3) {
                this.product_evaluation_level_3 = product_evaluation_level_3;
            }

            public String getProduct_evaluation_level_4() {
                return product_evaluation_level_4;
            }

            public void setProduct_evaluation_level_4(String product_evaluation_level_4) {
                this.product_evaluation_level_4 = product_evaluation_level_4;
            }

            public String getProduct_evaluation_level_5() {
                return product_evaluation_level_5;
            }

            public void setProduct_evaluation_level_5(String product_evaluation_level_5) {
                this.product_evaluation_level_5 = product_evaluation_level_5;
            }

            public String getProduct_ask_num() {
                return product_ask_num;
            }

            public void setProduct_ask_num(String product_ask_num) {
                this.product_ask_num = product_ask_num;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getEvaluation_percent() {
                return evaluation_percent;
            }

            public void setEvaluation_percent(String evaluation_percent) {
                this.evaluation_percent = evaluation_percent;
            }
        }

        /**
         * Item record and the serializable branch under DataBean. With no serialVersionUID
         * declared here or in its nested classes, the JVM derives one from the class structure.
         * Adding, removing or renaming members therefore makes bytes written before the change
         * unreadable.
         */
        public static class ItemRowBean implements Serializable{

            /**
             * item_id and product_id are separate ids held side by side. product_uniqid_arr
             * entries carry their own item_id, and nothing here matches them against this one.
             */
            private String item_id;
            private String product_id;
            private String color_id;
            /**
             * A String flag, so reading it needs equals rather than a boolean test.
             */
            private String item_is_default;
            private String item_number;
            private String item_barcode;
            /**
             * The four item price fields are Strings, so compareTo orders them as text:
             * "100".compareTo("99") is negative, which puts 100 before 99. Converting with new
             * BigDecimal first gives price order and correct arithmetic.
             */
            private String item_cost_price;
            private String item_platform_price;
            private String item_unit_price;
            private String item_market_price;
            private String item_unit_poStrings;
            private String item_unit_sp;
            /**
             * item_quantity, item_quantity_frozen and item_warn_quantity are separate Strings. Any
             * arithmetic or comparison among them must parse each first; the bean calculates
             * nothing.
             */
            private String item_quantity;
            private String item_quantity_frozen;
            private String item_warn_quantity;
            private String item_enable;
            private String item_is_change;
            private String item_weight;
            private String item_fx_commission;
            private String item_title;
            private String item_freetime;
            private String id;
            private String product_name;
            private String product_tips;
            /**
             * store_id and store_name here are independent of DataBean.store_info; changing one
             * leaves the other unchanged.
             */
            private String store_id;
            private String store_name;
            /**
             * Product-level prices stored next to the item-level ones above. Both sets are
             * independent Strings, and nothing here picks one over the other.
             */
            private String product_market_price;
            private String product_unit_price;
            private String product_cost_price;
            private String product_image;
            private String product_video;
            private String transport_type_id;
            private String product_seo_url;
            private String layout_route_id;
            private String product_verify_id;
            private String product_state_id;
            private String product_sale_time;
            private String unit_id;
            private String product_add_time;
            private String product_unit_poStrings;
            private String product_unit_sp;
            private String product_order;
            private String product_number;
            private String product_barcode;
            private String product_model;
            private String unit_length_id;
            private String unit_weight_id;
            private String product_weight;
            private String product_subtract;
            private String unit_type_id;
            private String tax_class_id;
            /**
             * product_buy_limit and buy_limit, further down, are two distinct fields with their
             * own accessors; nothing here relates them.
             */
            private String product_buy_limit;
            private String product_user_level_discount;
            private String product_shop_card_discount;
            private String product_detail;
            private String product_param;
            private String product_service;
            private String product_meta_title;
            private String product_meta_description;
            private String product_meta_keyword;
            private String item_spec_name;
            private String product_item_name;
            /**
             * Another independent price String, separate from item_unit_price and
             * product_unit_price.
             */
            private String item_sale_price;
            private String kind_id;
            private String is_virtual;
            private String activity_id;
            private String activity_type_id;
            private String activity_type_name;
            private String if_cart;
            /**
             * A plain String. Matching it to an entry of DataBean.cat means comparing it with each
             * CatBean's category_id by equals.
             */
            private String category_id;
            /**
             * Typed as AnalyticsRowBean, which implements Serializable, so item_row can carry
             * analytics through serialization. DataBean.product_analytics cannot, because its
             * class is not Serializable.
             */
            private AnalyticsRowBean analytics_row;
            private String item_consume_poStrings;
            private String item_consume_jb;
            private String buy_limit;
            private String is_chain;
            private String category_name;
            /**
             * A List<String>, unlike product_item_name and item_spec_name, which are single
             * Strings; none of the three is derived from the others.
             */
            private List<String> item_name;
            /**
             * Each ItemSpecBean holds one ItemBean, while each ProductSpecBean in product_spec
             * holds a list of ItemBeanX. Code that walks both must handle the two shapes.
             */
            private List<ItemSpecBean> item_spec;
            /**
             * A list of Strings, independent of the single product_image String; neither is
             * derived from the other.
             */
            private List<String> item_image_row;
            private List<ProductSpecBean> product_spec;
            private List<String> product_tags;
            /**
             * Each entry pairs a specs_value_ids String with an item_id, price and enable flag.
             * Nothing keeps these entries in step with product_spec, so a lookup means scanning
             * the list and comparing specs_value_ids with equals.
             */
            private List<Product_uniqid_arrBean> product_uniqid_arr;
            /**
             * Named without an underscore before "list", unlike its neighbours; the accessors
             * getContractlist and setContractlist follow that spelling.
             */
            private List<ContractBean> contractlist;

            public String getItem_id() {
                return item_id;
            }

            public void setItem_id(String item_id) {
                this.item_id = item_id;
            }

            public String getProduct_id() {
                return product_id;
            }

            public void setProduct_id(String product_id) {
                this.product_id = product_id;
            }

            public String getColor_id() {
                return color_id;
            }

            public void setColor_id(String color_id) {
                this.color_id = color_id;
            }

            public String getItem_is_default() {
                return item_is_default;
            }

            public void setItem_is_default(String item_is_default) {
                this.item_is_default = item_is_default;
            }

            public String getItem_number() {
                return item_number;
            }

            public void setItem_number(String item_number) {
                this.item_number = item_number;
            }

            public String getItem_barcode() {
                return item_barcode;
            }

            public void setItem_barcode(String item_barcode) {
                this.item_barcode = item_barcode;
            }

            public String getItem_cost_price() {
                return item_cost_price;
            }

            public void setItem_cost_price(String item_cost_price) {
                this.item_cost_price = item_cost_price;
            }

            public String getItem_platform_price() {
                return item_platform_price;
            }

            public void setItem_platform_price(String item_platform_price) {
                this.item_platform_price = item_platform_price;
            }

            public String getItem_unit_price() {
                return item_unit_price;
            }

            public void setItem_unit_price(String item_unit_price) {
                this.item_unit_price = item_unit_price;
            }

            public String getItem_market_price() {
                return item_market_price;
            }

            public void setItem_market_price(String item_market_price) {
                this.item_market_price = item_market_price;
            }

            public String getItem_unit_poStrings() {
                return item_unit_poStrings;
            }

            public void setItem_unit_poStrings(String item_unit_poStrings) {
                this.item_unit_poStrings = item_unit_poStrings;
            }

            public String getItem_unit_sp() {
                return item_unit_sp;
            }

            public void setItem_unit_sp(String item_unit_sp) {
                this.item_unit_sp = item_unit_sp;
            }

            public String getItem_quantity() {
                return item_quantity;
            }

            public void setItem_quantity(String item_quantity) {
                this.item_quantity = item_quantity;
            }

            public String getItem_quantity_frozen() {
                return item_quantity_frozen;
            }

            public void setItem_quantity_frozen(String item_quantity_frozen) {
                this.item_quantity_frozen = item_quantity_frozen;
            }

            public String getItem_warn_quantity() {
                return item_warn_quantity;
            }

            public void setItem_warn_quantity(String item_warn_quantity) {
                this.item_warn_quantity = item_warn_quantity;
            }

            public String getItem_enable() {
                return item_enable;
            }

            public void setItem_enable(String item_enable) {
                this.item_enable = item_enable;
            }

            public String getItem_is_change() {
                return item_is_change;
            }

            public void setItem_is_change(String item_is_change) {
                this.item_is_change = item_is_change;
            }

            public String getItem_weight() {
                return item_weight;
            }

            public void setItem_weight(String item_weight) {
                this.item_weight = item_weight;
            }

            public String getItem_fx_commission() {
                return item_fx_commission;
            }

            public void setItem_fx_commission(String item_fx_commission) {
                this.item_fx_commission = item_fx_commission;
            }

            public String getItem_title() {
                return item_title;
            }

            public void setItem_title(String item_title) {
                this.item_title = item_title;
            }

            public String getItem_freetime() {
                return item_freetime;
            }

            public void setItem_freetime(String item_freetime) {
                this.item_freetime = item_freetime;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getProduct_name() {
                return product_name;
            }

            public void setProduct_name(String product_name) {
                this.product_name = product_name;
            }

            public String getProduct_tips() {
                return product_tips;
            }

            public void setProduct_tips(String product_tips) {
                this.product_tips = product_tips;
            }

            public String getStore_id() {
                return store_id;
            }

            public void setStore_id(String store_id) {
                this.store_id = store_id;
            }

            public String getStore_name() {
                return store_name;
            }

            public void setStore_name(String store_name) {
                this.store_name = store_name;
            }

            public String getProduct_market_price() {
                return product_market_price;
            }

            public void setProduct_market_price(String product_market_price) {
                this.product_market_price = product_market_price;
            }

            public String getProduct_unit_price() {
                return product_unit_price;
            }

            public void setProduct_unit_price(String product_unit_price) {
                this.product_unit_price = product_unit_price;
            }

            public String getProduct_cost_price() {
                return product_cost_price;
            }

            public void setProduct_cost_price(String product_cost_price) {
                this.product_cost_price = product_cost_price;
            }

            public String getProduct_image() {
                return product_image;
            }

            public void setProduct_image(String product_image) {
                this.product_image = product_image;
            }

            public String getProduct_video() {
                return product_video;
            }

            public void setProduct_video(String product_video) {
                this.product_video = product_video;
            }

            public String getTransport_type_id() {
                return transport_type_id;
            }

            public void setTransport_type_id(String transport_type_id) {
                this.transport_type_id = transport_type_id;
            }

            public String getProduct_seo_url() {
                return product_seo_url;
            }

            public void setProduct_seo_url(String product_seo_url) {
                this.product_seo_url = product_seo_url;
            }

            public String getLayout_route_id() {
                return layout_route_id;
            }

            public void setLayout_route_id(String layout_route_id) {
                this.layout_route_id = layout_route_id;
            }

            public String getProduct_verify_id() {
                return product_verify_id;
            }

            public void setProduct_verify_id(String product_verify_id) {
                this.product_verify_id = product_verify_id;
            }

            public String getProduct_state_id() {
                return product_state_id;
            }

            public void setProduct_state_id(String product_state_id) {
                this.product_state_id = product_state_id;
            }

            public String getProduct_sale_time() {
                return product_sale_time;
            }

            public void setProduct_sale_time(String product_sale_time) {
                this.product_sale_time = product_sale_time;
            }

            public String getUnit_id() {
                return unit_id;
            }

            public void setUnit_id(String unit_id) {
                this.unit_id = unit_id;
            }

            public String getProduct_add_time() {
                return product_add_time;
            }

            public void setProduct_add_time(String product_add_time) {
                this.product_add_time = product_add_time;
            }

            public String getProduct_unit_poStrings() {
                return product_unit_poStrings;
            }

            public void setProduct_unit_poStrings(String product_unit_poStrings) {
                this.product_unit_poStrings = product_unit_poStrings;
            }

            public String getProduct_unit_sp() {
                return product_unit_sp;
            }

            public void setProduct_unit_sp(String product_unit_sp) {
                this.product_unit_sp = product_unit_sp;
            }

            public String getProduct_order() {
                return product_order;
            }

            public void setProduct_order(String product_order) {
                this.product_order = product_order;
            }

            public String getProduct_number() {
                return product_number;
            }

            public void setProduct_number(String product_number) {
                this.product_number = product_number;
            }

            public String getProduct_barcode() {
                return product_barcode;
            }

            public void setProduct_barcode(String product_barcode) {
                this.product_barcode = product_barcode;
            }

            public String getProduct_model() {
                return product_model;
            }

            public void setProduct_model(String product_model) {
                this.product_model = product_model;
            }

            public String getUnit_length_id() {
                return unit_length_id;
            }

            public void setUnit_length_id(String unit_length_id) {
                this.unit_length_id = unit_length_id;
            }

            public String getUnit_weight_id() {
                return unit_weight_id;
            }

            public void setUnit_weight_id(String unit_weight_id) {
                this.unit_weight_id = unit_weight_id;
            }

            public String getProduct_weight() {
                return product_weight;
            }

            public void setProduct_weight(String product_weight) {
                this.product_weight = product_weight;
            }

            public String getProduct_subtract() {
                return product_subtract;
            }

            public void setProduct_subtract(String product_subtract) {
                this.product_subtract = product_subtract;
            }

            public String getUnit_type_id() {
                return unit_type_id;
            }

            public void setUnit_type_id(String unit_type_id) {
                this.unit_type_id = unit_type_id;
            }

            public String getTax_class_id() {
                return tax_class_id;
            }

            public void setTax_class_id(String tax_class_id) {
                this.tax_class_id = tax_class_id;
            }

            public String getProduct_buy_limit() {
                return product_buy_limit;
            }

            public void setProduct_buy_limit(String product_buy_limit) {
                this.product_buy_limit = product_buy_limit;
            }

            public String getProduct_user_level_discount() {
                return product_user_level_discount;
            }

            public void setProduct_user_level_discount(String product_user_level_discount) {
                this.product_user_level_discount = product_user_level_discount;
            }

            public String getProduct_shop_card_discount() {
                return product_shop_card_discount;
            }

            public void setProduct_shop_card_discount(String product_shop_card_discount) {
                this.product_shop_card_discount = product_shop_card_discount;
            }

            public String getProduct_detail() {
                return product_detail;
            }

            public void setProduct_detail(String product_detail) {
                this.product_detail = product_detail;
            }

            public String getProduct_param() {
                return product_param;
            }

            public void setProduct_param(String product_param) {
                this.product_param = product_param;
            }

            public String getProduct_service() {
                return product_service;
            }

            public void setProduct_service(String product_service) {
                this.product_service = product_service;
            }

            public String getProduct_meta_title() {
                return product_meta_title;
            }

            public void setProduct_meta_title(String product_meta_title) {
                this.product_meta_title = product_meta_title;
            }

            public String getProduct_meta_description() {
                return product_meta_description;
            }

            public void setProduct_meta_description(String product_meta_description) {
                this.product_meta_description = product_meta_description;
            }

            public String getProduct_meta_keyword() {
                return product_meta_keyword;
            }

            public void setProduct_meta_keyword(String product_meta_keyword) {
                this.product_meta_keyword = product_meta_keyword;
            }

            public String getItem_spec_name() {
                return item_spec_name;
            }

            public void setItem_spec_name(String item_spec_name) {
                this.item_spec_name = item_spec_name;
            }

            public String getProduct_item_name() {
                return product_item_name;
            }

            public void setProduct_item_name(String product_item_name) {
                this.product_item_name = product_item_name;
            }

            public String getItem_sale_price() {
                return item_sale_price;
            }

            public void setItem_sale_price(String item_sale_price) {
                this.item_sale_price = item_sale_price;
            }

            public String getKind_id() {
                return kind_id;
            }

            public void setKind_id(String kind_id) {
                this.kind_id = kind_id;
            }

            public String getIs_virtual() {
                return is_virtual;
            }

            public void setIs_virtual(String is_virtual) {
                this.is_virtual = is_virtual;
            }

            public String getActivity_id() {
                return activity_id;
            }

            public void setActivity_id(String activity_id) {
                this.activity_id = activity_id;
            }

            public String getActivity_type_id() {
                return activity_type_id;
            }

            public void setActivity_type_id(String activity_type_id) {
                this.activity_type_id = activity_type_id;
            }

            public String getActivity_type_name() {
                return activity_type_name;
            }

            public void setActivity_type_name(String activity_type_name) {
                this.activity_type_name = activity_type_name;
            }

            public String getIf_cart() {
                return if_cart;
            }

            public void setIf_cart(String if_cart) {
                this.if_cart = if_cart;
            }

            public String getCategory_id() {
                return category_id;
            }

            public void setCategory_id(String category_id) {
                this.category_id = category_id;
            }

            /**
             * Returns the stored AnalyticsRowBean itself, or null if it was never set.
             */
            public AnalyticsRowBean getAnalytics_row() {
                return analytics_row;
            }

            public void setAnalytics_row(AnalyticsRowBean analytics_row) {
                this.analytics_row = analytics_row;
            }

            public String getItem_consume_poStrings() {
                return item_consume_poStrings;
            }

            public void setItem_consume_poStrings(String item_consume_poStrings) {
                this.item_consume_poStrings = item_consume_poStrings;
            }

            public String getItem_consume_jb() {
                return item_consume_jb;
            }

            public void setItem_consume_jb(String item_consume_jb) {
                this.item_consume_jb = item_consume_jb;
            }

            public String getBuy_limit() {
                return buy_limit;
            }

            public void setBuy_limit(String buy_limit) {
                this.buy_limit = buy_limit;
            }

            public String getIs_chain() {
                return is_chain;
            }

            public void setIs_chain(String is_chain) {
                this.is_chain = is_chain;
            }

            public String getCategory_name() {
                return category_name;
            }

            public void setCategory_name(String category_name) {
                this.category_name = category_name;
            }

            /**
             * Returns the live list: adding a String to the result changes this item's item_name.
             */
            public List<String> getItem_name() {
                return item_name;
            }

            public void setItem_name(List<String> item_name) {
                this.item_name = item_name;
            }

            public List<ItemSpecBean> getItem_spec() {
                return item_spec;
            }

            public void setItem_spec(List<ItemSpecBean> item_spec) {
                this.item_spec = item_spec;
            }

            public List<String> getItem_image_row() {
                return item_image_row;
            }

            public void setItem_image_row(List<String> item_image_row) {
                this.item_image_row = item_image_row;
            }

            /**
             * Returns the live spec-group list; each group's own item list is also shared, not
             * copied.
             */
            public List<ProductSpecBean> getProduct_spec() {
                return product_spec;
            }

            public void setProduct_spec(List<ProductSpecBean> product_spec) {
                this.product_spec = product_spec;
            }

            public List<String> getProduct_tags() {
                return product_tags;
            }

            public void setProduct_tags(List<String> product_tags) {
                this.product_tags = product_tags;
            }

            /**
             * Returns the stored list itself; null until setProduct_uniqid_arr is called.
             */
            public List<Product_uniqid_arrBean> getProduct_uniqid_arr() {
                return product_uniqid_arr;
            }

            public void setProduct_uniqid_arr(List<Product_uniqid_arrBean> product_uniqid_arr) {
                this.product_uniqid_arr = product_uniqid_arr;
            }

            public List<ContractBean> getContractlist() {
                return contractlist;
            }

            public void setContractlist(List<ContractBean> contractlist) {
                this.contractlist = contractlist;
            }

            /**
             * Same fifteen fields as ProductAnalyticsBean, but Serializable. Values are not shared
             * with DataBean.product_analytics; each object holds its own.
             */
            public static class AnalyticsRowBean implements Serializable{

                /**
                 * A separate copy of the product id from ItemRowBean.product_id; nothing here
                 * checks that they match.
                 */
                private String product_id;
                private String product_click;
                private String product_sale_num;
                private String product_favorite_num;
                private String product_evaluation_star;
                private String product_evaluation_num;
                private String product_evaluation_level_0;
                private String product_evaluation_level_1;
                private String product_evaluation_level_2;
                private String product_evaluation_level_3;
                private String product_evaluation_level_4;
                private String product_evaluation_level_5;
                private String product_ask_num;
                private String id;
                private String evaluation_percent;

                public String getProduct_id() {
                    return product_id;
                }

                public void setProduct_id(String product_id) {
                    this.product_id = product_id;
                }

                public String getProduct_click() {
                    return product_click;
                }

                public void setProduct_click(String product_click) {
                    this.product_click = product_click;
                }

                public String getProduct_sale_num() {
                    return product_sale_num;
                }

                public void setProduct_sale_num(String product_sale_num) {
                    this.product_sale_num = product_sale_num;
                }

                public String getProduct_favorite_num() {
                    return product_favorite_num;
                }

                public void setProduct_favorite_num(String product_favorite_num) {
                    this.product_favorite_num = product_favorite_num;
                }

                public String getProduct_evaluation_star() {
                    return product_evaluation_star;
                }

                public void setProduct_evaluation_star(String product_evaluation_star) {
                    this.product_evaluation_star = product_evaluation_star;
                }

                public String getProduct_evaluation_num() {
                    return product_evaluation_num;
                }

                public void setProduct_evaluation_num(String product_evaluation_num) {
                    this.product_evaluation_num = product_evaluation_num;
                }

                public String getProduct_evaluation_level_0() {
                    return product_evaluation_level_0;
                }

                public void setProduct_evaluation_level_0(String product_evaluation_level_0) {
                    this.product_evaluation_level_0 = product_evaluation_level_0;
                }

                public String getProduct_evaluation_level_1() {
                    return product_evaluation_level_1;
                }

                public void setProduct_evaluation_level_1(String product_evaluation_level_1) {
                    this.product_evaluation_level_1 = product_evaluation_level_1;
                }

                public String getProduct_evaluation_level_2() {
                    return product_evaluation_level_2;
                }

                public void setProduct_evaluation_level_2(String product_evaluation_level_2) {
                    this.product_evaluation_level_2 = product_evaluation_level_2;
                }

                public String getProduct_evaluation_level_3() {
                    return product_evaluation_level_3;
                }

                public void setProduct_evaluation_level_3(String product_evaluation_level_3) {
                    this.product_evaluation_level_3 = product_evaluation_level_3;
                }

                public String getProduct_evaluation_level_4() {
                    return product_evaluation_level_4;
                }

                public void setProduct_evaluation_level_4(String product_evaluation_level_4) {
                    this.product_evaluation_level_4 = product_evaluation_level_4;
                }

                public String getProduct_evaluation_level_5() {
                    return product_evaluation_level_5;
                }

                public void setProduct_evaluation_level_5(String product_evaluation_level_5) {
                    this.product_evaluation_level_5 = product_evaluation_level_5;
                }

                public String getProduct_ask_num() {
                    return product_ask_num;
                }

                public void setProduct_ask_num(String product_ask_num) {
                    this.product_ask_num = product_ask_num;
                }

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getEvaluation_percent() {
                    return evaluation_percent;
                }

                public void setEvaluation_percent(String evaluation_percent) {
                    this.evaluation_percent = evaluation_percent;
                }
            }

            /**
             * One spec entry: a name, an id and a single ItemBean.
             */
            public static class ItemSpecBean implements Serializable{

                private String name;
                /**
                 * Singular here: one ItemBean, not a list. ProductSpecBean's field of the same
                 * name holds a List<ItemBeanX>.
                 */
                private ItemBean item;
                private String id;

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                /**
                 * Returns one ItemBean, whereas ProductSpecBean.getItem returns a list; the same
                 * accessor name has two different return types in this file.
                 */
                public ItemBean getItem() {
                    return item;
                }

                public void setItem(ItemBean item) {
                    this.item = item;
                }

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                /**
                 * An id and name pair whose full name is
                 * ProductDetail.DataBean.ItemRowBean.ItemSpecBean.ItemBean, a different class from
                 * ItemBeanX.
                 */
                public static class ItemBean implements Serializable{

                    private String id;
                    private String name;

                    public String getId() {
                        return id;
                    }

                    public void setId(String id) {
                        this.id = id;
                    }

                    public String getName() {
                        return name;
                    }

                    public void setName(String name) {
                        this.name = name;
                    }
                }
            }

            /**
             * Spec group with an id, a name and a list of ItemBeanX options.
             */
            public static class ProductSpecBean implements Serializable{

                private String id;
                private String name;
                /**
                 * Null until set, and nothing here requires any ItemBeanX in it to have select
                 * set.
                 */
                private List<ItemBeanX> item;

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public List<ItemBeanX> getItem() {
                    return item;
                }

                public void setItem(List<ItemBeanX> item) {
                    this.item = item;
                }

                /**
                 * Same id and name as ItemBean plus select. The two are unrelated classes, so an
                 * ItemBean cannot stand in for an ItemBeanX.
                 */
                public static class ItemBeanX implements Serializable{

                    private String id;
                    private String name;
                    /**
                     * A String, not a boolean. Nothing here limits how many options in one list
                     * carry a value in it.
                     */
                    private String select;

                    public String getId() {
                        return id;
                    }

                    public void setId(String id) {
                        this.id = id;
                    }

                    public String getName() {
                        return name;
                    }

                    public void setName(String name) {
                        this.name = name;
                    }

                    public String getSelect() {
                        return select;
                    }

                    public void setSelect(String select) {
                        this.select = select;
                    }
                }
            }

            /**
             * One spec-combination row; all four of its fields are String.
             */
            public static class Product_uniqid_arrBean implements Serializable{

                /**
                 * A single String rather than a list. If it holds several ids, splitting them is
                 * left to the caller, as this class defines no separator.
                 */
                private String specs_value_ids;
                private String item_id;
                /**
                 * Text, independent of ItemRowBean's item_unit_price for the same item_id; numeric
                 * use needs new BigDecimal first.
                 */
                private String item_price;
                /**
                 * A String flag, read with equals; nothing here ties it to
                 * ItemRowBean.item_enable.
                 */
                private String item_enable;

                public String getSpecs_value_ids() {
                    return specs_value_ids;
                }

                public void setSpecs_value_ids(String specs_value_ids) {
                    this.specs_value_ids = specs_value_ids;
                }

                public String getItem_id() {
                    return item_id;
                }

                public void setItem_id(String item_id) {
                    this.item_id = item_id;
                }

                public String getItem_price() {
                    return item_price;
                }

                public void setItem_price(String item_price) {
                    this.item_price = item_price;
                }

                public String getItem_enable() {
                    return item_enable;
                }

                public void setItem_enable(String item_enable) {
                    this.item_enable = item_enable;
                }
            }

            /**
             * Contract-type record with ten String fields, including two ids: contract_type_id and
             * id.
             */
            public static class ContractBean implements Serializable{

                /**
                 * Text; any amount calculation with it needs parsing first.
                 */
                private String contract_type_deposit;
                private String contract_type_desc;
                private String contract_type_enable;
                private String contract_type_icon;
                private String contract_type_id;
                private String contract_type_name;
                /**
                 * Ordering by this field as text puts "10" before "2"; parsing it with
                 * Integer.parseInt sorts numerically.
                 */
                private String contract_type_order;
                private String contract_type_text;
                private String contract_type_url;
                /**
                 * Separate from contract_type_id; setting one leaves the other unchanged.
                 */
                private String id;

                public String getContract_type_deposit() {
                    return contract_type_deposit;
                }

                public void setContract_type_deposit(String contract_type_deposit) {
                    this.contract_type_deposit = contract_type_deposit;
                }

                public String getContract_type_desc() {
                    return contract_type_desc;
                }

                public void setContract_type_desc(String contract_type_desc) {
                    this.contract_type_desc = contract_type_desc;
                }

                public String getContract_type_enable() {
                    return contract_type_enable;
                }

                public void setContract_type_enable(String contract_type_enable) {
                    this.contract_type_enable = contract_type_enable;
                }

                public String getContract_type_icon() {
                    return contract_type_icon;
                }

                public void setContract_type_icon(String contract_type_icon) {
                    this.contract_type_icon = contract_type_icon;
                }

                public String getContract_type_id() {
                    return contract_type_id;
                }

                public void setContract_type_id(String contract_type_id) {
                    this.contract_type_id = contract_type_id;
                }

                public String getContract_type_name() {
                    return contract_type_name;
                }

                public void setContract_type_name(String contract_type_name) {
                    this.contract_type_name = contract_type_name;
                }

                public String getContract_type_order() {
                    return contract_type_order;
                }

                public void setContract_type_order(String contract_type_order) {
                    this.contract_type_order = contract_type_order;
                }

                public String getContract_type_text() {
                    return contract_type_text;
                }

                public void setContract_type_text(String contract_type_text) {
                    this.contract_type_text = contract_type_text;
                }

                public String getContract_type_url() {
                    return contract_type_url;
                }

                public void setContract_type_url(String contract_type_url) {
                    this.contract_type_url = contract_type_url;
                }

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }
            }
        }
    }
}
