package backend;

import com.google.gson.Gson;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the stand-in backend: the state of the REST half (users, companies, academy, combos,
 * orders, tokens, uploads), kept in memory and seeded from the plain data files
 * stubs/backend/data/rest-*.json. Dates in the seeds are given relative to today ("in N days").
 */
final class RestState {
    static final long DAY = 24L * 3600 * 1000;

    static class SetPwd { int need, must; }
    static class Sub { int sub_type; String mobile; List<Integer> classify_ids = new ArrayList<>(); }
    static class Vip { int vip_id, combo_id, expires_in_days; transient long expiresAt; List<Sub> subs = new ArrayList<>(); }
    static class Bought { int course_id; String buy_contact_name, order_id; }
    static class Reservation { int lesson_id, apply_dine; }

    static class User {
        int user_id, gender, purchase_privilege, face_ident;
        String mobile, password_md5, nickname, username, avatar, i_code;
        Integer company_id;
        SetPwd set_pwd = new SetPwd();
        List<Vip> vips = new ArrayList<>();
        List<Bought> courses = new ArrayList<>();
        List<Integer> lesson_combo_ids = new ArrayList<>();
        List<Reservation> reservations = new ArrayList<>();
        /** Until when the user may set a new mobile number (after proving the old one). */
        transient long mobileChangeUntil;
    }

    static class Company {
        int company_id;
        String company_name, taxpayer_number, address_detail, legal_person_name, company_logo, company_phone,
                deposit_bank, bank_code, company_status, third_id, company_license;
    }

    static class Third { String id, entname, taxpayer_number, reg_no, address_detail; }

    static class School { int school_id; String school_name, school_logo, school_details, school_buy_contract; }
    static class Teacher { int teacher_id; String teacher_name, teacher_avatar, teacher_intro; }
    static class Classify { int classify_id; String classify_title; }

    static class Item {
        int item_id, start_in_days, teacher_id;
        String item_name, item_intro, start_time, item_address, item_address_details;
        transient long startAt;
        transient Course course;
    }

    static class Course {
        int course_id, school_id, classify_id;
        String course_name, course_img, course_intro, course_details, course_price, course_vip_price;
        List<Item> items = new ArrayList<>();
    }

    static class HomeBlock {
        String type, title, image;
        Integer course_id;
        List<Integer> course_ids = new ArrayList<>();
        List<Map<String, Object>> items = new ArrayList<>();
    }

    static class Lesson {
        int lesson_id, date_in_days, teacher_id, classify_id;
        String lesson_title, lesson_sub_title, lesson_start_time, lesson_end_time, lesson_classroom, lesson_intro, dine_fee;
        transient LocalDate date;
    }

    static class LessonCombo { int combo_id; String combo_title, combo_img, need_pay; List<Integer> lesson_ids = new ArrayList<>(); }
    static class SubSpec { int sub_type, max_bind_num; String sub_type_text; }

    static class VipCombo {
        int combo_id, duration_days;
        String combo_title, combo_price, i_code, combo_img;
        List<String> combo_content = new ArrayList<>();
        List<SubSpec> subs = new ArrayList<>();
    }

    static class ServiceCombo {
        int combo_id, num, duration_days;
        String combo_title, combo_price, combo_color, combo_img;
        List<SubSpec> subs = new ArrayList<>();
    }

    static class Partner { String i_code, partner_name; Map<String, String> prices = new HashMap<>(); }
    static class Child { String service_title; }
    static class Service { int service_id; String service_title; List<Child> child = new ArrayList<>(); }

    static class Invoice {
        String apply_type, apply_status, apply_name, apply_phone, apply_email, apply_address, verify_id;
        Integer applied_days_ago, verified_days_ago;
        transient long appliedAt, verifiedAt;
        /** The company's invoice data as it was when the invoice was applied for. */
        transient Company company;
    }

    static class Order {
        String order_id, order_title, order_amount, pay_channel;
        int user_id, order_type, ref_id;
        Integer paid_days_ago;
        Invoice invoice;
        transient boolean paid;
        transient long createdAt, paidAt;
        transient String prepayId, contactName, idCard, contactMobile, serviceIds;
        transient int lessonId;
    }

    static class Versions { String version, text; }
    static class Pay { String alipay_app_id, notify_url, wechat_appid, wechat_partnerid, wechat_key; }

    static class Token {
        final int userId;
        long expiresAt;
        String replacedBy;
        long replacedAt;
        Token(int userId, long expiresAt) { this.userId = userId; this.expiresAt = expiresAt; }
    }

    static class Code {
        final String code;
        final long expiresAt;
        Code(String code, long expiresAt) { this.code = code; this.expiresAt = expiresAt; }
    }

