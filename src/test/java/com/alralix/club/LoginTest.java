/*
 * Drives the login screens under Robolectric and checks each outcome against the test backend:
 * SMS-code and password login, the one-key path falling back to SMS, binding a company for a user
 * without one, the agreement page, token refresh with the expiry prompt, the forced password
 * popup, and the input checks behind them. Screens are built with start(), which records each
 * controller in started so destroyActivities() can tear every one down after the test. Taps go
 * through click(), text in and out through type() and text(), and popups are read with topPopup().
 * Results that arrive later are awaited with Wait.until on a toast, a finishing screen or a view's
 * text.
 */
package com.alralix.club;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alralix.club.activity.MainActivity;
import com.alralix.club.activity.SettingActivity;
import com.alralix.club.activity.user_info.AgreementActivity;
import com.alralix.club.activity.user_info.CompanyInfoEditActivity;
import com.alralix.club.activity.user_info.LoginActivity;
import com.alralix.club.pop.CompanyListPop;
import com.alralix.club.pop.PwdSetPop;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.lxj.xpopup.core.BasePopupView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Jobs B1–B7: logging in (SMS, password, one-key), binding a company, the agreement, staying logged in, setting a password. */
@RunWith(ClubTestRunner.class)
public class LoginTest {
    /**
     * Tax code for manual entry: companyManualEntryChecks first types a variant ending in X, which
     * keeps confirm disabled, then this code with a leading space, which commit refuses, and
     * finally this code unchanged, which the backend stores for user 2.
     */
    private static final String NEW_CODE = "91510100MA6CY23451";
    /**
     * Controllers of the activities built through start(), kept so destroyActivities() can take
     * each one down after the test, in the order they were started.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();

    @Test
    public void b1_smsLogin() {
        // No session is set up, so the me tab shows a guest and tapping its user header leads to
        // the login screen.
        MainActivity main = mainAtUserTab();
        click(main, R.id.ll_user_info); // login gate
        // Robolectric only records a started intent; getNextStartedActivity returns it and start()
        // builds the real LoginActivity from it.
        LoginActivity login = start(LoginActivity.class, shadowOf(main).getNextStartedActivity());
        type(login, R.id.phoneEditText, "13800000001");
        click(login, R.id.sendCodeTextView);
        waitToast("验证码已发送");
        // Once a code has been sent, the send button is disabled; the test waits for that before
        // typing the code.
        Wait.until(() -> !login.findViewById(R.id.sendCodeTextView).isEnabled());
        // The code is read from the backend for this phone number, so the test does not depend on
        // any fixed value.
        type(login, R.id.codeEditText, backend.Rest.smsCode("13800000001"));
        click(login, R.id.loginBtn);
        Wait.until(login::isFinishing);
        // The stored authorization must be a token the backend maps to user 1, which shows the app
        // kept the token the server issued.
        assertEquals("1", backend.Rest.userIdForToken(Constants.getAuthorization()));
        assertFalse(Constants.getPerm_id().isEmpty());
        // LoginEvent: the "me" tab reloads with the user.
        Wait.until(() -> "张伟".equals(text(main, R.id.userName)));
    }

    @Test
    public void b2_passwordLogin() {
        LoginActivity login = start(LoginActivity.class, null);
        click(login, R.id.ll_loginBySms);
        // Password mode hides the send-code button, and codeEditText now holds the password, which
        // is why club1234 is typed into it.
        assertEquals(View.GONE, login.findViewById(R.id.sendCodeTextView).getVisibility());
        type(login, R.id.phoneEditText, "13800000001");
        type(login, R.id.codeEditText, "club1234");
        click(login, R.id.loginBtn);
        Wait.until(login::isFinishing);
        assertEquals("1", backend.Rest.userIdForToken(Constants.getAuthorization()));
    }

    @Test
    public void b3_oneKeyLoginFallsBackToSms() {
        // The one-key tap runs with phone-state permission already granted; the checks are the
        // fallback toast, the closed loading popup, and a screen that stays open with no session.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_PHONE_STATE");
        LoginActivity login = start(LoginActivity.class, null);
        click(login, R.id.ll_loginByShanyan);
        waitToast("请使用短信验证码登录！");
        assertNull(topPopup(login)); // loading closed
        assertFalse(login.isFinishing());
        // checkLogin() is true here just as it is after a refused login or a logout, so it
        // confirms that no session was stored.
        assertTrue(Constants.checkLogin());
    }

    @Test
    public void b4_bindCompanyAtFirstLogin() {
        // companyScreen() logs in user 13800000002, who has no company, and returns the form that
        // the login chain opened.
        CompanyInfoEditActivity edit = companyScreen();
        type(edit, R.id.companyName, "示例");
        click(edit, R.id.searchBtn);
        RecyclerView list = companyList(edit);
        assertEquals("上海示例科技有限公司", text(list.getChildAt(0), R.id.company_name));
        // Picking the first row fills the form from the lookup; the wait detects this through the
        // search button's label, which changes to the re-select text.
        list.getChildAt(0).performClick();
        Wait.until(() -> "重选".equals(text(edit, R.id.searchBtn)));
        assertEquals("91310000MA1FL0000N", text(edit, R.id.companyCode));
        click(edit, R.id.confirmBtn);
        Wait.until(edit::isFinishing);
        assertEquals("上海示例科技有限公司", backend.Rest.companyInfo("2").get("name"));
        // After binding, the token belongs to user 2, the same user whose company record now holds
        // the picked name.
        assertEquals("2", backend.Rest.userIdForToken(Constants.getAuthorization()));
    }

    @Test
    public void b5_readAgreement() {
        LoginActivity login = start(LoginActivity.class, null);
        click(login, R.id.ll_agreement);
        AgreementActivity agreement = start(AgreementActivity.class, shadowOf(login).getNextStartedActivity());
        WebView web = agreement.findViewById(R.id.webView);
        // The agreement arrives later and is shown through loadDataWithBaseURL, so the shadow's
        // record of that call is polled until it exists.
        Wait.until(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("用户服务协议"));
    }

    @Test
    public void b6_expiredTokenRefreshedElseLoginAgain() throws Exception {
        Session.login("13800000001");
        String old = Constants.getAuthorization();
        // expireAll invalidates every issued token; opening the me tab must refresh the token, so
        // the name appears and the token changes but still belongs to user 1.
        backend.Rest.expireAll();
        MainActivity main = mainAtUserTab();
        Wait.until(() -> "张伟".equals(text(main, R.id.userName)));
        assertNotEquals(old, Constants.getAuthorization());
        assertEquals("1", backend.Rest.userIdForToken(Constants.getAuthorization()));

        backend.Rest.reset(); // the server no longer knows the token: the refresh fails
        MainActivity again = mainAtUserTab();
        // topPopup returns null until a shown popup is on top, so the popup and its content view
        // are checked before their text is read.
        Wait.until(() -> topPopup(again) != null && topPopup(again).findViewById(R.id._xpopup_content) != null
                && "登录过期".equals(text(topPopup(again), R.id._xpopup_content)));
        // The session has already been dropped while the expiry dialog is still showing.
        assertTrue(Constants.checkLogin());
        topPopup(again).findViewById(R.id._xpopup_confirm).performClick();
        // Confirming the dialog starts LoginActivity from the main screen.
        assertEquals(LoginActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void b7_setPasswordWhenAsked() throws Exception {
        // pwdPop() logs in user 13800000003, whose me tab raises the password popup without any
        // tap.
        PwdSetPop pop = pwdPop();
        ((Activity) pop.getContext()).onBackPressed();
        assertTrue(pop.isShow()); // must==1: back does not close it
        type(pop, R.id.pwdEditText, "newpass99");
        type(pop, R.id.pwdAgainEditText, "newpass99");
        // Both fields match and have 9 characters, which is within 8–16, so the popup sends the
        // password, shows the success toast and closes.
        pop.findViewById(R.id.conformBtn).performClick();
        waitToast("密码设置成功");
        assertFalse(pop.isShow());
    }

    // ---- the checks and branches the jobs rest on ----

    @Test
    public void loginInputChecks() {
        // Toasts read straight after a click come from checks made on the click itself; only the
        // wrong-code and wrong-password answers come from the backend and have to be awaited.
        LoginActivity login = start(LoginActivity.class, null);
        click(login, R.id.sendCodeTextView);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        // A 7-digit number fails the phone-format check, while the 11-digit number typed next
        // passes it.
        type(login, R.id.phoneEditText, "1380000");
        click(login, R.id.loginBtn);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        type(login, R.id.phoneEditText, "13800000001");
        // A 3-digit code is refused before any request is made; the 5-digit code gets past that
        // check and is rejected by the backend.
        type(login, R.id.codeEditText, "123");
        click(login, R.id.loginBtn);
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        type(login, R.id.codeEditText, "12345");
        click(login, R.id.loginBtn);
        waitToast("验证码错误或已过期");

        // The toggle switches to password mode; an empty field gives the password-required toast,
        // and a wrong password gets as far as the backend.
        click(login, R.id.ll_loginBySms);
        type(login, R.id.codeEditText, "");
        click(login, R.id.loginBtn);
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        type(login, R.id.codeEditText, "wrong-pass");
        click(login, R.id.loginBtn);
        waitToast("手机号或密码错误");
        assertTrue(Constants.checkLogin());
    }

    /** The "not my company" row: manual entry, where confirm waits for a valid tax code and commit checks the untrimmed one. */
    @Test
    public void companyManualEntryChecks() {
        // Pressing search with an empty name is refused with a toast before any lookup.
        CompanyInfoEditActivity edit = companyScreen();
        click(edit, R.id.searchBtn);
        assertEquals("请输入企业名称", ShadowToast.getTextOfLatestToast());
        type(edit, R.id.companyName, "示例");
        click(edit, R.id.searchBtn);
        RecyclerView list = companyList(edit);
        // The last row of the company list is the manual-entry row; tapping it shows the mark view
        // of the manual form.
        list.getChildAt(list.getChildCount() - 1).performClick();
        assertEquals(View.VISIBLE, edit.findViewById(R.id.mark).getVisibility());
        type(edit, R.id.companyName, "成都新建科技有限公司");
        type(edit, R.id.companyAddress, "成都市高新区天府大道1号");
        // A code ending in X leaves confirm disabled, so the enable check rejects it before any
        // click.
        type(edit, R.id.companyCode, "91510100MA6CY2345X");
        assertFalse(edit.findViewById(R.id.confirmBtn).isEnabled());
        // Padded with a space, the code has 19 characters; click() asserts that confirm is
        // enabled, so the enable check accepts it, while commit still refuses it.
        type(edit, R.id.companyCode, " " + NEW_CODE);
        click(edit, R.id.confirmBtn);
        assertEquals("请输入正确的企业税号", ShadowToast.getTextOfLatestToast());
        type(edit, R.id.companyCode, NEW_CODE);
        click(edit, R.id.confirmBtn);
        Wait.until(edit::isFinishing);
        // Sent unpadded, the code is stored exactly as typed on the company record of user 2.
        assertEquals(NEW_CODE, backend.Rest.companyInfo("2").get("code"));
    }

