/*
 * Robolectric tests that drive the academy screens end to end: course and school pages, the
 * real-name agreement form, course and VIP payment, the payment result screen, the savings
 * calculator and the user's course lists. Each test builds an activity with start, taps views
 * through click, and takes the intent the screen launched with next or waitNext. It then starts
 * the target activity with that same intent, so each flow runs through the intents the app builds.
 * Screens load asynchronously, so Wait.until polls view text, child counts or toasts, and tick
 * moves the main looper past repeat-click guards. The pay screens hand the order to
 * WXPayEntryActivity through its static fields, which clearPayState resets after every test.
 */
package com.alralix.club;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alralix.club.activity.MainActivity;
import com.alralix.club.activity.academy.LessonDetailActivity;
import com.alralix.club.activity.academy.LessonDetailInfoActivity;
import com.alralix.club.activity.academy.LessonPayActivity;
import com.alralix.club.activity.academy.MyLessonListActivity;
import com.alralix.club.activity.academy.SchoolDetailActivity;
import com.alralix.club.activity.academy.VipActivity;
import com.alralix.club.activity.academy.VipPayActivity;
import com.alralix.club.activity.shop.order.MyOrderActivity;
import com.alralix.club.activity.user_info.LoginActivity;
import com.alralix.club.bean.academy.PurchaseBean;
import com.alralix.club.event.CourseEvent;
import com.alralix.club.event.CourseReservationEvent;
import com.alralix.club.event.HjxyEvent;
import com.alralix.club.pop.CalculatorPop;
import com.alralix.club.pop.LessonAgreementPop;
import com.alralix.club.pop.SetNumPop;
import com.alralix.club.wxapi.WXPayEntryActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.impl.ConfirmPopupView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Academy jobs F1–F8, F11, F12: courses, schools, buying a course or VIP, and payment results. */
@RunWith(ClubTestRunner.class)
public class AcademyTest {
    /**
     * Passed to every agreement form fill. courseAgreementChecksInput shows that the same number
     * with a different last digit is refused as an invalid ID number, so this value is the one the
     * form accepts.
     */
    private static final String ID_CARD = "110101199003076632";

    /**
     * WXPayEntryActivity keeps the result, order id and order type in static fields that outlive
     * any single activity. Resetting them after each test stops one test's order from reaching the
     * next. vipPurchaseNeedsConfirmForRunningVip asserts that order_id is still null before its
     * confirm tap, and that check depends on this reset.
     */
    @After
    public void clearPayState() {
        WXPayEntryActivity.payResultEnum = WXPayEntryActivity.PayResultEnum.DEFAULT;
        WXPayEntryActivity.order_id = null;
        WXPayEntryActivity.mOrderPayType = null;
    }

    /**
     * With no login, the academy blocks on the main screen lead to a course page that shows the
     * non-VIP layout: the member price and the original price, the non-VIP row shown, the VIP buy
     * button hidden, and two pager pages.
     */
    @Test
    public void f1_courseDetailFromAcademyHome() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        ViewGroup blocks = main.findViewById(R.id.ll_layout_hjxy);
        // The wait needs more than one child because index 1 is tapped below. Index 0 is the
        // school block that f5 uses.
        Wait.until(() -> blocks.getChildCount() > 1);
        click(blocks.getChildAt(1)); // home1 block: course 1
        Intent intent = next(main, LessonDetailActivity.class);
        assertEquals("1", intent.getStringExtra("course_id"));

