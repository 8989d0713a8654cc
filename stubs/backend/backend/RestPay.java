package backend;

import static backend.Rest.auth;
import static backend.Rest.m;
import static backend.Rest.ok;
import static backend.Rest.page;
import static backend.Rest.required;
import static backend.Rest.s;
import static backend.Rest.time;
import static backend.Rest.trimmed;

import backend.Rest.Fail;
import backend.RestState.Company;
import backend.RestState.Invoice;
import backend.RestState.Order;
import backend.RestState.User;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Part of the stand-in backend: the REST half's orders, payments and invoices. Pay endpoints make the
 * order strings for the Alipay and WeChat SDKs; an order stays unpaid until a payment provider reports it,
 * a part that only tests play (Rest.markPaid).
 */
final class RestPay {
    static final int COMBO = 1, COURSE = 2, DINE = 3;
    private static final String[] TYPES = {"", "combo", "course", "dine"};
    private static int seq;
    private static KeyPair signKey;

    private RestPay() {
    }

    static void register() {
        for (int type = COMBO; type <= DINE; type++) {
            final int t = type;
            auth("/api/v1/pay/" + TYPES[t] + ".alipay.app.pay", (q, u) -> {
                Order o = payable(q, u, t);
                o.pay_channel = "alipay";
                return ok(m("orderInfo", alipayOrderInfo(o)));
            });
            auth("/api/v1/pay/" + TYPES[t] + ".wechat.app.pay", (q, u) -> {
                Order o = payable(q, u, t);
                o.pay_channel = "wechat";
                return ok(wechatPayReq(o));
            });
        }
        auth("/api/v1/order/common.query", (q, u) -> {
            Order o = order(u, required(q, "order_id", "参数错误"));
            String amount = o.order_amount;
            return ok(m("order_id", o.order_id, "order_title", o.order_title, "order_type", o.order_type,
                    "order_commit_amount", amount, "order_final_amount", amount, "order_unpaid_amount", o.paid ? "0.00" : amount,
                    "buyer_user_id", u.user_id, "buyer_user_name", u.username, "pay_channel_code", o.pay_channel == null ? "" : o.pay_channel,
                    "pay_channel_code_text", channelText(o.pay_channel), "pay_order_id", o.paid ? o.prepayId : "",
                    "order_paid_status", o.paid ? 2 : 1, "order_paid_status_text", o.paid ? "已支付" : "未支付",
                    "pay_success", o.paid ? 1 : 0, "paid_at", o.paid ? time(o.paidAt) : "", "created_at", time(o.createdAt),
                    "order_desc", o.order_title));
        });

        auth("/api/v1/invoice/lists", (q, u) -> {
            String status = trimmed(q.p("invoice_status"));
            List<Object> list = new ArrayList<>();
            for (Order o : s().orders.values()) {
                if (o.user_id != u.user_id || !o.paid) continue;
                String st = o.invoice == null ? "1" : o.invoice.apply_status;
                if (!status.isEmpty() && ("1".equals(status) ? !"1".equals(st) : "1".equals(st))) continue;
                list.add(m("order_id", o.order_id, "order_time", time(o.paidAt), "order_payment_amount", o.order_amount,
                        "order_state_id", "8", "invoice_status", st, "order_title", o.order_title));
            }
            return ok(page(q, list));
        });
        auth("/api/v1/invoice/detail", (q, u) -> {
            Invoice inv;
            if (!trimmed(q.p("order_id")).isEmpty()) {
                inv = order(u, q.p("order_id").trim()).invoice;
                if (inv == null) throw new Fail(404, "该订单还未申请发票");
                return ok(invoiceMap(inv, inv.company));
            }
            if (!"1".equals(q.p("is_default"))) throw new Fail(400, "参数错误");
            inv = null;
            for (Order o : s().orders.values()) {
                if (o.user_id == u.user_id && o.invoice != null && (inv == null || o.invoice.appliedAt > inv.appliedAt)) inv = o.invoice;
            }
            Company c = s().company(u.company_id);
            if (c == null) throw new Fail(400, "您还未加入企业！");
            if (inv == null) {
                inv = new Invoice();
                inv.apply_type = "1";
                inv.apply_phone = u.mobile;
            }
            return ok(invoiceMap(inv, c));
        });
        auth("/api/v1/invoice/apply", (q, u) -> {
            Company c = s().company(u.company_id);
            if (c == null) throw new Fail(400, "您还未加入企业！");
            if (!"1".equals(c.company_status)) throw new Fail(400, "您的企业信息暂未审核");
            if (c.company_phone.isEmpty()) throw new Fail(400, "请输入注册电话");
            if (c.deposit_bank.isEmpty()) throw new Fail(400, "请输入开户银行");
            if (c.bank_code.isEmpty()) throw new Fail(400, "请输入银行账户");
            String type = required(q, "apply_type", "请选择发票类型");
            if (!type.equals("1") && !type.equals("2")) throw new Fail(400, "请选择发票类型");
            String phone = trimmed(q.p("apply_phone"));
            if (phone.isEmpty()) throw new Fail(400, "请输入收票人手机号");
            Rest.mobile(phone);
            String email = trimmed(q.p("apply_email")), name = trimmed(q.p("apply_name")), address = trimmed(q.p("apply_address"));
            if (type.equals("1")) {
                if (email.isEmpty()) throw new Fail(400, "请输入收票人邮箱");
                if (!email.matches("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+")) throw new Fail(400, "请输入正确的邮箱");
            } else {
                if (name.isEmpty()) throw new Fail(400, "请输入收票人姓名");
                if (address.isEmpty()) throw new Fail(400, "请输入收票人地址");
            }
            List<Order> orders = new ArrayList<>();
            for (String id : required(q, "order_id", "请选择订单").split(",")) {
                Order o = order(u, id.trim());
                if (!o.paid) throw new Fail(400, "订单" + o.order_id + "未支付，不能开票");
                // An invoice applied for and not yet issued may be sent again, with new recipient data.
                if (o.invoice != null && !"2".equals(o.invoice.apply_status)) throw new Fail(400, "订单" + o.order_id + "已开票");
                orders.add(o);
            }
            for (Order o : orders) {
                Invoice inv = new Invoice();
                inv.apply_type = type;
                inv.apply_status = "2";
                inv.apply_phone = phone;
                inv.apply_email = email;
                inv.apply_name = name;
                inv.apply_address = address;
                inv.appliedAt = System.currentTimeMillis();
                inv.company = snapshot(c);
                o.invoice = inv;
            }
            return ok("发票申请已提交", null);
        });
    }

