/*
 * Robolectric tests of the invoice management screen, run against the backend package's seeded
 * server. Each test reaches the screen through invoiceManage, which logs a number in and follows
 * the main screen's invoice entry. The tab pages are then found by the fragment tags their pager
 * gives them, and rows and popups are read as plain views. Outcomes are checked through toasts and
 * by posting to invoice/detail with the session's form token. Every asynchronous load a step
 * triggers is awaited as a condition on the view tree before the next step runs.
 */
package com.alralix.club;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alralix.club.activity.MainActivity;
import com.alralix.club.activity.user_info.InvoiceManageActivity;
import com.alralix.club.pop.InvoiceDetailPop;
import com.alralix.club.pop.InvoicePop;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.moon.baselibrary.utils.StringUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * ClubTestRunner resets backend.Rest and backend.Shop before each test, so every test here starts
 * from the same seeded invoices and orders.
 */
@RunWith(ClubTestRunner.class)
@Config(qualifiers = "w360dp-h800dp") // a phone tall enough to show each list whole
public class InvoiceTest {
    /**
     * Company name expected on rows, forms and the detail popup for the account most tests log in
     * with.
     */
    private static final String COMPANY = "上海示例科技有限公司";

    /** D1: the invoice screen lists the platform invoices applied for, then the orders still without one. */
    @Test
    public void d1_listPlatformInvoices() throws Exception {
        InvoiceManageActivity manage = invoiceManage("13800000001", "张伟");
        RecyclerView applied = list(manage, 0);
        // The count label reads 共N张 for the tab shown, so waiting on both the rows and the label
        // means the first load has been bound and counted.
        Wait.until(() -> applied.getChildCount() == 1 && "共1张".equals(text(manage, R.id.invoiceTotalNum)));
        assertRow(applied.getChildAt(0), COMPANY, "会员服务费", "￥1999.00", "V202401050001", "已开");

        // Two rows are expected in the 未开票 tab, both before and after it is selected.
        RecyclerView open = openTab(manage, 2);
        // Rows without an invoice are tickable and carry no status tag, the reverse of what
        // assertRow checks for applied rows.
        assertEquals(View.VISIBLE, open.getChildAt(0).findViewById(R.id.checkBox).getVisibility());
        assertEquals(View.GONE, open.getChildAt(0).findViewById(R.id.invoice_status_tag).getVisibility());
    }

    /** D2: 商家发票 switches both tabs to the shop's invoices, 平台发票 back again. */
    @Test
    public void d2_switchPlatformAndShopInvoices() throws Exception {
        InvoiceManageActivity manage = invoiceManage("13800000001", "张伟");
        RecyclerView applied = list(manage, 0);
        Wait.until(() -> applied.getChildCount() == 1);

        // The shop switch reloads the same applied list in place, so the wait is for its row count
        // to go from one to two.
        manage.findViewById(R.id.ll_invoice_shop).performClick();
        Wait.until(() -> applied.getChildCount() == 2 && "共2张".equals(text(manage, R.id.invoiceTotalNum)));
        // Shop rows pass null for the amount, so assertRow skips that field. The rows come as
        // DD100002 first, then DD100001.
        assertRow(applied.getChildAt(0), COMPANY, "商品明细", null, "DD100002", "已申请");
        assertRow(applied.getChildAt(1), COMPANY, "商品明细", null, "DD100001", "已开");
        // While shop invoices are shown, their own switch is disabled.
        assertFalse(manage.findViewById(R.id.ll_invoice_shop).isEnabled());

        manage.findViewById(R.id.ll_invoice_vip).performClick();
        // The count going back to 1 could still be a stale row, so the wait also checks for the
        // platform invoice id.
        Wait.until(() -> applied.getChildCount() == 1 && "V202401050001".equals(text(applied.getChildAt(0), R.id.invoice_id)));
        assertEquals("会员服务费", text(applied.getChildAt(0), R.id.invoice_type));
    }