    /** A pick the lookup cannot find: "返回重试" resets the form, "确认手输" opens manual entry that can be sent. */
    @Test
    public void companyNotFoundConfirm() {
        CompanyInfoEditActivity edit = companyScreen();
        // The same not-found prompt is answered twice, first with retry and then with manual
        // entry; each button is chosen by its label, since either label may be on confirm or
        // cancel.
        for (String choice : new String[] {"返回重试", "确认手输"}) {
            type(edit, R.id.companyName, "烧烤");
            click(edit, R.id.searchBtn);
            // For this search, picking the first result ends in the not-found prompt rather than
            // in a filled form.
            companyList(edit).getChildAt(0).performClick();
            Wait.until(() -> topPopup(edit) != null && "未查询到结果，请收到输入".equals(text(topPopup(edit), R.id._xpopup_content)));
            View popup = topPopup(edit);
            View button = popup.findViewById(choice.equals(text(popup, R.id._xpopup_confirm)) ? R.id._xpopup_confirm : R.id._xpopup_cancel);
            button.performClick();
        }
        // After the second pass the manual form is showing, and sending it stores the typed name
        // for user 2.
        assertEquals(View.VISIBLE, edit.findViewById(R.id.mark).getVisibility());
        type(edit, R.id.companyName, "成都个体烧烤店");
        type(edit, R.id.companyCode, NEW_CODE);
        type(edit, R.id.companyAddress, "成都市武侯区小吃街8号");
        click(edit, R.id.confirmBtn);
        Wait.until(edit::isFinishing);
        assertEquals("成都个体烧烤店", backend.Rest.companyInfo("2").get("name"));
    }

