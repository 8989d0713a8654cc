// Part of the stand-in backend (stubs/backend): the shop's state, which the app's own shop server would keep.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the stand-in backend: the shop's state (catalogue, districts, stock, and each user's carts, orders,
 * addresses, favourites, messages and requests), seeded from stubs/backend/data/shop-*.json and kept in memory,
 * with the rules the shop's answers are computed by (stock per district, buy limits, freight).
 */
final class ShopState {
    static final long HOUR = 3600_000L, DAY = 24 * HOUR;
    static final String NO_TIME = "0000-00-00 00:00:00";

    // ---- catalogue (shop-catalog.json) ----
    static class Store { String store_id, store_name, store_logo, puid; }
    static class Category { String category_id, parent_id, category_name, category_image; }
    static class Contract { String id, name, icon; }
    static class SpecValue { String id, name; }
    static class SpecGroup { String id, name; List<SpecValue> values = new ArrayList<>(); }
    static class Item {
        String item_id, price, market_price;
        List<String> specs = new ArrayList<>();
        int stock, buy_limit; // buy_limit 0: no limit but the stock
        boolean disabled;
        List<Integer> oos_districts = new ArrayList<>(); // out of stock there and in all below
        transient Product product;
    }
    static class Product {
        String product_id, category_id, store_id, product_name, detail;
        boolean on_sale = true;
        int sale_num;
        List<String> images = new ArrayList<>(), contract_ids = new ArrayList<>();
        List<SpecGroup> spec = new ArrayList<>();
        List<Item> items = new ArrayList<>();
    }
    static class CalcGoods { String item_id; int default_num; }
    static class Catalog {
        List<Store> stores = new ArrayList<>();
        List<Category> categories = new ArrayList<>();
        List<Contract> contracts = new ArrayList<>();
        List<Product> products = new ArrayList<>();
        List<String> hot_words = new ArrayList<>();
        List<CalcGoods> calculator = new ArrayList<>();
    }
    static class District { int id, parent; String name, freight; }
    static class Districts { int default_district; String free_over; List<District> districts = new ArrayList<>(); }
    static class Config {
        Map<String, String> remit = new LinkedHashMap<>();
        Map<String, String> pay = new LinkedHashMap<>();
        int cart_ttl_days = 30;
    }

    // ---- per user (shop-users.json, then changed by the calls) ----
    static class Address {
        String ud_id, user_id, id, ud_name, ud_mobile, ud_province_id, ud_city_id, ud_county_id, ud_street_id, ud_address,
                ud_is_default, district_info;
    }
    static class CartRow { String cart_id, item_id, select = "1"; int quantity; Integer added_days_ago; transient long addedAt; }
    static class Favorite { String favorites_item_id, item_id; Integer days_ago; transient long time; }
    static class Line { String item_id, product_id, name, spec, image, price; int qty; }
    static class Trace { String station; int hours_ago; transient long time; }
    static class Parcel {
        String id, express_name, tracking;
        int days_ago;
        List<String> item_ids = new ArrayList<>();
        List<Trace> traces = new ArrayList<>();
        transient long time;
    }
    static class Invoice {
        String apply_type, apply_name, apply_phone, apply_email, apply_address, status = "1", verify_id = "";
        Integer applied_days_ago, verified_days_ago;
        transient long appliedAt, verifiedAt;
        transient Map<String, String> company; // as it was when applied; null: the company as it is now
    }
    static class Order {
        String order_id, order_number, state, payment_type_id, ud_id, message = "", invoice_title = "不需要发票", store_id, freight;
        transient String user_id;
        Integer days_ago, finished_days_ago;
        List<Line> lines = new ArrayList<>();
        List<Parcel> logistics = new ArrayList<>();
        Invoice invoice;
        transient Map<String, String> delivery;
        transient long orderTime, paymentTime, settlementTime, cancelTime;
        transient boolean deleted;
    }
    static class Msg { boolean mine; String content; int minutes_ago; transient long time; }
    static class Conversation { String user_other_id, user_other_nickname, user_other_avatar; List<Msg> messages = new ArrayList<>(); }
    static class Reply { String content; int days_ago; boolean read; transient long time; }
    static class Purchase {
        String product_name, product_url, product_num, purchase_bak, purchase_image;
        Integer days_ago;
        List<Reply> replies = new ArrayList<>();
        transient long time;
    }
    static class Account {
        String user_id;
        List<Address> addresses = new ArrayList<>();
        List<CartRow> cart = new ArrayList<>();
        List<Favorite> favorites = new ArrayList<>();
        List<Order> orders = new ArrayList<>();
        List<Conversation> messages = new ArrayList<>();
        List<Purchase> purchases = new ArrayList<>();
        List<String> search_history = new ArrayList<>();
    }
    static class Users { List<Account> users = new ArrayList<>(); }

