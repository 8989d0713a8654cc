/*
 * Holds one shop payload as a tree of mutable holder classes that contain no logic, so data only
 * moves in through setters and out through getters. The top object carries one DataBean. That
 * DataBean pairs a paged product listing with a flat list of category nodes. Products nest down
 * through per-variant entries to spec pairs, and categories nest two typed levels deep, after
 * which children become untyped. Every reference field stays null and every primitive stays at its
 * default until its setter runs, so each step in a chain such as
 * getData().getProduct_items().getItems() needs its own null check.
 */
package com.alralix.club.bean.shop.product;

import com.alralix.club.bean.shop.BaseShopBean;

import java.util.List;

/**
 * Adds a single data slot to whatever BaseShopBean already carries; nothing here reads or changes
 * the inherited state.
 */
public class ProductCategoryRight extends BaseShopBean {

    /**
     * Root of the whole nested tree; it is null on a new instance, so readers must check it before
     * going deeper.
     */
    private DataBean data;

    /**
     * Returns the stored reference itself, not a copy, so changes made through the returned
     * DataBean show up in this object too.
     */
    public DataBean getData() {
        return data;
    }

    /**
     * Replaces the whole subtree at once; passing null drops both the product listing and the
     * category list.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Groups the two independent halves of the payload; nothing in this class links a product to a
     * category, so any matching must be done by callers through the id strings.
     */
    public static class DataBean {
        /**
         * Single holder for the paged product list; it may be null while items is filled, or the
         * other way round, since the two setters are independent.
         */
        private ProductItemsBean product_items;
        /**
         * Inside DataBean the simple name ItemsBean resolves to DataBean.ItemsBean, the category
         * node declared further down, not to the product class of the same name nested in
         * ProductItemsBean.
         */
        private List<ItemsBean> items;

        public ProductItemsBean getProduct_items() {
            return product_items;
        }

        public void setProduct_items(ProductItemsBean product_items) {
            this.product_items = product_items;
        }

        /**
         * Hands back the live list, so adding or removing entries through it edits this bean's
         * categories directly; the result is null until setItems runs.
         */
        public List<ItemsBean> getItems() {
            return items;
        }

        /**
         * Stores the caller's list by reference; later changes the caller makes to that list are
         * visible here.
         */
        public void setItems(List<ItemsBean> items) {
            this.items = items;
        }


        /**
         * Carries paging counters beside one batch of product entries; the counters are plain ints
         * and a boolean that no code here checks against the list.
         */
        public static class ProductItemsBean {
            /**
             * Primitive int, so an unset page reads as 0 rather than null; a caller cannot tell
             * "not provided" from an explicit 0.
             */
            private int page;
            /**
             * Kept apart from records and from items.size(); for example total 3, records 45 and a
             * list of 20 entries are all accepted together, because no method here compares them.
             */
            private int total;
            /**
             * Like page and total, defaults to 0 when never set, so a count of zero needs no
             * special handling to read but may hide a missing value.
             */
            private int records;
            /**
             * Primitive boolean, so when never set it reads as false; a caller that loops while
             * isHasmore() is true would stop after the first batch in that case.
             */
            private boolean hasmore;
            /**
             * Here ItemsBean resolves to the product class nested in ProductItemsBean, because a
             * member class shadows the outer DataBean.ItemsBean within this scope; code outside
             * must qualify the name to pick the right one.
             */
            private List<ItemsBean> items;

            public int getPage() {
                return page;
            }

            public void setPage(int page) {
                this.page = page;
            }

            public int getTotal() {
                return total;
            }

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
             * Uses the is-prefix form allowed for boolean bean accessors, so the bean property
             * name is hasmore even though there is no getHasmore method.
             */
            public boolean isHasmore() {
                return hasmore;
            }

            public void setHasmore(boolean hasmore) {
                this.hasmore = hasmore;
            }

            /**
             * Returns the list reference held by this bean, or null when never set; callers
             * iterating it should guard for null before size() or a for-each loop.
             */
            public List<ItemsBean> getItems() {
                return items;
            }

            public void setItems(List<ItemsBean> items) {
                this.items = items;
            }


            /**
             * One product entry in the paged list; every value except is_virtual and the two lists
             * is kept as text, so numbers, times and flags are not checked or parsed here.
             */
            public static class ItemsBean {

