/*
 * Holds a product listing as a tree of plain mutable objects with no logic of its own. A
 * ProductListBean wraps one DataBean, which carries paging counters, a list of ItemsBean entries
 * and two category lists. Each ItemsBean can hold ItemColorBean entries, each of those
 * ItemSpecBean entries, and each of those one ItemBean with an id and a name. Every nested type is
 * a public static class with only the implicit no-argument constructor, so any level can be
 * created and filled without an enclosing instance. Nothing is validated or derived: reference
 * fields stay null until set, and primitive fields start at 0 or false.
 */
package com.alralix.club.bean.shop.product;

import com.alralix.club.bean.shop.BaseShopBean;

import java.util.List;

/**
 * Adds a single data field to what BaseShopBean supplies; with no constructor of its own, a new
 * instance has data set to null until setData is called.
 */
public class ProductListBean extends BaseShopBean {

    /**
     * Root of the whole payload, so every listing value is reached through getData first, and
     * callers must null-check it before descending.
     */
    private DataBean data;

    /**
     * Returns the stored reference itself, not a copy, so changes made through the returned
     * DataBean are visible through this object as well.
     */
    public DataBean getData() {
        return data;
    }

    /**
     * Replaces the whole payload in one step; null is accepted and makes later getData calls
     * return null.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static, so it needs no ProductListBean instance; it can be built and filled on its own and
     * then attached with setData.
     */
    public static class DataBean {

        /**
         * page, total and records default to 0 when never set, and a caller cannot tell that apart
         * from a real zero.
         */
        private int page;
        private int total;
        private int records;
        /**
         * Stored independently of page, total and records; nothing here computes it from them, so
         * keeping the four consistent is left to whoever fills the object.
         */
        private boolean hasmore;
        /**
         * Free text; no code here restricts it to a fixed set of values.
         */
        private String show_type;
        /**
         * Null until setItems runs; an empty list and a null list are distinct states that readers
         * have to handle separately.
         */
        private List<ItemsBean> items;
        /**
         * Declared with a wildcard element type, so elements read through getAssist come back as
         * Object, and nothing but null can be added through that reference.
         */
        private List<?> assist;
        /**
         * Every field name of CatBean also appears in CatChildBean, used by cat_child, but not
         * always with the same type: category_is_leaf is a String in CatBean and a boolean in
         * CatChildBean.
         */
        private List<CatBean> cat;
        private List<CatChildBean> cat_child;

        public int getPage() {
            return page;
        }

        public void setPage(int page) {
            this.page = page;
        }

        public int getTotal() {
            return total;
        }

        /**
         * Stores the count as given; no check ties it to records, page or the size of items.
         */
        public void setTotal(int total) {
            this.total = total;
        }

        public int getRecords() {
            return records;
        }

        public void setRecords(int records) {
            this.records = records;
        }

        /**
         * The boolean getter puts the is prefix in front of the field name as written, giving
         * isHasmore rather than getHasmore.
         */
        public boolean isHasmore() {
            return hasmore;
        }

        /**
         * Sets only this flag; page, total and records are left as they are.
         */
        public void setHasmore(boolean hasmore) {
            this.hasmore = hasmore;
        }

        public String getShow_type() {
            return show_type;
        }

        /**
         * Accepts any string, including null, without checking it.
         */
        public void setShow_type(String show_type) {
            this.show_type = show_type;
        }

        /**
         * Returns the live list, so adding or removing entries through it changes this DataBean's
         * contents directly.
         */
        public List<ItemsBean> getItems() {
            return items;
        }

        /**
         * Keeps the caller's list instance rather than copying it, so later changes the caller
         * makes to that list also show up here.
         */
        public void setItems(List<ItemsBean> items) {
            this.items = items;
        }

        public List<?> getAssist() {
            return assist;
        }

        /**
         * Accepts a list of any element type because of the wildcard; the elements are not
         * inspected.
         */
        public void setAssist(List<?> assist) {
            this.assist = assist;
        }

        /**
         * Like getItems, hands back the stored list itself, and returns null if setCat was never
         * called.
         */
        public List<CatBean> getCat() {
            return cat;
        }

        public void setCat(List<CatBean> cat) {
            this.cat = cat;
        }

        public List<CatChildBean> getCat_child() {
            return cat_child;
        }

        /**
         * Stores the list reference as passed; it is not merged with or checked against the cat
         * list.
         */
        public void setCat_child(List<CatChildBean> cat_child) {
            this.cat_child = cat_child;
        }