    final Catalog catalog;
    final Districts districts;
    final Config config;
    final JsonObject home;
    final Map<String, Item> items = new LinkedHashMap<>();
    final Map<Integer, District> districtById = new LinkedHashMap<>();
    final Map<String, Account> accounts = new LinkedHashMap<>();
    final Map<String, Order> orders = new LinkedHashMap<>();
    final Map<String, String> permKeys = new HashMap<>(); // perm_key -> user id
    final Map<String, byte[]> uploads = new HashMap<>();
    final List<Map<String, Object>> feedbacks = new ArrayList<>();
    final List<Map<String, Object>> payments = new ArrayList<>(); // payment orders made for the providers
    int seq = 100;

    private ShopState(Path dir) throws IOException {
        Gson gson = new Gson();
        catalog = gson.fromJson(read(dir, "shop-catalog.json"), Catalog.class);
        districts = gson.fromJson(read(dir, "shop-districts.json"), Districts.class);
        config = gson.fromJson(read(dir, "shop-config.json"), Config.class);
        home = gson.fromJson(read(dir, "shop-home.json"), JsonObject.class);
        for (Product p : catalog.products) {
            for (Item i : p.items) {
                i.product = p;
                items.put(i.item_id, i);
            }
        }
        for (District d : districts.districts) districtById.put(d.id, d);

        long now = System.currentTimeMillis();
        for (Account a : gson.fromJson(read(dir, "shop-users.json"), Users.class).users) {
            accounts.put(a.user_id, a);
            for (Address ad : a.addresses) {
                ad.id = ad.ud_id;
                ad.user_id = a.user_id;
                if (ad.district_info == null) ad.district_info = districtInfo(ad);
                seq = Math.max(seq, Integer.parseInt(ad.ud_id));
            }
            for (CartRow c : a.cart) {
                c.addedAt = now - (c.added_days_ago == null ? 0 : c.added_days_ago) * DAY;
                seq = Math.max(seq, Integer.parseInt(c.cart_id));
            }
            for (Favorite f : a.favorites) {
                f.time = now - (f.days_ago == null ? 0 : f.days_ago) * DAY;
                seq = Math.max(seq, Integer.parseInt(f.favorites_item_id));
            }
            for (Order o : a.orders) {
                o.user_id = a.user_id;
                o.orderTime = now - o.days_ago * DAY - HOUR;
                if (!"2010".equals(o.state) && !"2070".equals(o.state)) o.paymentTime = o.orderTime + 600_000L;
                if ("2070".equals(o.state)) o.cancelTime = o.orderTime + HOUR;
                if (o.finished_days_ago != null) o.settlementTime = now - o.finished_days_ago * DAY;
                for (Line l : o.lines) fillLine(l, items.get(l.item_id));
                o.store_id = items.get(o.lines.get(0).item_id).product.store_id;
                Address ad = address(a, o.ud_id);
                o.delivery = delivery(ad);
                o.freight = money(freight(goods(o.lines), districtOf(ad)));
                for (Parcel p : o.logistics) {
                    p.time = now - p.days_ago * DAY;
                    for (Trace t : p.traces) t.time = now - t.hours_ago * HOUR;
                }
                if (o.invoice != null) {
                    o.invoice.appliedAt = now - o.invoice.applied_days_ago * DAY;
                    if (o.invoice.verified_days_ago != null) o.invoice.verifiedAt = now - o.invoice.verified_days_ago * DAY;
                }
                orders.put(o.order_id, o);
            }
            for (Conversation c : a.messages) for (Msg m : c.messages) m.time = now - m.minutes_ago * 60_000L;
            for (Purchase p : a.purchases) {
                p.time = now - p.days_ago * DAY;
                for (Reply r : p.replies) r.time = now - r.days_ago * DAY;
            }
        }
    }

    static ShopState load() {
        try {
            return new ShopState(Path.of("stubs/backend/data"));
        } catch (IOException e) {
            throw new IllegalStateException("stand-in backend: cannot read the shop's seed data", e);
        }
    }

    private static String read(Path dir, String name) throws IOException {
        return new String(Files.readAllBytes(dir.resolve(name)), StandardCharsets.UTF_8);
    }

    String next() {
        return "" + (++seq);
    }

    Account account(String userId) {
        return accounts.computeIfAbsent(userId, id -> {
            Account a = new Account();
            a.user_id = id;
            return a;
        });
    }

    // ---- catalogue lookups ----

    Product product(String id) {
        for (Product p : catalog.products) if (p.product_id.equals(id)) return p;
        return null;
    }

    Store store(String id) {
        for (Store s : catalog.stores) if (s.store_id.equals(id)) return s;
        return null;
    }

    Category category(String id) {
        for (Category c : catalog.categories) if (c.category_id.equals(id)) return c;
        return null;
    }

    List<Category> children(String parentId) {
        List<Category> out = new ArrayList<>();
        for (Category c : catalog.categories) if (c.parent_id.equals(parentId)) out.add(c);
        return out;
    }

