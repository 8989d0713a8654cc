package backend;

import backend.RestState.Code;
import backend.RestState.Company;
import backend.RestState.Third;
import backend.RestState.Token;
import backend.RestState.User;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;
import okhttp3.mockwebserver.MockResponse;
import okio.Buffer;

/**
 * Part of the stand-in backend: the REST half (/api/v1, /api/v2) that the app's own server would answer.
 * Each path maps to a handler that reads the request, checks it, changes the state (RestState) and answers
 * {"code","msg","success","data"} with HTTP 200, as the app's MyCallback/TokenInterceptor read it. This file
 * holds the routing, login and tokens, user and company, uploads, app info and the files it serves;
 * RestAcademy holds the academy, RestPay the orders, payments and invoices.
 */
public final class Rest {
    /** A handler; u is the logged-in user (null on public paths when no valid token was sent). */
    interface H {
        Object handle(Req q, User u);
    }

    /** Thrown by a handler to answer an error envelope. */
    static final class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    static final long TOKEN_TTL = 2 * 3600 * 1000L;
    static final long REFRESH_WINDOW = 30 * RestState.DAY;
    static final long REFRESH_GRACE = 60_000L;
    static final long CODE_TTL = 5 * 60_000L;
    static final SecureRandom RND = new SecureRandom();
    private static final Map<String, H> PUBLIC = new HashMap<>(), AUTH = new HashMap<>();
    private static final Map<String, byte[]> GENERATED = new HashMap<>();
    private static RestState state;

    static void pub(String path, H h) { PUBLIC.put(path, h); }

    static void auth(String path, H h) { AUTH.put(path, h); }

    static synchronized RestState s() {
        if (state == null) state = RestState.load();
        return state;
    }

    /** Back to the seed data, so that each test starts from the same state. */
    public static synchronized void reset() {
        state = null;
    }

