/*
 * Carries one shopping cart line as a flat set of values: cart row data, product data, item
 * pricing and stock figures, display flags and lists of promotion entries. Every accessor pair
 * only stores or returns its field, so values are neither computed nor checked against each other,
 * and the object holds whatever the last setters gave it. Strings and lists start out null and the
 * boolean flags start out false until set.
 */
package com.alralix.club.bean.shop;

import java.util.List;

/**
 * Unlike the address bean in the same package, this class does not implement Serializable, so an
 * instance cannot be written through Java object streams as it stands; the List fields would also
 * need serializable contents for that.
 */
public class ItemsBean {

    private String store_id;
    private String user_id;
    /**
     * cart_ttl, cart_quantity and the numeric item fields are strings, so arithmetic requires
     * parsing by the caller; this class never converts them, and a value such as "2" stays text.
     */
    private String cart_ttl;
    private String cart_quantity;
    private String cart_time;
    private String transport_type_id;
    private String cart_file;
    private String cart_id;
    private String product_id;
    private String product_item_name;
    private String activity_id;
    private String activity_item_id;
    /**
     * num is a separate field from cart_quantity and item_quantity; none of the three is copied
     * into another, so code that changes the bought amount must decide which field it updates.
     */
    private String num;
    private String cart_select;
    private String cart_type;
    private String adapt_str;
    private String del_confirm;
    /**
     * buy_limit and product_buy_limit are independent values; neither setter touches the other
     * field and no check keeps cart_quantity within either limit.
     */
    private String buy_limit;
    private String product_name;
    private String kind_id;
    private String product_state_id;
    private String product_image;
    private String category_id;
    private String is_virtual;
    private String product_tips;
    private String product_buy_limit;
    /**
     * subtotal, sp_subtotal and points_subtotal are stored exactly as set. None is computed
     * from price and quantity in this class, so changing cart_quantity leaves all three unchanged.
     */
    private String subtotal;
    private String product_url;
    private String sp_subtotal;
    private String item_id;
    private String item_enable;
    private String color_id;
    private String item_quantity;
    private String item_unit_price;
    private String item_key;
    private String item_name;
    private String item_quantity_frozen;
    private String policy_discountrate;
    private String item_warn_quantity;
    private String item_fx_commission;
    /**
     * Primitive boolean flags such as show_product_cart_ttl default to false, so a flag never set
     * reads as false rather than as absent, and the two cases cannot be told apart from this
     * object.
     */
    private boolean show_product_cart_ttl;
    private String item_is_default;
    private String item_number;
    private String item_is_change;
    private String item_barcode;
    private String item_weight;
    private boolean show_sub;
    private String item_spec_name;
    private String item_cost_price;
    private String item_market_price;
    private String show_type;
    private String show_typename;
    private boolean no_link;
    /**
     * Boolean getters use the is prefix over field names that already begin with is, giving
     * isIs_on_sale and isIs_over_ttl; introspection strips only the first is, so the property
     * names stay is_on_sale and is_over_ttl.
     */
    private boolean is_on_sale;
    private boolean is_over_ttl;
    private String points_subtotal;
    private boolean show_oos;
    private String item_discount_amount;
    private String item_freetime;
    private String item_sale_price;
    private String item_platform_price;
    private String item_title;
    private String id;
    private boolean show_open_activity_status;
    private boolean show_open_activity_time;
    private boolean can_change_num;
    private boolean can_delete;
    /**
     * The List<?> fields carry no element type, so any kind of element can be stored and entries
     * read from them must be cast by the caller; only product_tags is typed, as strings.
     */
    private List<?> item_spec;
    private List<String> product_tags;
    private List<?> pulse_discount;
    private List<?> pulse_gift;
    private List<?> pulse_reduction;
    private List<?> pulse_bargains;
    private List<?> pulse_bargains_cart;
    private List<?> pulse_gift_cart;
    private List<?> activitys;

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

    /**
     * The price fields (cost, platform, unit, market, sale) are separate strings with no ordering
     * enforced, so a sale price above the market price is accepted as is.
     */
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

