package backend;

import static backend.Rest.auth;
import static backend.Rest.intP;
import static backend.Rest.m;
import static backend.Rest.ok;
import static backend.Rest.page;
import static backend.Rest.pub;
import static backend.Rest.required;
import static backend.Rest.s;
import static backend.Rest.time;
import static backend.Rest.trimmed;

import backend.Rest.Fail;
import backend.RestState.Bought;
import backend.RestState.Course;
import backend.RestState.HomeBlock;
import backend.RestState.Item;
import backend.RestState.Lesson;
import backend.RestState.LessonCombo;
import backend.RestState.Order;
import backend.RestState.Partner;
import backend.RestState.Reservation;
import backend.RestState.School;
import backend.RestState.ServiceCombo;
import backend.RestState.Sub;
import backend.RestState.SubSpec;
import backend.RestState.Teacher;
import backend.RestState.User;
import backend.RestState.Vip;
import backend.RestState.VipCombo;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Part of the stand-in backend: the academy endpoints of the REST half (home blocks, schools, courses and their
 * sessions, VIP and lesson combos, partner codes, lesson reservations, class card, VIP sub-accounts), answered
 * from RestState. Orders made here are paid through RestPay.
 */
final class RestAcademy {
    private RestAcademy() {
    }

    static void register() {
        pub("/api/v1/cultural/get.item.list", (q, u) -> {
            List<Object> items = new ArrayList<>();
            for (HomeBlock b : s().academy.home) {
                if ("banner".equals(b.type)) {
                    List<Object> banner = new ArrayList<>();
                    for (Map<String, Object> it : b.items) {
                        School sc = s().school(((Number) it.get("school_id")).intValue());
                        if (sc != null) banner.add(m("school_id", "" + sc.school_id, "school_name", sc.school_name, "image", it.get("image")));
                    }
                    items.add(m("banner", m("item", banner)));
                } else if ("home1".equals(b.type)) {
                    Course c = s().course(b.course_id);
                    if (c != null) items.add(m("home1", lessonItem(c)));
                } else {
                    List<Object> lessons = new ArrayList<>();
                    for (int id : b.course_ids) if (s().course(id) != null) lessons.add(lessonItem(s().course(id)));
                    items.add(m(b.type, m("title", b.title, "image", b.image, "item", lessons)));
                }
            }
            return ok(m("items", items));
        });
        pub("/api/v2/hjxy/lesson", (q, u) -> {
            int classify = intP(q, "classify_id", 0);
            List<Object> courses = new ArrayList<>();
            for (Course c : s().academy.courses) {
                if (classify == 0 || c.classify_id == classify) {
                    courses.add(m("course_id", "" + c.course_id, "course_name", c.course_name, "course_img", c.course_img,
                            "course_intro", c.course_intro, "school_name", s().school(c.school_id).school_name));
                }
            }
            List<String> banner = new ArrayList<>();
            for (HomeBlock b : s().academy.home) if ("banner".equals(b.type)) for (Map<String, Object> it : b.items) banner.add((String) it.get("image"));
            return ok(m("banner", banner, "classify", s().academy.classify, "lesson", page(q, courses)));
        });
        pub("/api/v2/course/course.details", (q, u) -> {
            Course c = course(q);
            School sc = s().school(c.school_id);
            Item next = null;
            for (Item i : c.items) if (i.startAt > System.currentTimeMillis() && (next == null || i.startAt < next.startAt)) next = i;
            return ok(m("course", courseMap(c, true),
                    "school", m("school_id", "" + sc.school_id, "school_name", sc.school_name, "school_logo", sc.school_logo,
                            "school_details", sc.school_details, "school_buy_contract", sc.school_buy_contract),
                    "is_buy", u != null && bought(u, c.course_id) != null ? "1" : "0",
                    "last_item_date", next == null ? "" : time(next.startAt).substring(0, 16)));
        });
        auth("/api/v2/course/course.buy", (q, u) -> {
            Course c = course(q);
            String name = required(q, "name", "请输入真实姓名");
            String idCard = required(q, "id_card", "请输入身份证号").toUpperCase();
            if (!isIdCard(idCard)) throw new Fail(400, "请输入正确的身份证号");
            String mobile = Rest.mobile(q.p("mobile"));
            if (bought(u, c.course_id) != null) throw new Fail(400, "您已购买该课程");
            Order o = RestPay.newOrder(u, RestPay.COURSE, c.course_id, c.course_name, activeVip(u) != null ? c.course_vip_price : c.course_price);
            o.contactName = name;
            o.idCard = idCard;
            o.contactMobile = mobile;
            return ok("下单成功", RestPay.purchase(o));
        });
        pub("/api/v2/course/lists", (q, u) -> {
            int school = intP(q, "school_id", 0);
            List<Object> list = new ArrayList<>();
            for (Course c : s().academy.courses) if (school == 0 || c.school_id == school) list.add(courseMap(c, false));
            return ok(page(q, list));
        });
        auth("/api/v2/course/lists.bought.course", (q, u) -> {
            List<Object> list = new ArrayList<>();
            for (Bought b : u.courses) {
                Course c = s().course(b.course_id);
                list.add(m("course_id", "" + c.course_id, "course_name", c.course_name, "course_img", c.course_img,
                        "school_name", s().school(c.school_id).school_name, "buy_contact_name", b.buy_contact_name));
            }
            return ok(page(q, list));
        });
        auth("/api/v2/course/lists.recently.items", (q, u) -> {
            List<Object> list = new ArrayList<>();
            for (Item i : boughtItems(u, true)) {
                Bought b = bought(u, i.course.course_id);
                list.add(m("item_id", "" + i.item_id, "item_name", i.item_name, "item_address", i.item_address,
                        "item_start_at", time(i.startAt), "course_id", "" + i.course.course_id, "course_name", i.course.course_name,
                        "course_img", i.course.course_img, "buy", List.of(m("buy_contact_name", b.buy_contact_name))));
            }
            return ok(page(q, list));
        });
        auth("/api/v2/course/lists.recently.finish.items", (q, u) -> {
            List<Object> list = new ArrayList<>();
            for (Item i : boughtItems(u, false)) {
                list.add(m("item_id", "" + i.item_id, "item_name", i.item_name, "item_notify_at", time(i.startAt),
                        "course_id", "" + i.course.course_id, "course_name", i.course.course_name, "course_img", i.course.course_img));
            }
            return ok(page(q, list));
        });
        pub("/api/v2/course/item.details", (q, u) -> {
            Item i = s().item(intP(q, "item_id", -1));
            if (i == null) throw new Fail(404, "课程安排不存在");
            Teacher t = s().teacher(i.teacher_id);
            return ok(m("item", m("item_id", "" + i.item_id, "item_name", i.item_name, "item_intro", i.item_intro,
                            "item_start_at", time(i.startAt), "item_address", i.item_address, "item_address_details", i.item_address_details),
                    "teacher", t == null ? m("teacher_name", "", "teacher_avatar", "", "teacher_intro", "")
                            : m("teacher_id", "" + t.teacher_id, "teacher_name", t.teacher_name, "teacher_avatar", t.teacher_avatar,
                            "teacher_intro", t.teacher_intro)));
        });
        pub("/api/v2/school/school.details", (q, u) -> {
            School sc = s().school(intP(q, "school_id", -1));
            if (sc == null) throw new Fail(404, "学院不存在");
            return ok(m("school_id", "" + sc.school_id, "school_name", sc.school_name, "school_logo", sc.school_logo,
                    "school_details", sc.school_details));
        });
        pub("/api/v1/lesson/classify.lists", (q, u) -> ok(m("classify", s().academy.classify)));

        // combos
        pub("/api/v1/combo/lists", (q, u) -> {
            Partner partner = null;
            if ("1".equals(q.p("code_type")) && !trimmed(q.p("i_code")).isEmpty()) {
                partner = s().partner(trimmed(q.p("i_code")));
                if (partner == null) throw new Fail(400, "邀请码无效");
            } else if (u != null) {
                partner = s().partner(u.i_code);
            }
            List<Object> combos = new ArrayList<>();
            for (VipCombo c : s().combos.vip_combos) {
                String price = partner == null ? null : partner.prices.get("" + c.combo_id);
                combos.add(m("combo_id", c.combo_id, "combo_title", c.combo_title, "combo_price", c.combo_price,
                        "partner_combo_price", price == null ? "0.00" : price, "i_code", partner != null ? partner.i_code : c.i_code,
                        "combo_img", c.combo_img, "combo_content", c.combo_content));
            }
            Vip vip = u == null ? null : activeVip(u);
            return ok(m("vip", vip == null ? null : m("vip_id", vip.vip_id, "combo_id", vip.combo_id, "combo_title", comboTitle(vip.combo_id),
                            "expired_at", time(vip.expiresAt), "user_avatar", u.avatar, "nickname", u.nickname, "user_name", u.username),
                    "combo", combos));
        });
        pub("/api/v1/combo/lists.main.service", (q, u) -> {
            List<Object> combos = new ArrayList<>();
            for (ServiceCombo c : s().combos.service_combos) {
                combos.add(m("num", c.num, "combo_id", c.combo_id, "combo_title", c.combo_title, "combo_img", c.combo_img,
                        "combo_color", c.combo_color, "combo_price", c.combo_price));
            }
            return ok(m("services", s().combos.services, "fix_service_id", s().combos.fix_service_id, "service_num_combo", combos));
        });
        auth("/api/v1/combo/purchase", (q, u) -> purchase(q, u));
        auth("/api/v1/partner/invite.code.check", (q, u) -> {
            String code = required(q, "i_code", "请输入邀请码");
            if (code.length() != 10) throw new Fail(400, "邀请码格式错误");
            Partner p = s().partner(code);
            if (p == null) throw new Fail(400, "邀请码无效");
            u.i_code = p.i_code;
            return ok("邀请码有效", m("i_code", p.i_code, "partner_name", p.partner_name));
        });
        pub("/api/v1/lesson/lesson.combo", (q, u) -> {
            int lesson = intP(q, "lesson_id", -1);
            if (s().lesson(lesson) == null) throw new Fail(404, "课程不存在");
            List<Object> list = new ArrayList<>();
            for (LessonCombo c : s().academy.lesson_combos) {
                if (c.lesson_ids.contains(lesson)) {
                    list.add(m("combo_id", c.combo_id, "combo_title", c.combo_title, "combo_img", c.combo_img, "need_pay", c.need_pay));
                }
            }
            return ok(page(q, list));
        });

        // lessons and reservations
        auth("/api/v1/lesson/apply.commit", (q, u) -> applyCommit(q, u));
        auth("/api/v1/my/combo/user.lesson.lists", (q, u) -> {
            List<Object> list = new ArrayList<>();
            for (Lesson l : ownedLessons(u)) {
                Reservation r = reservation(u, l.lesson_id);
                LocalDate today = LocalDate.now();
                String code, text;
                if (r != null) {
                    code = l.date.isBefore(today) ? "listened" : l.date.isEqual(today) ? "listening" : "applied";
                    text = l.date.isBefore(today) ? "已听完" : l.date.isEqual(today) ? "听课中" : "已预约";
                } else {
                    code = l.date.isBefore(today) ? "expired" : "canApply";
                    text = l.date.isBefore(today) ? "已结束" : "预约";
                }
                list.add(m("lesson_id", l.lesson_id, "lesson_title", l.lesson_title, "lesson_date", l.date.toString(),
                        "lesson_apply_code", code, "lesson_apply_text", text));
            }
            return ok(page(q, list));
        });
        auth("/api/v1/my/lesson/can.apply", (q, u) -> {
            List<Object> list = new ArrayList<>();
            for (Lesson l : ownedLessons(u)) {
                if (reservation(u, l.lesson_id) == null && !l.date.isBefore(LocalDate.now())) list.add(lessonMap(l));
            }
            return ok(page(q, list));
        });
        auth("/api/v1/my/lesson/apply", (q, u) -> {
            boolean verified = intP(q, "verified", 0) == 1;
            List<Object> list = new ArrayList<>();
            for (Lesson l : ownedLessons(u)) {
                Reservation r = reservation(u, l.lesson_id);
                if (r == null || l.date.isBefore(LocalDate.now()) != verified) continue;
                Map<String, Object> row = lessonMap(l);
                row.put("apply_dine", r.apply_dine);
                list.add(row);
            }
            return ok(page(q, list));
        });
        auth("/api/v1/my/lesson/class.card", (q, u) -> {
            int count = 0;
            for (Reservation r : u.reservations) if (s().lesson(r.lesson_id).date.isBefore(LocalDate.now())) count++;
            count += boughtItems(u, false).size();
            String card = String.format("XY%08d", u.user_id);
            RestState.Company c = s().company(u.company_id);
            return ok(m("user_avatar", u.avatar, "user_name", u.nickname == null || u.nickname.isEmpty() ? u.username : u.nickname,
                    "company_name", c == null ? "" : c.company_name, "count", count, "class_card", card,
                    "class_card_code", card + ":" + Rest.md5(card + ":" + u.user_id).substring(0, 8), "face_ident", u.face_ident));
        });

        // VIP memberships and sub-accounts
        auth("/api/v1/my/lesson/vip.lists", (q, u) -> {
            List<Object> list = new ArrayList<>();
            for (Vip v : u.vips) {
                list.add(m("vip_id", "" + v.vip_id, "combo_id", v.combo_id, "combo_title", comboTitle(v.combo_id),
                        "combo_img", comboImg(v.combo_id), "expired_at", time(v.expiresAt)));
            }
            return ok(page(q, list));
        });
        auth("/api/v1/my/combo/vip.can.bind.lists", (q, u) -> {
            List<Object> list = new ArrayList<>();
            for (Vip v : u.vips) {
                if (v.expiresAt < System.currentTimeMillis()) continue;
                for (SubSpec sp : subSpecs(v.combo_id)) {
                    list.add(m("vip_id", "" + v.vip_id, "sub_type", sp.sub_type, "sub_type_text", sp.sub_type_text,
                            "max_bind_num", sp.max_bind_num, "bind_num", subs(v, sp.sub_type).size()));
                }
            }
            return ok(m("data", list));
        });
        auth("/api/v1/my/combo/vip.sub.page.lists", (q, u) -> {
            Vip v = vip(u, q);
            SubSpec sp = spec(v, q);
            List<Object> list = new ArrayList<>();
            for (Sub sub : subs(v, sp.sub_type)) list.add(subMap(v, sub));
            Map<String, Object> data = page(q, list);
            data.put("bind_info", m("max_bind_num", sp.max_bind_num, "bind_num", subs(v, sp.sub_type).size()));
            return ok(data);
        });
        auth("/api/v1/my/combo/vip.sub.bind", (q, u) -> {
            Vip v = vip(u, q);
            SubSpec sp = spec(v, q);
            String mobile = Rest.mobile(q.p("mobile"));
            if (mobile.equals(u.mobile)) throw new Fail(400, "不能添加自己为子账号");
            List<Integer> cids = new ArrayList<>();
            for (String id : trimmed(q.p("cid")).split(",")) {
                if (id.trim().isEmpty()) continue;
                int cid;
                try {
                    cid = Integer.parseInt(id.trim());
                } catch (NumberFormatException e) {
                    throw new Fail(400, "课程分类不存在");
                }
                if (s().classify(cid) == null) throw new Fail(400, "课程分类不存在");
                cids.add(cid);
            }
            if (sp.sub_type == 1 && cids.isEmpty()) throw new Fail(400, "请选择课程");
            Sub existing = null;
            for (Sub sub : subs(v, sp.sub_type)) if (sub.mobile.equals(mobile)) existing = sub;
            if (existing != null) {
                if (sp.sub_type != 1) throw new Fail(400, "该子账号已添加");
                Set<Integer> all = new LinkedHashSet<>(existing.classify_ids);
                all.addAll(cids);
                if (all.size() == existing.classify_ids.size()) throw new Fail(400, "所选课程已绑定");
                existing.classify_ids = new ArrayList<>(all);
                return ok("绑定成功", null);
            }
            if (subs(v, sp.sub_type).size() >= sp.max_bind_num) throw new Fail(400, "子账号数量已达上限");
            Sub sub = new Sub();
            sub.sub_type = sp.sub_type;
            sub.mobile = mobile;
            if (sp.sub_type == 1) sub.classify_ids = cids;
            v.subs.add(sub);
            return ok("添加成功", null);
        });
    }