        /**
         * One listing entry made of identifiers, names, store fields, several price-like and
         * count-like values, and a nested item_color list. Apart from is_virtual and item_color,
         * every field is a String, so no numeric or format check happens when a value is set.
         */
        public static class ItemsBean {

            /**
             * id, product_id and item_id are three separate fields with no link enforced between
             * them, so code that matches entries has to pick which one it compares.
             */
            private String id;
            private String product_id;
            private String product_name;
            private String product_tips;
            private String store_id;
            private String store_name;
            private String product_add_time;
            /**
             * Price-like values are stored as text, so summing or comparing them needs parsing
             * first, and the caller must handle a null or non-numeric string at that point.
             */
            private String product_market_price;
            private String product_unit_price;
            private String product_unit_points;
            private String product_unit_sp;
            private String product_cost_price;
            private String product_seo_url;
            private String layout_route_id;
            private String product_image;
            private String product_video;
            private String transport_type_id;
            private String product_verify_id;
            private String product_state_id;
            private String product_sale_time;
            private String product_order;
            private String unit_id;
            /**
             * The only primitive field in this class, so an unset value reads as false rather than
             * null.
             */
            private boolean is_virtual;
            /**
             * Counts such as this are Strings as well, so a missing value is null, not 0.
             */
            private String product_sale_num;
            private String product_quantity;
            /**
             * item_id, item_quantity, item_unit_price and item_market_price also appear on each
             * ItemColorBean; nothing here copies values between the two levels, so they can
             * differ.
             */
            private String item_id;
            private String item_quantity;
            private String item_unit_price;
            private String item_market_price;
            private String activity_type_id;
            private String activity_type_name;
            private String item_consume_jb;
            /**
             * Null until set; each element is an ItemColorBean with its own nested lists.
             */
            private List<ItemColorBean> item_color;

            public String getId() {
                return id;
            }