    static {
        // login
        pub("/api/v1/sms/verify-code", (q, u) -> {
            String mobile = mobile(q.p("mobile"));
            String type = required(q, "access_type", "参数错误");
            if ("change.mobile.set".equals(type)) {
                if (s().userByMobile(mobile) != null) throw new Fail(400, "该手机号已被注册");
            } else if (!"login".equals(type)) {
                throw new Fail(400, "不支持的验证码类型");
            }
            sendCode(mobile, type);
            return ok("验证码已发送", null);
        });
        auth("/api/v1/sms/auth/verify-code", (q, u) -> {
            String type = required(q, "access_type", "参数错误");
            if (!"change.mobile.valid".equals(type)) throw new Fail(400, "不支持的验证码类型");
            sendCode(u.mobile, type);
            return ok("验证码已发送至" + u.mobile.substring(0, 3) + "****" + u.mobile.substring(7), null);
        });
        pub("/api/v1/auth/smsLogin", (q, u) -> {
            String mobile = mobile(q.p("mobile"));
            checkCode(mobile, "login", q.p("code"));
            return issue(userOrNew(mobile));
        });
        pub("/api/v1/auth/login", (q, u) -> {
            String mobile = mobile(q.p("mobile"));
            String password = required(q, "password", "请输入密码");
            User found = s().userByMobile(mobile);
            if (found == null || found.password_md5 == null || !found.password_md5.equalsIgnoreCase(password)) {
                throw new Fail(400, "手机号或密码错误");
            }
            return issue(found);
        });
        pub("/api/v1/auth/flashLogin", (q, u) -> issue(userOrNew(flashMobile(q.p("token")))));
        pub("/api/v1/auth/refresh", (q, u) -> refresh(bearer(q)));
        pub("/api/v1/check/after.login", (q, u) -> {
            User who = userOf(q.p("authorization"));
            if (who == null) throw new Fail(401, "登录过期");
            int need = who.company_id == null ? 1 : 0;
            return ok(m("join_company", m("need", need, "must", need)));
        });
        pub("/api/v1/agreement/get.login", (q, u) -> ok(m("agreement", s().app.agreement)));
        pub("/api/v1/app/version.get", (q, u) -> version(q.p("appVersion")));

        // company
        pub("/api/v1/company/third.search.by.name", (q, u) -> searchByName(required(q, "keyword", "请输入企业名称"), "1".equals(q.p("local"))));
        pub("/api/v1/company/third.search.by.id", (q, u) -> {
            Third t = s().third(required(q, "id", "参数错误"));
            // A listed name without registration details (no tax number) has nothing to show.
            if (t == null || t.taxpayer_number.isEmpty()) throw new Fail(404, "未查询到企业信息");
            Company local = localOf(t);
            return ok(m("name", t.entname, "reg_no", t.reg_no, "taxpayer_number", t.taxpayer_number, "tax_number", t.taxpayer_number,
                    "address_detail", t.address_detail, "exist", local != null ? "1" : "0",
                    "company_id", local != null ? "" + local.company_id : "", "third_id", t.id));
        });
        pub("/api/v1/company/get.company.by.id", (q, u) -> {
            Company c = s().company(intP(q, "company_id", -1));
            if (c == null) throw new Fail(404, "未查询到企业信息");
            return ok(m("name", c.company_name, "taxpayer_number", c.taxpayer_number, "tax_number", c.taxpayer_number,
                    "address_detail", c.address_detail, "exist", "1", "company_id", "" + c.company_id, "third_id", c.third_id,
                    "contacts_phone", c.company_phone, "deposit_bank", c.deposit_bank, "bank_code", c.bank_code));
        });
        pub("/api/v1/company/member.info.join", (q, u) -> {
            User who = q.p("authorization") != null ? userOf(q.p("authorization")) : u;
            if (who == null) throw new Fail(401, "登录过期");
            return joinCompany(q, who);
        });
        auth("/api/v1/user/get.company.info", (q, u) -> {
            Company c = companyOf(u);
            return ok(m("company_id", "" + c.company_id, "company_logo", c.company_logo, "company_name", c.company_name,
                    "legal_person_name", c.legal_person_name, "company_business_license_number", c.taxpayer_number,
                    "company_address_detail", c.address_detail, "company_phone", c.company_phone,
                    "deposit_bank", c.deposit_bank, "bank_code", c.bank_code, "company_status", c.company_status));
        });
        auth("/api/v1/user/edit.company.info", (q, u) -> {
            Company c = companyOf(u);
            String phone = trimmed(q.p("company_phone")), bank = trimmed(q.p("deposit_bank")), account = trimmed(q.p("bank_code"));
            if (phone.isEmpty() && bank.isEmpty() && account.isEmpty()) throw new Fail(400, "内容不能为空！");
            if (!phone.isEmpty() && !phone.matches("[0-9-]{7,20}")) throw new Fail(400, "请输入正确的注册电话");
            if (!account.isEmpty() && !account.matches("[0-9]{8,30}")) throw new Fail(400, "请输入正确的银行账户");
            c.company_phone = setOnce(c.company_phone, phone, "注册电话");
            c.deposit_bank = setOnce(c.deposit_bank, bank, "开户银行");
            c.bank_code = setOnce(c.bank_code, account, "银行账户");
            return ok("保存成功", null);
        });

        // user
        auth("/api/v1/user/base", (q, u) -> {
            Company c = s().company(u.company_id);
            Map<String, Object> user = m("user_id", "" + u.user_id, "username", u.username, "nickname", u.nickname,
                    "user_avatar", u.avatar, "company_id", c == null ? "" : "" + c.company_id,
                    "company_name", c == null ? "" : c.company_name, "company_status", c == null ? "" : c.company_status);
            return ok(m("user", user, "is_vip", RestAcademy.activeVip(u) != null ? 1 : 0,
                    "purchase_privilege", purchasePrivilege(u) ? 1 : 0, "ucenter_vip_ad", s().app.ucenter_vip_ad,
                    "event", m("set_pwd", m("need", u.set_pwd.need, "must", u.set_pwd.must))));
        });
        auth("/api/v1/user/get.info", (q, u) -> ok(m("user_id", "" + u.user_id, "user_avatar", u.avatar, "username", u.username,
                "nickname", u.nickname, "mobile", u.mobile, "gender", u.gender,
                "user_gender_text", u.gender == 1 ? "男" : u.gender == 2 ? "女" : "保密", "face_ident", u.face_ident)));
        auth("/api/v1/user/edit.info", (q, u) -> {
            String nickname = q.p("nickname"), gender = q.p("gender"), avatar = q.p("avatar");
            if (nickname == null && gender == null && avatar == null) throw new Fail(400, "内容不能为空！");
            if (nickname != null) {
                nickname = nickname.trim();
                if (nickname.isEmpty()) throw new Fail(400, "内容不能为空！");
                if (nickname.length() > 20) throw new Fail(400, "昵称不能超过20个字");
            }
            if (gender != null && !gender.matches("[123]")) throw new Fail(400, "性别参数错误");
            if (avatar != null && !avatar.matches("https?://\\S+")) throw new Fail(400, "头像地址错误");
            if (nickname != null) u.nickname = nickname;
            if (gender != null) u.gender = Integer.parseInt(gender);
            if (avatar != null) u.avatar = avatar;
            return ok("修改成功", null);
        });
        auth("/api/v1/user/change.pwd", (q, u) -> {
            String pwd = trimmed(q.p("pwd"));
            if (pwd.length() < 8 || pwd.length() > 16) throw new Fail(400, "请输入8-16位密码");
            u.password_md5 = md5(pwd);
            u.set_pwd.need = 0;
            u.set_pwd.must = 0;
            return ok("密码设置成功", null);
        });
        auth("/api/v1/user/change.mobile.valid", (q, u) -> {
            checkCode(u.mobile, "change.mobile.valid", q.p("code"));
            u.mobileChangeUntil = System.currentTimeMillis() + 10 * 60_000L;
            return ok("验证成功", null);
        });
        auth("/api/v1/user/change.mobile.valid.pwd", (q, u) -> {
            String password = required(q, "password", "请输入密码");
            if (u.password_md5 == null) throw new Fail(400, "您还未设置密码，请使用短信验证");
            if (!u.password_md5.equalsIgnoreCase(password)) throw new Fail(400, "密码错误");
            u.mobileChangeUntil = System.currentTimeMillis() + 10 * 60_000L;
            return ok("验证成功", null);
        });
        auth("/api/v1/user/change.mobile.set", (q, u) -> {
            if (u.mobileChangeUntil < System.currentTimeMillis()) throw new Fail(400, "请先验证原手机号");
            String mobile = mobile(q.p("mobile"));
            User other = s().userByMobile(mobile);
            if (other != null) throw new Fail(400, other == u ? "新手机号不能与原手机号相同" : "该手机号已被注册");
            checkCode(mobile, "change.mobile.set", q.p("code"));
            u.mobile = mobile;
            u.mobileChangeUntil = 0;
            return ok("手机号修改成功", null);
        });

        // media
        auth("/api/v1/media/image.upload", (q, u) -> {
            String type = q.p("type");
            if (!"avatar".equals(type) && !"face".equals(type) && !"license".equals(type)) throw new Fail(400, "参数错误");
            byte[] pic = q.files.get("pic");
            if (pic == null || pic.length == 0) throw new Fail(400, "请选择图片");
            if ("face".equals(type) && u.face_ident == 1) throw new Fail(400, "您已录入，不可重复录入");
            Company c = "license".equals(type) ? companyOf(u) : null;
            String name = hex(12) + ".jpg";
            s().uploads.put(name, pic);
            if ("face".equals(type)) u.face_ident = 1;
            String src = s().app.file_host + "/uploads/" + name;
            if (c != null) c.company_license = src;
            return ok("上传成功", m("src", src));
        });

        RestAcademy.register();
        RestPay.register();
    }