    /** A name that finds nothing offers manual entry as well. */
    @Test
    public void companySearchWithoutResultOffersManualEntry() {
        CompanyInfoEditActivity edit = companyScreen();
        type(edit, R.id.companyName, "无此企业");
        click(edit, R.id.searchBtn);
        // A name with no match raises the not-found prompt directly from the search, and its
        // confirm button carries the manual-entry label.
        Wait.until(() -> topPopup(edit) != null && "未查询到结果，请收到输入".equals(text(topPopup(edit), R.id._xpopup_content)));
        assertEquals("确认手输", text(topPopup(edit), R.id._xpopup_confirm));
        topPopup(edit).findViewById(R.id._xpopup_confirm).performClick();
        assertEquals(View.VISIBLE, edit.findViewById(R.id.mark).getVisibility());
    }

    @Test
    public void pwdSetChecks() throws Exception {
        PwdSetPop pop = pwdPop();
        // Trimmed, the text has 7 characters, below the 8-character minimum, although it has 9
        // with its spaces; the toast shows that the length check trims first.
        type(pop, R.id.pwdEditText, " 1234567 ");
        pop.findViewById(R.id.conformBtn).performClick();
        assertEquals("请输入8-16位密码", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(501)); // the button takes one click per 500 ms
        type(pop, R.id.pwdEditText, "12345678");
        type(pop, R.id.pwdAgainEditText, "12345679");
        pop.findViewById(R.id.conformBtn).performClick();
        // A mismatch gives the toast, and the popup stays open for another try.
        assertEquals("两次密码不一致", ShadowToast.getTextOfLatestToast());
        assertTrue(pop.isShow());
    }

