package com.alralix.club;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alralix.club.activity.MainActivity;
import com.alralix.club.activity.academy.AddSubAccountActivity;
import com.alralix.club.activity.academy.ClassVouchersActivity;
import com.alralix.club.activity.academy.ComboVipActivity;
import com.alralix.club.activity.academy.MealActivity;
import com.alralix.club.activity.academy.MyClassCertificateActivity;
import com.alralix.club.activity.academy.MyLessonActivity;
import com.alralix.club.activity.academy.MyLessonVipActivity;
import com.alralix.club.activity.academy.MySubAccountActivity;
import com.alralix.club.activity.academy.TeacherInfoActivity;
import com.alralix.club.activity.user_info.LoginActivity;
import com.alralix.club.event.CourseReservationEvent;
import com.alralix.club.face.FaceDetectActivity;
import com.alralix.club.pop.ComboPop;
import com.alralix.club.pop.CourseReservationPop;
import com.alralix.club.pop.MealReservationPop;
import com.alralix.club.pop.PayPop;
import com.alralix.club.wxapi.WXPayEntryActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.impl.ConfirmPopupView;
import com.lxj.xpopup.impl.LoadingPopupView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.time.LocalDate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(ClubTestRunner.class)
public class AcademyMoreTest {

    /** F9: all services start ticked (the fixed one locked), the 4-service combo is priced; the running VIP asks to confirm, then PayPop. */
    @Test
    public void f9_buyCustomVipCombo() throws Exception {
        Session.login("13800000001");
        ComboVipActivity a = start(ComboVipActivity.class, null);
        TextView price = a.findViewById(R.id.combo_price);
        Wait.until(() -> price.getText().toString().equals("应付金额：￥1699.00"));
        RecyclerView list = a.findViewById(R.id.recyclerView);
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.mustCheck).getVisibility());
        assertTrue(((CheckBox) row(list, 1).findViewById(R.id.checkBox)).isChecked());

        a.findViewById(R.id.pay).performClick();
        BasePopupView confirm = popup(a, ConfirmPopupView.class);
        assertTrue(texts(confirm).contains("继续购买将顺延会员有效期"));
        confirm.findViewById(R.id._xpopup_confirm).performClick();
        assertEquals("￥1699.00", ((TextView) popup(a, PayPop.class).findViewById(R.id.payMoney)).getText().toString());
    }

    /** F9 check: a selection below the chosen combo's size is refused with the code's prompt; the fixed service can't be unticked. */
    @Test
    public void f9_tooFewServicesAsksForMore() throws Exception {
        Session.login("13800000001");
        ComboVipActivity a = start(ComboVipActivity.class, null);
        TextView price = a.findViewById(R.id.combo_price);
        Wait.until(() -> price.getText().toString().endsWith("1699.00"));
        RecyclerView list = a.findViewById(R.id.recyclerView);
        for (int i = 0; i < 4; i++) row(list, i).performClick();
        assertEquals("应付金额：￥999.00", price.getText().toString());

        a.findViewById(R.id.pay).performClick();
        assertEquals("[提示][当前套餐还可选择1项会员服务][确定]", texts(popup(a, ConfirmPopupView.class)));
    }

    /** F10: a lesson's combo list in ComboPop; buying one (no running lesson combo) goes straight to PayPop. */
    @Test
    public void f10_buyLessonCombo() throws Exception {
        Session.login("13800000002");
        Activity a = start(MainActivity.class, null);
        ComboPop pop = (ComboPop) new XPopup.Builder(a).asCustom(new ComboPop(a, 4)).show();
        RecyclerView list = pop.findViewById(R.id.comboRecyclerView);
        View second = row(list, 1);
        assertEquals("[财税进阶套餐][套餐价￥980.00][购买]", texts(second));
        second.findViewById(R.id.buyBtn).performClick();
        BasePopupView pay = popup(a, PayPop.class);
        assertEquals("￥980.00", text(pay, R.id.payMoney));
        assertFalse(pop.isShow());

        // paid meanwhile, for example from another phone: Alipay's request gets the server's refusal
        backend.Rest.markPaid(WXPayEntryActivity.order_id);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionRequest.aliPayPermission);
        pay.findViewById(R.id.alipayPay).performClick();
        Wait.until(() -> "订单已支付".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** F10 gate: without a login the buy button leads to the login screen. */
    @Test
    public void f10_buyNeedsLogin() {
        Activity a = start(MainActivity.class, null);
        ComboPop pop = (ComboPop) new XPopup.Builder(a).asCustom(new ComboPop(a, 4)).show();
        row(pop.findViewById(R.id.comboRecyclerView), 0).findViewById(R.id.buyBtn).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    /** F13: a bookable lesson reserved with a meal; the meal fee is due, so confirming opens PayPop. */
    @Test
    public void f13_reserveLessonWithMeal() throws Exception {
        Session.login("13800000001");
        MyLessonActivity a = start(MyLessonActivity.class, null);
        RecyclerView all = list(a, 0, R.id.courseRecyclerView);
        View lesson4 = row(all, 3);
        assertEquals("[财税沙龙：个税汇算][预约]", texts(lesson4));
        lesson4.performClick();
        CourseReservationPop pop = (CourseReservationPop) popup(a, CourseReservationPop.class);
        ((CheckBox) pop.findViewById(R.id.mealReservationCheckBox)).setChecked(true);
        pop.findViewById(R.id.commitBtn).performClick();
        BasePopupView confirm = popup(a, ConfirmPopupView.class);
        assertEquals("课程用餐需支付35.00元", text(confirm, R.id._xpopup_content));
        confirm.findViewById(R.id._xpopup_confirm).performClick();
        assertEquals("￥35.00", text(popup(a, PayPop.class), R.id.payMoney));
        assertFalse(pop.isShow());
    }

    /** F13 branches: rows not bookable ignore taps; a reservation without a meal costs nothing, toasts and reloads the lists. */
    @Test
    public void f13_reserveWithoutMealReloadsLists() throws Exception {
        Session.login("13800000001");
        MyLessonActivity a = start(MyLessonActivity.class, new Intent().putExtra("course_type", 1));
        RecyclerView all = list(a, 0, R.id.courseRecyclerView);
        row(all, 0).performClick();
        assertNull(top(a));

        RecyclerView canApply = list(a, 1, R.id.courseRecyclerView);
        Wait.until(() -> canApply.getAdapter().getItemCount() == 2);
        row(canApply, 0).performClick();
        popup(a, CourseReservationPop.class).findViewById(R.id.commitBtn).performClick();
        Wait.until(() -> ShadowToast.showedToast("预约成功"));
        assertNull(top(a));
        Wait.until(() -> canApply.getAdapter().getItemCount() == 1);
        Wait.until(() -> texts(row(all, 2)).equals("[法务沙龙：劳动合同][已预约]"));
    }

    /** F14: reserved lessons show their meal box, finished ones their date; adding a meal prices it, and cancelling the payment reloads. */
    @Test
    public void f14_reservedFinishedAndAddMeal() throws Exception {
        Session.login("13800000001");
        MyLessonActivity a = start(MyLessonActivity.class, new Intent().putExtra("course_type", 2));
        RecyclerView reserved = list(a, 2, R.id.courseRecyclerView);
        View lesson2 = row(reserved, 0);
        assertEquals("管理沙龙：团队激励", text(lesson2, R.id.lesson_title));
        assertFalse(((CheckBox) lesson2.findViewById(R.id.mealCheckBox)).isChecked());

        // The can-apply page's view goes when tab 3 shows; its list must have come back by then.
        Wait.until(() -> list(a, 1, R.id.courseRecyclerView).getAdapter().getItemCount() == 2);
        ((TabLayout) a.findViewById(R.id.tabLayout)).getTabAt(3).select();
        RecyclerView finished = list(a, 3, R.id.courseRecyclerView);
        assertEquals("[财税沙龙：发票管理][" + LocalDate.now().minusDays(5) + "]", texts(row(finished, 0)));
        row(finished, 0).performClick();
        assertNull(top(a));

        lesson2.performClick();
        CourseReservationPop pop = (CourseReservationPop) popup(a, CourseReservationPop.class);
        ((CheckBox) pop.findViewById(R.id.mealReservationCheckBox)).setChecked(true);
        pop.findViewById(R.id.commitBtn).performClick();
        BasePopupView confirm = popup(a, ConfirmPopupView.class);
        assertEquals("课程用餐需支付35.00元", text(confirm, R.id._xpopup_content));
        AcademyTest.Events events = new AcademyTest.Events();
        confirm.findViewById(R.id._xpopup_cancel).performClick();
        assertNull(top(a));
        assertEquals(1, events.count(CourseReservationEvent.class)); // the lists reload
        assertNotEquals("true", ShadowToast.getTextOfLatestToast()); // with no debug toast
        events.close();
    }

    /** F15: the demo meal list; a row asks to confirm, then shows the booked card. */
    @Test
    public void f15_bookCanteenMeal() {
        MealActivity a = start(MealActivity.class, null);
        RecyclerView meals = list(a, 0, R.id.mealRecyclerView);
        assertEquals(5, meals.getAdapter().getItemCount());
        row(meals, 0).performClick();
        BasePopupView confirm = popup(a, ConfirmPopupView.class);
        assertEquals("确定预定该课程餐厅", text(confirm, R.id._xpopup_content));
        confirm.findViewById(R.id._xpopup_confirm).performClick();
        BasePopupView card = popup(a, MealReservationPop.class);
        assertEquals("2019.3.20", text(card, R.id.courseTime));
        card.findViewById(R.id.commitBtn).performClick();
        assertNull(top(a));
    }

    /** F16: the me tab's sub-account entry for a VIP opens one page per bindable type with free/max and the bound accounts. */
    @Test
    public void f16_viewSubAccounts() throws Exception {
        Session.login("13800000001");
        Activity main = start(MainActivity.class, null);
        BottomNavigationView nav = main.findViewById(R.id.navigation);
        nav.setSelectedItemId(R.id.navigation_use);
        Wait.until(() -> main.findViewById(R.id.setSubAccount) != null && main.findViewById(R.id.setSubAccount).isShown());
        main.findViewById(R.id.setSubAccount).performClick();
        MySubAccountActivity a = startNext(main, MySubAccountActivity.class);
        ViewPager pager = a.findViewById(R.id.viewPager);
        Wait.until(() -> pager.getAdapter().getCount() == 2);
        assertEquals("采购子账号", pager.getAdapter().getPageTitle(1));
        View page = fragment(pager, 0).getView();
        Wait.until(() -> text(page, R.id.bindNum).equals("课程子账号可分配剩余(2/3)"));
        assertEquals("[王芳][13900000011][1]", texts(row(page.findViewById(R.id.accountRecyclerView), 0)));
    }

    /** F17: "+" on the course page adds a sub-account with a chosen course; the list reloads with it. */
    @Test
    public void f17_addSubAccount() throws Exception {
        Session.login("13800000001");
        MySubAccountActivity subs = start(MySubAccountActivity.class, null);
        ViewPager pager = subs.findViewById(R.id.viewPager);
        Wait.until(() -> pager.getAdapter().getCount() == 2);
        View page = fragment(pager, 0).getView();
        Wait.until(() -> text(page, R.id.bindNum).endsWith("(2/3)"));
        subs.findViewById(R.id.base_toolbar_right_image).performClick();
        AddSubAccountActivity a = startNext(subs, AddSubAccountActivity.class);
        assertEquals("课程子账号可分配剩余(2/3)", text(a.getWindow().getDecorView(), R.id.bindNum));

        ((EditText) a.findViewById(R.id.phone)).setText("13800000002");
        row(a.findViewById(R.id.recyclerView), 1).performClick();
        a.findViewById(R.id.commit).performClick();
        BasePopupView confirm = popup(a, ConfirmPopupView.class);
        assertEquals("确定添加该子账号吗？", text(confirm, R.id._xpopup_content));
        confirm.findViewById(R.id._xpopup_confirm).performClick();
        Wait.until(a::isFinishing);
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        Wait.until(() -> text(page, R.id.bindNum).endsWith("(1/3)"));
        assertEquals("[lina][13800000002][1]", texts(row(page.findViewById(R.id.accountRecyclerView), 1)));
    }

    /** F17 from a row: the phone is locked, bound courses are marked, and a newly ticked course is bound. */
    @Test
    public void f17_bindMoreCoursesFromRow() throws Exception {
        Session.login("13800000001");
        MySubAccountActivity subs = start(MySubAccountActivity.class, null);
        ViewPager pager = subs.findViewById(R.id.viewPager);
        Wait.until(() -> pager.getAdapter().getCount() == 2);
        Fragment frag = fragment(pager, 0);
        row(frag.getView().findViewById(R.id.accountRecyclerView), 0).performClick();
        AddSubAccountActivity a = startNext(frag.getActivity(), AddSubAccountActivity.class);
        assertFalse(a.findViewById(R.id.phone).isEnabled());
        RecyclerView courses = a.findViewById(R.id.recyclerView);
        assertEquals(View.VISIBLE, row(courses, 0).findViewById(R.id.imageView).getVisibility());
        row(courses, 2).performClick();
        a.findViewById(R.id.commit).performClick();
        popup(a, ConfirmPopupView.class).findViewById(R.id._xpopup_confirm).performClick();
        Wait.until(a::isFinishing);
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
    }

    /** F17 checks: no page to add to, no phone, a bad phone, and no course chosen, each with the code's message. */
    @Test
    public void f17_inputChecks() throws Exception {
        Session.login("13800000002");
        MySubAccountActivity subs = start(MySubAccountActivity.class, null);
        Wait.until(() -> top(subs) == null);
        subs.findViewById(R.id.base_toolbar_right_image).performClick();
        assertEquals("无子账号可添加", ShadowToast.getTextOfLatestToast());

        AddSubAccountActivity a = start(AddSubAccountActivity.class, new Intent()
                .putExtra("bindNum", "课程子账号可分配剩余(2/3)").putExtra("vip_id", "1").putExtra("type", "1"));
        row(a.findViewById(R.id.recyclerView), 0);
        View commit = a.findViewById(R.id.commit);
        EditText phone = a.findViewById(R.id.phone);
        click(commit);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        phone.setText("1380000");
        click(commit);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        phone.setText("13800000003");
        click(commit);
        assertEquals("请选择课程", ShadowToast.getTextOfLatestToast());
        assertNull(top(a));
    }

    /** F18: the VIP list shows each membership's expiry; a row opens the sub-account screen. */
    @Test
    public void f18_vipListOpensSubAccounts() throws Exception {
        Session.login("13800000001");
        MyLessonVipActivity a = start(MyLessonVipActivity.class, null);
        View first = row(a.findViewById(R.id.lessonVipRecyclerView), 0);
        assertEquals("年度VIP会员", text(first, R.id.combo_title));
        assertTrue(text(first, R.id.expired_at).startsWith("有效期至：" + LocalDate.now().plusDays(300)));
        first.performClick();
        startNext(a, MySubAccountActivity.class);
    }

    /** F19: the me tab's class certificate shows the card and a QR code of its code. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void f19_classCertificate() throws Exception {
        Session.login("13800000001");
        Activity main = start(MainActivity.class, null);
        ((BottomNavigationView) main.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_use);
        Wait.until(() -> main.findViewById(R.id.ll_class_certificate) != null);
        main.findViewById(R.id.ll_class_certificate).performClick();
        MyClassCertificateActivity a;
        // The QR is drawn at the size the view has when the card arrives; the backend (synchronized on Rest)
        // is held until the screen is laid out, as a device's network latency would.
        synchronized (backend.Rest.class) {
            a = startNext(main, MyClassCertificateActivity.class);
            Wait.until(() -> a.findViewById(R.id.qrCode).getWidth() > 0);
        }
        View root = a.getWindow().getDecorView();
        Wait.until(() -> text(root, R.id.studentID).equals("学号：XY00000001"));
        assertEquals("姓名：张伟", text(root, R.id.userName));
        assertEquals("学习次数：2", text(root, R.id.studyNum));
        Bitmap qr = ((BitmapDrawable) ((ImageView) a.findViewById(R.id.qrCode)).getDrawable()).getBitmap();
        int[] px = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(px, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        String code = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), px)))).getText();
        assertTrue(code.startsWith("XY00000001:"));
        assertNull(top(a));
    }

    /** F19 face check: without a face record the card asks for one; the photo taken is uploaded and the card reloads without asking. */
    @Test
    public void f19_faceCheck() throws Exception {
        Session.login("13800000002");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionRequest.headPermission);
        MyClassCertificateActivity a = start(MyClassCertificateActivity.class, null);
        BasePopupView ask = popup(a, ConfirmPopupView.class);
        assertEquals("您还未进行实人认证，请点击确定进行认证", text(ask, R.id._xpopup_content));
        ask.findViewById(R.id._xpopup_confirm).performClick();
        Wait.until(() -> shadowOf(a).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult faceStart = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(103, faceStart.requestCode);

        FaceDetectActivity face = Robolectric.buildActivity(FaceDetectActivity.class, faceStart.intent).setup().get();
        Intent camera = shadowOf(face).getNextStartedActivityForResult().intent;
        Uri photo = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (OutputStream out = new FileOutputStream(new File(face.getExternalFilesDir(Environment.DIRECTORY_PICTURES), photo.getLastPathSegment()))) {
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        }
        shadowOf(face).receiveResult(camera, Activity.RESULT_OK, null);
        shadowOf(a).receiveResult(faceStart.intent, shadowOf(face).getResultCode(), shadowOf(face).getResultIntent());
        Wait.until(() -> "上传成功".equals(ShadowToast.getTextOfLatestToast()));
        Wait.until(() -> !(top(a) instanceof LoadingPopupView));
        assertNull(top(a));
        assertEquals("学号：XY00000002", text(a.getWindow().getDecorView(), R.id.studentID));
    }

    /** F20: the class voucher screen opens on its static layout. */
    @Test
    public void f20_classVouchers() {
        Activity a = start(ClassVouchersActivity.class, null);
        assertTrue(texts(a.getWindow().getDecorView()).contains("课程兑换券"));
    }

    /** F21: the teacher page shows the intro HTML it is given in its web view. */
    @Test
    public void f21_teacherInfo() {
        String intro = "<p>注册会计师，从事企业财税工作十五年。</p>";
        Activity a = start(TeacherInfoActivity.class, new Intent().putExtra("teacher_intro", intro));
        WebView web = a.findViewById(R.id.webView);
        assertEquals(intro, shadowOf(web).getLastLoadDataWithBaseURL().data);
        assertEquals("讲师介绍", ((TextView) a.findViewById(R.id.base_toolbar_title)).getText().toString());
    }

    // ---- helpers ----

    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        Intent i = intent == null ? new Intent() : intent;
        i.setClass(RuntimeEnvironment.getApplication(), type);
        return Robolectric.buildActivity(type, i).setup().visible().get();
    }

    /** Starts the activity that the given one started last, after checking its class, with that intent. */
    private static <T extends Activity> T startNext(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().visible().get();
    }

    private static Fragment fragment(ViewPager pager, int page) {
        Fragment f = ((FragmentPagerAdapter) pager.getAdapter()).getItem(page);
        Wait.until(() -> f.getView() != null);
        return f;
    }

    /** The list with the given id on a page of the activity's ViewPager. */
    private static RecyclerView list(Activity a, int page, int id) {
        return fragment(a.findViewById(R.id.viewPager), page).getView().findViewById(id);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** A click after the 500 ms in which ViewOneClickListener drops repeats. */
    private static void click(View v) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        v.performClick();
    }

    /** The topmost popup on the activity, or null. */
    private static BasePopupView top(Activity a) {
        ViewGroup content = a.findViewById(android.R.id.content);
        View last = content.getChildAt(content.getChildCount() - 1);
        return last instanceof BasePopupView ? (BasePopupView) last : null;
    }

    /** Waits until the topmost popup is of the given type, and returns it. */
    private static BasePopupView popup(Activity a, Class<?> type) {
        Wait.until(() -> type.isInstance(top(a)));
        return top(a);
    }

    private static View row(RecyclerView list, int position) {
        Wait.until(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String texts(View v) {
        StringBuilder sb = new StringBuilder();
        collect(v, sb);
        return sb.toString();
    }

    private static void collect(View v, StringBuilder sb) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) sb.append('[').append(((TextView) v).getText()).append(']');
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), sb);
    }
}