    // ---- courses ----

    private static Course course(Req q) {
        Course c = s().course(intP(q, "course_id", -1));
        if (c == null) throw new Fail(404, "课程不存在");
        return c;
    }

    private static Map<String, Object> courseMap(Course c, boolean details) {
        Map<String, Object> map = m("course_id", "" + c.course_id, "school_id", "" + c.school_id, "course_name", c.course_name,
                "course_img", c.course_img, "course_intro", c.course_intro, "course_price", c.course_price,
                "course_vip_price", c.course_vip_price, "school_name", s().school(c.school_id).school_name);
        if (details) map.put("course_details", c.course_details);
        return map;
    }

    private static Map<String, Object> lessonItem(Course c) {
        return m("lesson_id", "" + c.course_id, "lesson_title", c.course_name, "lesson_image", c.course_img,
                "lesson_price", c.course_vip_price, "lesson_market_price", c.course_price);
    }

    static Bought bought(User u, int courseId) {
        for (Bought b : u.courses) if (b.course_id == courseId) return b;
        return null;
    }

    /** Sessions of the user's bought courses: upcoming ones (earliest first) or past ones (latest first). */
    private static List<Item> boughtItems(User u, boolean upcoming) {
        long now = System.currentTimeMillis();
        List<Item> list = new ArrayList<>();
        for (Bought b : u.courses) for (Item i : s().course(b.course_id).items) if (i.startAt > now == upcoming) list.add(i);
        list.sort(upcoming ? Comparator.comparingLong((Item i) -> i.startAt) : Comparator.comparingLong((Item i) -> -i.startAt));
        return list;
    }

