// Part of the stand-in backend (stubs/backend): the shop half that the app's own shop server would answer, which can't be had here.
package backend;

import backend.ShopState.Account;
import backend.ShopState.Address;
import backend.ShopState.CartRow;
import backend.ShopState.Category;
import backend.ShopState.Conversation;
import backend.ShopState.Favorite;
import backend.ShopState.Invoice;
import backend.ShopState.Item;
import backend.ShopState.Line;
import backend.ShopState.Order;
import backend.ShopState.Parcel;
import backend.ShopState.Product;
import backend.ShopState.Purchase;
import backend.ShopState.Reply;
import backend.ShopState.SpecGroup;
import backend.ShopState.SpecValue;
import backend.ShopState.Store;
import backend.ShopState.Trace;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.math.BigDecimal;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.security.Signature;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import okhttp3.mockwebserver.MockResponse;
import okio.Buffer;

/**
 * Part of the stand-in backend: the shop half (index.php?ctl=X&met=Y, account.php?mdu=.., /shop/api/delivery.php and
 * the web chat page) that the app's own shop server would answer. A call is known by "ctl.met" ("mdu:ctl.met" on
 * account.php); its handler checks perm_id/perm_key where the call is the user's own, works on ShopState and answers
 * {"status":200,"msg":..,"data":..}, or status 250 with a message.
 */
public final class Shop {
    /** A handler; u is the user of a valid perm_id/perm_key, null on public calls without one. */
    interface H {
        Object handle(Req q, Account u);
    }

    /** Thrown by a handler to answer status 250 (with data where the app reads it even then). */
    static final class Fail extends RuntimeException {
        final Object data;

        Fail(String msg) {
            this(msg, null);
        }

        Fail(String msg, Object data) {
            super(msg);
            this.data = data;
        }
    }

    private static final String UPLOAD_URL = "https://shop.example/index.php?ctl=Media&met=file&name=";
    private static final Map<String, H> PUBLIC = new HashMap<>(), AUTH = new HashMap<>();
    private static final SecureRandom RND = new SecureRandom();
    private static ShopState state;
    private static KeyPair alipayKey;

    static synchronized ShopState s() {
        if (state == null) state = ShopState.load();
        return state;
    }

    /** Back to the seed data, so that each test starts from the same state. */
    public static synchronized void reset() {
        state = null;
    }

    static void pub(String key, H h) { PUBLIC.put(key, h); }

    static void auth(String key, H h) { AUTH.put(key, h); }