    /**
     * Accessor names mirror the field names exactly. Bean introspection lowercases only the first
     * letter, so getItem_unit_points maps to the property "item_unit_points". Renaming only
     * the field or only the accessor breaks that match.
     */
    public String getItem_unit_points() {
        return item_unit_points;
    }

    public void setItem_unit_points(String item_unit_points) {
        this.item_unit_points = item_unit_points;
    }

    /**
     * item_unit_points is declared after its accessors; since no field here has an initializer,
     * where a field sits in the class has no effect on access, default values or property names.
     */
    private String item_unit_points;


    public String getItem_quantity() {
        return item_quantity;
    }

    public void setItem_quantity(String item_quantity) {
        this.item_quantity = item_quantity;
    }

    /**
     * item_quantity, item_quantity_frozen and item_warn_quantity are not compared with one another
     * here, so no stock check happens when any of them is set.
     */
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

    /**
     * id is kept apart from item_id, cart_id and product_id; nothing here links it to any of them.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getItem_spec_name() {
        return item_spec_name;
    }

    public void setItem_spec_name(String item_spec_name) {
        this.item_spec_name = item_spec_name;
    }

    /**
     * product_item_name, product_name, item_name and item_title are four independent strings; none
     * is assembled from the others.
     */
    public String getProduct_item_name() {
        return product_item_name;
    }