    /** D3: two ticked orders get one e-invoice; the form comes filled from the last one, and the list empties. */
    @Test
    public void d3_applyForInvoice() throws Exception {
        InvoiceManageActivity manage = invoiceManage("13800000001", "张伟");
        RecyclerView open = openTab(manage, 2);
        tick(open, 0);
        tick(open, 1);
        // The apply button's label counts the ticked rows, here 2.
        assertEquals("申请开票(2)", text(page(manage, 1), R.id.invoice_apply));
        View pop = applyPop(manage, COMPANY);
        // With the company's phone already on file, the field is locked. Compare
        // missingCompanyDataSavedBeforeApplying, where it is editable.
        assertFalse(pop.findViewById(R.id.companyPhone).isEnabled());
        assertEquals("张伟", text(pop, R.id.invoice_name));
        // The VAT special invoice is preselected. Tapping electronicInvoice switches to the
        // e-invoice, which needs an e-mail.
        assertTrue(((Checkable) pop.findViewById(R.id.VATSpecialInvoice)).isChecked());

        pop.findViewById(R.id.electronicInvoice).performClick();
        ((EditText) pop.findViewById(R.id.invoice_mail)).setText("finance@example.com");
        assertTrue(pop.findViewById(R.id.confirm).isEnabled());
        pop.findViewById(R.id.confirm).performClick();
        // Success shows this toast and reloads the open list, which empties because both ticked
        // orders now have an application.
        Wait.until(() -> "发票申请已提交".equals(ShadowToast.getTextOfLatestToast()) && open.getChildCount() == 0);
        // Both ticked orders get the one application, so each order's detail carries the same
        // e-mail.
        JsonObject invoice = invoice("C202402010001").getAsJsonObject("data");
        assertEquals("1", invoice.get("apply_type").getAsString());
        assertEquals("finance@example.com", invoice.get("apply_email").getAsString());
        assertEquals("finance@example.com", invoice("V202401200001").getAsJsonObject("data").get("apply_email").getAsString());
    }

    /** The form's checks, with its own messages: recipient phone missing or wrong, e-mail missing or wrong; nothing is applied. */
    @Test
    public void invoiceFormChecksPhoneAndEmail() throws Exception {
        InvoiceManageActivity manage = invoiceManage("13800000001", "张伟");
        RecyclerView open = openTab(manage, 2);
        tick(open, 0);
        View pop = applyPop(manage, COMPANY);
        pop.findViewById(R.id.electronicInvoice).performClick();
        assertFalse(pop.findViewById(R.id.confirm).isEnabled()); // no e-mail yet
        ((EditText) pop.findViewById(R.id.invoice_mail)).setText("finance@example");
        // Enabling confirm only needs the field to be non-empty. finance@example enables it and is
        // rejected only when confirm is tapped.
        assertTrue(pop.findViewById(R.id.confirm).isEnabled());

        ((EditText) pop.findViewById(R.id.invoice_phone)).setText("");
        assertFalse(pop.findViewById(R.id.confirm).isEnabled()); // the recipient phone counts too
        // View.performClick runs the listener even on a disabled view, so the form's own message
        // is still shown.
        confirm(pop, "请输入收票人手机号");
        ((EditText) pop.findViewById(R.id.invoice_phone)).setText("1380000001");
        // 1380000001 is one digit short of the eleven-digit numbers used elsewhere, and it gets
        // the second message.
        confirm(pop, "请输入正确的手机号");
        ((EditText) pop.findViewById(R.id.invoice_phone)).setText("13800000001");
        assertTrue(pop.findViewById(R.id.confirm).isEnabled());
        // This message appears only once the phone passes, so the checks run phone first, then
        // e-mail.
        confirm(pop, "请输入正确的邮箱");
        // The backend gives this message for an order with no application, which shows that none
        // of the rejected confirms reached it.
        assertEquals("该订单还未申请发票", invoice("C202402010001").get("msg").getAsString());
    }

    /** A company without phone, bank or account gets them saved from the form before the invoice is applied. */
    @Test
    public void missingCompanyDataSavedBeforeApplying() throws Exception {
        // Called before login, so the backend state it sets is in place when the screens first
        // load.
        backend.Rest.approveCompany(2);
        InvoiceManageActivity manage = invoiceManage("13800000003", "陈静");
        RecyclerView open = openTab(manage, 1);
        tick(open, 0);
        View pop = applyPop(manage, "北京样例贸易有限公司");
        // Here the company's phone is editable, since it is not yet on file.
        assertTrue(pop.findViewById(R.id.companyPhone).isEnabled());
        ((EditText) pop.findViewById(R.id.invoice_mail)).setText("chen@example.com");
        // An e-mail alone does not enable confirm while the company fields are still empty.
        assertFalse(pop.findViewById(R.id.confirm).isEnabled());
        ((EditText) pop.findViewById(R.id.companyPhone)).setText("010-62000002");
        ((EditText) pop.findViewById(R.id.companyBank)).setText("工商银行北京分行");
        ((EditText) pop.findViewById(R.id.companyBankCode)).setText("6222020000000002");
        pop.findViewById(R.id.confirm).performClick();
        Wait.until(() -> "发票申请已提交".equals(ShadowToast.getTextOfLatestToast()));
        // The saved phone and bank_code come back under data.invoice of the order's detail, so the
        // company data was stored along with the application.
        JsonObject company = invoice("V202403010001").getAsJsonObject("data").getAsJsonObject("invoice");
        assertEquals("010-62000002", company.get("phone").getAsString());
        assertEquals("6222020000000002", company.get("bank_code").getAsString());
    }