    /** Answers a request under /api/. */
    public static synchronized MockResponse handle(Req q) {
        H h = AUTH.get(q.path);
        boolean needsUser = h != null;
        if (h == null) h = PUBLIC.get(q.path);
        if (h == null) return Req.json(fail(404, "接口不存在")).setResponseCode(404);
        try {
            User u = userOf(bearer(q));
            if (needsUser && u == null) return Req.json(fail(401, "登录过期"));
            return Req.json(h.handle(q, u));
        } catch (Fail f) {
            return Req.json(fail(f.code, f.getMessage()));
        }
    }

    /** Serves the files this backend keeps or makes: uploads, seed images and the app package. */
    public static synchronized MockResponse file(Req q) {
        if (!"GET".equals(q.method) && !"HEAD".equals(q.method)) return new MockResponse().setResponseCode(405);
        String name = q.path.substring(q.path.lastIndexOf('/') + 1);
        byte[] body = null;
        String type = "application/octet-stream";
        if (q.path.startsWith("/uploads/")) {
            body = s().uploads.get(name);
            type = "image/jpeg";
        } else if (q.path.startsWith("/static/") && name.endsWith(".png")) {
            body = GENERATED.computeIfAbsent(q.path, k -> png(name));
            type = "image/png";
        } else if (q.path.startsWith("/download/") && name.endsWith(".apk")) {
            for (RestState.Versions v : s().app.versions) {
                if (name.equals(apkName(v.version))) body = GENERATED.computeIfAbsent(q.path, k -> apk(v));
            }
            type = "application/vnd.android.package-archive";
        }
        if (body == null) return new MockResponse().setResponseCode(404).setBody("not found");
        return new MockResponse().setHeader("Content-Type", type).setBody(new Buffer().write(body));
    }

