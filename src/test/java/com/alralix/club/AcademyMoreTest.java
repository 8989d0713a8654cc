package com.alralix.club;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alralix.club.activity.academy.ClassVouchersActivity;
import com.alralix.club.activity.academy.ComboVipActivity;
import com.alralix.club.activity.academy.TeacherInfoActivity;
import com.alralix.club.pop.PayPop;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.impl.ConfirmPopupView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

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