    /** D4: a row of the applied tab opens the invoice: an issued VAT invoice with its verify data. */
    @Test
    public void d4_viewAppliedInvoice() throws Exception {
        InvoiceManageActivity manage = invoiceManage("13800000001", "张伟");
        RecyclerView applied = list(manage, 0);
        Wait.until(() -> applied.getChildCount() == 1);
        applied.getChildAt(0).performClick();
        View pop = popup(manage);
        // Rows of the applied tab open an InvoiceDetailPop, not the apply form.
        assertTrue(pop instanceof InvoiceDetailPop);
        // The popup fills its fields from a later load, so status is awaited before the other
        // fields are read.
        Wait.until(() -> "已开".equals(text(pop, R.id.invoice_status)));
        assertEquals("增值税专用发票", text(pop, R.id.tv_invoice_type));
        assertEquals("会员服务费", text(pop, R.id.tv_invoice_content));
        assertEquals(COMPANY, text(pop, R.id.companyName));
        assertEquals("张伟", text(pop, R.id.invoice_name));
        // For this issued VAT invoice the e-mail row is hidden and the verify id is shown.
        assertEquals(View.GONE, pop.findViewById(R.id.ll_invoice_mail).getVisibility());
        assertEquals("31000240000001", text(pop, R.id.invoice_verify_id));
    }

    /** A shop invoice applied for and not yet issued: e-invoice with its e-mail, no verify data; its recipient can be sent again. */
    @Test
    public void shopInvoiceAppliedNotIssued() throws Exception {
        InvoiceManageActivity manage = invoiceManage("13800000001", "张伟");
        RecyclerView applied = list(manage, 0);
        Wait.until(() -> applied.getChildCount() == 1);
        manage.findViewById(R.id.ll_invoice_shop).performClick();
        Wait.until(() -> applied.getChildCount() == 2);
        applied.getChildAt(0).performClick();
        View pop = popup(manage);
        Wait.until(() -> "已申请".equals(text(pop, R.id.invoice_status)));
        assertEquals("电子普票", text(pop, R.id.tv_invoice_type));
        assertEquals("zhangwei@example.com", text(pop, R.id.invoice_mail));
        assertEquals(View.GONE, pop.findViewById(R.id.ll_invoice_verify_id).getVisibility());

        // Not issued yet, so the recipient may be changed and sent again.
        ((EditText) pop.findViewById(R.id.invoice_mail)).setText("finance@example");
        // Resending runs the same e-mail check as the apply form.
        confirm(pop, "请输入正确的邮箱");
        ((EditText) pop.findViewById(R.id.invoice_mail)).setText("finance@example.com");
        pop.findViewById(R.id.confirm).performClick();
        // 申请成功 is the resend's toast, distinct from the apply form's 发票申请已提交.
        Wait.until(() -> "申请成功".equals(ShadowToast.getTextOfLatestToast()));
        applied.getChildAt(0).performClick();
        // popup is called inside the condition so that the newly opened popup is read each time.
        // The new e-mail showing there means the resend was stored.
        Wait.until(() -> "finance@example.com".equals(text(popup(manage), R.id.invoice_mail)));
    }

    // ---- helpers ----