    // ---- for the shop half and for tests ----

    /** The user id for a raw access token (a "Bearer " prefix is also accepted), or null when unknown or expired. */
    public static String userIdForToken(String token) {
        synchronized (Rest.class) {
            User u = userOf(token);
            return u == null ? null : "" + u.user_id;
        }
    }

    /** Publishes a newer app release (for tests); force makes it the version below which an upgrade is forced. */
    public static synchronized void release(String version, String text, boolean force) {
        RestState.Versions v = new RestState.Versions();
        v.version = version;
        v.text = text;
        s().app.versions.add(v);
        if (force) s().app.force_upgrade_version = version;
        GENERATED.remove("/download/" + apkName(version));
    }

    /** The invoice data of a user's company (name, code, address, phone, deposit_bank, bank_code), or null. */
    public static synchronized Map<String, String> companyInfo(String userId) {
        User u;
        try {
            u = s().user(Integer.parseInt(userId));
        } catch (NumberFormatException e) {
            return null;
        }
        Company c = u == null ? null : s().company(u.company_id);
        if (c == null) return null;
        Map<String, String> info = new LinkedHashMap<>();
        info.put("name", c.company_name);
        info.put("code", c.taxpayer_number);
        info.put("address", c.address_detail);
        info.put("phone", c.company_phone);
        info.put("deposit_bank", c.deposit_bank);
        info.put("bank_code", c.bank_code);
        return info;
    }

    /** The last SMS code sent to a mobile number (any access type), or null. */
    public static String smsCode(String mobile) {
        synchronized (Rest.class) {
            return s().lastCode.get(mobile);
        }
    }

    /** The address of a company's uploaded business licence, or null (the app has no call that reads it). */
    public static String companyLicense(int companyId) {
        synchronized (Rest.class) {
            Company c = s().company(companyId);
            return c == null ? null : c.company_license;
        }
    }

    /** Whether an uploaded file with exactly these bytes is held. */
    public static boolean holdsUpload(byte[] pic) {
        synchronized (Rest.class) {
            return s().uploads.values().stream().anyMatch(b -> Arrays.equals(b, pic));
        }
    }

    /** Plays the reviewer's part: approves a company that waits for review. */
    public static void approveCompany(int companyId) {
        synchronized (Rest.class) {
            s().company(companyId).company_status = "1";
        }
    }

    /** Lets every token expire now (they can still be refreshed). */
    public static void expireAll() {
        synchronized (Rest.class) {
            long now = System.currentTimeMillis() - 1;
            for (Token t : s().tokens.values()) t.expiresAt = Math.min(t.expiresAt, now);
        }
    }

    /** Plays the payment provider's part: marks an order paid and applies what it buys. */
    public static void markPaid(String orderId) {
        synchronized (Rest.class) {
            RestPay.paid(orderId, System.currentTimeMillis());
        }
    }

    // ---- envelopes and request helpers ----

    static Map<String, Object> ok(Object data) {
        return ok("success", data);
    }

    static Map<String, Object> ok(String msg, Object data) {
        return m("code", 200, "msg", msg, "success", true, "data", data);
    }