    static {
        pub("HjxyOAuth.login", (q, u) -> {
            String token = q.p("authorization");
            String userId = token == null || token.isEmpty() ? null : Rest.userIdForToken(token);
            if (userId == null) throw new Fail("登录已失效，请重新登录");
            s().account(userId);
            String key = hex(16);
            s().permKeys.put(key, userId);
            return ok(m("perm_id", userId, "perm_key", key));
        });

        // home, districts, search, catalogue (public)
        pub("Index.mobile", (q, u) -> {
            JsonArray items = s().home.getAsJsonArray("items").deepCopy();
            for (JsonElement e : items) {
                JsonObject goods = e.getAsJsonObject().getAsJsonObject("goods");
                if (goods == null) continue;
                List<Object> rows = new ArrayList<>();
                for (JsonElement id : goods.getAsJsonArray("item_ids")) {
                    Item i = s().items.get(id.getAsString());
                    if (i != null && i.product.on_sale) rows.add(goodsRow(i));
                }
                goods.remove("item_ids");
                goods.add("item", Req.GSON.toJsonTree(rows));
            }
            return ok(m("items", items));
        });
        pub("Index.district", (q, u) -> {
            int parent = ShopState.toInt(q.p("district_id"));
            if (parent != 0 && !s().districtById.containsKey(parent)) throw new Fail("地区不存在");
            List<Object> rows = new ArrayList<>();
            for (ShopState.District d : s().districts.districts) {
                if (d.parent == parent) rows.add(m("district_id", d.id, "district_name", d.name, "district_parent_id", d.parent));
            }
            return ok(m("items", rows));
        });
        pub("Index.getSearchInfo", (q, u) -> ok(m("search_hot_words", s().catalog.hot_words,
                "search_history_words", u == null ? new ArrayList<>() : u.search_history)));
        pub("Product.category", (q, u) -> {
            String id = q.p("category_id");
            if (!"1".equals(q.p("recursive")) || empty(id)) {
                List<Object> rows = new ArrayList<>();
                for (Category c : s().children("0")) rows.add(categoryRow(c));
                return ok(m("items", rows));
            }
            if (s().category(id) == null) throw new Fail("分类不存在");
            List<Object> subs = new ArrayList<>(), products = new ArrayList<>();
            for (Category c : s().children(id)) {
                List<Object> inner = new ArrayList<>();
                for (Category cc : s().children(c.category_id)) inner.add(with(categoryRow(cc), "sub", new ArrayList<>()));
                subs.add(with(categoryRow(c), "sub", inner));
            }
            for (Product p : s().catalog.products) {
                if (p.on_sale && p.category_id.equals(id)) products.add(goodsRow(ShopState.defaultItem(p)));
            }
            return ok(m("items", subs, "product_items", m("items", products, "total", 1, "records", products.size())));
        });
        pub("Product.lists", (q, u) -> {
            String categoryId = q.p("category_id"), keyword = trim(q.p("keyword"));
            List<Product> found = new ArrayList<>();
            for (Product p : s().catalog.products) {
                if (!p.on_sale || (!empty(categoryId) && !s().inCategory(p, categoryId))) continue;
                if (!empty(keyword) && !matches(p, keyword)) continue;
                found.add(p);
            }
            Comparator<Product> order = null;
            if ("product_sale_num".equals(q.p("sidx"))) order = Comparator.comparingInt(p -> p.sale_num);
            if ("product_unit_price".equals(q.p("sidx"))) order = Comparator.comparing(p -> new BigDecimal(ShopState.defaultItem(p).price));
            if (order != null) found.sort("DESC".equalsIgnoreCase(q.p("sord")) ? order.reversed() : order);
            if (!empty(keyword) && u != null && intP(q, "curpage", 1) == 1) {
                u.search_history.remove(keyword);
                u.search_history.add(0, keyword);
                if (u.search_history.size() > 10) u.search_history.remove(10);
            }
            List<Object> rows = new ArrayList<>();
            for (Product p : found) rows.add(goodsRow(ShopState.defaultItem(p)));
            List<Object> cat = new ArrayList<>();
            if (!empty(categoryId)) for (Category c : s().path(categoryId)) cat.add(categoryRow(c));
            return ok(with(page(q, rows, "curpage"), "cat", cat));
        });
        pub("Product.item", (q, u) -> {
            Item i;
            if (!empty(q.p("item_id"))) {
                i = s().items.get(q.p("item_id"));
            } else {
                Product p = s().product(q.p("product_id"));
                i = p == null ? null : ShopState.defaultItem(p);
            }
            if (i == null) throw new Fail("商品不存在");
            Product p = i.product;
            Store store = s().store(p.store_id);
            Favorite fav = u == null ? null : favorite(u, i.item_id);
            List<Object> cat = new ArrayList<>();
            for (Category c : s().path(p.category_id)) cat.add(categoryRow(c));
            int district = s().districtOf(u == null ? null : ShopState.defaultAddress(u));
            return ok(m("item_row", itemRow(i), "product_freight_info", freightInfo(i, district),
                    "product_analytics", m("id", p.product_id, "product_id", p.product_id, "product_sale_num", "" + p.sale_num),
                    "goods_evaluate_info", new ArrayList<>(), "is_favorite", fav == null ? "0" : "1",
                    "favorites_item_id", fav == null ? "" : fav.favorites_item_id,
                    "store_info", m("id", store.store_id, "store_id", store.store_id, "user_id", store.puid, "store_name", store.store_name,
                            "store_logo", store.store_logo, "puid", store.puid),
                    "cat", cat));
        });
        pub("Product.info", (q, u) -> ok(m("product_detail", item(q.p("item_id")).product.detail)));
        pub("Product.shippingDistrict", (q, u) -> {
            Item i = item(q.p("item_id"));
            int district = ShopState.toInt(q.p("district_id"));
            if (!s().districtById.containsKey(district)) throw new Fail("请选择配送地区");
            return ok(m("product_freight_info", freightInfo(i, district)));
        });

        // cart
        auth("Cart.add", (q, u) -> {
            Item i = item(q.p("item_id"));
            int qty = ShopState.toInt(q.p("quantity"));
            if (qty < 1) throw new Fail("商品数量至少选择1件");
            if (!i.product.on_sale) throw new Fail("该商品已下架");
            if (i.disabled) throw new Fail("该规格商品已失效");
            int limit = ShopState.buyLimit(i);
            if (limit == 0) throw new Fail("该规格商品暂时缺货");
            CartRow row = null;
            for (CartRow r : u.cart) if (r.item_id.equals(i.item_id)) row = r;
            int total = qty + (row == null ? 0 : row.quantity);
            if (total > limit) throw new Fail("该商品最多可购买" + limit + "件");
            if (row == null) {
                row = new CartRow();
                row.cart_id = s().next();
                row.item_id = i.item_id;
                u.cart.add(0, row);
            }
            row.quantity = total;
            row.select = "1";
            row.addedAt = System.currentTimeMillis();
            return ok("加入购物车成功", m("cart_id", row.cart_id));
        });
        auth("Cart.lists", (q, u) -> ok(cartList(u)));
        auth("Cart.editQuantity", (q, u) -> {
            CartRow r = cartRow(u, q.p("cart_id"));
            int n = ShopState.toInt(q.p("cart_quantity"));
            if ("1".equals(q.p("step"))) n += r.quantity;
            if (n < 1) throw new Fail("数量需大于零");
            int limit = ShopState.buyLimit(s().items.get(r.item_id));
            if (limit == 0) throw new Fail("该商品已售罄");
            if (n > limit) throw new Fail("该商品最多可购买" + limit + "件");
            r.quantity = n;
            return ok(cartList(u));
        });
        auth("Cart.sel", (q, u) -> {
            String sel = q.p("cart_select");
            if (!"0".equals(sel) && !"1".equals(sel)) throw new Fail("参数错误");
            List<CartRow> rows = new ArrayList<>();
            if (!empty(q.p("store_id"))) {
                for (CartRow r : u.cart) if (s().items.get(r.item_id).product.store_id.equals(q.p("store_id"))) rows.add(r);
                if (rows.isEmpty()) throw new Fail("购物车商品不存在");
            } else {
                for (String id : ids(q.p("cart_id"))) rows.add(cartRow(u, id));
            }
            int district = s().districtOf(ShopState.defaultAddress(u));
            for (CartRow r : rows) if (tag(r, district) == null) r.select = sel;
            return ok(cartList(u));
        });
        auth("Cart.remove", (q, u) -> {
            for (String id : ids(q.p("cart_id"))) u.cart.remove(cartRow(u, id));
            return ok("删除成功", null);
        });
        pub("Cart.checkout", (q, u) -> {
            Address a = u == null ? null : ShopState.defaultAddress(u);
            return confirm(q, u, a, s().districtOf(a));
        });
        pub("Cart.checkDelivery", (q, u) -> {
            Address a = u == null ? null : ShopState.address(u, q.p("ud_id"));
            if (u != null && a == null) throw new Fail("收货地址不存在", emptyConfirm(null));
            int district = ShopState.toInt(q.p("district_id"));
            return confirm(q, u, a, s().districtById.containsKey(district) ? district : s().districtOf(a));
        });

        // orders and payment
        auth("User_Order.add", (q, u) -> {
            Address a = ShopState.address(u, q.p("ud_id"));
            if (a == null) throw new Fail("请选择收货地址");
            boolean ifcart = "1".equals(q.p("ifcart"));
            List<CartRow> rows = new ArrayList<>();
            List<Line> lines = lines(u, q.p("cart_id"), ifcart, rows);
            int district = s().districtOf(a);
            for (Line l : lines) {
                Item i = s().items.get(l.item_id);
                if (!s().inStock(i, district) || l.qty > ShopState.buyLimit(i)) {
                    throw new Fail("该订单包含无货商品，请删除无货商品后再购买！");
                }
            }
            JsonObject checkout = json(q.p("checkout_row"));
            String payType = checkout.has("payment_type_id") ? checkout.get("payment_type_id").getAsString()
                    : "offline".equals(q.p("pay_name")) ? "1305" : "1302";
            if (!"1302".equals(payType) && !"1305".equals(payType)) throw new Fail("请选择支付方式");
            JsonObject messages = json(q.p("order_message"));
            String number = "PN" + (100000 + ShopState.toInt(s().next()));
            List<String> ids = new ArrayList<>();
            BigDecimal total = BigDecimal.ZERO;
            for (Map.Entry<String, List<Line>> e : byStore(lines).entrySet()) {
                Order o = new Order();
                o.order_id = "DD" + (100000 + ShopState.toInt(s().next()));
                o.order_number = number;
                o.user_id = u.user_id;
                o.store_id = e.getKey();
                o.state = "2010";
                o.payment_type_id = payType;
                o.ud_id = a.ud_id;
                o.lines = e.getValue();
                o.freight = ShopState.money(s().freight(ShopState.goods(o.lines), district));
                o.delivery = s().delivery(a);
                o.message = messages.has(o.store_id) ? messages.get(o.store_id).getAsString() : "";
                if (checkout.has("order_invoice_title")) o.invoice_title = checkout.get("order_invoice_title").getAsString();
                o.orderTime = System.currentTimeMillis();
                for (Line l : o.lines) s().items.get(l.item_id).stock -= l.qty;
                u.orders.add(o);
                s().orders.put(o.order_id, o);
                ids.add(o.order_id);
                total = total.add(amount(o));
            }
            if (ifcart) u.cart.removeAll(rows);
            return ok("订单提交成功", m("order_id", ids, "order_number", number, "orderSelMoneyAmount", ShopState.money(total)));
        });
        auth("User_Order.lists", (q, u) -> {
            String type = trim(q.p("state_type")), key = trim(q.p("order_key"));
            List<Order> found = new ArrayList<>();
            for (Order o : u.orders) {
                if (o.deleted) continue;
                if (!empty(type) && !o.state.equals("state_noeval".equals(type) ? "2060" : type)) continue;
                if (!empty(key) && !matches(o, key)) continue;
                found.add(o);
            }
            found.sort(Comparator.comparingLong((Order o) -> o.orderTime).reversed());
            List<Object> rows = new ArrayList<>();
            for (Order o : found) rows.add(orderRow(o, "item"));
            return ok(page(q, rows, "page"));
        });
        auth("User_Order.detail", (q, u) -> {
            Order o = order(u, q.p("order_id"));
            Map<String, Object> d = orderRow(o, "items");
            List<Object> parcels = new ArrayList<>();
            for (Parcel p : o.logistics) {
                parcels.add(m("id", p.id, "logistics_name", p.express_name, "order_tracking_number", p.tracking,
                        "logistics_time", ShopState.time(p.time)));
            }
            d.put("order_number", o.order_number);
            d.put("delivery", o.delivery);
            d.put("order_message", o.message);
            d.put("order_invoice_title", o.invoice_title);
            d.put("invoice_company_code", o.invoice == null ? "" : invoiceCompany(o.invoice, u).get("code"));
            d.put("payment_time", ShopState.time(o.paymentTime));
            d.put("order_cancel_time", ShopState.time(o.cancelTime));
            d.put("order_settlement_time", ShopState.time(o.settlementTime));
            d.put("logistics", parcels);
            return ok(d);
        });
        auth("User_Order.cancel", (q, u) -> {
            Order o = order(u, q.p("order_id"));
            if (!"2010".equals(o.state)) throw new Fail("该订单不能取消");
            o.state = "2070";
            o.cancelTime = System.currentTimeMillis();
            for (Line l : o.lines) s().items.get(l.item_id).stock += l.qty;
            return ok("订单已取消", null);
        });
        auth("User_Order.receive", (q, u) -> {
            Order o = order(u, q.p("order_id"));
            if (!"2040".equals(o.state)) throw new Fail("该订单不能确认收货");
            o.state = "2060";
            o.settlementTime = System.currentTimeMillis();
            return ok("确认收货成功", null);
        });
        auth("User_Order.remove", (q, u) -> {
            Order o = order(u, q.p("order_id"));
            if (!"2060".equals(o.state) && !"2070".equals(o.state)) throw new Fail("该订单不能删除");
            o.deleted = true;
            return ok("订单已删除", null);
        });
        auth("User_Order.getRemit", (q, u) -> {
            String number = q.p("order_number");
            List<String> ids = new ArrayList<>();
            BigDecimal total = BigDecimal.ZERO;
            for (Order o : u.orders) {
                if (o.deleted || !o.order_number.equals(number)) continue;
                if (!"1305".equals(o.payment_type_id)) throw new Fail("该订单不是线下支付订单");
                ids.add(o.order_id);
                total = total.add(amount(o));
            }
            if (ids.isEmpty()) throw new Fail("订单不存在");
            Map<String, Object> d = new LinkedHashMap<>(s().config.remit);
            d.put("order_number", number);
            d.put("order_payment_amount", ShopState.money(total));
            d.put("order_id", ids);
            return ok(d);
        });
        auth("pay:Index.pay", (q, u) -> {
            List<Order> orders = new ArrayList<>();
            BigDecimal total = BigDecimal.ZERO;
            for (String id : ids(q.p("pay_sn"))) {
                Order o = order(u, id);
                if (!"2010".equals(o.state)) throw new Fail("订单" + id + "不是待付款订单");
                if ("1305".equals(o.payment_type_id)) throw new Fail("线下支付订单请通过银行汇款");
                orders.add(o);
                total = total.add(amount(o));
            }
            String subject = orders.get(0).lines.get(0).name + (orders.size() > 1 || orders.get(0).lines.size() > 1 ? "等" : "");
            String tradeNo = "TN" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + s().next();
            String channel = q.p("payment_channel_code");
            Object data;
            if ("alipay".equals(channel)) data = alipayOrder(tradeNo, ShopState.money(total), subject, q.p("pay_sn"), q.p("sign_type"));
            else if ("wx_native".equals(channel)) data = wechatOrder();
            else throw new Fail("不支持的支付方式");
            s().payments.add(m("trade_no", tradeNo, "channel", channel, "pay_sn", q.p("pay_sn"), "amount", ShopState.money(total)));
            return ok(m("data", data));
        });
        auth("User_Logistics.order", (q, u) -> {
            Order o = order(u, q.p("order_id"));
            List<Object> rows = new ArrayList<>();
            for (Parcel p : o.logistics) {
                List<Object> items = new ArrayList<>();
                for (Line l : o.lines) {
                    if (p.item_ids.contains(l.item_id)) items.add(with(lineRow(l, o), "bill_item_quantity", "" + l.qty));
                }
                rows.add(m("id", p.id, "order_id", o.order_id, "store_id", o.store_id,
                        "logistic", m("id", p.id, "logistics_name", p.express_name, "order_id", o.order_id,
                                "order_tracking_number", p.tracking, "logistics_time", ShopState.time(p.time)),
                        "items", items));
            }
            return ok(m("logistics", rows));
        });
        auth("delivery", (q, u) -> {
            Order o = order(u, q.p("order_id"));
            for (Parcel p : o.logistics) {
                if (!p.id.equals(q.p("express_id")) || !p.tracking.equals(q.p("shipping_code"))) continue;
                List<Object> traces = new ArrayList<>();
                List<Trace> sorted = new ArrayList<>(p.traces);
                sorted.sort(Comparator.comparingLong((Trace t) -> t.time).reversed());
                for (Trace t : sorted) traces.add(m("acceptStation", t.station, "acceptTime", ShopState.time(t.time)));
                return ok(m("logistics", Arrays.asList(m("express_name", p.express_name, "shipping_code", p.tracking, "traces", traces))));
            }
            throw new Fail("暂无物流信息");
        });

        // favourites, addresses
        auth("User_Favorites.add", (q, u) -> {
            Item i = item(q.p("item_id"));
            if (favorite(u, i.item_id) != null) throw new Fail("您已收藏该商品");
            Favorite f = new Favorite();
            f.favorites_item_id = s().next();
            f.item_id = i.item_id;
            f.time = System.currentTimeMillis();
            u.favorites.add(0, f);
            return ok("收藏成功", null);
        });
        auth("User_Favorites.remove", (q, u) -> {
            String id = q.p("favorites_item_id");
            Favorite f = null;
            for (Favorite x : u.favorites) if (empty(id) ? x.item_id.equals(q.p("item_id")) : x.favorites_item_id.equals(id)) f = x;
            if (f == null) throw new Fail("该商品未收藏");
            u.favorites.remove(f);
            return ok("已取消收藏", null);
        });
        auth("User_Favorites.lists", (q, u) -> {
            List<Object> rows = new ArrayList<>();
            for (Favorite f : u.favorites) {
                Item i = s().items.get(f.item_id);
                rows.add(m("favorites_item_id", f.favorites_item_id, "item_id", i.item_id, "product_id", i.product.product_id,
                        "product_image", i.product.images.get(0), "product_item_name", itemName(i), "item_unit_price", i.price));
            }
            return ok(page(q, rows, "page"));
        });
        auth("User_DeliveryAddress.lists", (q, u) -> ok(m("items", u.addresses)));
        auth("User_DeliveryAddress.save", (q, u) -> {
            String name = trim(q.p("ud_name")), mobile = trim(q.p("ud_mobile")), street = trim(q.p("ud_address"));
            if (empty(name)) throw new Fail("请填写收货人姓名");
            if (empty(mobile) || !mobile.matches("1\\d{10}")) throw new Fail("请填写正确的手机号码");
            String[] ids = {q.p("ud_province_id"), q.p("ud_city_id"), q.p("ud_county_id"), q.p("ud_street_id")};
            int parent = 0;
            for (int k = 0; k < 4; k++) {
                int d = ShopState.toInt(ids[k]);
                ShopState.District dd = s().districtById.get(d);
                if (d == 0 && k > 0) break;
                if (dd == null || dd.parent != parent) throw new Fail("请选择所在地");
                parent = d;
            }
            if (empty(street)) throw new Fail("请填写街道/楼牌号等");
            Address a;
            if (!empty(q.p("ud_id"))) {
                a = ShopState.address(u, q.p("ud_id"));
                if (a == null) throw new Fail("收货地址不存在");
            } else {
                a = new Address();
                a.ud_id = a.id = s().next();
                a.user_id = u.user_id;
                u.addresses.add(a);
            }
            a.ud_name = name;
            a.ud_mobile = mobile;
            a.ud_address = street;
            a.ud_province_id = ids[0];
            a.ud_city_id = empty(ids[1]) ? "0" : ids[1];
            a.ud_county_id = empty(ids[2]) ? "0" : ids[2];
            a.ud_street_id = empty(ids[3]) ? "0" : ids[3];
            a.district_info = empty(q.p("district_info")) ? s().districtInfo(a) : q.p("district_info");
            a.ud_is_default = "1".equals(q.p("ud_is_default")) ? "1" : "0";
            if ("1".equals(a.ud_is_default)) for (Address x : u.addresses) if (x != a) x.ud_is_default = "0";
            return ok("保存成功", m("ud_id", a.ud_id));
        });
        auth("User_DeliveryAddress.remove", (q, u) -> {
            Address a = ShopState.address(u, q.p("ud_id"));
            if (a == null) throw new Fail("收货地址不存在");
            u.addresses.remove(a);
            return ok("删除成功", null);
        });

        // invoices
        auth("User_Invoice.listsInvoice", (q, u) -> {
            boolean applied = !"1".equals(q.p("invoice_status"));
            List<Order> found = new ArrayList<>();
            for (Order o : u.orders) {
                if (!o.deleted && o.paymentTime > 0 && !"2070".equals(o.state) && (o.invoice != null) == applied) found.add(o);
            }
            found.sort(Comparator.comparingLong((Order o) -> o.orderTime).reversed());
            List<Object> rows = new ArrayList<>();
            for (Order o : found) {
                rows.add(m("order_id", o.order_id, "order_time", ShopState.time(o.orderTime), "order_payment_amount", ShopState.money(amount(o)),
                        "order_state_id", o.state, "invoice_status", o.invoice == null ? "1" : "2".equals(o.invoice.status) ? "3" : "2"));
            }
            return ok(page(q, rows, "page"));
        });
        auth("User_Invoice.detailInvoice", (q, u) -> {
            if (!empty(q.p("order_id"))) {
                Order o = order(u, q.p("order_id"));
                if (o.invoice == null) throw new Fail("该订单尚未申请发票");
                return ok(invoiceData(o.invoice, u));
            }
            Invoice last = null;
            for (Order o : u.orders) if (o.invoice != null && (last == null || o.invoice.appliedAt > last.appliedAt)) last = o.invoice;
            Map<String, Object> d = invoiceData(last, u);
            d.put("apply_status", "");
            d.put("apply_time", "");
            d.put("verify_time", "");
            d.put("verify_id", "");
            return ok(d);
        });
        auth("User_Invoice.editInvoiceNew", (q, u) -> {
            String type = q.p("apply_type"), phone = trim(q.p("apply_phone")), email = trim(q.p("apply_email"));
            if (!"1".equals(type) && !"2".equals(type)) throw new Fail("请选择发票类型");
            if (empty(phone) || !phone.matches("1\\d{10}")) throw new Fail("请输入正确的手机号");
            if ("1".equals(type) && (empty(email) || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+"))) throw new Fail("请输入正确的邮箱");
            if ("2".equals(type) && (empty(q.p("apply_name")) || empty(q.p("apply_address")))) throw new Fail("请输入收票人姓名和地址");
            List<Order> orders = new ArrayList<>();
            for (String id : ids(q.p("order_id"))) {
                Order o = order(u, id);
                if (o.invoice != null && !"1".equals(o.invoice.status)) throw new Fail("订单" + id + "已开票");
                if (!"2060".equals(o.state)) throw new Fail("订单" + id + "未确认收货，暂不能申请发票");
                orders.add(o);
            }
            for (Order o : orders) {
                Invoice inv = new Invoice();
                inv.apply_type = type;
                inv.apply_name = trim(q.p("apply_name"));
                inv.apply_phone = phone;
                inv.apply_email = email == null ? "" : email;
                inv.apply_address = trim(q.p("apply_address"));
                inv.appliedAt = System.currentTimeMillis();
                inv.company = company(u.user_id);
                o.invoice = inv;
            }
            return ok("申请成功", null);
        });

        // feedback, purchase requests, messages, uploads, calculator
        auth("User_Feedback.addInfo", (q, u) -> {
            String content = trim(q.p("feedback_content"));
            if (empty(content)) throw new Fail("请填写意见反馈");
            s().feedbacks.add(m("user_id", u.user_id, "feedback_content", content, "feedback_image", nz(q.p("feedback_image")),
                    "time", ShopState.time(System.currentTimeMillis())));
            return ok("提交成功，感谢您的反馈", null);
        });
        auth("User_Purchase.addInfo", (q, u) -> {
            Purchase p = new Purchase();
            p.product_name = trim(q.p("product_name"));
            if (empty(p.product_name)) throw new Fail("请填写商品名称");
            p.product_url = nz(trim(q.p("product_url")));
            p.product_num = nz(trim(q.p("product_num")));
            p.purchase_bak = nz(trim(q.p("purchase_bak")));
            p.purchase_image = nz(q.p("purchase_image"));
            p.time = System.currentTimeMillis();
            u.purchases.add(p);
            return ok("发布成功，请留意回复消息", null);
        });
        auth("User_Purchase.getHasUnRead", (q, u) -> {
            int unread = 0;
            for (Purchase p : u.purchases) for (Reply r : p.replies) if (!r.read) unread = 1;
            return ok(m("hasUnRead", unread));
        });
        auth("User_Purchase.getRepeatList", (q, u) -> {
            List<Object[]> all = new ArrayList<>();
            for (Purchase p : u.purchases) for (Reply r : p.replies) all.add(new Object[] {p, r});
            all.sort(Comparator.comparingLong((Object[] x) -> ((Reply) x[1]).time).reversed());
            List<Object> rows = new ArrayList<>();
            for (Object[] x : all) {
                rows.add(m("product_name", ((Purchase) x[0]).product_name, "resume_content", ((Reply) x[1]).content,
                        "resume_time", ShopState.time(((Reply) x[1]).time)));
            }
            Map<String, Object> page = page(q, rows, "page");
            if ("1".equals(q.p("needMarkRead"))) {
                int rowsPer = Math.max(1, intP(q, "rows", 20)), from = (Math.max(1, intP(q, "page", 1)) - 1) * rowsPer;
                for (int k = from; k < Math.min(all.size(), from + rowsPer); k++) ((Reply) all.get(k)[1]).read = true;
            }
            return ok(page);
        });
        auth("User_Purchase.getSaved", (q, u) -> {
            BigDecimal saved = BigDecimal.ZERO;
            boolean bought = false;
            for (Order o : u.orders) {
                if (o.paymentTime == 0 || "2070".equals(o.state)) continue;
                bought = true;
                for (Line l : o.lines) {
                    BigDecimal market = new BigDecimal(s().items.get(l.item_id).market_price);
                    saved = saved.add(market.subtract(new BigDecimal(l.price)).max(BigDecimal.ZERO).multiply(BigDecimal.valueOf(l.qty)));
                }
            }
            return ok(m("is_purchase", bought ? "1" : "0", "saved_money", ShopState.money(saved)));
        });
        auth("sns:User_Message.getMsgUser", (q, u) -> {
            List<Conversation> list = new ArrayList<>(u.messages);
            list.removeIf(c -> c.messages.isEmpty());
            list.sort(Comparator.comparingLong((Conversation c) -> last(c).time).reversed());
            List<Object> rows = new ArrayList<>();
            for (Conversation c : list) {
                rows.add(m("user_id", u.user_id, "user_other_id", c.user_other_id, "user_other_nickname", c.user_other_nickname,
                        "user_other_avatar", c.user_other_avatar, "user_avatar", "", "message_content", last(c).content,
                        "message_time", last(c).time / 1000));
            }
            return ok(m("items", rows));
        });
        auth("sns:User_Message.removeUserMsg", (q, u) -> {
            if (!u.messages.removeIf(c -> c.user_other_id.equals(q.p("user_other_id")))) throw new Fail("会话不存在");
            return ok("删除成功", null);
        });
        auth("Media.uploadImage", (q, u) -> {
            byte[] bytes = q.files.get("upfile");
            if (bytes == null || bytes.length == 0) throw new Fail("请选择要上传的图片");
            String name = hex(8) + ".jpg";
            s().uploads.put(name, bytes);
            return ok("上传成功", m("url", UPLOAD_URL + name));
        });
        pub("Media.file", (q, u) -> {
            byte[] bytes = s().uploads.get(nz(q.p("name")));
            if (bytes == null) return new MockResponse().setResponseCode(404).setBody("not found");
            return new MockResponse().setHeader("Content-Type", "image/jpeg").setBody(new Buffer().write(bytes));
        });
        auth("User_Calculator.lists", (q, u) -> {
            List<Object> rows = new ArrayList<>();
            for (ShopState.CalcGoods g : s().catalog.calculator) {
                Item i = s().items.get(g.item_id);
                rows.add(m("goods_name", itemName(i), "old_price", new BigDecimal(i.market_price).doubleValue(), "goods_price", i.price,
                        "goods_default_num", g.default_num));
            }
            return ok(rows);
        });
    }

    public static synchronized MockResponse handle(Req q) {
        if (q.path.startsWith("/wap/")) {
            String page = q.path.equals("/wap/tmpl/member/chat_info.html") ? chatPage(q)
                    : q.path.equals("/wap/activity.html") ? activityPage() : null;
            if (page == null) return new MockResponse().setResponseCode(404).setBody("not found");
            return new MockResponse().setHeader("Content-Type", "text/html; charset=utf-8").setBody(page);
        }
        String key = q.path.endsWith("/shop/api/delivery.php") ? "delivery" : q.p("ctl") + "." + q.p("met");
        if (q.path.endsWith("/account.php")) key = q.p("mdu") + ":" + key;
        H h = AUTH.get(key);
        boolean needsUser = h != null;
        if (h == null) h = PUBLIC.get(key);
        if (h == null) return Req.json(fail("接口不存在", null)).setResponseCode(404);
        try {
            Account u = user(q.p("perm_id"), q.p("perm_key"));
            if (needsUser && u == null) throw new Fail("请先登录");
            Object answer = h.handle(q, u);
            return answer instanceof MockResponse ? (MockResponse) answer : Req.json(answer);
        } catch (Fail f) {
            return Req.json(fail(f.getMessage(), f.data));
        }
    }

    static Account user(String permId, String permKey) {
        if (empty(permId) || empty(permKey) || !permId.equals(s().permKeys.get(permKey))) return null;
        return s().account(permId);
    }

    // ---- rows in the shapes of the app's beans ----

    static Map<String, Object> goodsRow(Item i) {
        Product p = i.product;
        Store st = s().store(p.store_id);
        return m("id", p.product_id, "product_id", p.product_id, "product_name", p.product_name, "store_id", p.store_id,
                "store_name", st.store_name, "product_image", p.images.get(0), "product_sale_num", "" + p.sale_num,
                "item_id", i.item_id, "item_quantity", "" + i.stock, "item_unit_price", i.price, "item_market_price", i.market_price);
    }

    static Map<String, Object> categoryRow(Category c) {
        return m("id", c.category_id, "category_id", c.category_id, "category_name", c.category_name, "category_image", c.category_image);
    }

    static Map<String, Object> itemRow(Item i) {
        Product p = i.product;
        Category c = s().category(p.category_id);
        List<Object> spec = new ArrayList<>(), skus = new ArrayList<>(), contracts = new ArrayList<>();
        for (SpecGroup g : p.spec) {
            List<Object> values = new ArrayList<>();
            for (SpecValue v : g.values) values.add(m("id", v.id, "name", v.name, "select", i.specs.contains(v.id) ? "1" : "0"));
            spec.add(m("id", g.id, "name", g.name, "item", values));
        }
        for (Item x : p.items) skus.add(m("specs_value_ids", String.join("-", x.specs), "item_id", x.item_id, "item_enable", enable(x)));
        for (ShopState.Contract k : s().catalog.contracts) {
            if (p.contract_ids.contains(k.id)) contracts.add(m("id", k.id, "contract_type_name", k.name, "contract_type_icon", k.icon));
        }
        Map<String, Object> row = with(goodsRow(i), "id", i.item_id);
        row.putAll(m("item_sale_price", i.price, "item_enable", enable(i), "buy_limit", "" + ShopState.buyLimit(i),
                "item_spec_name", s().specName(i), "product_item_name", itemName(i), "item_name", s().specNames(i),
                "category_id", p.category_id, "category_name", c == null ? "" : c.category_name, "product_detail", p.detail,
                "item_image_row", p.images, "product_spec", spec, "product_uniqid_arr", skus, "contractlist", contracts));
        return row;
    }

    static String enable(Item i) {
        return i.disabled || !i.product.on_sale ? "1002" : "1001";
    }

    static String itemName(Item i) {
        String spec = s().specName(i);
        return spec.isEmpty() ? i.product.product_name : i.product.product_name + " " + spec;
    }

    static Map<String, Object> freightInfo(Item i, int district) {
        boolean inStock = s().inStock(i, district);
        StringBuilder place = new StringBuilder();
        for (ShopState.District d : s().chain(district)) {
            if (!place.toString().endsWith(d.name)) place.append(place.length() == 0 ? "" : " ").append(d.name); // 上海市 上海市 → 上海市
        }
        return m("district_id", district, "district_info", place.toString(), "content", s().freightText(district),
                "if_store", inStock, "if_store_cn", inStock ? "有货" : "无货");
    }

    /** Why a cart row can't be bought now (已售罄/已失效/已下架), or null. */
    static String tag(CartRow r, int district) {
        Item i = s().items.get(r.item_id);
        if (!s().inStock(i, district) || i.stock < r.quantity) return "oos";
        if (i.disabled || System.currentTimeMillis() - r.addedAt > s().config.cart_ttl_days * ShopState.DAY) return "ttl";
        if (!i.product.on_sale) return "off";
        return null;
    }

    static Map<String, Object> cartList(Account u) {
        int district = s().districtOf(ShopState.defaultAddress(u));
        Map<String, Map<String, Object>> stores = new LinkedHashMap<>();
        Map<String, int[]> counts = new HashMap<>(); // store id -> {rows that can be selected, rows selected}
        int[] all = new int[2];
        BigDecimal money = BigDecimal.ZERO;
        for (CartRow r : u.cart) {
            Item i = s().items.get(r.item_id);
            String tag = tag(r, district);
            boolean sel = tag == null && "1".equals(r.select);
            Map<String, Object> group = stores.computeIfAbsent(i.product.store_id, id -> {
                Store st = s().store(id);
                return m("id", id, "store_id", id, "user_id", u.user_id, "store_name", st.store_name, "store_logo", st.store_logo,
                        "cart_select", "0", "items", new ArrayList<>());
            });
            @SuppressWarnings("unchecked") List<Object> rows = (List<Object>) group.get("items");
            rows.add(lineOf(i, r.quantity, r.cart_id, u.user_id, sel, "oos".equals(tag), "ttl".equals(tag)));
            int[] c = counts.computeIfAbsent(i.product.store_id, k -> new int[2]);
            if (tag == null) {
                c[0]++;
                all[0]++;
            }
            if (sel) {
                c[1]++;
                all[1]++;
                money = money.add(new BigDecimal(i.price).multiply(BigDecimal.valueOf(r.quantity)));
            }
        }
        for (Map.Entry<String, Map<String, Object>> e : stores.entrySet()) {
            int[] c = counts.get(e.getKey());
            e.getValue().put("cart_select", c[0] > 0 && c[0] == c[1] ? "1" : "0");
        }
        return m("items", new ArrayList<>(stores.values()), "cart_select", all[0] > 0 && all[0] == all[1] ? "1" : "0",
                "orderSelMoneyAmount", ShopState.money(money), "orderSelFreightAmount", "0.00");
    }

    static Map<String, Object> lineOf(Item i, int qty, String cartId, String userId, boolean sel, boolean oos, boolean overTtl) {
        Product p = i.product;
        Map<String, Object> row = goodsRow(i);
        row.putAll(m("id", cartId, "cart_id", cartId, "user_id", userId, "category_id", p.category_id, "item_name", p.product_name,
                "item_spec_name", s().specName(i), "product_item_name", itemName(i), "item_sale_price", i.price,
                "item_enable", enable(i), "cart_quantity", "" + qty, "num", "" + qty, "buy_limit", "" + ShopState.buyLimit(i),
                "cart_select", sel ? "1" : "0", "show_oos", oos, "is_over_ttl", overTtl, "is_on_sale", p.on_sale));
        return row;
    }

    static CartRow cartRow(Account u, String id) {
        for (CartRow r : u.cart) if (r.cart_id.equals(id)) return r;
        throw new Fail("购物车商品不存在");
    }

    /** The lines of "id|qty,id|qty": cart ids when ifcart (their rows go into rows), item ids otherwise. */
    static List<Line> lines(Account u, String spec, boolean ifcart, List<CartRow> rows) {
        if (empty(spec)) throw new Fail("请选择要结算的商品");
        List<Line> lines = new ArrayList<>();
        for (String part : spec.split(",")) {
            String[] f = part.trim().split("\\|");
            int qty = f.length > 1 ? ShopState.toInt(f[1]) : 0;
            Item i;
            if (ifcart) {
                CartRow r = cartRow(u, f[0]);
                rows.add(r);
                i = s().items.get(r.item_id);
                qty = r.quantity;
            } else {
                i = item(f[0]);
            }
            if (qty < 1) throw new Fail("商品数量至少选择1件");
            Line l = new Line();
            l.item_id = i.item_id;
            l.qty = qty;
            s().fillLine(l, i);
            lines.add(l);
        }
        return lines;
    }

    static Map<String, List<Line>> byStore(List<Line> lines) {
        Map<String, List<Line>> out = new LinkedHashMap<>();
        for (Line l : lines) out.computeIfAbsent(s().items.get(l.item_id).product.store_id, k -> new ArrayList<>()).add(l);
        return out;
    }

    static Map<String, Object> confirm(Req q, Account u, Address a, int district) {
        if (u == null) throw new Fail("请先登录", emptyConfirm(null));
        boolean ifcart = "1".equals(q.p("ifcart"));
        List<Line> lines;
        try {
            lines = lines(u, q.p("cart_id"), ifcart, new ArrayList<>());
        } catch (Fail f) {
            throw new Fail(f.getMessage(), emptyConfirm(a));
        }
        List<String> cartIds = new ArrayList<>();
        if (ifcart) for (String part : q.p("cart_id").split(",")) cartIds.add(part.trim().split("\\|")[0]);
        List<Object> groups = new ArrayList<>();
        BigDecimal goods = BigDecimal.ZERO, freight = BigDecimal.ZERO;
        boolean oos = false;
        for (Map.Entry<String, List<Line>> e : byStore(lines).entrySet()) {
            Store st = s().store(e.getKey());
            List<Object> rows = new ArrayList<>();
            for (Line l : e.getValue()) {
                Item i = s().items.get(l.item_id);
                boolean out = !s().inStock(i, district) || l.qty > ShopState.buyLimit(i);
                oos |= out;
                rows.add(lineOf(i, l.qty, ifcart ? cartIds.get(lines.indexOf(l)) : "", u.user_id, true, out, false));
            }
            BigDecimal g = ShopState.goods(e.getValue());
            goods = goods.add(g);
            freight = freight.add(s().freight(g, district));
            groups.add(m("id", st.store_id, "store_id", st.store_id, "store_name", st.store_name, "store_logo", st.store_logo,
                    "user_id", u.user_id, "cart_select", "1", "items", rows));
        }
        return ok(m("items", groups, "orderSelMoneyAmount", ShopState.money(goods.add(freight)),
                "orderSelFreightAmount", ShopState.money(freight), "delivery_address_row", a, "show_oos", oos, "cart_select", "1"));
    }

    static Map<String, Object> emptyConfirm(Address a) {
        return m("items", new ArrayList<>(), "orderSelMoneyAmount", "0.00", "orderSelFreightAmount", "0.00",
                "delivery_address_row", a, "show_oos", false, "cart_select", "0");
    }

    static Order order(Account u, String id) {
        for (Order o : u.orders) if (!o.deleted && o.order_id.equals(id)) return o;
        throw new Fail("订单不存在");
    }

    static BigDecimal amount(Order o) {
        return ShopState.goods(o.lines).add(new BigDecimal(o.freight));
    }

    static String stateName(String state) {
        switch (state) {
            case "2010": return "待付款";
            case "2030": return "待发货";
            case "2040": return "待收货";
            case "2060": return "已完成";
            case "2070": return "已取消";
            default: return "处理中";
        }
    }

    static Map<String, Object> orderRow(Order o, String itemsKey) {
        List<Object> items = new ArrayList<>();
        for (Line l : o.lines) items.add(lineRow(l, o));
        Store st = s().store(o.store_id);
        return m("order_id", o.order_id, "store_id", o.store_id, "store_name", st.store_name, "order_state_id", o.state,
                "order_state_name", stateName(o.state), "payment_type_id", o.payment_type_id,
                "order_payment_amount", ShopState.money(amount(o)), "order_shipping_fee_amount", o.freight,
                "if_buyer_cancel", "2010".equals(o.state), "if_logistics", !o.logistics.isEmpty(), "order_time", o.orderTime / 1000,
                itemsKey, items);
    }

    static Map<String, Object> lineRow(Line l, Order o) {
        return m("id", l.item_id, "order_id", o.order_id, "store_id", o.store_id, "product_id", l.product_id, "product_name", l.name,
                "item_id", l.item_id, "item_name", l.name, "spec_info", l.spec, "order_item_image", l.image, "item_unit_price", l.price,
                "order_item_quantity", "" + l.qty,
                "order_item_payment_amount", ShopState.money(new BigDecimal(l.price).multiply(BigDecimal.valueOf(l.qty))));
    }

    static boolean matches(Order o, String key) {
        if (o.order_id.contains(key) || o.order_number.contains(key)) return true;
        for (Line l : o.lines) if (l.name.contains(key)) return true;
        return false;
    }

    static boolean matches(Product p, String keyword) {
        if (p.product_name.contains(keyword)) return true;
        for (Category c : s().path(p.category_id)) if (c.category_name.contains(keyword)) return true;
        return false;
    }

    static Favorite favorite(Account u, String itemId) {
        for (Favorite f : u.favorites) if (f.item_id.equals(itemId)) return f;
        return null;
    }

    static Map<String, Object> invoiceData(Invoice inv, Account u) {
        return m("apply_type", inv == null ? "1" : inv.apply_type, "apply_status", inv == null ? "" : "2".equals(inv.status) ? "3" : "2",
                "apply_name", inv == null ? "" : inv.apply_name, "apply_phone", inv == null ? "" : inv.apply_phone,
                "apply_address", inv == null ? "" : inv.apply_address, "apply_email", inv == null ? "" : inv.apply_email,
                "apply_time", inv == null ? "" : ShopState.time(inv.appliedAt),
                "verify_time", inv == null || inv.verifiedAt == 0 ? "" : ShopState.time(inv.verifiedAt),
                "verify_id", inv == null ? "" : inv.verify_id, "invoice", invoiceCompany(inv, u));
    }

    static Map<String, String> invoiceCompany(Invoice inv, Account u) {
        return inv != null && inv.company != null ? inv.company : company(u.user_id);
    }

    /** The user's company as an invoice names it (name, code, address, phone, deposit_bank, bank_code), kept by the REST half. */
    static Map<String, String> company(String userId) {
        Map<String, String> info = Rest.companyInfo(userId);
        if (info != null) return info;
        Map<String, String> none = new LinkedHashMap<>();
        for (String k : new String[] {"name", "code", "address", "phone", "deposit_bank", "bank_code"}) none.put(k, "");
        return none;
    }

    static ShopState.Msg last(Conversation c) {
        return c.messages.get(c.messages.size() - 1);
    }

    // ---- payment orders for the providers (the orders stay unpaid) ----

    static String alipayOrder(String tradeNo, String amount, String subject, String paySn, String signType) {
        if (empty(signType)) signType = "RSA";
        JsonObject biz = new JsonObject();
        biz.addProperty("timeout_express", "30m");
        biz.addProperty("product_code", "QUICK_MSECURITY_PAY");
        biz.addProperty("total_amount", amount);
        biz.addProperty("subject", subject);
        biz.addProperty("body", paySn);
        biz.addProperty("out_trade_no", tradeNo);
        Map<String, String> p = new TreeMap<>();
        p.put("app_id", s().config.pay.get("alipay_app_id"));
        p.put("biz_content", biz.toString());
        p.put("charset", "utf-8");
        p.put("format", "json");
        p.put("method", "alipay.trade.app.pay");
        p.put("notify_url", s().config.pay.get("notify_url"));
        p.put("sign_type", signType);
        p.put("timestamp", ShopState.time(System.currentTimeMillis()));
        p.put("version", "1.0");
        StringBuilder content = new StringBuilder(), out = new StringBuilder();
        for (Map.Entry<String, String> e : p.entrySet()) {
            content.append(content.length() == 0 ? "" : "&").append(e.getKey()).append('=').append(e.getValue());
            out.append(out.length() == 0 ? "" : "&").append(e.getKey()).append('=').append(URLEncoder.encode(e.getValue(), StandardCharsets.UTF_8));
        }
        try {
            // The signing key pair is generated here on first use and then kept in a static field
            // for the life of the process, since reset() clears only the state. No public key
            // registered with Alipay matches it, so the sign merely fits the string built above. A
            // real merchant server signs with the app private key whose public half Alipay holds.
            if (alipayKey == null) {
                KeyPairGenerator g = KeyPairGenerator.getInstance("RSA");
                g.initialize(2048);
                alipayKey = g.generateKeyPair();
            }
            Signature sig = Signature.getInstance("RSA2".equals(signType) ? "SHA256withRSA" : "SHA1withRSA");
            sig.initSign(alipayKey.getPrivate());
            sig.update(content.toString().getBytes(StandardCharsets.UTF_8));
            String sign = Base64.getEncoder().encodeToString(sig.sign());
            return out.append("&sign=").append(URLEncoder.encode(sign, StandardCharsets.UTF_8)).toString();
        } catch (java.security.GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    static Map<String, String> wechatOrder() {
        Map<String, String> w = new TreeMap<>();
        w.put("appid", s().config.pay.get("wechat_appid"));
        w.put("noncestr", hex(16));
        w.put("package", "Sign=WXPay");
        w.put("partnerid", s().config.pay.get("wechat_partnerid"));
        // The prepayid is made up locally from the current time and random hex. In WeChat Pay a
        // prepayid is returned by WeChat's own order API, so no WeChat order stands behind this
        // one.
        w.put("prepayid", "wx" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + hex(9));
        w.put("timestamp", "" + System.currentTimeMillis() / 1000);
        StringBuilder b = new StringBuilder();
        for (Map.Entry<String, String> e : w.entrySet()) b.append(e.getKey()).append('=').append(e.getValue()).append('&');
        b.append("key=").append(s().config.pay.get("wechat_key"));
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(b.toString().getBytes(StandardCharsets.UTF_8));
            StringBuilder sign = new StringBuilder();
            for (byte x : d) sign.append(String.format("%02X", x));
            w.put("sign", sign.toString());
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
        return w;
    }

    // ---- web pages: the chat page that ImActivity's WebView opens, the activity page ----

    static String chatPage(Req q) {
        Account u = user(q.query.get("uid"), q.query.get("ukey"));
        StringBuilder b = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>消息</title></head><body>");
        if (u == null) return b.append("<p>请先登录</p></body></html>").toString();
        String other = nz(q.query.get("user_other_id"));
        Conversation conv = null;
        for (Conversation c : u.messages) if (c.user_other_id.equals(other)) conv = c;
        b.append("<h3>").append(esc(conv != null ? conv.user_other_nickname : "1".equals(other) ? "客服" : "用户" + other)).append("</h3>");
        b.append("<p class=\"me\">").append(esc(nz(q.query.get("name")))).append("</p>");
        Item i = s().items.get(nz(q.query.get("item_id")));
        if (i != null) b.append("<p class=\"item\">咨询商品：").append(esc(itemName(i))).append(" ￥").append(i.price).append("</p>");
        b.append("<ul>");
        if (conv != null) {
            for (ShopState.Msg m : conv.messages) {
                b.append("<li class=\"").append(m.mine ? "mine" : "other").append("\">").append(esc(m.content))
                        .append(" <span>").append(ShopState.time(m.time)).append("</span></li>");
            }
        }
        return b.append("</ul></body></html>").toString();
    }

    /** The activity page the home template links to (ShopWebActivity): the products on sale, linked as product_detail. */
    static String activityPage() {
        StringBuilder b = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>活动专区</title></head><body><ul>");
        for (Product p : s().catalog.products) {
            if (!p.on_sale) continue;
            Item i = ShopState.defaultItem(p);
            b.append("<li><a href=\"https://mall.example/wap/tmpl/product_detail.html?product_id=").append(p.product_id)
                    .append("&amp;item_id=").append(i.item_id).append("\">").append(esc(p.product_name))
                    .append(" ￥").append(i.price).append("</a></li>");
        }
        return b.append("</ul></body></html>").toString();
    }

    static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    // ---- for tests: what the app can't show ----

    /** Plays the seller's part: a paid order (2030) is shipped (2040), its parcel not yet handed to a carrier. */
    public static void markShipped(String orderId) {
        synchronized (Shop.class) {
            Order o = s().orders.get(orderId);
            if (o == null || !"2030".equals(o.state)) throw new IllegalStateException("no order waiting for shipping " + orderId);
            o.state = "2040";
        }
    }

    /** An order's state id ("2010" …), or null when there is no such order. */
    public static String orderState(String orderId) {
        synchronized (Shop.class) {
            Order o = s().orders.get(orderId);
            return o == null ? null : o.state;
        }
    }

    /** The feedback stored so far (user_id, feedback_content, feedback_image, time). */
    @SuppressWarnings("unchecked")
    public static List<Map<String, Object>> feedbacks() {
        synchronized (Shop.class) {
            return new ArrayList<>(s().feedbacks);
        }
    }

    /** A user's purchase requests (product_name, product_url, product_num, purchase_bak, purchase_image). */
    @SuppressWarnings("unchecked")
    public static List<Map<String, String>> purchases(String userId) {
        synchronized (Shop.class) {
            List<Map<String, String>> out = new ArrayList<>();
            for (Purchase p : s().account(userId).purchases) {
                Map<String, String> row = new LinkedHashMap<>();
                row.put("product_name", p.product_name);
                row.put("product_url", p.product_url);
                row.put("product_num", p.product_num);
                row.put("purchase_bak", p.purchase_bak);
                row.put("purchase_image", p.purchase_image);
                out.add(row);
            }
            return out;
        }
    }

    // ---- envelopes and small helpers ----

    static Map<String, Object> ok(Object data) {
        return ok("success", data);
    }

    static Map<String, Object> ok(String msg, Object data) {
        return m("status", 200, "msg", msg, "data", data);
    }

    static Map<String, Object> fail(String msg, Object data) {
        return m("status", 250, "msg", msg, "data", data);
    }

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) map.put((String) kv[i], kv[i + 1]);
        return map;
    }

    static Map<String, Object> with(Map<String, Object> map, String key, Object value) {
        map.put(key, value);
        return map;
    }

    /** One page of rows: items, total (pages), records (rows), by the page parameter given and rows. */
    static Map<String, Object> page(Req q, List<Object> all, String pageParam) {
        int rows = Math.max(1, intP(q, "rows", 20)), page = Math.max(1, intP(q, pageParam, 1));
        int from = Math.min(all.size(), (page - 1) * rows);
        return m("page", page, "total", (all.size() + rows - 1) / rows, "records", all.size(),
                "items", new ArrayList<>(all.subList(from, Math.min(all.size(), from + rows))));
    }

    static Item item(String id) {
        Item i = id == null ? null : s().items.get(id.trim());
        if (i == null) throw new Fail("商品不存在");
        return i;
    }

    /** Ids given as "a,b" or as a JSON array. */
    static List<String> ids(String s) {
        List<String> out = new ArrayList<>();
        if (empty(s)) throw new Fail("参数错误");
        if (s.trim().startsWith("[")) {
            for (JsonElement e : JsonParser.parseString(s).getAsJsonArray()) out.add(e.getAsString());
        } else {
            for (String id : s.split(",")) if (!id.trim().isEmpty()) out.add(id.trim());
        }
        return out;
    }

    static JsonObject json(String s) {
        try {
            JsonElement e = empty(s) ? null : JsonParser.parseString(s);
            return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        } catch (RuntimeException e) {
            throw new Fail("参数错误");
        }
    }

    static int intP(Req q, String name, int dflt) {
        int v = ShopState.toInt(q.p(name));
        return v == 0 ? dflt : v;
    }

    static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }

    static String trim(String s) {
        return s == null ? null : s.trim();
    }

    static String nz(String s) {
        return s == null ? "" : s;
    }

    static String hex(int bytes) {
        byte[] b = new byte[bytes];
        RND.nextBytes(b);
        StringBuilder s = new StringBuilder();
        for (byte x : b) s.append(String.format("%02x", x));
        return s.toString();
    }
}