    /** Logs in, opens the "me" tab (which stores the company name the rows show) and its invoice entry. */
    private static InvoiceManageActivity invoiceManage(String mobile, String name) throws Exception {
        Session.login(mobile);
        // The activity is taken through its lifecycle and made visible, so its views lay out and
        // take clicks.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        ((BottomNavigationView) main.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_use);
        // userName is absent until the me tab's view exists, so the null check keeps the text read
        // from failing.
        Wait.until(() -> main.findViewById(R.id.userName) != null && name.equals(text(main, R.id.userName)));
        main.findViewById(R.id.ll_invoice_manage).performClick();
        // Under Robolectric the click only records the intent, so the invoice screen is built from
        // it here.
        Intent start = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(InvoiceManageActivity.class, start).setup().visible().get();
    }

    private static View page(InvoiceManageActivity manage, int tab) {
        // Pager pages are tagged android:switcher:<pager id>:<position>. Position 0 is the applied
        // tab and 1 is the 未开票 tab. A page not yet created has no fragment, and this line then
        // fails.
        Fragment page = manage.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":" + tab);
        return page.getView();
    }

    private static RecyclerView list(InvoiceManageActivity manage, int tab) {
        return page(manage, tab).findViewById(R.id.recyclerView);
    }

    /** Shows the 未开票 tab once its first load is in, and waits for the reload that showing it starts. */
    private static RecyclerView openTab(InvoiceManageActivity manage, int rows) {
        RecyclerView open = list(manage, 1);
        Wait.until(() -> open.getChildCount() == rows);
        ((TabLayout) manage.findViewById(R.id.tabLayout)).getTabAt(1).select();
        // Selecting the tab starts a reload and switches the count label to this tab. Both are
        // awaited so that later clicks hit the reloaded rows.
        Wait.until(() -> ("共" + rows + "张").equals(text(manage, R.id.invoiceTotalNum)) && open.getChildCount() == rows);
        return open;
    }

    private static void tick(RecyclerView list, int row) {
        // Clicking the row's checkBox is what updates the apply button's count.
        list.getChildAt(row).findViewById(R.id.checkBox).performClick();
    }

    /** Taps the 未开票 tab's 申请开票 and waits for the form to be filled from the default invoice data. */
    private static View applyPop(InvoiceManageActivity manage, String company) {
        View apply = page(manage, 1).findViewById(R.id.invoice_apply);
        // The button is expected to be enabled here, since callers tick rows first.
        assertTrue(apply.isEnabled());
        apply.performClick();
        View pop = popup(manage);
        assertTrue(pop instanceof InvoicePop);
        // The company name arrives with the default invoice data, so it marks the form as filled.
        Wait.until(() -> company.equals(text(pop, R.id.companyName)));
        return pop;
    }

    private static void confirm(View pop, String message) {
        pop.findViewById(R.id.confirm).performClick();
        // The toast is read right after the click, so the form must show its message without
        // waiting for a load.
        assertEquals(message, ShadowToast.getTextOfLatestToast());
    }

    private static void assertRow(View row, String company, String type, String amount, String orderId, String tag) {
        assertEquals(company, text(row, R.id.company_name));
        assertEquals(type, text(row, R.id.invoice_type));
        // A null amount skips the check; shop rows pass null.
        if (amount != null) assertEquals(amount, text(row, R.id.invoice_amount));
        assertEquals(orderId, text(row, R.id.invoice_id));
        assertEquals(tag, text(row, R.id.invoice_status_tag));
        // Applied rows hide the checkbox, since they can't be ticked.
        assertEquals(View.GONE, row.findViewById(R.id.checkBox).getVisibility());
    }

    private static View popup(InvoiceManageActivity manage) {
        ViewGroup content = manage.findViewById(android.R.id.content);
        // The scan runs from the last child backwards, so the newest popup is found. Loading
        // popups are skipped because a request may still be showing one.
        for (int i = content.getChildCount() - 1; i >= 0; i--) {
            if (!(content.getChildAt(i) instanceof com.lxj.xpopup.impl.LoadingPopupView)) return content.getChildAt(i);
        }
        throw new AssertionError("no popup");
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** A platform order's invoice as the backend keeps it (the answer of invoice/detail, with the session's token). */
    private static JsonObject invoice(String orderId) throws Exception {
        // Goes straight to the backend with the logged-in session's form token. The answer has
        // msg, and data when the order has an application.
        String body = OkHttpUtils.post().url("https://www.club-app.example/api/v1/invoice/detail")
                .addParams("form_token", StringUtil.getFormToken()).addParams("order_id", orderId)
                .build().execute().body().string();
        return JsonParser.parseString(body).getAsJsonObject();
    }
}