    /** An 18-digit resident ID number with a valid birth date and check character. */
    static boolean isIdCard(String id) {
        if (!id.matches("\\d{17}[0-9X]")) return false;
        try {
            LocalDate birth = LocalDate.parse(id.substring(6, 10) + "-" + id.substring(10, 12) + "-" + id.substring(12, 14));
            if (birth.isAfter(LocalDate.now()) || birth.getYear() < 1900) return false;
        } catch (java.time.format.DateTimeParseException e) {
            return false;
        }
        int[] w = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) sum += (id.charAt(i) - '0') * w[i];
        return id.charAt(17) == "10X98765432".charAt(sum % 11);
    }

    // ---- combos and VIP ----

    /** The user's VIP membership that runs longest, if any is still running. */
    static Vip activeVip(User u) {
        Vip best = null;
        for (Vip v : u.vips) if (v.expiresAt > System.currentTimeMillis() && (best == null || v.expiresAt > best.expiresAt)) best = v;
        return best;
    }

    private static String comboTitle(int comboId) {
        VipCombo v = s().vipCombo(comboId);
        if (v != null) return v.combo_title;
        ServiceCombo sc = s().serviceCombo(comboId);
        return sc != null ? sc.combo_title : "";
    }

    private static String comboImg(int comboId) {
        VipCombo v = s().vipCombo(comboId);
        if (v != null) return v.combo_img;
        ServiceCombo sc = s().serviceCombo(comboId);
        return sc != null ? sc.combo_img : "";
    }

    static List<SubSpec> subSpecs(int comboId) {
        VipCombo v = s().vipCombo(comboId);
        if (v != null) return v.subs;
        ServiceCombo sc = s().serviceCombo(comboId);
        return sc != null ? sc.subs : List.of();
    }

    /**
     * Orders a combo: the first VIP combo for vip_type=1 without combo_id, else the combo named by combo_id
     * (a VIP combo, a service combo with the chosen service ids, or a lesson combo). Buying membership while
     * one still runs needs confirm=1 (else code 100 with the question).
     */
    private static Object purchase(Req q, User u) {
        String title, amount;
        int comboId;
        boolean grantsVip = true;
        String ids = null;
        if (trimmed(q.p("combo_id")).isEmpty()) {
            if (!"1".equals(q.p("vip_type")) || s().combos.vip_combos.isEmpty()) throw new Fail(400, "请选择套餐");
            VipCombo c = s().combos.vip_combos.get(0);
            comboId = c.combo_id;
            title = c.combo_title;
            amount = vipPrice(u, c);
        } else {
            comboId = intP(q, "combo_id", -1);
            VipCombo vc = s().vipCombo(comboId);
            ServiceCombo sc = s().serviceCombo(comboId);
            LessonCombo lc = s().lessonCombo(comboId);
            if (vc != null) {
                title = vc.combo_title;
                amount = vipPrice(u, vc);
            } else if (sc != null) {
                ids = serviceIds(q, sc);
                title = sc.combo_title;
                amount = sc.combo_price;
            } else if (lc != null) {
                if (u.lesson_combo_ids.contains(comboId)) throw new Fail(400, "您已购买该套餐");
                title = lc.combo_title;
                amount = lc.need_pay;
                grantsVip = false;
            } else {
                throw new Fail(404, "套餐不存在");
            }
        }
        Vip running = activeVip(u);
        if (grantsVip && running != null && !"1".equals(q.p("confirm"))) {
            throw new Fail(100, "您已是VIP会员，会员有效期至" + time(running.expiresAt).substring(0, 10) + "，继续购买将顺延会员有效期，是否继续？");
        }
        Order o = RestPay.newOrder(u, RestPay.COMBO, comboId, title, amount);
        o.serviceIds = ids;
        return ok("下单成功", RestPay.purchase(o));
    }

    private static String vipPrice(User u, VipCombo c) {
        Partner p = s().partner(u.i_code);
        String price = p == null ? null : p.prices.get("" + c.combo_id);
        return price != null && Double.parseDouble(price) > 0 ? price : c.combo_price;
    }

    private static String serviceIds(Req q, ServiceCombo sc) {
        Set<Integer> chosen = new LinkedHashSet<>();
        for (String id : required(q, "ids", "请选择会员服务").split(",")) {
            int sid;
            try {
                sid = Integer.parseInt(id.trim());
            } catch (NumberFormatException e) {
                throw new Fail(400, "会员服务不存在");
            }
            boolean known = false;
            for (RestState.Service sv : s().combos.services) known |= sv.service_id == sid;
            if (!known) throw new Fail(400, "会员服务不存在");
            chosen.add(sid);
        }
        if (!chosen.containsAll(s().combos.fix_service_id)) throw new Fail(400, "必选服务不可取消");
        if (chosen.size() > sc.num) throw new Fail(400, "所选服务超出套餐可选数量");
        StringBuilder sb = new StringBuilder();
        for (int id : chosen) sb.append(sb.length() > 0 ? "," : "").append(id);
        return sb.toString();
    }

    /** Starts or lengthens the membership that a paid combo order buys, or adds a paid lesson combo's lessons. */
    static void comboPaid(User u, int comboId, long paidAt) {
        if (s().lessonCombo(comboId) != null) {
            if (!u.lesson_combo_ids.contains(comboId)) u.lesson_combo_ids.add(comboId);
            return;
        }
        VipCombo vc = s().vipCombo(comboId);
        ServiceCombo sc = s().serviceCombo(comboId);
        int days = vc != null ? vc.duration_days : sc != null ? sc.duration_days : 0;
        for (Vip v : u.vips) {
            if (v.combo_id == comboId && v.expiresAt > paidAt) {
                v.expiresAt += days * RestState.DAY;
                return;
            }
        }
        Vip v = new Vip();
        for (User x : s().users) for (Vip y : x.vips) v.vip_id = Math.max(v.vip_id, y.vip_id);
        v.vip_id++;
        v.combo_id = comboId;
        v.expiresAt = Math.max(paidAt, activeVip(u) == null ? paidAt : activeVip(u).expiresAt) + days * RestState.DAY;
        u.vips.add(v);
    }

    private static Vip vip(User u, Req q) {
        int id = intP(q, "vid", -1);
        for (Vip v : u.vips) if (v.vip_id == id && v.expiresAt > System.currentTimeMillis()) return v;
        throw new Fail(404, "会员不存在或已过期");
    }

    private static SubSpec spec(Vip v, Req q) {
        int type = intP(q, "type", -1);
        for (SubSpec sp : subSpecs(v.combo_id)) if (sp.sub_type == type) return sp;
        throw new Fail(400, "该会员不能添加此类子账号");
    }

    private static List<Sub> subs(Vip v, int type) {
        List<Sub> list = new ArrayList<>();
        for (Sub sub : v.subs) if (sub.sub_type == type) list.add(sub);
        return list;
    }

    private static Map<String, Object> subMap(Vip v, Sub sub) {
        User who = s().userByMobile(sub.mobile);
        String name = who == null ? sub.mobile : who.nickname != null && !who.nickname.isEmpty() ? who.nickname : who.username;
        List<Object> rows = new ArrayList<>();
        StringBuilder ids = new StringBuilder();
        for (int cid : sub.classify_ids) {
            rows.add(m("classify_id", cid, "classify_title", s().classify(cid).classify_title));
            ids.append(ids.length() > 0 ? "," : "").append(cid);
        }
        return m("vip_id", "" + v.vip_id, "sub_type", sub.sub_type, "mobile", sub.mobile, "user_name", name,
                "classify_ids", ids.toString(), "classify_rows", rows);
    }

    // ---- lessons ----

    static List<Lesson> ownedLessons(User u) {
        Set<Integer> ids = new LinkedHashSet<>();
        for (int comboId : u.lesson_combo_ids) {
            LessonCombo c = s().lessonCombo(comboId);
            if (c != null) ids.addAll(c.lesson_ids);
        }
        List<Lesson> list = new ArrayList<>();
        for (int id : ids) list.add(s().lesson(id));
        list.sort(Comparator.comparing((Lesson l) -> l.date));
        return list;
    }

    static Reservation reservation(User u, int lessonId) {
        for (Reservation r : u.reservations) if (r.lesson_id == lessonId) return r;
        return null;
    }

    private static Map<String, Object> lessonMap(Lesson l) {
        return m("lesson_id", l.lesson_id, "lesson_title", l.lesson_title, "lesson_sub_title", l.lesson_sub_title,
                "lesson_date", l.date.toString(), "lesson_start_time", l.lesson_start_time, "lesson_end_time", l.lesson_end_time,
                "lesson_classroom", l.lesson_classroom, "lesson_intro", l.lesson_intro, "teacher_id", l.teacher_id,
                "classify_id", l.classify_id, "dine_fee", l.dine_fee);
    }

    /**
     * Reserves a lesson of the user's combos; with dine=1 a meal is booked too, which is paid by a dine order
     * (the reservation's apply_dine turns 1 when that order is paid).
     */
    private static Object applyCommit(Req q, User u) {
        Lesson l = s().lesson(intP(q, "lesson_id", -1));
        if (l == null) throw new Fail(404, "课程不存在");
        if (!ownedLessons(u).contains(l)) throw new Fail(400, "您还未购买包含该课程的套餐");
        if (l.date.isBefore(LocalDate.now())) throw new Fail(400, "课程已结束");
        boolean dine = "1".equals(q.p("dine"));
        Reservation r = reservation(u, l.lesson_id);
        if (r != null && !dine) throw new Fail(400, "您已预约该课程");
        if (r != null && r.apply_dine == 1) throw new Fail(400, "您已预约用餐");
        String fee = l.dine_fee == null ? "0.00" : l.dine_fee;
        if (dine && Double.parseDouble(fee) <= 0) throw new Fail(400, "该课程不提供用餐");
        String msg = r == null ? "预约成功" : "已提交用餐预约";
        if (r == null) {
            r = new Reservation();
            r.lesson_id = l.lesson_id;
            u.reservations.add(r);
        }
        if (!dine) return ok(msg, m("order_id", "", "order_amount", "0.00", "order_type", "", "order_type_text", ""));
        Order o = RestPay.newOrder(u, RestPay.DINE, l.lesson_id, l.lesson_title + " 用餐", fee);
        o.lessonId = l.lesson_id;
        return ok(msg, m("order_id", o.order_id, "order_amount", o.order_amount, "order_type", "" + o.order_type, "order_type_text", "课程用餐"));
    }

    static void dinePaid(User u, int lessonId) {
        Reservation r = reservation(u, lessonId);
        if (r != null) r.apply_dine = 1;
    }

    static void coursePaid(User u, Order o) {
        if (bought(u, o.ref_id) != null) return;
        Bought b = new Bought();
        b.course_id = o.ref_id;
        b.buy_contact_name = o.contactName;
        b.order_id = o.order_id;
        u.courses.add(b);
    }
}