                /**
                 * Text identifier; it is compared as a String, so "7" and "07" count as different
                 * values for any equality check made on it.
                 */
                private String product_id;
                private String product_name;
                private String product_tips;
                private String store_id;
                private String store_name;
                /**
                 * Price values stay as Strings; turning one into a number, for example new
                 * BigDecimal("19.90"), is left to callers and throws on null or non-numeric text.
                 */
                private String product_market_price;
                /**
                 * Kept separately from the market and cost prices; no code here derives one price
                 * from another or checks their order.
                 */
                private String product_unit_price;
                private String product_cost_price;
                /**
                 * Holds the text exactly as stored; no path joining or checking happens in this
                 * class.
                 */
                private String product_image;
                private String product_video;
                private String transport_type_id;
                private String product_seo_url;
                private String layout_route_id;
                private String product_verify_id;
                private String product_state_id;
                /**
                 * Time values are plain Strings with no parsing, so their format is whatever the
                 * setter was given.
                 */
                private String product_sale_time;
                private String unit_id;
                private String product_add_time;
                /**
                 * Stored as text like the prices; any sum over several entries means parsing each
                 * one first, and a null entry has to be skipped or given a default by the caller.
                 */
                private String product_unit_points;
                private String product_unit_sp;
                private String product_order;
                /**
                 * Separate from product_id; the two setters are independent, so they may hold
                 * different values and nothing here keeps them aligned.
                 */
                private String id;
                /**
                 * Primitive boolean, so an entry whose flag was never set reads as false.
                 */
                private boolean is_virtual;
                /**
                 * A field with the same name also exists in AnalyticsRowBean; the two are separate
                 * fields on separate objects, and setting one does not touch the other.
                 */
                private String product_sale_num;
                /**
                 * These item_ fields sit on the product entry itself, while ItemColorBean carries
                 * its own fields with the same names; no code copies values between the two
                 * levels.
                 */
                private String item_id;
                private String item_quantity;
                private String item_unit_price;
                private String item_market_price;
                private String product_quantity;
                private String item_consume_jb;
                /**
                 * List of variant entries for this product; null until set, and an empty list is
                 * also possible, so callers should handle both before picking an element.
                 */
                private List<ItemColorBean> item_color;

                /**
                 * Plain read of the stored text; every getter in this class returns its field
                 * unchanged, with no trimming or defaulting.
                 */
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

                public String getProduct_order() {
                    return product_order;
                }

                public void setProduct_order(String product_order) {
                    this.product_order = product_order;
                }

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                /**
                 * The getter name doubles the prefix because the field itself starts with is_, so
                 * as a bean property it still appears as is_virtual.
                 */
                public boolean isIs_virtual() {
                    return is_virtual;
                }

                public void setIs_virtual(boolean is_virtual) {
                    this.is_virtual = is_virtual;
                }

                public String getProduct_sale_num() {
                    return product_sale_num;
                }