            /**
             * Replaces the identifier with no uniqueness check against other entries in the items
             * list.
             */
            public void setId(String id) {
                this.id = id;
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

            public String getProduct_add_time() {
                return product_add_time;
            }

            public void setProduct_add_time(String product_add_time) {
                this.product_add_time = product_add_time;
            }

            public String getProduct_market_price() {
                return product_market_price;
            }

            /**
             * Stores the text as given; a value such as an empty string is kept, not turned into
             * null or 0.
             */
            public void setProduct_market_price(String product_market_price) {
                this.product_market_price = product_market_price;
            }

            public String getProduct_unit_price() {
                return product_unit_price;
            }

            public void setProduct_unit_price(String product_unit_price) {
                this.product_unit_price = product_unit_price;
            }

            public String getProduct_unit_points() {
                return product_unit_points;
            }

            public void setProduct_unit_points(String product_unit_points) {
                this.product_unit_points = product_unit_points;
            }

            public String getProduct_unit_sp() {
                return product_unit_sp;
            }

            public void setProduct_unit_sp(String product_unit_sp) {
                this.product_unit_sp = product_unit_sp;
            }

            public String getProduct_cost_price() {
                return product_cost_price;
            }

            public void setProduct_cost_price(String product_cost_price) {
                this.product_cost_price = product_cost_price;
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

            /**
             * Only the string is stored; nothing here reads or checks what it refers to.
             */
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

            public String getProduct_order() {
                return product_order;
            }

            public void setProduct_order(String product_order) {
                this.product_order = product_order;
            }

            public String getUnit_id() {
                return unit_id;
            }

            public void setUnit_id(String unit_id) {
                this.unit_id = unit_id;
            }

            /**
             * The getter name comes from putting is in front of a field name that already starts
             * with is, which gives isIs_virtual.
             */
            public boolean isIs_virtual() {
                return is_virtual;
            }

            /**
             * A plain flag assignment; it does not change any item_color entry.
             */
            public void setIs_virtual(boolean is_virtual) {
                this.is_virtual = is_virtual;
            }

            public String getProduct_sale_num() {
                return product_sale_num;
            }

            public void setProduct_sale_num(String product_sale_num) {
                this.product_sale_num = product_sale_num;
            }

            public String getProduct_quantity() {
                return product_quantity;
            }

            public void setProduct_quantity(String product_quantity) {
                this.product_quantity = product_quantity;
            }

            public String getItem_id() {
                return item_id;
            }

            public void setItem_id(String item_id) {
                this.item_id = item_id;
            }

            public String getItem_quantity() {
                return item_quantity;
            }

            public void setItem_quantity(String item_quantity) {
                this.item_quantity = item_quantity;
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

            public String getItem_consume_jb() {
                return item_consume_jb;
            }

            public void setItem_consume_jb(String item_consume_jb) {
                this.item_consume_jb = item_consume_jb;
            }

            /**
             * Returns the stored list reference, so entries changed through it change this
             * ItemsBean.
             */
            public List<ItemColorBean> getItem_color() {
                return item_color;
            }

            /**
             * Keeps the caller's list instance; a later change to that list made anywhere changes
             * this entry too.
             */
            public void setItem_color(List<ItemColorBean> item_color) {
                this.item_color = item_color;
            }

            /**
             * A record one level below an ItemsBean entry. Every scalar field is a String, and
             * item_name and item_spec are its only lists.
             */
            public static class ItemColorBean {

                /**
                 * id, item_id and product_id are independent; no code here checks that product_id
                 * matches the product_id of the enclosing ItemsBean.
                 */
                private String id;
                private String item_id;
                private String product_id;
                private String color_id;
                /**
                 * Unlike is_virtual on ItemsBean, the is-named fields here are Strings, so testing
                 * them means comparing text, and null is a possible value.
                 */
                private String item_is_default;
                private String item_number;
                private String item_barcode;
                private String item_cost_price;
                private String item_platform_price;
                private String item_unit_price;
                private String item_market_price;
                private String item_unit_points;
                private String item_unit_sp;
                private String item_quantity;
                /**
                 * item_quantity, item_quantity_frozen and item_warn_quantity are separate strings;
                 * none is derived from another or checked against the others.
                 */
                private String item_quantity_frozen;
                private String item_warn_quantity;
                private String item_enable;
                private String item_is_change;
                private String item_weight;
                private String item_fx_commission;
                private String item_title;
                private String item_freetime;
                /**
                 * color_image, url and price sit beside the item_-prefixed fields without that
                 * prefix, and their getters are getColor_image, getUrl and getPrice.
                 */
                private String color_image;
                private String item_sale_price;
                private String url;
                private String price;
                /**
                 * A list of plain strings rather than beans, null until setItem_name runs.
                 */
                private List<String> item_name;
                /**
                 * Each element is an ItemSpecBean, which holds one ItemBean, so there are two more
                 * levels below this record.
                 */
                private List<ItemSpecBean> item_spec;

                public String getItem_id() {
                    return item_id;
                }

                public void setItem_id(String item_id) {
                    // Overwrites only this record's item_id; the item_id of the enclosing
                    // ItemsBean is not touched.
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
                    // Any text is accepted; no code here makes sure only one record in a list is
                    // marked as default.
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

                public String getItem_quantity() {
                    return item_quantity;
                }

                /**
                 * Stores the text as given; it is not checked against item_quantity_frozen or
                 * item_warn_quantity.
                 */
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

                public String getItem_sale_price() {
                    return item_sale_price;
                }

                public void setItem_sale_price(String item_sale_price) {
                    this.item_sale_price = item_sale_price;
                }

                public String getPrice() {
                    return price;
                }

                public void setPrice(String price) {
                    // Sets price independently of item_unit_price, item_sale_price and the other
                    // price fields; none of them is recomputed.
                    this.price = price;
                }

                public String getUrl() {
                    return url;
                }

                public void setUrl(String url) {
                    this.url = url;
                }

                public String getColor_image() {
                    return color_image;
                }

                public void setColor_image(String color_image) {
                    this.color_image = color_image;
                }

                /**
                 * Returns the live list of strings, so changing it changes this record.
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
                    // Stores the list reference as passed; its ItemSpecBean elements are not
                    // copied.
                    this.item_spec = item_spec;
                }

                /**
                 * Pairs an id and a name with a single nested ItemBean, not a list, so each spec
                 * entry holds at most one item.
                 */
                public static class ItemSpecBean {

                    private String id;
                    private String name;
                    /**
                     * Null until setItem is called, so a chained call such as getItem().getName()
                     * needs a null check first.
                     */
                    private ItemBean item;

                    public String getId() {
                        return id;
                    }

                    public void setId(String id) {
                        // Replaces only this entry's id; nothing here checks ids for uniqueness
                        // across the item_spec list.
                        this.id = id;
                    }

                    public String getName() {
                        return name;
                    }

                    public void setName(String name) {
                        this.name = name;
                    }

                    public ItemBean getItem() {
                        return item;
                    }

                    public void setItem(ItemBean item) {
                        // Attaches the given ItemBean by reference, so later changes to that
                        // object show through this spec entry.
                        this.item = item;
                    }

                    /**
                     * Innermost type of the tree, holding only an id and a name as Strings with no
                     * constraints.
                     */
                    public static class ItemBean {

                        private String id;
                        private String name;

                        public String getId() {
                            return id;
                        }

                        /**
                         * Accepts any string, null included.
                         */
                        public void setId(String id) {
                            this.id = id;
                        }

                        public String getName() {
                            return name;
                        }

                        /**
                         * Stored as given; no trimming or length check is done.
                         */
                        public void setName(String name) {
                            this.name = name;
                        }
                    }
                }
            }
        }

        /**
         * Flat category record whose fields are all Strings. Nothing here links one CatBean to
         * another; any parent relation exists only as the text in category_parent_id.
         */
        public static class CatBean {

            /**
             * category_id and id are two separate fields, and no code here keeps them equal.
             */
            private String category_id;
            private String category_parent_id;
            private String category_name;
            private String category_image;
            private String type_id;
            private String category_virtual_enable;
            private String category_show_type;
            /**
             * Stored as text like the other numeric-looking fields, so arithmetic with it requires
             * parsing by the caller.
             */
            private String category_commission_rate;
            /**
             * As a String, natural ordering compares character by character: "10" sorts before "9"
             * because '1' comes before '9', so a numeric sort has to parse the text first.
             */
            private String category_order;
            private String category_level;
            /**
             * A String here, unlike the boolean field of the same name in CatChildBean, so code
             * handling both types cannot share a single test for it.
             */
            private String category_is_leaf;
            private String category_is_enable;
            private String id;

            public String getCategory_id() {
                return category_id;
            }

            /**
             * Overwrites only category_id; id keeps whatever value it had.
             */
            public void setCategory_id(String category_id) {
                this.category_id = category_id;
            }

            public String getCategory_parent_id() {
                return category_parent_id;
            }

            /**
             * Stores the parent reference as plain text; no lookup confirms that a category with
             * that id exists.
             */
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

            /**
             * Any string is accepted, so the caller decides which values count as enabled.
             */
            public void setCategory_is_enable(String category_is_enable) {
                this.category_is_enable = category_is_enable;
            }

            public String getId() {
                return id;
            }

            /**
             * Sets id alone, without changing category_id.
             */
            public void setId(String id) {
                this.id = id;
            }
        }

        /**
         * Has every field name of CatBean plus parent_id, name, category_icon, category_expanded
         * and category_loaded. It is a separate class, not a subclass, so a CatChildBean cannot be
         * passed where a CatBean is expected.
         */
        public static class CatChildBean {

            private String category_id;
            private String category_parent_id;
            private String category_name;
            private String category_image;
            private String type_id;
            private String category_virtual_enable;
            private String category_show_type;
            private String category_commission_rate;
            private String category_order;
            private String category_level;
            /**
             * A primitive boolean here that defaults to false when never set; its getter is
             * isCategory_is_leaf, while CatBean exposes getCategory_is_leaf, which returns a
             * String.
             */
            private boolean category_is_leaf;
            private String category_is_enable;
            /**
             * id, parent_id and name are stored apart from category_id, category_parent_id and
             * category_name; nothing copies values between the pairs, so one side can be null
             * while the other is set.
             */
            private String id;
            private String parent_id;
            private String name;
            private String category_icon;
            /**
             * category_expanded and category_loaded are plain mutable booleans that start at
             * false, and nothing in this class changes them except their setters.
             */
            private boolean category_expanded;
            private boolean category_loaded;

            public String getCategory_id() {
                return category_id;
            }

            /**
             * Updates category_id only; id is not synchronised with it.
             */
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

            public boolean isCategory_is_leaf() {
                return category_is_leaf;
            }

            /**
             * Takes a primitive, so unlike the String fields it can never be null.
             */
            public void setCategory_is_leaf(boolean category_is_leaf) {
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

            public String getParent_id() {
                return parent_id;
            }

            /**
             * Stores parent_id without touching category_parent_id.
             */
            public void setParent_id(String parent_id) {
                this.parent_id = parent_id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getCategory_icon() {
                return category_icon;
            }

            /**
             * Stores the text as given; it is independent of category_image.
             */
            public void setCategory_icon(String category_icon) {
                this.category_icon = category_icon;
            }

            public boolean isCategory_expanded() {
                return category_expanded;
            }

            /**
             * Changes only this object's flag; no other bean in the tree is updated or notified.
             */
            public void setCategory_expanded(boolean category_expanded) {
                this.category_expanded = category_expanded;
            }

            public boolean isCategory_loaded() {
                return category_loaded;
            }

            /**
             * Like setCategory_expanded, this sets only the field; it does not fill or change the
             * cat_child list or any other data.
             */
            public void setCategory_loaded(boolean category_loaded) {
                this.category_loaded = category_loaded;
            }
        }
    }
}