    /** The category and its ancestors, from the top one down. */
    List<Category> path(String categoryId) {
        List<Category> out = new ArrayList<>();
        for (Category c = category(categoryId); c != null; c = category(c.parent_id)) out.add(0, c);
        return out;
    }

    boolean inCategory(Product p, String categoryId) {
        for (Category c : path(p.category_id)) if (c.category_id.equals(categoryId)) return true;
        return false;
    }

    /** The item shown for a product: its first enabled item with stock, else its first item. */
    static Item defaultItem(Product p) {
        for (Item i : p.items) if (!i.disabled && i.stock > 0) return i;
        return p.items.get(0);
    }

    String specName(Item i) {
        List<String> names = specNames(i);
        return String.join(" ", names);
    }

    List<String> specNames(Item i) {
        List<String> names = new ArrayList<>();
        for (SpecGroup g : i.product.spec) for (SpecValue v : g.values) if (i.specs.contains(v.id)) names.add(v.name);
        return names;
    }

    /** How many the user may buy at once: 0 when it can't be bought at all. */
    static int buyLimit(Item i) {
        if (i.disabled || !i.product.on_sale) return 0;
        return i.buy_limit > 0 ? Math.min(i.buy_limit, i.stock) : i.stock;
    }

    boolean inStock(Item i, int district) {
        if (i.stock <= 0) return false;
        for (District d = districtById.get(district); d != null; d = districtById.get(d.parent)) {
            if (i.oos_districts.contains(d.id)) return false;
        }
        return true;
    }

    void fillLine(Line l, Item i) {
        l.product_id = i.product.product_id;
        l.name = i.product.product_name;
        l.spec = specName(i);
        l.image = i.product.images.get(0);
        l.price = i.price;
    }

    // ---- districts and freight ----

    /** The most specific district of an address, or the default one. */
    int districtOf(Address a) {
        if (a == null) return districts.default_district;
        for (String id : new String[] {a.ud_street_id, a.ud_county_id, a.ud_city_id, a.ud_province_id}) {
            int d = toInt(id);
            if (d > 0 && districtById.containsKey(d)) return d;
        }
        return districts.default_district;
    }

    List<District> chain(int district) {
        List<District> out = new ArrayList<>();
        for (District d = districtById.get(district); d != null; d = districtById.get(d.parent)) out.add(0, d);
        return out;
    }

    String districtInfo(Address a) {
        StringBuilder b = new StringBuilder();
        for (String id : new String[] {a.ud_province_id, a.ud_city_id, a.ud_county_id, a.ud_street_id}) {
            District d = districtById.get(toInt(id));
            if (d != null) b.append(b.length() == 0 ? "" : " ").append(d.name);
        }
        return b.toString();
    }

    BigDecimal freightFee(int district) {
        List<District> c = chain(district);
        return c.isEmpty() || c.get(0).freight == null ? BigDecimal.ZERO : new BigDecimal(c.get(0).freight);
    }

    BigDecimal freight(BigDecimal goods, int district) {
        return goods.signum() == 0 || goods.compareTo(new BigDecimal(districts.free_over)) >= 0 ? BigDecimal.ZERO : freightFee(district);
    }

    String freightText(int district) {
        BigDecimal fee = freightFee(district);
        if (fee.signum() == 0) return "免运费";
        return "满" + districts.free_over + "元免运费，不满收取<font color='#ff4040'>" + money(fee) + "</font>元";
    }

    Map<String, String> delivery(Address a) {
        Map<String, String> d = new LinkedHashMap<>();
        d.put("da_name", a == null ? "" : a.ud_name);
        d.put("da_mobile", a == null ? "" : a.ud_mobile);
        String[] ids = a == null ? new String[4] : new String[] {a.ud_province_id, a.ud_city_id, a.ud_county_id, a.ud_street_id};
        String[] keys = {"da_province", "da_city", "da_county", "da_street"};
        for (int k = 0; k < 4; k++) {
            District dd = districtById.get(toInt(ids[k]));
            d.put(keys[k], dd == null ? "" : dd.name);
        }
        d.put("da_address", a == null ? "" : (d.get("da_street") + a.ud_address));
        return d;
    }

    static Address address(Account a, String udId) {
        for (Address ad : a.addresses) if (ad.ud_id.equals(udId)) return ad;
        return null;
    }

    static Address defaultAddress(Account a) {
        for (Address ad : a.addresses) if ("1".equals(ad.ud_is_default)) return ad;
        return a.addresses.isEmpty() ? null : a.addresses.get(0);
    }

    // ---- money and time ----

    static BigDecimal goods(List<Line> lines) {
        BigDecimal sum = BigDecimal.ZERO;
        for (Line l : lines) sum = sum.add(new BigDecimal(l.price).multiply(BigDecimal.valueOf(l.qty)));
        return sum;
    }

    static String money(BigDecimal v) {
        return v.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    static String time(long millis) {
        return millis == 0 ? NO_TIME : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
    }

    static int toInt(String s) {
        try {
            return s == null ? 0 : Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