                public void setProduct_sale_num(String product_sale_num) {
                    this.product_sale_num = product_sale_num;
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

                public String getProduct_quantity() {
                    return product_quantity;
                }

                public void setProduct_quantity(String product_quantity) {
                    this.product_quantity = product_quantity;
                }

                /**
                 * Returns the raw text; like every other numeric-looking field here it needs
                 * parsing before arithmetic.
                 */
                public String getItem_consume_jb() {
                    return item_consume_jb;
                }

                public void setItem_consume_jb(String item_consume_jb) {
                    this.item_consume_jb = item_consume_jb;
                }

                /**
                 * Returns the live variant list; modifying it changes this product entry.
                 */
                public List<ItemColorBean> getItem_color() {
                    return item_color;
                }

                /**
                 * Stores the given list by reference without copying or checking its elements, so
                 * a list holding null entries is kept as is.
                 */
                public void setItem_color(List<ItemColorBean> item_color) {
                    this.item_color = item_color;
                }

                /**
                 * One variant of a product, holding its own ids, prices, stock counts and flags as
                 * text, plus a list of names and a list of spec pairs.
                 */
                public static class ItemColorBean {

                    /**
                     * The accessors for this field come after the others below, so the order of
                     * the methods does not follow the order of the fields.
                     */
                    private String id;
                    private String item_id;
                    /**
                     * Holds its own copy of a product id; it is not read from the enclosing
                     * product entry and may differ from it.
                     */
                    private String product_id;
                    private String color_id;
                    /**
                     * The flag is a String, not a boolean, so a caller has to compare the text,
                     * and a null value matches no literal.
                     */
                    private String item_is_default;
                    private String item_number;
                    private String item_barcode;
                    /**
                     * Several distinct prices live side by side here (cost, platform, unit,
                     * market, sale and price); none is computed from another, so a caller must
                     * pick the one it needs.
                     */
                    private String item_cost_price;
                    private String item_platform_price;
                    private String item_unit_price;
                    private String item_market_price;
                    private String item_unit_points;
                    /**
                     * Stock values are text; a caller that subtracts the frozen amount from this
                     * quantity must parse both first, for example "10" minus "3" giving 7.
                     */
                    private String item_quantity;
                    private String item_quantity_frozen;
                    private String item_warn_quantity;
                    /**
                     * Kept as text like the default flag, so enabled or disabled is decided by how
                     * the caller reads the string.
                     */
                    private String item_enable;
                    private String item_is_change;
                    private String item_weight;
                    private String item_fx_commission;
                    private String item_title;
                    private String item_freetime;
                    private String item_sale_price;
                    /**
                     * Separate from item_sale_price and item_unit_price; setting one leaves the
                     * others unchanged.
                     */
                    private String price;
                    private String url;
                    private String color_image;
                    /**
                     * A list of strings rather than one name, so a variant can carry several
                     * labels; the list may be null or empty.
                     */
                    private List<String> item_name;
                    /**
                     * Pairs of spec id and name, each with a nested option; order is whatever the
                     * stored list holds.
                     */
                    private List<ItemSpecBean> item_spec;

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

                    public String getItem_unit_points() {
                        return item_unit_points;
                    }

                    public void setItem_unit_points(String item_unit_points) {
                        this.item_unit_points = item_unit_points;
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
                     * Returns the stored list itself; joining the names into one label, if needed,
                     * is up to the caller.
                     */
                    public List<String> getItem_name() {
                        return item_name;
                    }

                    public void setItem_name(List<String> item_name) {
                        this.item_name = item_name;
                    }

                    /**
                     * Live reference to the spec pairs; null until setItem_spec is called.
                     */
                    public List<ItemSpecBean> getItem_spec() {
                        return item_spec;
                    }

                    public void setItem_spec(List<ItemSpecBean> item_spec) {
                        this.item_spec = item_spec;
                    }

                    /**
                     * One spec entry; it holds its own id and name plus exactly one nested
                     * ItemBean, not a list, so each spec carries a single chosen option.
                     */
                    public static class ItemSpecBean {

                        private String id;
                        private String name;
                        /**
                         * Single nested value; null when not set, so reading getItem().getName()
                         * needs a null check first.
                         */
                        private ItemBean item;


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

                        public ItemBean getItem() {
                            return item;
                        }

                        /**
                         * Replaces the nested option outright; passing null clears it.
                         */
                        public void setItem(ItemBean item) {
                            this.item = item;
                        }

                        /**
                         * Innermost id and name pair in the product branch, with no further
                         * nesting.
                         */
                        public static class ItemBean {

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
                }

                /**
                 * Static nested class, so an instance can be built without any enclosing
                 * ItemsBean; outside code names it as ProductItemsBean.ItemsBean.AnalyticsRowBean.
                 */
                public static class AnalyticsRowBean {
                    private String product_id;
                    /**
                     * Counters are Strings here too; adding click or sale counts means parsing
                     * each value, and parsing null throws.
                     */
                    private String product_click;
                    private String product_sale_num;
                    private String product_favorite_num;
                    /**
                     * Kept apart from the level counts below; nothing computes it from them.
                     */
                    private String product_evaluation_star;
                    /**
                     * Not derived from the six level fields; for example levels
                     * "2","0","0","1","0","5" sum to 8, but this field holds whatever text was
                     * set, with no check against that sum.
                     */
                    private String product_evaluation_num;
                    /**
                     * Six level fields numbered 0 through 5, each a separate String; no array or
                     * loop covers them, so code that walks all levels must name each getter.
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
                     * Stored as text with no scale fixed here, so whether it reads "96" or "0.96"
                     * depends only on what the setter was given.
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

                    /**
                     * Returns the raw text; shown as a percentage or used in arithmetic, it must
                     * be parsed by the caller.
                     */
                    public String getEvaluation_percent() {
                        return evaluation_percent;
                    }

                    public void setEvaluation_percent(String evaluation_percent) {
                        this.evaluation_percent = evaluation_percent;
                    }
                }
            }
        }

        /**
         * Category node in DataBean's list; it has typed children of SubBean, which in turn keep
         * their own children untyped.
         */
        public static class ItemsBean {

            private String category_id;
            /**
             * Parent link as text; the tree is built by nesting through sub, so this id is a
             * second, separate record that nothing here checks against the real nesting.
             */
            private String category_parent_id;
            private String category_name;
            private String category_image;
            private String type_id;
            private String category_virtual_enable;
            private String category_show_type;
            private String category_commission_rate;
            private String category_order;
            /**
             * Level as a String; comparing two levels numerically needs parsing, because as text
             * "10" sorts before "9".
             */
            private String category_level;
            /**
             * Leaf flag as text; it is not tied to whether sub is empty, so a node marked as a
             * leaf may still hold children and the other way round.
             */
            private String category_is_leaf;
            private String category_is_enable;
            private String id;
            /**
             * Written with the qualified ItemsBean.SubBean, yet it is the same type as the plain
             * SubBean used by the accessors below.
             */
            private List<ItemsBean.SubBean> sub;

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

            /**
             * Returns the live child list or null; a node with no children may come back as either
             * null or an empty list.
             */
            public List<SubBean> getSub() {
                return sub;
            }

            /**
             * Stores the list by reference; each element's own sub is typed only as List of
             * unknown, so typing stops one level below this node.
             */
            public void setSub(List<SubBean> sub) {
                this.sub = sub;
            }

            /**
             * Second category level, with the same fields as ItemsBean except that its children
             * are not typed.
             */
            public static class SubBean {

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
                private String category_is_leaf;
                private String category_is_enable;
                private String id;
                /**
                 * Wildcard element type: reading gives Object values that must be cast or
                 * inspected, and Java forbids adding anything but null through this reference.
                 */
                private List<?> sub;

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

                /**
                 * The caller gets a List of unknown element type and must check or cast each
                 * element before using it as a category.
                 */
                public List<?> getSub() {
                    return sub;
                }

                /**
                 * Accepts a list of any element type, so nothing here stops a child list holding
                 * unrelated objects.
                 */
                public void setSub(List<?> sub) {
                    this.sub = sub;
                }
            }
        }
    }
}
