/*
 * Robolectric tests that drive the address list and form, the favourites list, the shop web page
 * and the return-type screen, largely through helpers from CartOrderTest. Most tests log a user
 * in, build the first screen with Robolectric, then follow each started intent with next, which
 * builds the activity that was started. Popups are answered with confirm and rows are reached with
 * item. The local helpers wait for the address list to settle, press the form's confirm button and
 * read the toast it gives, open the web screen on a URL, and walk the district dialog one level at
 * a time.
 */
package com.alralix.club;

import static com.alralix.club.CartOrderTest.click;
import static com.alralix.club.CartOrderTest.confirm;
import static com.alralix.club.CartOrderTest.item;
import static com.alralix.club.CartOrderTest.next;
import static com.alralix.club.CartOrderTest.start;
import static com.alralix.club.CartOrderTest.started;
import static com.alralix.club.CartOrderTest.swipeDelete;
import static com.alralix.club.CartOrderTest.text;
import static com.alralix.club.CartOrderTest.texts;
import static com.alralix.club.CartOrderTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alralix.club.activity.MainActivity;
import com.alralix.club.activity.shop.AddAddressActivity;
import com.alralix.club.activity.shop.GoodDetailActivity;
import com.alralix.club.activity.shop.MyCollectionActivity;
import com.alralix.club.activity.shop.ShippingAddressActivity;
import com.alralix.club.activity.shop.ShopWebActivity;
import com.alralix.club.activity.shop.order.ReturnTypeChooseActivity;
import com.alralix.club.activity.user_info.UserInfoActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs G27–G31: addresses, favourites, the shop web page and the return-type screen. */
@RunWith(ClubTestRunner.class)
public class AddressFavouriteTest {

    @Test
    public void g27_addressListAndDelete() throws Exception {
        Session.login(CartOrderTest.U1);
        Activity info = Robolectric.buildActivity(UserInfoActivity.class).setup().visible().get();
        // The address entry of the user-info screen starts ShippingAddressActivity; next checks
        // that class and builds the started intent into a live activity.
        click(info.findViewById(R.id.ll_user_address));
        ShippingAddressActivity list = next(info, ShippingAddressActivity.class);
        // addresses waits for exactly two rows and no popup over the list, so the rows come from a
        // finished load.
        RecyclerView rv = addresses(list, 2);
        assertEquals("上海市 上海市 浦东新区 陆家嘴街道 世纪大道100号15楼", text(item(rv, 0), R.id.ud_address));
        // Row 0 is the default address, shown by its ticked checkbox.
        assertTrue(((CheckBox) item(rv, 0).findViewById(R.id.checkbox)).isChecked());
        click(item(rv, 0));
        assertFalse(list.isFinishing()); // picking is only for a caller that asked for a result
        // swipeDelete taps the delete entry of row 1's swipe menu; nothing is removed until the
        // confirm popup below is answered.
        swipeDelete(rv, 1);
        confirm(list, "确定删除该地址？");
        // Waiting for one row shows the list reloaded after the deletion.
        addresses(list, 1);
        assertEquals("删除成功", toast());
    }

    @Test
    public void g28_addAddressWithDistrictPicker() throws Exception {
        Session.login(CartOrderTest.U2);
        ShippingAddressActivity list = Robolectric.buildActivity(ShippingAddressActivity.class).setup().visible().get();
        // U2 has no saved address, so the empty layout shows once loading ends.
        Wait.until(() -> list.findViewById(R.id.no_data_layout).isShown());
        assertEquals("抱歉，暂无收货地址", text(list, R.id.no_data_msg));
        click(list.findViewById(R.id.addNewAddress));
        AddAddressActivity add = next(list, AddAddressActivity.class);
        ((TextView) add.findViewById(R.id.ud_name)).setText("李娜");
        ((TextView) add.findViewById(R.id.ud_mobile)).setText("13800000002");
        // Tapping the area field opens the district dialog, which ShadowDialog reports as the
        // latest dialog.
        click(add.findViewById(R.id.district_info));
        // The four names go to the province, city, county and street levels in that order.
        pickDistrict(ShadowDialog.getLatestDialog(), "上海市", "上海市", "徐汇区", "徐家汇街道");
        // The form joins the picked levels with slashes, while a list row below shows the area, a
        // space, then the street.
        assertEquals("上海市/上海市/徐汇区/徐家汇街道", text(add, R.id.district_info));
        ((TextView) add.findViewById(R.id.ud_address)).setText("漕溪北路1号");
        click(add.findViewById(R.id.confirm));
        // The form finishes only once the save is accepted, so the toast is read after this wait.
        Wait.until(add::isFinishing);
        assertEquals("保存成功", toast());
        // The list built before the form opened is expected to show the new address without being
        // rebuilt.
        RecyclerView rv = addresses(list, 1);
        assertEquals("上海市/上海市/徐汇区/徐家汇街道 漕溪北路1号", text(item(rv, 0), R.id.ud_address));
    }