    static Map<String, Object> fail(int code, String msg) {
        return m("code", code, "msg", msg, "success", false, "data", null);
    }

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) map.put((String) kv[i], kv[i + 1]);
        return map;
    }

    static String trimmed(String s) {
        return s == null ? "" : s.trim();
    }

    static String required(Req q, String name, String msg) {
        String v = trimmed(q.p(name));
        if (v.isEmpty()) throw new Fail(400, msg);
        return v;
    }

    static int intP(Req q, String name, int def) {
        String v = trimmed(q.p(name));
        try {
            return v.isEmpty() ? def : Integer.parseInt(v);
        } catch (NumberFormatException e) {
            throw new Fail(400, "参数错误");
        }
    }

    /** One page of a list, as the app's paged beans read it ({data, current_page, last_page, total, per_page}). */
    static Map<String, Object> page(Req q, List<?> all) {
        int rows = Math.max(1, intP(q, "rows", 20)), page = Math.max(1, intP(q, "page", 1));
        int from = Math.min(all.size(), (page - 1) * rows), to = Math.min(all.size(), from + rows);
        return m("current_page", page, "last_page", Math.max(1, (all.size() + rows - 1) / rows), "per_page", rows,
                "total", all.size(), "data", new ArrayList<>(all.subList(from, to)));
    }

    static String mobile(String mobile) {
        String v = trimmed(mobile);
        if (v.isEmpty()) throw new Fail(400, "请输入手机号");
        if (!v.matches("1[3-9]\\d{9}")) throw new Fail(400, "请输入正确的手机号");
        return v;
    }

    static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
    }

    static String md5(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    static String hex(int bytes) {
        byte[] b = new byte[bytes];
        RND.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    // ---- login and tokens ----

    private static String strip(String token) {
        if (token == null) return null;
        token = token.trim();
        return token.regionMatches(true, 0, "Bearer ", 0, 7) ? token.substring(7).trim() : token;
    }

    private static String bearer(Req q) {
        return strip(q.header("Authorization"));
    }

    /** The user of a valid, unexpired token, else null. */
    static User userOf(String token) {
        Token t = token == null ? null : s().tokens.get(strip(token));
        if (t == null || t.replacedBy != null || t.expiresAt < System.currentTimeMillis()) return null;
        return s().user(t.userId);
    }

    private static Map<String, Object> issue(User u) {
        String token = hex(20);
        s().tokens.put(token, new Token(u.user_id, System.currentTimeMillis() + TOKEN_TTL));
        return ok("登录成功", m("access_token", token, "token_type", "Bearer", "expires_in", TOKEN_TTL / 1000));
    }

    /**
     * Renews a known token, expired or not, within the refresh window. A token that was just renewed gives the
     * same new token again for a short while, so that requests sent together with the old one all recover.
     */
    private static Map<String, Object> refresh(String token) {
        Token t = token == null ? null : s().tokens.get(token);
        long now = System.currentTimeMillis();
        if (t == null || now - t.expiresAt > REFRESH_WINDOW) throw new Fail(401, "登录过期");
        if (t.replacedBy != null) {
            Token next = s().tokens.get(t.replacedBy);
            if (now - t.replacedAt > REFRESH_GRACE || next.expiresAt < now) throw new Fail(401, "登录过期");
            return ok("刷新成功", m("access_token", t.replacedBy, "token_type", "Bearer", "expires_in", (next.expiresAt - now) / 1000));
        }
        User u = s().user(t.userId);
        Map<String, Object> answer = issue(u);
        t.replacedBy = (String) ((Map<?, ?>) answer.get("data")).get("access_token");
        t.replacedAt = now;
        answer.put("msg", "刷新成功");
        return answer;
    }

    private static void sendCode(String mobile, String type) {
        String code = String.format("%05d", RND.nextInt(100_000));
        s().codes.put(mobile + "|" + type, new Code(code, System.currentTimeMillis() + CODE_TTL));
        s().lastCode.put(mobile, code);
        // This stub sends no text message, unlike the app's own server, which sends the code to
        // the phone. Here the code is only printed and kept in lastCode, where smsCode lets a test
        // read it.
        System.out.println("SMS code for " + mobile + ": " + code);
    }

    /** Checks and uses up the code last sent to a mobile number for an access type. */
    private static void checkCode(String mobile, String type, String code) {
        if (trimmed(code).isEmpty()) throw new Fail(400, "请输入验证码");
        Code c = s().codes.get(mobile + "|" + type);
        if (c == null || c.expiresAt < System.currentTimeMillis() || !c.code.equals(code.trim())) {
            throw new Fail(400, "验证码错误或已过期");
        }
        s().codes.remove(mobile + "|" + type);
    }

    private static User userOrNew(String mobile) {
        User u = s().userByMobile(mobile);
        if (u != null) return u;
        u = new User();
        for (User x : s().users) u.user_id = Math.max(u.user_id, x.user_id);
        u.user_id++;
        u.mobile = mobile;
        u.username = "用户" + mobile.substring(7);
        u.nickname = "";
        u.avatar = s().app.default_avatar;
        u.gender = 3;
        u.set_pwd.need = 1;
        s().users.add(u);
        return u;
    }

    /**
     * The mobile number in a one-key-login token as LoginActivity builds it: Base64 of {"iv": Base64(key),
     * "value": AES(json{mobile, expires_time}, key)}, AES/CBC with the key as IV, or AES/ECB; the time must be recent.
     */
    private static String flashMobile(String token) {
        try {
            JsonObject outer = JsonParser.parseString(new String(Base64.getDecoder().decode(trimmed(token)), StandardCharsets.UTF_8)).getAsJsonObject();
            byte[] key = Base64.getDecoder().decode(outer.get("iv").getAsString());
            byte[] value = Base64.getDecoder().decode(outer.get("value").getAsString().trim());
            SecretKeySpec spec = new SecretKeySpec(key, "AES");
            byte[] plain;
            try {
                Cipher cbc = Cipher.getInstance("AES/CBC/PKCS5Padding");
                cbc.init(Cipher.DECRYPT_MODE, spec, new IvParameterSpec(key));
                plain = cbc.doFinal(value);
            } catch (java.security.GeneralSecurityException e) {
                Cipher ecb = Cipher.getInstance("AES/ECB/PKCS5Padding");
                ecb.init(Cipher.DECRYPT_MODE, spec);
                plain = ecb.doFinal(value);
            }
            JsonObject data = JsonParser.parseString(new String(plain, StandardCharsets.UTF_8)).getAsJsonObject();
            long at = Long.parseLong(data.get("expires_time").getAsString());
            if (Math.abs(System.currentTimeMillis() - at) > CODE_TTL) throw new Fail(400, "一键登录已过期，请重试");
            return mobile(data.get("mobile").getAsString());
        } catch (Fail f) {
            throw f;
        } catch (RuntimeException | java.security.GeneralSecurityException e) {
            throw new Fail(400, "一键登录不可用，请使用短信验证码登录");
        }
    }

    // ---- user and company ----

    static boolean purchasePrivilege(User u) {
        return u.purchase_privilege == 1 || RestAcademy.activeVip(u) != null;
    }

    private static Company companyOf(User u) {
        Company c = s().company(u.company_id);
        if (c == null) throw new Fail(400, "您还未加入企业！");
        return c;
    }

    private static String setOnce(String current, String value, String what) {
        if (value.isEmpty()) return current;
        if (current != null && !current.isEmpty() && !current.equals(value)) throw new Fail(400, what + "已设置，不可修改");
        return value;
    }

    private static Company localOf(Third t) {
        for (Company c : s().companies.companies) {
            if (t.id.equals(c.third_id) || t.taxpayer_number.equals(c.taxpayer_number)) return c;
        }
        return null;
    }

    private static Map<String, Object> searchByName(String keyword, boolean local) {
        List<Object> items = new ArrayList<>();
        List<Company> listed = new ArrayList<>();
        for (Third t : s().companies.third_party) {
            if (!t.entname.contains(keyword)) continue;
            Company c = localOf(t);
            if (c != null) listed.add(c);
            items.add(m("id", t.id, "company_id", c == null ? "0" : "" + c.company_id, "entname", t.entname));
        }
        if (local) {
            for (Company c : s().companies.companies) {
                if (c.company_name.contains(keyword) && !listed.contains(c)) {
                    items.add(m("id", c.third_id == null ? "" : c.third_id, "company_id", "" + c.company_id, "entname", c.company_name));
                }
            }
        }
        return ok(m("items", items));
    }

    private static Map<String, Object> joinCompany(Req q, User u) {
        if (u.company_id != null) throw new Fail(400, "您已加入企业");
        if (q.p("company_id") != null) {
            Company c = s().company(intP(q, "company_id", -1));
            if (c == null) throw new Fail(404, "企业不存在");
            u.company_id = c.company_id;
            return ok("加入成功", null);
        }
        String name = required(q, "name", "请输入企业名称");
        String code = required(q, "taxpayer_number", "请输入企业税号").toUpperCase();
        if (!isCompanyCode(code)) throw new Fail(400, "请输入正确的企业税号");
        String address = trimmed(q.p("address_detail"));
        if (address.length() < 6) throw new Fail(400, "请输入详细的企业地址");
        for (Company c : s().companies.companies) {
            if (c.taxpayer_number.equals(code)) {
                if (!c.company_name.equals(name)) throw new Fail(400, "企业名称与税号不符");
                u.company_id = c.company_id;
                return ok("加入成功", null);
            }
        }
        Third t = q.p("third_id") == null ? null : s().third(q.p("third_id"));
        Company c = new Company();
        for (Company x : s().companies.companies) c.company_id = Math.max(c.company_id, x.company_id);
        c.company_id++;
        c.company_name = name;
        c.taxpayer_number = code;
        c.address_detail = address;
        c.legal_person_name = "";
        c.company_logo = "";
        c.company_phone = "";
        c.deposit_bank = "";
        c.bank_code = "";
        c.company_status = "0"; // waits for review
        c.third_id = t != null && t.taxpayer_number.equals(code) ? t.id : null;
        s().companies.companies.add(c);
        u.company_id = c.company_id;
        return ok("提交成功，企业信息审核中", null);
    }

    /**
     * A company tax code: the 18-character unified social credit code with its check character, or the older
     * 15-character taxpayer number.
     */
    static boolean isCompanyCode(String code) {
        if (code.matches("[0-9A-Z]{15}")) return true;
        String chars = "0123456789ABCDEFGHJKLMNPQRTUWXY";
        int[] w = {1, 3, 9, 27, 19, 26, 16, 17, 20, 29, 25, 13, 8, 24, 10, 30, 28};
        if (!code.matches("[0-9A-HJ-NPQRTUWXY]{18}")) return false;
        int sum = 0;
        for (int i = 0; i < 17; i++) sum += chars.indexOf(code.charAt(i)) * w[i];
        int check = (31 - sum % 31) % 31;
        return code.charAt(17) == chars.charAt(check);
    }

    // ---- app info and served files ----

    private static Map<String, Object> version(String appVersion) {
        List<RestState.Versions> versions = s().app.versions;
        RestState.Versions latest = versions.get(versions.size() - 1);
        StringBuilder text = new StringBuilder();
        for (RestState.Versions v : versions) {
            if (appVersion != null && !appVersion.isEmpty() && compareVersions(v.version, appVersion) <= 0) continue;
            if (text.length() > 0) text.append('\n');
            text.append("V").append(v.version).append('\n').append(v.text);
        }
        return ok(m("android_latest_version", latest.version, "android_force_upgrade_version", s().app.force_upgrade_version,
                "android_upgrade_text", text.toString(),
                "android_package_url", s().app.file_host + "/download/" + apkName(latest.version)));
    }

    static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? Integer.parseInt(x[i].replaceAll("\\D", "0")) : 0;
            int r = i < y.length ? Integer.parseInt(y[i].replaceAll("\\D", "0")) : 0;
            if (p != r) return Integer.compare(p, r);
        }
        return 0;
    }

    private static String apkName(String version) {
        return "app-release_hjh-" + version + ".apk";
    }

    /** A small package file (a zip, as an APK is) that names its version. */
    private static byte[] apk(RestState.Versions v) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (ZipOutputStream zip = new ZipOutputStream(out)) {
                zip.putNextEntry(new ZipEntry("version.txt"));
                zip.write((v.version + "\n" + v.text + "\n").getBytes(StandardCharsets.UTF_8));
                zip.closeEntry();
            }
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A plain picture for a seed image name: a colour taken from the name, with a lighter band. */
    private static byte[] png(String name) {
        BufferedImage img = new BufferedImage(160, 120, BufferedImage.TYPE_INT_RGB);
        Color base = Color.getHSBColor((name.hashCode() & 0xffff) / 65535f, 0.45f, 0.85f);
        for (int y = 0; y < img.getHeight(); y++) {
            for (int x = 0; x < img.getWidth(); x++) {
                img.setRGB(x, y, (y > 40 && y < 80 ? base.brighter() : base).getRGB());
            }
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