    // ---- orders ----

    static Order newOrder(User u, int type, int refId, String title, String amount) {
        Order o = new Order();
        o.order_id = "VCD".charAt(type - 1) + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + String.format("%04d", ++seq % 10000);
        o.user_id = u.user_id;
        o.order_type = type;
        o.ref_id = refId;
        o.order_title = title;
        o.order_amount = amount;
        o.createdAt = System.currentTimeMillis();
        s().orders.put(o.order_id, o);
        return o;
    }

    /** The data of a PurchaseBean. */
    static Map<String, Object> purchase(Order o) {
        return m("order_id", o.order_id, "order_title", o.order_title, "order_amount", o.order_amount);
    }

    private static Order order(User u, String id) {
        Order o = s().orders.get(id);
        if (o == null || o.user_id != u.user_id) throw new Fail(404, "订单不存在");
        return o;
    }

    private static Order payable(Req q, User u, int type) {
        Order o = order(u, required(q, "order_id", "参数错误"));
        if (o.order_type != type) throw new Fail(400, "订单类型不符");
        if (o.paid) throw new Fail(400, "订单已支付");
        return o;
    }

    /** Called when the payment provider reports an order paid (for tests: Rest.markPaid). */
    static void paid(String orderId, long at) {
        Order o = s().orders.get(orderId);
        if (o == null) throw new IllegalArgumentException("no such order: " + orderId);
        if (o.paid) return;
        o.paid = true;
        o.paidAt = at;
        if (o.pay_channel == null) o.pay_channel = "alipay";
        if (o.prepayId == null) o.prepayId = "P" + o.order_id;
        User u = s().user(o.user_id);
        if (o.order_type == COMBO) RestAcademy.comboPaid(u, o.ref_id, at);
        else if (o.order_type == COURSE) RestAcademy.coursePaid(u, o);
        else if (o.order_type == DINE) RestAcademy.dinePaid(u, o.lessonId);
    }

    private static String channelText(String channel) {
        return "alipay".equals(channel) ? "支付宝" : "wechat".equals(channel) ? "微信支付" : "";
    }