    /** The form's checks, in order, with the code's own messages; nothing is sent until they pass. */
    @Test
    public void addressFormChecks() throws Exception {
        Session.login(CartOrderTest.U1);
        Activity add = Robolectric.buildActivity(AddAddressActivity.class).setup().visible().get();
        // With an empty form the first check fails on the name.
        check(add, "请填写收货人姓名");
        ((TextView) add.findViewById(R.id.ud_name)).setText("张伟");
        check(add, "请填写收货手机号码");
        ((TextView) add.findViewById(R.id.ud_mobile)).setText("1380000");
        // A seven-digit mobile number gets past the empty check but fails the format check.
        check(add, "请填写正确的手机号码");
        ((TextView) add.findViewById(R.id.ud_mobile)).setText("13800000001");
        // An eleven-digit number passes, so the next failure is the missing area.
        check(add, "请选择所在地");
        // No check passed, so nothing was saved and the form stays open.
        assertFalse(add.isFinishing());
    }

    /** Editing keeps the address's area; an emptied street is refused; saved as default it becomes the only default. */
    @Test
    public void editAddress() throws Exception {
        Session.login(CartOrderTest.U1);
        ShippingAddressActivity list = Robolectric.buildActivity(ShippingAddressActivity.class).setup().visible().get();
        RecyclerView rv = addresses(list, 2);
        // The edit button of row 1 opens the same form in edit mode, marked by its toolbar title.
        click(item(rv, 1).findViewById(R.id.edit));
        AddAddressActivity edit = next(list, AddAddressActivity.class);
        assertEquals("编辑收货人", text(edit, R.id.base_toolbar_title));
        ((TextView) edit.findViewById(R.id.ud_address)).setText("");
        // The area is kept from the edited address, so emptying the street is what this check
        // refuses.
        check(edit, "请填写街道/楼牌号等");
        ((TextView) edit.findViewById(R.id.ud_address)).setText("人民路9号");
        ((CheckBox) edit.findViewById(R.id.isDefault)).setChecked(true);
        click(edit.findViewById(R.id.confirm));
        Wait.until(edit::isFinishing);
        // The list must still hold two rows, and row 1 must now be ticked as the default.
        Wait.until(() -> rv.getAdapter().getItemCount() == 2 && ((CheckBox) item(rv, 1).findViewById(R.id.checkbox)).isChecked());
        // Making row 1 the default clears the tick on row 0, leaving one default.
        assertFalse(((CheckBox) item(rv, 0).findViewById(R.id.checkbox)).isChecked());
        // The row shows the kept area, a space, then the new street, so only the ending is
        // compared.
        assertTrue(text(item(rv, 1), R.id.ud_address).endsWith(" 人民路9号"));
    }

    @Test
    public void g29_favouritesListAndRemove() throws Exception {
        Session.login(CartOrderTest.U1);
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        BottomNavigationView nav = main.findViewById(R.id.navigation);
        // Item 2 of the bottom navigation opens the tab that holds the favourites entry; the wait
        // covers that page being inflated.
        nav.setSelectedItemId(nav.getMenu().getItem(2).getItemId());
        Wait.until(() -> main.findViewById(R.id.ll_favorite_product) != null);
        click(main.findViewById(R.id.ll_favorite_product));
        MyCollectionActivity favourites = next(main, MyCollectionActivity.class);
        RecyclerView rv = favourites.findViewById(R.id.collectionRecyclerView);
        // This user has exactly one favourite, at row 0.
        Wait.until(() -> rv.getAdapter().getItemCount() == 1);
        assertEquals("晨光 中性笔 0.5mm 黑色 单支", text(item(rv, 0), R.id.goodName));
        assertEquals("￥2.00", text(item(rv, 0), R.id.goodPrice));
        click(item(rv, 0));
        // started only reads and checks the intent, so the product screen is never built; the row
        // passes its item id as the "item_id" extra.
        Intent detail = started(favourites, GoodDetailActivity.class);
        assertEquals("1021", detail.getStringExtra("item_id"));
        swipeDelete(rv, 0);
        confirm(favourites, "确定取消该商品收藏？");
        // Removing the only favourite leaves the empty layout showing.
        Wait.until(() -> favourites.findViewById(R.id.no_data_layout).isShown());
        assertEquals("抱歉，暂无收藏商品", text(favourites, R.id.no_data_msg));
        assertEquals("已取消收藏", toast());
    }

    @Test
    public void g30_shopWebPageAndShare() throws Exception {
        String url = "https://mall.example/wap/activity.html";
        // shopWeb passes the URL as the "url" extra, and the WebView must load exactly that
        // address.
        ShopWebActivity web = shopWeb(url);
        WebView view = web.findViewById(R.id.webView);
        assertEquals(url, shadowOf(view).getLastLoadedUrl());
        // The screen sets a user agent that begins with a fixed prefix followed by a space.
        assertTrue(view.getSettings().getUserAgentString().startsWith("HJXY_ANDROID "));
        shadowOf(view).getWebChromeClient().onReceivedTitle(view, "活动专区"); // the page's <title>, as the WebView reports it
        assertEquals("活动专区", text(web, R.id.base_toolbar_title));
        // The toolbar's right image opens the share board, an AlertDialog whose list holds five
        // platforms.
        click(web.findViewById(R.id.base_toolbar_right_image));
        android.app.AlertDialog board = ShadowAlertDialog.getLatestAlertDialog();
        ListView platforms = board.getListView();
        assertEquals(5, platforms.getAdapter().getCount());
        assertEquals("微信", platforms.getAdapter().getItem(3));
        // Item 3 is the platform whose label is checked just above.
        shadowOf(board).clickOnItem(3);
        assertEquals("分享失败了", toast()); // Umeng: no WeChat client here
    }