    @Test
    public void loginStatePersistsUntilLogout() throws Exception {
        Session.login("13800000001");
        MainActivity main = mainAtUserTab();
        Wait.until(() -> "张伟".equals(text(main, R.id.userName)));
        // SettingActivity is built while main stays alive, so the effect of logging out on the me
        // tab can be seen.
        SettingActivity setting = start(SettingActivity.class, null);
        click(setting, R.id.exitLogin);
        // Confirming the logout popup drops the session; main's me tab then goes back to the guest
        // label.
        topPopup(setting).findViewById(R.id._xpopup_confirm).performClick();
        assertTrue(Constants.checkLogin());
        Wait.until(() -> "请先登录".equals(text(main, R.id.userName)));
    }

    // ---- helpers ----

    @After
    public void destroyActivities() {
        // Pause, stop and destroy, in that order, take each activity down through its lifecycle.
        for (ActivityController<?> c : started) c.pause().stop().destroy();
    }

    private <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup() runs create, start and resume, and visible() attaches the window; with a null
        // intent Robolectric builds a default one for the class.
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup().visible();
        started.add(c);
        return c.get();
    }

    /**
     * Switches main to the me tab and idles the main looper, so work posted by the switch runs
     * before the caller inspects the screen.
     */
    private MainActivity mainAtUserTab() {
        MainActivity main = start(MainActivity.class, null);
        BottomNavigationView navigation = main.findViewById(R.id.navigation);
        navigation.setSelectedItemId(R.id.navigation_use);
        ShadowLooper.idleMainLooper();
        return main;
    }

    /** User 13800000002 (no company) logs in by password; the login chain opens the company form. */
    private CompanyInfoEditActivity companyScreen() {
        LoginActivity login = start(LoginActivity.class, null);
        click(login, R.id.ll_loginBySms);
        type(login, R.id.phoneEditText, "13800000002");
        type(login, R.id.codeEditText, "club5678");
        click(login, R.id.loginBtn);
        Wait.until(login::isFinishing);
        assertTrue(Constants.checkLogin()); // not stored before a company is joined
        // The next intent the login screen started is the company form, and it is built into a
        // real activity.
        return start(CompanyInfoEditActivity.class, shadowOf(login).getNextStartedActivity());
    }

    private PwdSetPop pwdPop() throws Exception {
        Session.login("13800000003");
        MainActivity main = mainAtUserTab();
        // The popup appears on its own after the tab loads, so the test waits until it is the
        // shown popup on top.
        Wait.until(() -> topPopup(main) instanceof PwdSetPop);
        return (PwdSetPop) topPopup(main);
    }

    private static RecyclerView companyList(Activity activity) {
        // First waits for the company popup to be shown on top, then for its list to lay out rows,
        // moving the main looper forward 20 ms on each poll.
        Wait.until(() -> topPopup(activity) instanceof CompanyListPop);
        RecyclerView list = topPopup(activity).findViewById(R.id.recyclerView);
        Wait.until(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return list.getChildCount() > 0;
        });
        return list;
    }

    private static BasePopupView topPopup(Activity activity) {
        // Popups are added as the last child of the content view; the last child is returned only
        // while shown, otherwise null, so callers check for null first.
        ViewGroup content = activity.findViewById(android.R.id.content);
        View last = content.getChildAt(content.getChildCount() - 1);
        return last instanceof BasePopupView && ((BasePopupView) last).isShow() ? (BasePopupView) last : null;
    }

    /** A tap: only on a shown, enabled view (performClick alone would also run a disabled view's listener). */
    private static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertTrue(view.isShown() && view.isEnabled());
        view.performClick();
        ShadowLooper.idleMainLooper(); // ButterKnife takes the next click after the main loop ran
    }

    /**
     * setText changes the field directly, without key events; only listeners on the text see the
     * change.
     */
    private static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    private static void type(View parent, int id, String text) {
        ((TextView) parent.findViewById(id)).setText(text);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static void waitToast(String text) {
        // Only the latest toast is compared, so a later toast that replaces the expected one keeps
        // this waiting.
        Wait.until(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }
}