    /** The Alipay app-pay order string: the sorted, URL-encoded parameters, signed with RSA2 over their plain form. */
    private static String alipayOrderInfo(Order o) {
        RestState.Pay cfg = s().app.pay;
        Map<String, String> p = new TreeMap<>();
        p.put("app_id", cfg.alipay_app_id);
        p.put("biz_content", Req.GSON.toJson(m("out_trade_no", o.order_id, "total_amount", o.order_amount, "subject", o.order_title,
                "product_code", "QUICK_MSECURITY_PAY", "timeout_express", "30m")));
        p.put("charset", "utf-8");
        p.put("format", "json");
        p.put("method", "alipay.trade.app.pay");
        p.put("notify_url", cfg.notify_url);
        p.put("sign_type", "RSA2");
        p.put("timestamp", time(System.currentTimeMillis()));
        p.put("version", "1.0");
        StringBuilder plain = new StringBuilder(), encoded = new StringBuilder();
        for (Map.Entry<String, String> e : p.entrySet()) {
            String sep = plain.length() > 0 ? "&" : "";
            plain.append(sep).append(e.getKey()).append('=').append(e.getValue());
            encoded.append(sep).append(e.getKey()).append('=').append(URLEncoder.encode(e.getValue(), StandardCharsets.UTF_8));
        }
        try {
            synchronized (RestPay.class) {
                if (signKey == null) {
                    // The RSA key pair is generated at random once per process rather than loaded
                    // from a configured merchant key. Alipay checks the sign against the public
                    // key the app registered with it, so the real gateway would reject this order
                    // string; only a client that does not verify the sign can use it.
                    KeyPairGenerator g = KeyPairGenerator.getInstance("RSA");
                    g.initialize(2048);
                    signKey = g.generateKeyPair();
                }
            }
            Signature sig = Signature.getInstance("SHA256withRSA");
            sig.initSign(signKey.getPrivate());
            sig.update(plain.toString().getBytes(StandardCharsets.UTF_8));
            String sign = Base64.getEncoder().encodeToString(sig.sign());
            return encoded + "&sign=" + URLEncoder.encode(sign, StandardCharsets.UTF_8);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The fields of a WeChat PayReq for a new prepay id, signed as WeChat Pay signs them (MD5 with the API key). */
    private static Map<String, Object> wechatPayReq(Order o) {
        RestState.Pay cfg = s().app.pay;
        // The prepay id is built locally from the current time and hex characters instead of being
        // requested from WeChat Pay's unified order API. WeChat's servers have never issued it, so
        // the real WeChat payment flow would not accept a PayReq that carries it.
        o.prepayId = "wx" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + Rest.hex(9);
        Map<String, String> p = new TreeMap<>();
        p.put("appid", cfg.wechat_appid);
        p.put("noncestr", Rest.hex(16));
        p.put("package", "Sign=WXPay");
        p.put("partnerid", cfg.wechat_partnerid);
        p.put("prepayid", o.prepayId);
        p.put("timestamp", "" + System.currentTimeMillis() / 1000);
        StringBuilder plain = new StringBuilder();
        for (Map.Entry<String, String> e : p.entrySet()) plain.append(e.getKey()).append('=').append(e.getValue()).append('&');
        plain.append("key=").append(cfg.wechat_key);
        Map<String, Object> data = m();
        data.putAll(p);
        data.put("sign", Rest.md5(plain.toString()).toUpperCase());
        return data;
    }

    // ---- invoices ----

    private static Company snapshot(Company c) {
        Company copy = new Company();
        copy.company_name = c.company_name;
        copy.taxpayer_number = c.taxpayer_number;
        copy.address_detail = c.address_detail;
        copy.company_phone = c.company_phone;
        copy.deposit_bank = c.deposit_bank;
        copy.bank_code = c.bank_code;
        return copy;
    }

    private static Map<String, Object> invoiceMap(Invoice inv, Company c) {
        Map<String, Object> company = c == null ? m("name", "", "code", "", "address", "", "phone", "", "deposit_bank", "", "bank_code", "")
                : m("name", c.company_name, "code", c.taxpayer_number, "address", c.address_detail, "phone", c.company_phone,
                        "deposit_bank", c.deposit_bank, "bank_code", c.bank_code);
        return m("apply_type", inv.apply_type, "apply_status", inv.apply_status == null ? "" : inv.apply_status,
                "apply_name", nz(inv.apply_name), "apply_phone", nz(inv.apply_phone), "apply_email", nz(inv.apply_email),
                "apply_address", nz(inv.apply_address), "apply_time", inv.appliedAt == 0 ? "" : time(inv.appliedAt),
                "verify_time", inv.verifiedAt == 0 ? "" : time(inv.verifiedAt), "verify_id", nz(inv.verify_id), "invoice", company);
    }

    private static String nz(String s) {
        return s == null ? "" : s;
    }
}