    /** Links: a product link opens the product screen; any other link loads in place. */
    @Test
    public void shopWebLinks() throws Exception {
        ShopWebActivity web = shopWeb("https://mall.example/wap/activity.html");
        WebView view = web.findViewById(R.id.webView);
        String product = "https://mall.example/wap/tmpl/product_detail.html?product_id=102&item_id=1021";
        // A true return means the WebView does not load the link itself; the query values
        // product_id=102 and item_id=1021 become the extras "102" and "1021".
        assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, product));
        Intent detail = started(web, GoodDetailActivity.class);
        assertEquals("102", detail.getStringExtra("product_id"));
        assertEquals("1021", detail.getStringExtra("item_id"));
        String other = "https://mall.example/wap/notice.html";
        // The return value is not checked here; the link must instead reach the WebView's loadUrl,
        // which getLastLoadedUrl records.
        shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, other);
        assertEquals(other, shadowOf(view).getLastLoadedUrl());
        // The ordinary link started no activity.
        assertNull(shadowOf(web).getNextStartedActivity());
    }

    @Test
    public void g31_returnTypeChoices() {
        Activity choose = Robolectric.buildActivity(ReturnTypeChooseActivity.class).setup().visible().get();
        assertEquals("选择服务类型", text(choose, R.id.base_toolbar_title));
        // texts gathers the text of every shown TextView in brackets, so each choice is looked for
        // as a substring.
        String shown = texts(choose.getWindow().getDecorView());
        for (String choice : new String[] {"退货退款", "仅退款", "联系卖家", "拨打电话"}) assertTrue(shown, shown.contains(choice));
        // Each of the four entries is tapped in turn; the asserts below expect no activity started
        // and the screen still open.
        for (int id : new int[] {R.id.refundReturnLayout, R.id.onlyReturnLayout, R.id.contactSeller, R.id.callPhone}) click(choose.findViewById(id));
        assertNull(shadowOf(choose).getNextStartedActivity());
        assertFalse(choose.isFinishing());
    }

    // ---- helpers ----

    static RecyclerView addresses(ShippingAddressActivity list, int n) {
        // Re-read by the wait below on each check, so rows bound after a reload are counted.
        RecyclerView rv = list.findViewById(R.id.addressRecyclerView);
        // Needs exactly n rows and no popup of any kind over the list, such as a loading or
        // confirm popup.
        Wait.until(() -> rv.getAdapter().getItemCount() == n && CartOrderTest.popup(list, v -> true) == null);
        return rv;
    }

    static void check(Activity add, String message) {
        // Clears earlier toasts, so a message left from the last check cannot satisfy this one; if
        // confirm shows nothing, toast() is null and the assert fails.
        ShadowToast.reset();
        click(add.findViewById(R.id.confirm));
        assertEquals(message, toast());
    }

    static ShopWebActivity shopWeb(String url) {
        // start sets the component to ShopWebActivity, so only the "url" extra is given here.
        return start(ShopWebActivity.class, new Intent().putExtra("url", url));
    }

    /** Picks a name on each level of the JD address dialog, each level once its answer has come. */
    static void pickDistrict(Dialog dialog, String... names) {
        // One list is reused for every level and is refilled each time a name is picked.
        ListView list = dialog.findViewById(chihane.jdaddressselector.R.id.jd_list);
        // The tab views of the four levels, indexed by level, so names may hold at most four
        // entries.
        int[] tabs = {chihane.jdaddressselector.R.id.jd_tab_province, chihane.jdaddressselector.R.id.jd_tab_city,
                chihane.jdaddressselector.R.id.jd_tab_county, chihane.jdaddressselector.R.id.jd_tab_street};
        for (int level = 0; level < names.length; level++) {
            TextView tab = dialog.findViewById(tabs[level]);
            String name = names[level];
            // A level is ready once its tab shows and its list holds the wanted name, which also
            // waits for that level's data to arrive.
            Wait.until(() -> tab.getVisibility() == android.view.View.VISIBLE && position(list, name) >= 0);
            // The position is looked up again after the wait, because the list changed while
            // waiting.
            int at = position(list, name);
            // The item id is given the same value as the position.
            list.performItemClick(null, at, at);
        }
    }

    /**
     * Returns the first position whose text equals name exactly, or -1 if none does.
     */
    static int position(ListView list, String name) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Each row is built fresh from the adapter with no view to recycle and read as a
            // TextView.
            if (((TextView) list.getAdapter().getView(i, null, list)).getText().toString().equals(name)) return i;
        }
        return -1;
    }
}