    public void setProduct_item_name(String product_item_name) {
        this.product_item_name = product_item_name;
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

    public String getProduct_image() {
        return product_image;
    }

    public void setProduct_image(String product_image) {
        this.product_image = product_image;
    }

    public String getTransport_type_id() {
        return transport_type_id;
    }

    public void setTransport_type_id(String transport_type_id) {
        this.transport_type_id = transport_type_id;
    }

    public String getCategory_id() {
        return category_id;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    public String getProduct_state_id() {
        return product_state_id;
    }

    public void setProduct_state_id(String product_state_id) {
        this.product_state_id = product_state_id;
    }

    public String getKind_id() {
        return kind_id;
    }

    public void setKind_id(String kind_id) {
        this.kind_id = kind_id;
    }

    /**
     * is_virtual is a string with a get prefix, whereas is_on_sale is a primitive boolean with an
     * is prefix; the two flags therefore differ in default (null versus false) and in accessor
     * name.
     */
    public String getIs_virtual() {
        return is_virtual;
    }

    public void setIs_virtual(String is_virtual) {
        this.is_virtual = is_virtual;
    }

    public String getProduct_buy_limit() {
        return product_buy_limit;
    }

    public void setProduct_buy_limit(String product_buy_limit) {
        this.product_buy_limit = product_buy_limit;
    }

    public String getCart_id() {
        return cart_id;
    }

    //购物车主键
    public void setCart_id(String cart_id) {
        this.cart_id = cart_id;
    }

    public String getUser_id() {
        return user_id;
    }

    //userId
    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getStore_id() {
        return store_id;
    }

    public void setStore_id(String store_id) {
        this.store_id = store_id;
    }

    public String getCart_quantity() {
        return cart_quantity;
    }

    //购买数量
    public void setCart_quantity(String cart_quantity) {
        this.cart_quantity = cart_quantity;
    }

    public String getCart_type() {
        return cart_type;
    }

    public void setCart_type(String cart_type) {
        this.cart_type = cart_type;
    }

    public String getActivity_id() {
        return activity_id;
    }

    //活动ID
    public void setActivity_id(String activity_id) {
        this.activity_id = activity_id;
    }

    public String getActivity_item_id() {
        return activity_item_id;
    }

    //活动商品ID
    public void setActivity_item_id(String activity_item_id) {
        this.activity_item_id = activity_item_id;
    }

    /**
     * cart_select is a string while the show_ flags are booleans, so selection state is whatever
     * text the setter received, and null is possible.
     */
    public String getCart_select() {
        return cart_select;
    }

    //购物车是否选择
    public void setCart_select(String cart_select) {
        this.cart_select = cart_select;
    }

    /**
     * cart_ttl, show_product_cart_ttl and is_over_ttl are independent; setting cart_ttl does not
     * update is_over_ttl, so that flag reflects only what was last passed to setIs_over_ttl.
     */
    public String getCart_ttl() {
        return cart_ttl;
    }

    public void setCart_ttl(String cart_ttl) {
        this.cart_ttl = cart_ttl;
    }

    public String getCart_time() {
        return cart_time;
    }

    public void setCart_time(String cart_time) {
        this.cart_time = cart_time;
    }

    public String getCart_file() {
        return cart_file;
    }

    public void setCart_file(String cart_file) {
        this.cart_file = cart_file;
    }

    public String getCart_type_id() {
        return cart_type_id;
    }

    public void setCart_type_id(String cart_type_id) {
        this.cart_type_id = cart_type_id;
    }

    public String getProduct_url() {
        return product_url;
    }

    public void setProduct_url(String product_url) {
        this.product_url = product_url;
    }

    /**
     * Boolean accessors use the is prefix, which bean introspection recognizes only for primitive
     * boolean; changing a flag field to Boolean would hide it as a property unless its getter is
     * renamed to get.
     */
    public boolean isShow_product_cart_ttl() {
        return show_product_cart_ttl;
    }

    public void setShow_product_cart_ttl(boolean show_product_cart_ttl) {
        this.show_product_cart_ttl = show_product_cart_ttl;
    }

    public String getItem_sale_price() {
        return item_sale_price;
    }

    public void setItem_sale_price(String item_sale_price) {
        this.item_sale_price = item_sale_price;
    }

    public String getBuy_limit() {
        return buy_limit;
    }

    public void setBuy_limit(String buy_limit) {
        this.buy_limit = buy_limit;
    }

    /**
     * can_change_num and can_delete are plain flags; setCart_quantity does not consult
     * can_change_num, so that rule is left to the caller.
     */
    public boolean isCan_change_num() {
        return can_change_num;
    }

    public void setCan_change_num(boolean can_change_num) {
        this.can_change_num = can_change_num;
    }

    /**
     * cart_type_id is distinct from cart_type; each has its own accessor pair and neither is
     * derived from the other.
     */
    private String cart_type_id;

    public String getItem_key() {
        return item_key;
    }

    public void setItem_key(String item_key) {
        this.item_key = item_key;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public boolean isIs_on_sale() {
        return is_on_sale;
    }

    public void setIs_on_sale(boolean is_on_sale) {
        this.is_on_sale = is_on_sale;
    }

    public String getSubtotal() {
        return subtotal;
    }

    public void setSubtotal(String subtotal) {
        this.subtotal = subtotal;
    }

    public boolean isCan_delete() {
        return can_delete;
    }

    public void setCan_delete(boolean can_delete) {
        this.can_delete = can_delete;
    }

    public String getPolicy_discountrate() {
        return policy_discountrate;
    }

    public void setPolicy_discountrate(String policy_discountrate) {
        this.policy_discountrate = policy_discountrate;
    }

    public String getPolicy_discount_amount() {
        return policy_discount_amount;
    }

    public void setPolicy_discount_amount(String policy_discount_amount) {
        this.policy_discount_amount = policy_discount_amount;
    }

    public String getItem_discount_amount() {
        return item_discount_amount;
    }

    public void setItem_discount_amount(String item_discount_amount) {
        this.item_discount_amount = item_discount_amount;
    }

    /**
     * policy_discount_amount sits apart from item_discount_amount and policy_discountrate; no
     * amount is computed from the rate, so setting policy_discountrate to "0.9" leaves both
     * amounts as they were.
     */
    private String policy_discount_amount;

    public boolean isShow_oos() {
        return show_oos;
    }

    public void setShow_oos(boolean show_oos) {
        this.show_oos = show_oos;
    }

    public boolean isShow_open_activity_status() {
        return show_open_activity_status;
    }

    public void setShow_open_activity_status(boolean show_open_activity_status) {
        this.show_open_activity_status = show_open_activity_status;
    }

    public boolean isShow_open_activity_time() {
        return show_open_activity_time;
    }

    public void setShow_open_activity_time(boolean show_open_activity_time) {
        this.show_open_activity_time = show_open_activity_time;
    }

    public boolean isIs_over_ttl() {
        return is_over_ttl;
    }

    public void setIs_over_ttl(boolean is_over_ttl) {
        this.is_over_ttl = is_over_ttl;
    }

    /**
     * show_type and show_typename are set separately, so changing show_type leaves the name text
     * unchanged.
     */
    public String getShow_type() {
        return show_type;
    }

    public void setShow_type(String show_type) {
        this.show_type = show_type;
    }

    public boolean isNo_link() {
        return no_link;
    }

    public void setNo_link(boolean no_link) {
        this.no_link = no_link;
    }

    public String getShow_typename() {
        return show_typename;
    }

    public void setShow_typename(String show_typename) {
        this.show_typename = show_typename;
    }

    public String getAdapt_str() {
        return adapt_str;
    }

    public void setAdapt_str(String adapt_str) {
        this.adapt_str = adapt_str;
    }

    public String getDel_confirm() {
        return del_confirm;
    }

    public void setDel_confirm(String del_confirm) {
        this.del_confirm = del_confirm;
    }

    public boolean isShow_sub() {
        return show_sub;
    }

    public void setShow_sub(boolean show_sub) {
        this.show_sub = show_sub;
    }

    public String getPoints_subtotal() {
        return points_subtotal;
    }

    public void setPoints_subtotal(String points_subtotal) {
        this.points_subtotal = points_subtotal;
    }

    public String getSp_subtotal() {
        return sp_subtotal;
    }

    public void setSp_subtotal(String sp_subtotal) {
        this.sp_subtotal = sp_subtotal;
    }

    /**
     * Getters for list fields return the stored list itself, not a copy, so any change a caller
     * makes through the returned list is seen by this bean and by any other holder of that list.
     */
    public List<?> getItem_spec() {
        return item_spec;
    }

    /**
     * Setters for list fields keep the caller's reference rather than copying it, so a null
     * argument makes the getter return null and later changes to the passed list are visible here.
     */
    public void setItem_spec(List<?> item_spec) {
        this.item_spec = item_spec;
    }

    public List<String> getProduct_tags() {
        return product_tags;
    }

    public void setProduct_tags(List<String> product_tags) {
        this.product_tags = product_tags;
    }

    public List<?> getPulse_discount() {
        return pulse_discount;
    }

    public void setPulse_discount(List<?> pulse_discount) {
        this.pulse_discount = pulse_discount;
    }

    public List<?> getPulse_gift() {
        return pulse_gift;
    }

    public void setPulse_gift(List<?> pulse_gift) {
        this.pulse_gift = pulse_gift;
    }

    public List<?> getPulse_reduction() {
        return pulse_reduction;
    }

    public void setPulse_reduction(List<?> pulse_reduction) {
        this.pulse_reduction = pulse_reduction;
    }

    public List<?> getPulse_bargains() {
        return pulse_bargains;
    }

    public void setPulse_bargains(List<?> pulse_bargains) {
        this.pulse_bargains = pulse_bargains;
    }

    public List<?> getPulse_bargains_cart() {
        return pulse_bargains_cart;
    }

    public void setPulse_bargains_cart(List<?> pulse_bargains_cart) {
        this.pulse_bargains_cart = pulse_bargains_cart;
    }

    public List<?> getPulse_gift_cart() {
        return pulse_gift_cart;
    }

    public void setPulse_gift_cart(List<?> pulse_gift_cart) {
        this.pulse_gift_cart = pulse_gift_cart;
    }

    public List<?> getActivitys() {
        return activitys;
    }

    public void setActivitys(List<?> activitys) {
        this.activitys = activitys;
    }

}