        LessonDetailActivity detail = start(LessonDetailActivity.class, intent);
        waitText(detail, R.id.top_text, "企业财税实务研修班");
        assertEquals("会员专享价：2980.00", text(detail, R.id.course_price));
        assertEquals("课程原价￥3980.00", text(detail, R.id.course_market_price));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_no_vip).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.vipBuy).getVisibility());
        assertEquals(2, ((ViewPager) detail.findViewById(R.id.viewPager)).getAdapter().getCount());
    }

    /** VIP: bought course shows its price only, an unbought one both prices; the buttons need a login. */
    @Test
    public void lessonDetailPriceByVipAndPurchase() throws Exception {
        // No Session.login before this point, so the page is opened as a guest and each buy button
        // must start LoginActivity instead of a purchase.
        LessonDetailActivity guest = start(LessonDetailActivity.class, course("2"));
        waitText(guest, R.id.top_text, "高级财务管理课程");
        click(guest.findViewById(R.id.noVipBuy));
        next(guest, LoginActivity.class);
        // Lets the 500 ms repeat-click guard pass so the second button's tap is not dropped.
        tick();
        click(guest.findViewById(R.id.buyVip));
        next(guest, LoginActivity.class);

        Session.login("13800000001");
        userTab(); // user/base marks the user a VIP
        assertTrue(Constants.getIsVip());
        // The account ending 0001 is now a VIP and owns course 1, so its page shows the single
        // price with no market price and no non-VIP row.
        LessonDetailActivity bought = start(LessonDetailActivity.class, course("1"));
        waitText(bought, R.id.course_price, "￥3980.00");
        assertEquals(View.VISIBLE, bought.findViewById(R.id.vipBuy).getVisibility());
        assertEquals(View.GONE, bought.findViewById(R.id.course_market_price).getVisibility());
        assertEquals(View.GONE, bought.findViewById(R.id.ll_no_vip).getVisibility());

        LessonDetailActivity unbought = start(LessonDetailActivity.class, course("2"));
        waitText(unbought, R.id.course_price, "会员专享价：4800.00");
        assertEquals("课程原价￥5800.00", text(unbought, R.id.course_market_price));
        assertEquals(View.VISIBLE, unbought.findViewById(R.id.vipBuy).getVisibility());
    }

    /**
     * A non-VIP account fills the agreement form with valid data. The commit must open
     * LessonPayActivity carrying the created order as a serialized PurchaseBean.DataBean, tagged
     * with the course order type, and close the popup.
     */
    @Test
    public void f2_buyCourseWithRealName() throws Exception {
        Session.login("13800000002");
        LessonDetailActivity detail = start(LessonDetailActivity.class, course("2"));
        waitText(detail, R.id.top_text, "高级财务管理课程");
        click(detail.findViewById(R.id.noVipBuy));
        LessonAgreementPop pop = popup(detail, LessonAgreementPop.class);
        assertTrue(text(pop, R.id.agreement_content).contains("学员须以真实姓名和身份证号报名"));
        fill(pop, "李娜", ID_CARD, "13800000002");
        click(pop.findViewById(R.id.commit));

        // The order is created by an asynchronous request after the commit, so next alone could
        // find no started activity yet. waitNext polls first.
        Intent pay = waitNext(detail, LessonPayActivity.class);
        PurchaseBean.DataBean order = (PurchaseBean.DataBean) pay.getSerializableExtra("orderData");
        assertEquals("高级财务管理课程", order.getOrder_title());
        assertEquals("5800.00", order.getOrder_amount());
        assertEquals(Constants.OrderPayType.course, pay.getSerializableExtra("mOrderPayType"));
        assertFalse(pop.isShow());
    }

    /** The form's own checks, in order, then the server's refusal of a course bought already. */
    @Test
    public void courseAgreementChecksInput() throws Exception {
        // The 0001 account already owns course 1, so once the input passes every check the request
        // reaches the server and is refused there.
        Session.login("13800000001");
        LessonDetailActivity detail = start(LessonDetailActivity.class, course("1"));
        waitText(detail, R.id.top_text, "企业财税实务研修班");
        click(detail.findViewById(R.id.noVipBuy));
        LessonAgreementPop pop = popup(detail, LessonAgreementPop.class);
        // Each row is name, ID number, mobile and the expected toast. Each row breaks only one
        // field, and the rows follow the order of the checks, so each toast shows which check runs
        // first. For example, row 3 changes only the ID number's last digit, and row 5 gives a
        // ten-digit mobile.
        String[][] cases = {
                {"", ID_CARD, "13800000001", "请输入真实姓名"},
                {"张伟", "", "13800000001", "请输入身份证号"},
                {"张伟", "110101199003076631", "13800000001", "请输入正确的身份证号"},
                {"张伟", ID_CARD, "", "请输入手机号"},
                {"张伟", ID_CARD, "1380000000", "请输入正确的手机号"},
        };
        for (String[] c : cases) {
            fill(pop, c[0], c[1], c[2]);
            // tick before each commit, otherwise taps 500 ms apart or less would be swallowed by
            // the repeat-click guard and the old toast would still be read.
            tick();
            click(pop.findViewById(R.id.commit));
            // Read right after the tap without waiting, so these local checks raise their toast
            // with no network round trip.
            assertEquals(c[3], ShadowToast.getTextOfLatestToast());
        }
        fill(pop, "张伟", ID_CARD, "13800000001");
        tick();
        click(pop.findViewById(R.id.commit));
        // The refusal comes back from a request, so the test polls for the toast. Afterwards no
        // screen was started and the form stays open.
        Wait.until(() -> "您已购买该课程".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(detail).getNextStartedActivity());
        assertTrue(pop.isShow());
    }

    /**
     * An Alipay payment that returns without the order being paid leads to the failure result
     * screen. A later retry is refused by the server.
     */
    @Test
    public void f3_payCourseByAlipayStaysUnpaid() throws Exception {
        Intent payIntent = courseOrder();
        String orderId = ((PurchaseBean.DataBean) payIntent.getSerializableExtra("orderData")).getOrder_id();
        LessonPayActivity pay = start(LessonPayActivity.class, payIntent);
        assertEquals("价格：￥5800.00", text(pay, R.id.order_amount));
        // The Alipay permissions are granted before the pay tap, as the Alipay path is taken only
        // after that.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionRequest.aliPayPermission);
        click(pay.findViewById(R.id.rl_alipay));
        click(pay.findViewById(R.id.pay));

        Intent result = waitNext(pay, WXPayEntryActivity.class);
        // In these tests, -1 is the failure code, 0 is success and -2 is cancel, as the result
        // screen's texts here and in payResultBranches show.
        assertEquals(-1, result.getIntExtra("PayResultEnum", 0));
        // The pay screen stored the order's id in the static field that the result screen reads.
        assertEquals(orderId, WXPayEntryActivity.order_id);
        WXPayEntryActivity screen = start(WXPayEntryActivity.class, result);
        assertEquals("支付失败", text(screen, R.id.order_paid_status_text));
        assertEquals("支付失败，请重新支付", text(screen, R.id.title_content));
        // On a failed course payment, confirm only closes the result screen and opens nothing.
        click(screen.findViewById(R.id.confirmBtn));
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertTrue(screen.isFinishing());

        backend.Rest.markPaid(orderId); // paid meanwhile: a second try gets the server's refusal
        // Same pay screen and same order, so the second request reaches the server with an order
        // that is now paid.
        click(pay.findViewById(R.id.pay));
        Wait.until(() -> "订单已支付".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** No method chosen, and WeChat (not installed here) chosen: the screen's own messages, no order paid. */
    @Test
    public void lessonPayNeedsMethodAndWeChat() throws Exception {
        LessonPayActivity pay = start(LessonPayActivity.class, courseOrder());
        click(pay.findViewById(R.id.alipayCheckBox)); // Alipay comes checked; the tap unchecks it
        click(pay.findViewById(R.id.pay));
        assertEquals("请选择支付方式", ShadowToast.getTextOfLatestToast());
        // Tapping the Alipay row checks Alipay again. The WeChat row tap that follows clears it,
        // so the two methods exclude each other.
        click(pay.findViewById(R.id.rl_alipay));
        click(pay.findViewById(R.id.rl_wechat));
        assertFalse(((CheckBox) pay.findViewById(R.id.alipayCheckBox)).isChecked());
        click(pay.findViewById(R.id.pay));
        assertEquals("您未安装最新版本微信，不支持微信支付，请安装或升级微信版本", ShadowToast.getTextOfLatestToast());
        // Neither refusal starts the result screen, so no order is sent out.
        assertNull(shadowOf(pay).getNextStartedActivity());
    }

    /**
     * A success result for an order the server holds as paid shows the paid details. Confirm then
     * posts a CourseEvent, opens the bought-course list and finishes the screen.
     */
    @Test
    public void f4_paidCourseResultOpensMyCourses() throws Exception {
        Intent payIntent = courseOrder();
        String orderId = ((PurchaseBean.DataBean) payIntent.getSerializableExtra("orderData")).getOrder_id();
        start(LessonPayActivity.class, payIntent); // sets the order for the result screen
        backend.Rest.markPaid(orderId); // the payment provider's part
        // Registered before the result screen starts, so the CourseEvent posted on the confirm tap
        // is recorded.
        Events events = new Events();
        // Code 0 reports success. The screen checks the order with the server, and since it was
        // marked paid above, it shows the paid state.
        WXPayEntryActivity screen = start(WXPayEntryActivity.class, alipayResult(0));
        waitText(screen, R.id.order_paid_status_text, "已支付");
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_pay_info).getVisibility());
        assertEquals("购买内容：高级财务管理课程", text(screen, R.id.order_title));
        assertEquals("支付方式：支付宝", text(screen, R.id.pay_channel_code_text));

        click(screen.findViewById(R.id.confirmBtn));
        Intent next = next(screen, MyLessonListActivity.class);
        assertEquals(1, next.getIntExtra("course_type", 0));
        assertEquals(1, events.count(CourseEvent.class));
        assertTrue(screen.isFinishing());
        // Unregisters the recorder so later tests' events no longer reach it.
        events.close();
    }

    /**
     * A reported success for an order the server has not seen paid turns into failure; a paid combo
     * posts HjxyEvent and opens nothing; a cancel shows so; shop orders go straight to the order list.
     */
    @Test
    public void payResultBranches() throws Exception {
        // Creates and opens a course order but never marks it paid, so the success code that
        // follows becomes the unpaid state with the payment details hidden.
        start(LessonPayActivity.class, courseOrder());
        WXPayEntryActivity unpaid = start(WXPayEntryActivity.class, alipayResult(0));
        waitText(unpaid, R.id.order_paid_status_text, "未支付");
        assertEquals(View.GONE, unpaid.findViewById(R.id.ll_pay_info).getVisibility());
        click(unpaid.findViewById(R.id.confirmBtn));
        assertNull(shadowOf(unpaid).getNextStartedActivity());

        // Started with an empty intent, as the other VIP pay tests do. The pay tap then sets the
        // combo order type and its order id.
        VipPayActivity vipPay = start(VipPayActivity.class, new Intent());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionRequest.aliPayPermission);
        click(vipPay.findViewById(R.id.rl_alipay));
        click(vipPay.findViewById(R.id.pay));
        waitNext(vipPay, WXPayEntryActivity.class);
        assertEquals(Constants.OrderPayType.combo, WXPayEntryActivity.mOrderPayType);
        // The combo order id that the pay screen stored is marked paid, so the next success result
        // is confirmed by the server.
        backend.Rest.markPaid(WXPayEntryActivity.order_id);
        Events events = new Events();
        WXPayEntryActivity combo = start(WXPayEntryActivity.class, alipayResult(0));
        waitText(combo, R.id.order_paid_status_text, "已支付");
        click(combo.findViewById(R.id.confirmBtn));
        assertEquals(1, events.count(HjxyEvent.class));
        assertNull(shadowOf(combo).getNextStartedActivity());
        events.close();

        // mOrderPayType is still combo here, and a cancel code shows the cancelled texts straight
        // from the intent.
        WXPayEntryActivity cancel = start(WXPayEntryActivity.class, alipayResult(-2));
        assertEquals("已取消", text(cancel, R.id.order_paid_status_text));
        assertEquals("您已取消支付", text(cancel, R.id.title_content));

        // Sets the type directly with no pay screen. For shop orders, even a failure code opens
        // MyOrderActivity at once, before any tap, and finishes the result screen.
        WXPayEntryActivity.mOrderPayType = Constants.OrderPayType.shop;
        WXPayEntryActivity shop = start(WXPayEntryActivity.class, alipayResult(-1));
        next(shop, MyOrderActivity.class);
        assertTrue(shop.isFinishing());
    }

    /**
     * The first academy block holds a school banner whose first image opens school 1. Its course
     * tab lists two courses, and each course row opens the course page with its id and name.
     */
    @Test
    public void f5_schoolPageAndCourses() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        ViewGroup blocks = main.findViewById(R.id.ll_layout_hjxy);
        // One loaded block is enough here, because only block 0 holds the school banner.
        Wait.until(() -> blocks.getChildCount() > 0);
        ViewGroup banner = blocks.getChildAt(0).findViewById(R.id.schoolImageBanner);
        click(banner.getChildAt(0));
        Intent intent = next(main, SchoolDetailActivity.class);
        assertEquals("1", intent.getStringExtra("school_id"));

        SchoolDetailActivity school = start(SchoolDetailActivity.class, intent);
        waitText(school, R.id.top_text, "示例财税学院");
        ViewPager pager = school.findViewById(R.id.viewPager);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals("课程列表", pager.getAdapter().getPageTitle(1).toString());
        ((com.google.android.material.tabs.TabLayout) school.findViewById(R.id.tabLayout)).getTabAt(1).select();
        // Runs the posted work so the course-list fragment is created and given a view before it
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        // Fragment index 1 is the page titled as the course list in the pager's second position,
        // checked just above.
        RecyclerView list = (RecyclerView) school.getSupportFragmentManager().getFragments().get(1).getView()
                .findViewById(R.id.lessonRecyclerView);
        Wait.until(() -> list.getChildCount() == 2);
        // Course 1's member price, the same 2980.00 that the course page shows in f1.
        assertEquals("会员价：￥2980.00元", text(list.getChildAt(0), R.id.lesson_price));
        assertEquals("高级财务管理课程", text(list.getChildAt(1), R.id.lesson_title));
        click(list.getChildAt(1));
        Intent lesson = next(school, LessonDetailActivity.class);
        assertEquals("2", lesson.getStringExtra("course_id"));
        assertEquals("高级财务管理课程", lesson.getStringExtra("course_name"));
    }

    /** A school the server doesn't know: its message, and the page stays without tabs' pages. */
    @Test
    public void schoolDetailUnknownSchool() {
        // The school_name extra fills the title before any data arrives. For an unknown id it
        // stays, and the pager gets no pages.
        SchoolDetailActivity school = start(SchoolDetailActivity.class,
                new Intent().putExtra("school_id", "99").putExtra("school_name", "旧学院"));
        Wait.until(() -> "学院不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("旧学院", text(school, R.id.top_text));
        assertEquals(0, ((ViewPager) school.findViewById(R.id.viewPager)).getAdapter().getCount());
    }

    /**
     * For the VIP account, the VIP page reached from the Me tab shows member details and the
     * expiry line, hides the buy button, removes the calculator, and lists three benefit images.
     */
    @Test
    public void f6_vipPageForVip() throws Exception {
        Session.login("13800000001");
        // meEntry goes through the Me tab, which loads user/base first, so the VIP state is set
        // before the VIP page opens.
        Intent intent = meEntry(R.id.vip_image, VipActivity.class);
        VipActivity vip = start(VipActivity.class, intent);
        waitText(vip, R.id.vip_intro, "尊敬的VIP会员，您享有以下权益");
        assertEquals("年度VIP会员", text(vip, R.id.vip_name));
        assertEquals("张伟", text(vip, R.id.user_name));
        assertTrue(text(vip, R.id.combo_price).startsWith("会员到期时间："));
        // INVISIBLE keeps the button's space in the layout, whereas the calculator below is GONE
        // and takes none.
        assertEquals(View.INVISIBLE, vip.findViewById(R.id.vipBuy).getVisibility());
        assertEquals(View.GONE, vip.findViewById(R.id.calculator).getVisibility());
        assertEquals(3, ((RecyclerView) vip.findViewById(R.id.vipImageRecyclerView)).getAdapter().getItemCount());
    }

    /** A non-VIP sees the first combo's title and price, the calculator and the buy button leading to F8. */
    @Test
    public void vipPageForNonVip() throws Exception {
        Session.login("13800000002");
        VipActivity vip = start(VipActivity.class, new Intent());
        waitText(vip, R.id.combo_price, "年度VIP会员￥1999.00");
        assertEquals("开通VIP会员，即可享有以下权益", text(vip, R.id.vip_intro));
        assertEquals(View.VISIBLE, vip.findViewById(R.id.vipBuy).getVisibility());
        assertEquals(View.VISIBLE, vip.findViewById(R.id.calculator).getVisibility());
        assertFalse(Constants.getIsVip());
        click(vip.findViewById(R.id.vipBuy));
        Intent pay = next(vip, VipPayActivity.class);
        // The chosen combo travels to VipPayActivity as a serialized extra under this key.
        assertNotNull(pay.getSerializableExtra("comboBeanTemp"));
    }

    /**
     * The calculator opens with three rows that total 1480.00 at original prices and 330.00 saved.
     * Adding one piece to a row raises both totals by that row's figures.
     */
    @Test
    public void f7_savingsCalculator() throws Exception {
        CalculatorPop pop = calculator();
        RecyclerView rows = pop.findViewById(R.id.recyclerView);
        // The three rows save 122 (20 × 6.10), 100 and 108 (12 × 9.00), which makes 330.00.
        assertEquals("预计为您的公司节省330.00元", text(pop, R.id.save_total));
        assertEquals("￥1480.00", text(pop, R.id.old_price_total));

        View row = rows.getChildAt(2); // 3011: 45.00 → 36.00, 12 pieces
        tick();
        click(row.findViewById(R.id.add));
        assertEquals("13", text(row, R.id.goods_default_num));
        // Row 3 saves 45.00 − 36.00 = 9.00 a piece, so the thirteenth piece gives 330 + 9 = 339.
        // Its original price gives 1480 + 45 = 1525.
        assertEquals("￥339.00", text(pop, R.id.save_total2));
        assertEquals("￥1525.00", text(pop, R.id.old_price_total));
        click(pop.findViewById(R.id.closeBtn));
        assertFalse(pop.isShow());
    }

    /** Minus stops at 1; a typed quantity must be given and above zero. */
    @Test
    public void calculatorQuantityRules() throws Exception {
        CalculatorPop pop = calculator();
        RecyclerView rows = pop.findViewById(R.id.recyclerView);
        // Tapping the quantity opens a SetNumPop for typed input.
        View row = rows.getChildAt(0); // 1011: 32.00 → 25.90, 20 pieces
        click(row.findViewById(R.id.goods_default_num));
        // The input popup is attached to the activity behind the calculator, which is reached
        // through the calculator's context.
        SetNumPop input = popup((Activity) pop.getContext(), SetNumPop.class);
        EditText field = input.findViewById(R.id.et_input);
        // Both bad inputs raise a toast and leave the input open, so the same popup is reused for
        // the next case.
        for (String[] c : new String[][]{{"", "请输入数量"}, {"0", "数量需大于零"}}) {
            field.setText(c[0]);
            click(input.findViewById(R.id._xpopup_confirm));
            assertEquals(c[1], ShadowToast.getTextOfLatestToast());
            assertTrue(input.isShow());
        }
        field.setText("1");
        click(input.findViewById(R.id._xpopup_confirm));
        assertFalse(input.isShow());
        assertEquals("1", text(row, R.id.goods_default_num));
        tick();
        click(row.findViewById(R.id.reduce));
        // Reduce at quantity 1 leaves it at 1, so the row never drops to zero.
        assertEquals("1", text(row, R.id.goods_default_num));
        assertEquals("预计为您的公司节省214.10元", text(pop, R.id.save_total)); // 6.10 + 100 + 108
    }

    /**
     * A valid invite code lowers the VIP price, and an Alipay payment then goes out as a combo
     * order.
     */
    @Test
    public void f8_buyVipWithInviteCode() throws Exception {
        Session.login("13800000002");
        VipActivity vip = start(VipActivity.class, new Intent());
        waitText(vip, R.id.combo_price, "年度VIP会员￥1999.00");
        click(vip.findViewById(R.id.vipBuy));
        VipPayActivity pay = start(VipPayActivity.class, next(vip, VipPayActivity.class));
        assertEquals("价格：￥1999.00", text(pay, R.id.order_amount));
        ((EditText) pay.findViewById(R.id.code)).setText("HX2024ABCD");
        // The discount comes back asynchronously after the text change, so the price is polled
        // until it drops from 1999.00 to 1599.00.
        waitText(pay, R.id.order_amount, "价格：￥1599.00");

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionRequest.aliPayPermission);
        click(pay.findViewById(R.id.rl_alipay));
        click(pay.findViewById(R.id.pay));
        Intent result = waitNext(pay, WXPayEntryActivity.class);
        assertEquals(-1, result.getIntExtra("PayResultEnum", 0));
        assertEquals(Constants.OrderPayType.combo, WXPayEntryActivity.mOrderPayType);
        // The VIP order ids that the backend returns here start with "V".
        assertTrue(WXPayEntryActivity.order_id.startsWith("V"));
    }

    /** A running VIP is asked first (code 100) and the order goes out after the yes; no method chosen is refused. */
    @Test
    public void vipPurchaseNeedsConfirmForRunningVip() throws Exception {
        Session.login("13800000001");
        VipPayActivity pay = start(VipPayActivity.class, new Intent());
        // Alipay comes checked, so this tap leaves no method chosen for the first pay tap.
        click(pay.findViewById(R.id.alipayCheckBox));
        click(pay.findViewById(R.id.pay));
        assertEquals("请选择支付方式", ShadowToast.getTextOfLatestToast());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionRequest.aliPayPermission);
        click(pay.findViewById(R.id.rl_alipay));
        click(pay.findViewById(R.id.pay));
        // The server's answer for a running VIP comes back asynchronously, so the test polls until
        // a ConfirmPopupView is the topmost popup.
        Wait.until(() -> topPopup(pay) instanceof ConfirmPopupView);
        BasePopupView confirm = topPopup(pay);
        assertTrue(text(confirm, R.id._xpopup_content).startsWith("您已是VIP会员"));
        // No order has gone out while the question is open.
        assertNull(WXPayEntryActivity.order_id);
        click(confirm.findViewById(R.id._xpopup_confirm));
        waitNext(pay, WXPayEntryActivity.class);
        assertNotNull(WXPayEntryActivity.order_id);
    }

    /**
     * The bought-courses entry on the Me tab lists the 0001 account's one course with its school
     * and listener. Opening the course from the list shows the next session time in place of the
     * price block.
     */
    @Test
    public void f11_myBoughtCourses() throws Exception {
        Session.login("13800000001");
        MyLessonListActivity list = start(MyLessonListActivity.class, meEntry(R.id.ll_course_can_reserve, MyLessonListActivity.class));
        assertEquals("已购买课程", text(list, R.id.base_toolbar_title));
        RecyclerView rows = list.findViewById(R.id.lessonRecyclerView);
        Wait.until(() -> rows.getChildCount() == 1);
        assertEquals("企业财税实务研修班", text(rows.getChildAt(0), R.id.course_name));
        assertEquals("开课学校：示例财税学院", text(rows.getChildAt(0), R.id.school_name));
        assertEquals("听课人：张伟", text(rows.getChildAt(0), R.id.user_name));
        click(rows.getChildAt(0));
        Intent intent = next(list, LessonDetailActivity.class);
        // The list marks the intent with fromCourseList, and the course page then shows tv_already
        // and hides ll_price.
        assertTrue(intent.getBooleanExtra("fromCourseList", false));

        LessonDetailActivity detail = start(LessonDetailActivity.class, intent);
        Wait.until(() -> detail.findViewById(R.id.tv_already).getVisibility() == View.VISIBLE);
        assertTrue(text(detail, R.id.tv_already).startsWith("近期开课时间："));
        assertEquals(View.GONE, detail.findViewById(R.id.ll_price).getVisibility());
    }

    /** Upcoming sessions lead to their detail; finished ones show their time and lead nowhere; a course with no coming session shows it ended. */
    @Test
    public void myUpcomingAndFinishedSessions() throws Exception {
        Session.login("13800000001");
        MyLessonListActivity upcoming = start(MyLessonListActivity.class, meEntry(R.id.ll_course_reserved, MyLessonListActivity.class));
        assertEquals("近期开课", text(upcoming, R.id.base_toolbar_title));
        RecyclerView rows = upcoming.findViewById(R.id.lessonRecyclerView);
        Wait.until(() -> rows.getChildCount() == 1);
        assertEquals("第二讲：企业所得税筹划", text(rows.getChildAt(0), R.id.item_name));
        assertEquals("上海浦东", text(rows.getChildAt(0), R.id.item_address));
        click(rows.getChildAt(0));
        assertEquals("2", next(upcoming, LessonDetailInfoActivity.class).getStringExtra("item_id"));

        // course_type 3 is passed directly and yields the finished list.
        MyLessonListActivity finished = start(MyLessonListActivity.class, new Intent().putExtra("course_type", 3));
        assertEquals("已听完", text(finished, R.id.base_toolbar_title));
        RecyclerView done = finished.findViewById(R.id.lessonRecyclerView);
        Wait.until(() -> done.getChildCount() == 1);
        assertEquals("第一讲：增值税实务", text(done.getChildAt(0), R.id.item_name));
        assertTrue(text(done.getChildAt(0), R.id.item_address).startsWith("课程时间："));
        assertEquals(View.GONE, done.getChildAt(0).findViewById(R.id.ll_user_info).getVisibility());
        click(done.getChildAt(0));
        // A finished row starts nothing, unlike the upcoming row above.
        assertNull(shadowOf(finished).getNextStartedActivity());

        // Course 3 has no coming session, so with fromCourseList set its page shows the ended text
        // in tv_already.
        LessonDetailActivity ended = start(LessonDetailActivity.class, course("3").putExtra("fromCourseList", true));
        waitText(ended, R.id.tv_already, "课程已结束");
    }

    @Test
    public void f12_sessionDetail() throws Exception {
        Session.login("13800000001");
        // The session id "2" is the one the upcoming list opened in myUpcomingAndFinishedSessions.
        LessonDetailInfoActivity info = start(LessonDetailInfoActivity.class, new Intent().putExtra("item_id", "2"));
        waitText(info, R.id.base_toolbar_title, "第二讲：企业所得税筹划");
        assertEquals("上海市浦东新区世纪大道100号3楼301室", text(info, R.id.course_address));
        assertEquals("所得税优惠政策与筹划案例。", text(info, R.id.course_intro));
        // Only the time suffix is fixed, so the date part is not asserted.
        assertTrue(text(info, R.id.course_time).endsWith("09:30:00"));
        assertEquals("李明\n注册会计师，从事企业财税工作十五年。", text(info, R.id.teacher_info));
    }

    // ---- helpers ----

    /** Opens the Me tab of MainActivity (which loads user/base) and returns the intent that the entry starts. */
    private static Intent meEntry(int entry, Class<?> expected) {
        // click runs the looper before tapping, so the tab's posted loading has settled when the
        // entry is tapped.
        MainActivity main = userTab();
        click(main.findViewById(entry));
        return next(main, expected);
    }

    /**
     * Switches MainActivity to the Me tab and returns once user data has filled in. Callers such
     * as lessonDetailPriceByVipAndPurchase rely on that load having set the VIP flag.
     */
    private static MainActivity userTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        BottomNavigationView navigation = main.findViewById(R.id.navigation);
        navigation.setSelectedItemId(R.id.navigation_use);
        // Waits for the tab's view to exist, since vip_image is found only after the Me tab's
        // layout is in place.
        Wait.until(() -> main.findViewById(R.id.vip_image) != null);
        TextView name = main.findViewById(R.id.userName);
        // Waits for a non-empty name other than the placeholder, which means the user request has
        // answered.
        Wait.until(() -> name.getText().length() > 0 && !"请先登录".contentEquals(name.getText()));
        return main;
    }

    /** Buys course 2 as the non-VIP user through the agreement form; returns the LessonPayActivity intent. */
    private static Intent courseOrder() throws Exception {
        Session.login("13800000002");
        LessonDetailActivity detail = start(LessonDetailActivity.class, course("2"));
        waitText(detail, R.id.top_text, "高级财务管理课程");
        click(detail.findViewById(R.id.noVipBuy));
        LessonAgreementPop pop = popup(detail, LessonAgreementPop.class);
        fill(pop, "李娜", ID_CARD, "13800000002");
        click(pop.findViewById(R.id.commit));
        return waitNext(detail, LessonPayActivity.class);
    }

    /**
     * The only extra the course page needs to load a course. Callers add fromCourseList when
     * needed.
     */
    private static Intent course(String id) {
        return new Intent().putExtra("course_id", id);
    }

    /** The intent that the Alipay handlers build for a result code. */
    private static Intent alipayResult(int code) {
        tick();
        // Built with an explicit component, as in the intents the pay screens start, so the result
        // screen is tested without running Alipay.
        return new Intent(RuntimeEnvironment.getApplication(), WXPayEntryActivity.class).putExtra("PayResultEnum", code);
    }

    /**
     * Sets all three fields each time, so each case starts from its own values and not from the
     * previous row's values.
     */
    private static void fill(View pop, String name, String idCard, String mobile) {
        ((EditText) pop.findViewById(R.id.name)).setText(name);
        ((EditText) pop.findViewById(R.id.id_card)).setText(idCard);
        ((EditText) pop.findViewById(R.id.mobile)).setText(mobile);
    }

    /**
     * setup() runs create, start, postCreate and resume, and visible() then shows the window so
     * its views can be tapped and popups attached.
     */
    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().visible().get();
    }

    private static Intent next(Activity from, Class<?> expected) {
        // getNextStartedActivity removes the intent from the shadow's queue, so a second call sees
        // the next launch or null. The tests assert null this way to show nothing was started.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started", intent);
        // Compares by class name through the component, so the intent must name its target
        // explicitly.
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static Intent waitNext(Activity from, Class<?> expected) {
        // peekNextStartedActivity leaves the intent queued, so next can still take it and check
        // its class.
        Wait.until(() -> shadowOf(from).peekNextStartedActivity() != null);
        return next(from, expected);
    }

    /** A tap, once the main looper has run what the last tap posted (ButterKnife re-enables clicks so). */
    private static void click(View v) {
        shadowOf(Looper.getMainLooper()).idle();
        v.performClick();
    }

    /** Lets the repeat-click guards (500 ms) pass. */
    private static void tick() {
        // Running 600 ms of looper time clears a 500 ms guard with 100 ms to spare.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    private static String text(Activity a, int id) {
        // Throws ClassCastException if the id is not a TextView. EditText passes, since it extends
        // TextView.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private static void waitText(Activity a, int id, String expected) {
        // Polls for exact equality, so a partial or stale text keeps waiting until Wait.until
        // gives up.
        Wait.until(() -> expected.equals(text(a, id)));
    }

    private static BasePopupView topPopup(Activity a) {
        ViewGroup content = a.findViewById(android.R.id.content);
        // Popups are added as children of the content frame, so the last matching child is the one
        // on top.
        for (int i = content.getChildCount() - 1; i >= 0; i--) {
            if (content.getChildAt(i) instanceof BasePopupView) return (BasePopupView) content.getChildAt(i);
        }
        // Returning null lets callers poll with instanceof, which is false for null, until a popup
        // appears.
        return null;
    }

    private static <T extends BasePopupView> T popup(Activity a, Class<T> type) {
        ViewGroup content = a.findViewById(android.R.id.content);
        for (int i = content.getChildCount() - 1; i >= 0; i--) {
            if (type.isInstance(content.getChildAt(i))) return type.cast(content.getChildAt(i));
        }
        // Fails the test at once when no popup of the type is attached, instead of returning null.
        throw new AssertionError("no " + type.getSimpleName() + " shown");
    }

    /** Records the EventBus events that the result screen and the reservation popup post. */
    public static class Events {
        /**
         * Holds events in the order they were posted. count filters them by type.
         */
        private final List<Object> seen = new ArrayList<>();

        Events() {
            // Registers at construction, so the recorder must be created before the action that
            // posts and closed afterwards.
            EventBus.getDefault().register(this);
        }

        @Subscribe
        public void on(CourseEvent e) {
            seen.add(e);
        }

        @Subscribe
        public void on(HjxyEvent e) {
            seen.add(e);
        }

        @Subscribe
        public void on(CourseReservationEvent e) {
            seen.add(e);
        }

        /**
         * isInstance also counts subclasses of the given type.
         */
        int count(Class<?> type) {
            int n = 0;
            for (Object o : seen) if (type.isInstance(o)) n++;
            return n;
        }

        void close() {
            EventBus.getDefault().unregister(this);
        }
    }

    /** A non-VIP's VIP page → the calculator, with its three rows shown. */
    private static CalculatorPop calculator() throws Exception {
        // Only the non-VIP account sees the calculator button, which f6 shows is GONE for a VIP.
        Session.login("13800000002");
        VipActivity vip = start(VipActivity.class, new Intent());
        waitText(vip, R.id.combo_price, "年度VIP会员￥1999.00");
        click(vip.findViewById(R.id.calculator));
        CalculatorPop pop = popup(vip, CalculatorPop.class);
        RecyclerView rows = pop.findViewById(R.id.recyclerView);
        // The rows arrive asynchronously, so the popup is returned only once all three are laid
        // out and tests can index them.
        Wait.until(() -> rows.getChildCount() == 3);
        return pop;
    }
}