    // seed file shapes
    static class UsersFile { List<User> users = new ArrayList<>(); }
    static class CompaniesFile { List<Company> companies = new ArrayList<>(); List<Third> third_party = new ArrayList<>(); }
    static class AcademyFile {
        List<School> schools = new ArrayList<>();
        List<Teacher> teachers = new ArrayList<>();
        List<Classify> classify = new ArrayList<>();
        List<Course> courses = new ArrayList<>();
        List<HomeBlock> home = new ArrayList<>();
        List<Lesson> lessons = new ArrayList<>();
        List<LessonCombo> lesson_combos = new ArrayList<>();
    }
    static class CombosFile {
        List<VipCombo> vip_combos = new ArrayList<>();
        List<Partner> partner_codes = new ArrayList<>();
        List<Service> services = new ArrayList<>();
        List<Integer> fix_service_id = new ArrayList<>();
        List<ServiceCombo> service_combos = new ArrayList<>();
    }
    static class AppFile {
        String agreement, ucenter_vip_ad, default_avatar, force_upgrade_version, file_host;
        List<Versions> versions = new ArrayList<>();
        Pay pay = new Pay();
        List<Order> orders = new ArrayList<>();
    }

    final List<User> users;
    final CompaniesFile companies;
    final AcademyFile academy;
    final CombosFile combos;
    final AppFile app;
    final Map<String, Order> orders = new LinkedHashMap<>();
    final Map<String, Token> tokens = new HashMap<>();
    final Map<String, Code> codes = new HashMap<>();
    final Map<String, String> lastCode = new HashMap<>();
    final Map<String, byte[]> uploads = new HashMap<>();

    private RestState(Path dir) throws IOException {
        Gson gson = new Gson();
        users = gson.fromJson(read(dir, "rest-users.json"), UsersFile.class).users;
        companies = gson.fromJson(read(dir, "rest-companies.json"), CompaniesFile.class);
        academy = gson.fromJson(read(dir, "rest-academy.json"), AcademyFile.class);
        combos = gson.fromJson(read(dir, "rest-combos.json"), CombosFile.class);
        app = gson.fromJson(read(dir, "rest-app.json"), AppFile.class);

        long now = System.currentTimeMillis();
        LocalDate today = LocalDate.now();
        for (Course c : academy.courses) {
            for (Item i : c.items) {
                i.course = c;
                i.startAt = millis(today.plusDays(i.start_in_days).atTime(LocalTime.parse(i.start_time)));
            }
        }
        for (Lesson l : academy.lessons) l.date = today.plusDays(l.date_in_days);
        for (User u : users) {
            if (u.set_pwd == null) u.set_pwd = new SetPwd();
            for (Vip v : u.vips) v.expiresAt = now + v.expires_in_days * DAY;
        }
        for (Order o : app.orders) {
            o.paid = o.paid_days_ago != null;
            o.paidAt = o.paid ? now - o.paid_days_ago * DAY : 0;
            o.createdAt = o.paid ? o.paidAt - 600_000 : now;
            if (o.invoice != null) {
                Invoice inv = o.invoice;
                inv.appliedAt = inv.applied_days_ago == null ? now : now - inv.applied_days_ago * DAY;
                inv.verifiedAt = inv.verified_days_ago == null ? 0 : now - inv.verified_days_ago * DAY;
                User u = user(o.user_id);
                inv.company = u == null ? null : company(u.company_id);
            }
            orders.put(o.order_id, o);
        }
    }

    static RestState load() {
        try {
            return new RestState(Path.of("stubs/backend/data"));
        } catch (IOException e) {
            throw new IllegalStateException("stand-in backend: cannot read its seed data", e);
        }
    }

    private static String read(Path dir, String name) throws IOException {
        return new String(Files.readAllBytes(dir.resolve(name)), StandardCharsets.UTF_8);
    }

    static long millis(LocalDateTime t) {
        return t.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    User user(int id) {
        for (User u : users) if (u.user_id == id) return u;
        return null;
    }

    User userByMobile(String mobile) {
        for (User u : users) if (u.mobile.equals(mobile)) return u;
        return null;
    }

    Company company(Integer id) {
        if (id == null) return null;
        for (Company c : companies.companies) if (c.company_id == id) return c;
        return null;
    }

    Third third(String id) {
        for (Third t : companies.third_party) if (t.id.equals(id)) return t;
        return null;
    }

    School school(int id) {
        for (School s : academy.schools) if (s.school_id == id) return s;
        return null;
    }

    Teacher teacher(int id) {
        for (Teacher t : academy.teachers) if (t.teacher_id == id) return t;
        return null;
    }

    Course course(int id) {
        for (Course c : academy.courses) if (c.course_id == id) return c;
        return null;
    }

    Item item(int id) {
        for (Course c : academy.courses) for (Item i : c.items) if (i.item_id == id) return i;
        return null;
    }

    Lesson lesson(int id) {
        for (Lesson l : academy.lessons) if (l.lesson_id == id) return l;
        return null;
    }

    Classify classify(int id) {
        for (Classify c : academy.classify) if (c.classify_id == id) return c;
        return null;
    }

    LessonCombo lessonCombo(int id) {
        for (LessonCombo c : academy.lesson_combos) if (c.combo_id == id) return c;
        return null;
    }

    VipCombo vipCombo(int id) {
        for (VipCombo c : combos.vip_combos) if (c.combo_id == id) return c;
        return null;
    }

    ServiceCombo serviceCombo(int id) {
        for (ServiceCombo c : combos.service_combos) if (c.combo_id == id) return c;
        return null;
    }

    Partner partner(String code) {
        if (code == null) return null;
        for (Partner p : combos.partner_codes) if (p.i_code.equalsIgnoreCase(code)) return p;
        return null;
    }
}
