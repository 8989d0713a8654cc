/*
 * Drives the shop screens the way a user reaches them, starting from MainActivity's shop tab. Each
 * step clicks a view, turns the intent that the click queued into a built activity, waits for the
 * network answer, then reads the views. Where an action changes the server, as the cart and
 * favourites do, the result is read back through shop calls made with the stored perm_id and
 * perm_key. Tests that need a user call Session.login before opening the tab; the others run
 * logged out. Popups are found as children of the activity's content view, newest first.
 */
package com.alralix.club;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alralix.club.activity.MainActivity;
import com.alralix.club.activity.academy.VipActivity;
import com.alralix.club.activity.shop.ClassifyActivity;
import com.alralix.club.activity.shop.ClassifyGoodActivity;
import com.alralix.club.activity.shop.ConfirmOrderActivity;
import com.alralix.club.activity.shop.GoodDetailActivity;
import com.alralix.club.activity.shop.GoodListActivity;
import com.alralix.club.activity.user_info.LoginActivity;
import com.alralix.club.pop.GoodDetailAddressPop;
import com.alralix.club.pop.ShareWithFriendsPop;
import com.alralix.club.pop.SpecificationPop;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.chip.ChipGroup;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.impl.ConfirmPopupView;
import com.lxj.xpopup.impl.InputConfirmPopupView;
import com.moon.baselibrary.utils.FileUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import q.rorbin.verticaltablayout.VerticalTabLayout;

/** Shop jobs G1–G12, each from where the user starts it (the shop tab), against the stand-in backend. */
@RunWith(ClubTestRunner.class)
@Config(qualifiers = "w360dp-h720dp")
public class ShopTest {
    private static final String USER = "13800000001";
    /**
     * The names as the list rows show them; the detail title adds the chosen spec, as in PAPER + "
     * 单包500张".
     */
    private static final String PAPER = "[京东直供] 得力 A4 复印纸 70g", PEN = "晨光 中性笔 0.5mm", NOTEBOOK = "得力 A5 笔记本 80页";

    @Test
    public void g1_categoryTree() {
        Activity classify = open(shopTab(), R.id.office_top_left);
        assertTrue(classify instanceof ClassifyActivity);
        // The tab layout's first child is the strip that holds one view per category, so three
        // children means three top categories.
        ViewGroup strip = (ViewGroup) ((VerticalTabLayout) classify.findViewById(R.id.classifyTabLayout)).getChildAt(0);
        Wait.until(() -> strip.getChildCount() == 3);
        // first tab 办公用品 has no products of its own: its sub-categories, each with a 3-column grid
        RecyclerView subs = classify.findViewById(R.id.classifySubRecyclerView);
        Wait.until(() -> subs.getChildCount() == 2);
        assertEquals("纸张本册", text(subs.getChildAt(0), R.id.category_name));
        RecyclerView grid = subs.getChildAt(0).findViewById(R.id.subRecyclerView);
        // The second cell of the first sub-category's grid, so the click below opens that
        // sub-category's products.
        assertEquals("笔记本", text(grid.getChildAt(1), R.id.product_name));
        grid.getChildAt(1).performClick();
        Intent next = shadowOf(classify).getNextStartedActivity();
        assertEquals(ClassifyGoodActivity.class.getName(), next.getComponent().getClassName());
        // The id and the name travel as string extras.
        assertEquals("112", next.getStringExtra("category_id"));
        assertEquals("笔记本", next.getStringExtra("category_name"));
        // tab 食品饮料 has products: the product grid (the coffee is off sale)
        strip.getChildAt(2).performClick();
        // The third category has products of its own, so the screen shows the product grid and
        // hides the sub-category list.
        RecyclerView products = classify.findViewById(R.id.classifyRecyclerView);
        Wait.until(() -> products.getVisibility() == View.VISIBLE && products.getChildCount() == 1);
        assertEquals(View.GONE, subs.getVisibility());
        products.getChildAt(0).performClick();
        next = shadowOf(classify).getNextStartedActivity();
        assertEquals(GoodDetailActivity.class.getName(), next.getComponent().getClassName());
        // Opening a product passes its id as the item_id extra.
        assertEquals("3011", next.getStringExtra("item_id"));
    }

    @Test
    public void g2_categoryProducts() {
        Activity list = categoryList(shopTab());
        RecyclerView rows = list.findViewById(R.id.goodRecyclerView);
        assertEquals("办公用品", text(list, R.id.top_text));
        assertEquals("京东直供", text(rows.getChildAt(0), R.id.goodTag1));
        list.findViewById(R.id.sortSales).performClick();
        // The sales sort puts the pen first: PEN, PAPER, NOTEBOOK, against the initial PAPER, PEN,
        // NOTEBOOK that categoryList checked.
        Wait.until(() -> names(rows).equals(asList(PEN, PAPER, NOTEBOOK)));
        list.findViewById(R.id.sortPrice).performClick(); // after the sales sort (DESC): price ASC
        Wait.until(() -> names(rows).equals(asList(PEN, NOTEBOOK, PAPER)));
        // A second tap on the same sort flips it to descending price: PAPER, NOTEBOOK, PEN.
        list.findViewById(R.id.sortPrice).performClick();
        Wait.until(() -> names(rows).equals(asList(PAPER, NOTEBOOK, PEN)));
        list.findViewById(R.id.listShowType).performClick();
        // The toggle swaps in a grid layout manager; three children show that the same items are
        // bound again.
        Wait.until(() -> rows.getLayoutManager() instanceof GridLayoutManager && rows.getChildCount() == 3);
        assertEquals("商品原价：￥32.00", text(rows.getChildAt(0), R.id.goodOriginalPrice));
        ((SmartRefreshLayout) list.findViewById(R.id.refreshLayout)).autoLoadMore();
        // The next page is pulled; the toast shows the server had no more, and the count below
        // shows nothing was appended.
        Wait.until(() -> "没有更多数据了".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(3, rows.getAdapter().getItemCount());
    }

    @Test
    public void g3_search() throws Exception {
        Session.login(USER);
        Activity search = open(shopTab(), R.id.search);
        ChipGroup hot = search.findViewById(R.id.chipGroupHot);
        ChipGroup history = search.findViewById(R.id.chipGroup);
        Wait.until(() -> hot.getChildCount() == 4);
        assertEquals("复印纸", ((TextView) history.getChildAt(0)).getText().toString());
        // Tapping a hot chip starts the list at once, without typing.
        hot.getChildAt(2).performClick();
        // The chip's word is passed on unchanged as GoodListActivity's keyword extra.
        assertEquals("打印机", keywordOf(shadowOf(search).getNextStartedActivity()));
        // Moves the main-looper clock on by 501 ms, so the next action comes more than 500 ms
        // after the chip click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(501));
        EditText box = search.findViewById(R.id.search);
        // Spaces on both sides are trimmed, so the keyword sent on is 笔记本.
        box.setText(" 笔记本 ");
        // The editor action is fired directly, as pressing the keyboard's search key would.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("笔记本", keywordOf(shadowOf(search).getNextStartedActivity()));
    }

    @Test
    public void g4_searchResults() throws Exception {
        Session.login(USER);
        Activity search = open(shopTab(), R.id.search);
        EditText box = search.findViewById(R.id.search);
        box.setText("得力");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Builds the result list from the intent that the search queued.
        Activity list = start(search);
        assertTrue(list instanceof GoodListActivity);
        RecyclerView rows = list.findViewById(R.id.goodRecyclerView);
        // Two of the category's three products contain 得力 in their names: the paper and the
        // notebook.
        Wait.until(() -> rows.getChildCount() == 2);
        assertEquals("得力", text(list, R.id.searchKeyword));
        list.findViewById(R.id.sortPrice).performClick(); // first price tap: DESC, as listed
        Wait.until(() -> true); // the loading popup shows until the answer is in
        Wait.until(() -> !hasLoading(list));
        // Descending price keeps the paper ahead of the notebook; the next tap reverses them.
        assertEquals(asList(PAPER, NOTEBOOK), names(rows));
        list.findViewById(R.id.sortPrice).performClick();
        Wait.until(() -> names(rows).equals(asList(NOTEBOOK, PAPER)));
        ((SmartRefreshLayout) list.findViewById(R.id.refreshLayout)).autoLoadMore();
        Wait.until(() -> "没有更多数据了".equals(ShadowToast.getTextOfLatestToast()));
        // Reads this user's saved search words from the server; 得力 in first place shows that the
        // search was stored for this user.
        assertEquals("得力", shop("Index", "getSearchInfo").getAsJsonArray("search_history_words").get(0).getAsString());
    }

    @Test
    public void g5_quickAddToCart() throws Exception {
        Session.login(USER);
        Activity list = categoryList(shopTab());
        RecyclerView rows = list.findViewById(R.id.goodRecyclerView);
        // Row 0 is the paper, item 1011; the quantity checked below is read from the server cart,
        // not from the screen.
        rows.getChildAt(0).findViewById(R.id.addToCart).performClick();
        Wait.until(() -> "加入购物车成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, cartQuantity("1011"));
    }

    @Test
    public void g6_productDetail() {
        // Row 0 of the home list is item 1011, the paper, and this test runs logged out.
        GoodDetailActivity detail = detail(shopTab(), 0);
        assertEquals(PAPER + " 单包500张", text(detail, R.id.goodName));
        assertEquals("￥25.90", text(detail, R.id.goodPrice));
        assertEquals("市场价：￥32.00", text(detail, R.id.goodMarketPrice));
        assertEquals("运费：满99.00元免运费，不满收取6.00元", text(detail, R.id.goodFreight));
        assertEquals("销量：1280", text(detail, R.id.goodSaleNum));
        assertEquals("单包500张", text(detail, R.id.selectedSpecification));
        // Logged out, the send area is just the city; g10 shows the full saved address once a user
        // is logged in.
        assertEquals("上海市", text(detail, R.id.sendAddress));
        assertEquals("有货", text(detail, R.id.hasGoods));
        // slide up at the bottom of the page: the graphic details
        NestedScrollView page = (NestedScrollView) ((ViewGroup) detail.findViewById(R.id.sv_container)).getChildAt(0);
        page.scrollTo(0, page.getChildAt(0).getHeight());
        // Proves the scroll reached the end, so the drag below is not used up scrolling the page.
        assertFalse(page.canScrollVertically(1));
        dragUp(detail.findViewById(R.id.sv_container));
        // The WebView is looked up again on each check because it may not exist until the drag has
        // opened the details.
        Wait.until(() -> detail.findViewById(R.id.webView) != null
                && shadowOf((WebView) detail.findViewById(R.id.webView)).getLastLoadDataWithBaseURL() != null);
        String html = shadowOf((WebView) detail.findViewById(R.id.webView)).getLastLoadDataWithBaseURL().data;
        assertTrue(html, html.contains("<img src=\"https://img.shop-images.example/static/p101-detail.png\">"));
        // The hint below the page switches to the pull-down text once the details are open.
        assertEquals("下拉收起图文详情", text(detail, R.id.detailText));
    }

    @Test
    public void g7_chooseSpecAndQuantity() {
        GoodDetailActivity detail = detail(shopTab(), 1); // 中性笔, 黑色 单支
        detail.findViewById(R.id.rl_selected_specification).performClick();
        SpecificationPop pop = popup(detail, SpecificationPop.class);
        RecyclerView groups = pop.findViewById(R.id.specRecyclerView);
        // Two spec groups: colour and pack size.
        Wait.until(() -> groups.getChildCount() == 2);
        // The product number shown is the SKU of the current choice: 1021 for 黑色 单支, 1025 after 红色
        // is picked.
        assertEquals("商品编号：1021", text(pop, R.id.product_id));
        assertTrue(label(groups, 0, 0).isSelected());
        label(groups, 0, 2).performClick(); // 红色: the 红色 12支装 SKU is disabled, so 12支装 greys
        Wait.until(() -> text(pop, R.id.product_id).equals("商品编号：1025"));
        assertTrue(label(groups, 0, 2).isSelected() && !label(groups, 0, 0).isSelected());
        // Group 1, label 1 is 12支装; it stays in the list but is disabled.
        assertFalse(label(groups, 1, 1).isEnabled());
        assertEquals("库存：100件", text(pop, R.id.stockNum));
        // The detail page's spec line follows the popup's choice at once.
        assertEquals("红色 单支", text(detail, R.id.selectedSpecification));
        pop.findViewById(R.id.add).performClick();
        // One tap of add raises the default 1 to 2.
        assertEquals("2", text(pop, R.id.num));
        pop.findViewById(R.id.num).performClick();
        InputConfirmPopupView input = popup(detail, InputConfirmPopupView.class);
        ((EditText) input.findViewById(R.id.et_input)).setText("12");
        // 12 is below the stock of 100 shown above, so it is taken and the input popup closes.
        input.findViewById(R.id._xpopup_confirm).performClick();
        assertEquals("12", text(pop, R.id.num));
        assertFalse(input.isShow());
    }

    @Test
    public void g8_addToCart() throws Exception {
        Session.login(USER);
        GoodDetailActivity detail = detail(shopTab(), 0);
        // The bottom add button opens the same spec popup, which carries its own add and confirm
        // buttons.
        detail.findViewById(R.id.addToShoppingCart).performClick();
        SpecificationPop pop = popup(detail, SpecificationPop.class);
        pop.findViewById(R.id.add).performClick();
        pop.findViewById(R.id.btn_add_to_cart).performClick();
        Wait.until(() -> "加入购物车成功".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(pop.isShow());
        // Quantity 2 on the server: the default 1 plus the one add tap.
        assertEquals(2, cartQuantity("1011"));
    }

    @Test
    public void g9_buyNow() throws Exception {
        Session.login(USER);
        GoodDetailActivity detail = detail(shopTab(), 0);
        // Buy now opens the same spec popup; its buy button then starts the order screen.
        detail.findViewById(R.id.buyNow).performClick();
        SpecificationPop pop = popup(detail, SpecificationPop.class);
        pop.findViewById(R.id.add).performClick();
        pop.findViewById(R.id.btn_buy).performClick();
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(ConfirmOrderActivity.class.getName(), next.getComponent().getClassName());
        // cart_id joins the item id and the quantity with a bar: 1011 and 2 give 1011|2.
        assertEquals("1011|2", next.getStringExtra("cart_id"));
        assertFalse(next.getBooleanExtra("isFromCart", false));
        assertFalse(pop.isShow());
    }

    @Test
    public void g10_deliveryArea() throws Exception {
        Session.login(USER);
        GoodDetailActivity detail = detail(shopTab(), 0);
        // Logged in, the send area is the user's saved address in full.
        assertEquals("上海市 浦东新区 陆家嘴街道", text(detail, R.id.sendAddress));
        detail.findViewById(R.id.rl_send_address).performClick();
        GoodDetailAddressPop addresses = popup(detail, GoodDetailAddressPop.class);
        RecyclerView saved = addresses.findViewById(R.id.addressRecyclerView);
        // Two saved addresses; the second, in 新疆, is the one areaWithoutStockBlocksAddAndBuy
        // picks.
        Wait.until(() -> saved.getChildCount() == 2);
        // Opens the area dialog, for a place not among the saved addresses.
        addresses.findViewById(R.id.otherAddressBtn).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // One pick per level: province, city, district and street. 北京市 appears twice because it is
        // both the province and the city.
        for (String name : new String[] {"北京市", "北京市", "海淀区", "中关村街道"}) pickArea(dialog, name);
        // Picking the Beijing area changes the freight to 8.00, which is the sign that the new
        // area has been applied.
        Wait.until(() -> text(detail, R.id.goodFreight).equals("运费：满99.00元免运费，不满收取8.00元"));
        // After a pick in the dialog, the send line shows only the first level.
        assertEquals("北京市", text(detail, R.id.sendAddress));
        assertEquals("有货", text(detail, R.id.hasGoods));
        // Finishing the last level closes both the area dialog and the address popup.
        assertFalse(dialog.isShowing() || addresses.isShow());
    }

    @Test
    public void g11_favourite() throws Exception {
        Session.login(USER);
        GoodDetailActivity detail = detail(shopTab(), 0);
        ImageView icon = detail.findViewById(R.id.iv_collect);
        // The icon's state is read as the resource its drawable was created from.
        assertEquals(R.drawable.ic_collection, shadowOf(icon.getDrawable()).getCreatedFromResId());
        detail.findViewById(R.id.ll_goods_collection).performClick();
        Wait.until(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(R.drawable.ic_collected, shadowOf(icon.getDrawable()).getCreatedFromResId());
        assertTrue(favourites().contains("1011"));
        detail.findViewById(R.id.ll_goods_collection).performClick();
        Wait.until(() -> "已取消收藏".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(R.drawable.ic_collection, shadowOf(icon.getDrawable()).getCreatedFromResId());
        // After the removal only 1021 remains, an item that was already among this user's
        // favourites.
        assertEquals(asList("1021"), favourites());
    }

    @Test
    public void g12_shareProductCard() {
        // All permissions are granted so that saving the card to storage can go ahead.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionRequest.all);
        GoodDetailActivity detail = detail(shopTab(), 0);
        detail.findViewById(R.id.base_toolbar_right_image).performClick();
        ShareWithFriendsPop card = popup(detail, ShareWithFriendsPop.class);
        // The card must be laid out before it can be drawn into an image, so the test waits for a
        // nonzero width.
        Wait.until(() -> card.findViewById(R.id.ll_image_share).getWidth() > 0);
        String name = PAPER + " 单包500张";
        assertEquals(name, text(card, R.id.good_name));
        assertEquals("25.90", text(card, R.id.good_price));
        assertEquals("32.00", text(card, R.id.goodMarketPrice));
        // The saving is market price minus price: 32.00 − 25.90 = 6.10, shown without the trailing
        // zero.
        assertEquals("立省:￥6.1", text(card, R.id.good_save_money));
        card.findViewById(R.id.ll_save_local).performClick();
        Wait.until(() -> "已保存至相册".equals(ShadowToast.getTextOfLatestToast()));
        // The image is named after the product and written to FileUtil's directory for this
        // activity; a nonzero length shows it was written.
        assertTrue(new File(FileUtil.getInstance().getDirectory(detail), name + ".jpg").length() > 0);
        card.findViewById(R.id.ll_wechat).performClick();
        // Sharing fails because its client is not available here, and the failure is reported
        // through a toast.
        Wait.until(() -> "分享失败了:微信客户端未安装或不可用".equals(ShadowToast.getTextOfLatestToast()));
    }

    // ---- rules, branches and error paths ----

    @Test
    public void blankSearchIsRefused() {
        Activity search = open(shopTab(), R.id.search);
        EditText box = search.findViewById(R.id.search);
        // A string of spaces only counts as empty once it is trimmed.
        box.setText("   ");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("搜索内容不能为空", ShadowToast.getTextOfLatestToast());
        // Nothing was queued, so the search screen stays.
        assertNull(shadowOf(search).getNextStartedActivity());
    }

    @Test
    public void searchWithoutMatchShowsNoGoods() {
        // Built straight from an intent with a keyword extra, as the search screen would start it,
        // without going through the shop tab.
        Activity list = Robolectric.buildActivity(GoodListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GoodListActivity.class).putExtra("keyword", "碎纸机")).setup().visible().get();
        // The empty-state layout appears once an answer with no goods has arrived.
        Wait.until(() -> list.findViewById(R.id.no_data_layout).getVisibility() == View.VISIBLE);
        assertEquals("抱歉，暂无相关商品", text(list, R.id.no_data_msg));
    }

    /** The list's quick add asks for a login first, and shows the server's refusal past the buy limit. */
    @Test
    public void quickAddNeedsLoginAndKeepsBuyLimit() throws Exception {
        // Logged out at first: 打印机 is item 2011, and its quick add must send the user to
        // LoginActivity.
        Activity list = Robolectric.buildActivity(GoodListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GoodListActivity.class).putExtra("keyword", "打印机")).setup().visible().get();
        RecyclerView rows = list.findViewById(R.id.goodRecyclerView);
        Wait.until(() -> rows.getChildCount() == 1);
        rows.getChildAt(0).findViewById(R.id.addToCart).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
        Session.login(USER);
        // Three adds after login. The expected count is min(n, 2), so 1, 2, then 2 again when the
        // third add is refused at the buy limit of 2.
        for (int n = 1; n <= 3; n++) {
            // Each add comes more than 500 ms after the one before.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(501));
            rows.getChildAt(0).findViewById(R.id.addToCart).performClick();
            int expected = Math.min(n, 2);
            // Also waits for the loading popup to go, so that the next click is not made while a
            // request is under way.
            Wait.until(() -> cartQuantity("2011") == expected && !hasLoading(list));
        }
        // The last toast is the server's refusal of the third add.
        Wait.until(() -> "该商品最多可购买2件".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void quantityStaysWithinOneAndBuyLimit() {
        // Row 3 of the home list is item 2011.
        GoodDetailActivity detail = detail(shopTab(), 3); // 打印机, buy limit 2
        detail.findViewById(R.id.rl_selected_specification).performClick();
        SpecificationPop pop = popup(detail, SpecificationPop.class);
        // Reduce at 1 leaves 1, so the quantity does not go below one.
        pop.findViewById(R.id.reduce).performClick();
        assertEquals("1", text(pop, R.id.num));
        pop.findViewById(R.id.add).performClick();
        // The second add would make 3, which is over the limit of 2, so it is refused with a toast
        // and the number stays 2.
        pop.findViewById(R.id.add).performClick();
        assertEquals("该商品最多可购买2件", ShadowToast.getTextOfLatestToast());
        assertEquals("2", text(pop, R.id.num));
        pop.findViewById(R.id.num).performClick();
        InputConfirmPopupView input = popup(detail, InputConfirmPopupView.class);
        // Each pair holds the typed text and the expected toast: empty, zero, and one over the
        // limit of 2.
        String[][] cases = {{"", "请输入商品数量"}, {"0", "商品数量至少选择1件"}, {"3", "该商品最多可购买2件"}};
        for (String[] c : cases) {
            ((EditText) input.findViewById(R.id.et_input)).setText(c[0]);
            input.findViewById(R.id._xpopup_confirm).performClick();
            assertEquals(c[1], ShadowToast.getTextOfLatestToast());
        }
        // A refused input keeps the number popup open and leaves the spec popup's count at 2.
        assertTrue(input.isShow());
        assertEquals("2", text(pop, R.id.num));
    }

    /** Add to cart needs a full spec, and a spec that can be bought. */
    @Test
    public void addNeedsFullSpecInStock() throws Exception {
        Session.login(USER);
        GoodDetailActivity detail = detail(shopTab(), 1); // 中性笔, 黑色 单支
        detail.findViewById(R.id.rl_selected_specification).performClick();
        SpecificationPop pop = popup(detail, SpecificationPop.class);
        RecyclerView groups = pop.findViewById(R.id.specRecyclerView);
        Wait.until(() -> groups.getChildCount() == 2);
        label(groups, 0, 0).performClick(); // 黑色 again: the colour group is empty
        // With no colour chosen the spec is incomplete, so add stops at a toast.
        pop.findViewById(R.id.btn_add_to_cart).performClick();
        assertEquals("请选择规格", ShadowToast.getTextOfLatestToast());
        label(groups, 0, 1).performClick(); // 蓝色 单支
        Wait.until(() -> text(pop, R.id.product_id).equals("商品编号：1023"));
        label(groups, 1, 1).performClick(); // 蓝色 12支装: none in stock
        Wait.until(() -> text(pop, R.id.product_id).equals("商品编号：1024"));
        pop.findViewById(R.id.btn_add_to_cart).performClick();
        // An out-of-stock SKU is stopped by a confirm popup, not by a toast.
        assertEquals("该规格商品暂时缺货", text(popup(detail, ConfirmPopupView.class), R.id._xpopup_content));
        // -1 means the item is not in the cart at all.
        assertEquals(-1, cartQuantity("1024"));
    }

    /** The saved address in 新疆 has no stock of the paper: add and buy both stop at the area check. */
    @Test
    public void areaWithoutStockBlocksAddAndBuy() throws Exception {
        Session.login(USER);
        GoodDetailActivity detail = detail(shopTab(), 0);
        detail.findViewById(R.id.rl_send_address).performClick();
        RecyclerView saved = popup(detail, GoodDetailAddressPop.class).findViewById(R.id.addressRecyclerView);
        Wait.until(() -> saved.getChildCount() == 2);
        // Picking a saved address applies it directly, without the area dialog.
        saved.getChildAt(1).performClick();
        Wait.until(() -> text(detail, R.id.hasGoods).equals("无货"));
        assertEquals("新疆维吾尔自治区 乌鲁木齐市", text(detail, R.id.sendAddress));
        // The freight for this area is 20.00, under the same 99.00 free-shipping threshold.
        assertEquals("运费：满99.00元免运费，不满收取20.00元", text(detail, R.id.goodFreight));
        for (int button : new int[] {R.id.btn_add_to_cart, R.id.btn_buy}) {
            Wait.until(() -> true);
            // The spec popup is opened anew for each button, because confirming the dialog closes
            // it.
            detail.findViewById(R.id.rl_selected_specification).performClick();
            SpecificationPop pop = popup(detail, SpecificationPop.class);
            pop.findViewById(button).performClick();
            // The area check answers each button with a confirm popup.
            ConfirmPopupView dialog = popup(detail, ConfirmPopupView.class);
            assertEquals("当前所选地区无货，请尝试切换地址", text(dialog, R.id._xpopup_content));
            dialog.findViewById(R.id._xpopup_confirm).performClick(); // also closes the spec pop
            assertFalse(pop.isShow());
        }
        // Neither button started a screen, and nothing reached the cart.
        assertNull(shadowOf(detail).getNextStartedActivity());
        assertEquals(-1, cartQuantity("1011"));
    }

    @Test
    public void detailActionsNeedLogin() {
        // Logged out, so both actions below lead to LoginActivity instead.
        GoodDetailActivity detail = detail(shopTab(), 0);
        detail.findViewById(R.id.ll_goods_collection).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(501));
        detail.findViewById(R.id.rl_selected_specification).performClick();
        // Adding from the spec popup also asks for a login first.
        popup(detail, SpecificationPop.class).findViewById(R.id.btn_add_to_cart).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }

    /** 13800000002 has no purchase privilege: add and buy lead to the VIP screen. */
    @Test
    public void noPurchasePrivilegeLeadsToVip() throws Exception {
        Session.login("13800000002");
        GoodDetailActivity detail = detail(shopTab(), 0);
        detail.findViewById(R.id.addToShoppingCart).performClick();
        SpecificationPop pop = popup(detail, SpecificationPop.class);
        pop.findViewById(R.id.btn_add_to_cart).performClick();
        // Add leads to VipActivity, and the check at the end shows that the cart never got item
        // 1011.
        assertEquals(VipActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(501));
        pop.findViewById(R.id.btn_buy).performClick();
        assertEquals(VipActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        assertEquals(-1, cartQuantity("1011"));
    }

    /** A product the shop no longer has: the server's message, and nothing to share. */
    @Test
    public void shareNeedsLoadedDetail() {
        // Item 9999 is not in the shop, so the load ends with the server's message.
        Activity detail = Robolectric.buildActivity(GoodDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GoodDetailActivity.class).putExtra("item_id", "9999")).setup().visible().get();
        Wait.until(() -> "商品不存在".equals(ShadowToast.getTextOfLatestToast()));
        detail.findViewById(R.id.base_toolbar_right_image).performClick();
        assertEquals("商品数据有误", ShadowToast.getTextOfLatestToast());
        // popup returns null here because no ShareWithFriendsPop was added to the content view.
        assertNull(popup(detail, ShareWithFriendsPop.class));
    }

    // ---- helpers ----
    /** MainActivity with the shop tab selected and its first load done (and the user's data, when logged in). */
    private static MainActivity shopTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        ((BottomNavigationView) main.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_office);
        // The office item has been selected and the home list has five rows. The last clause is
        // met when checkLogin() returns true or a non-empty user name is stored.
        Wait.until(() -> main.findViewById(R.id.goodsRecyclerView) != null
                && ((RecyclerView) main.findViewById(R.id.goodsRecyclerView)).getChildCount() == 5
                && (Constants.checkLogin() || !Constants.getUserName().isEmpty()));
        return main;
    }

    /** The detail of the home page's "热销商品" row (1011, 1021, 1031, 2011, 3011), loaded. */
    private static GoodDetailActivity detail(MainActivity main, int row) {
        ((RecyclerView) main.findViewById(R.id.goodsRecyclerView)).getChildAt(row).performClick();
        // The click only queues an intent; start builds the detail screen from it.
        GoodDetailActivity detail = (GoodDetailActivity) start(main);
        // The price text is set after the detail answer arrives, so a non-empty price marks the
        // page as loaded.
        Wait.until(() -> detail.findViewById(R.id.goodPrice) != null && text(detail, R.id.goodPrice).length() > 0);
        return detail;
    }

    /** Shop tab → category tree → the first category's banner: the products of 办公用品. */
    private static Activity categoryList(MainActivity main) {
        Activity classify = open(main, R.id.office_top_left);
        RecyclerView subs = classify.findViewById(R.id.classifySubRecyclerView);
        // The category tree must show its two sub-category rows before its banner leads anywhere.
        Wait.until(() -> subs.getChildCount() == 2);
        Activity list = open(classify, R.id.classify_image);
        RecyclerView rows = list.findViewById(R.id.goodRecyclerView);
        Wait.until(() -> rows.getChildCount() == 3);
        // The order before any sort; g2 measures its sorts against it.
        assertEquals(asList(PAPER, PEN, NOTEBOOK), names(rows));
        return list;
    }

    /** Taps a view of from and starts the screen it opens, as the system would. */
    private static Activity open(Activity from, int viewId) {
        from.findViewById(viewId).performClick();
        return start(from);
    }

    @SuppressWarnings("unchecked")
    private static Activity start(Activity from) {
        // Takes the intent that the click queued; if there is none, the next line throws
        // NullPointerException.
        Intent intent = shadowOf(from).getNextStartedActivity();
        try {
            Class<? extends Activity> c = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            // Builds the activity through create, start, resume and visible with the same intent,
            // so its extras reach it as they would on a device.
            return Robolectric.buildActivity(c, intent).setup().visible().get();
        } catch (ClassNotFoundException e) {
            // A missing class becomes a test failure rather than a checked exception.
            throw new AssertionError(e);
        }
    }

    /** The topmost shown popup of that type, once shown. */
    private static <T extends BasePopupView> T popup(Activity activity, Class<T> type) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        // Walks from the last child down, so the most recently added popup of that type wins;
        // returns null when none is shown.
        for (int i = content.getChildCount() - 1; i >= 0; i--) {
            if (type.isInstance(content.getChildAt(i))) return type.cast(content.getChildAt(i));
        }
        return null;
    }

    private static boolean hasLoading(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        // Only the topmost child counts. With no children, getChildAt returns null and the check
        // is false.
        return content.getChildAt(content.getChildCount() - 1) instanceof com.lxj.xpopup.impl.LoadingPopupView;
    }

    private static View label(RecyclerView groups, int group, int index) {
        // Each group row holds a flow layout under fl_spec, and index picks the label cell within
        // it, in display order.
        return ((ViewGroup) groups.getChildAt(group).findViewById(R.id.fl_spec)).getChildAt(index).findViewById(R.id.label);
    }

    /** Picks an entry of the JD address dialog's level, once that level has come. */
    private static void pickArea(Dialog dialog, String name) {
        ListView levels = dialog.findViewById(R.id.jd_list);
        // A one-element array, so that the lambda can hand the found position back.
        int[] at = {-1};
        Wait.until(() -> {
            // While the progress view shows, the next level is still loading and its list is not
            // yet the one to search.
            if (dialog.findViewById(R.id.jd_progress).getVisibility() == View.VISIBLE) return false;
            for (int i = 0; i < levels.getAdapter().getCount(); i++) {
                // Inflates a fresh row view for position i just to read its name, since rows off
                // screen have no view.
                if (((TextView) levels.getAdapter().getView(i, null, levels).findViewById(R.id.jd_item_name)).getText().toString().equals(name)) {
                    at[0] = i;
                    return true;
                }
            }
            return false;
        });
        // Clicks by position with no row view; the position and the id are passed the same value.
        levels.performItemClick(null, at[0], at[0]);
    }

    /** A drag from near the bottom of the view upwards over half its height. */
    private static void dragUp(View view) {
        // Starts at the horizontal middle, 90% of the way down.
        float x = view.getWidth() / 2f, y = view.getHeight() * 0.9f;
        long t = android.os.SystemClock.uptimeMillis();
        // Three heights: the start, 40 px up, then half the view's height above the start. For an
        // 800 px view these are 720, 680 and 320.
        float[] ys = {y, y - 40, y - view.getHeight() / 2f};
        // All four events share the down time t and come 10 ms apart, ending with UP at the top
        // point.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, ys[0], 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x, ys[1], 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, x, ys[2], 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, x, ys[2], 0));
        // Advances the main-looper clock 400 ms, so that work the gesture posted runs before the
        // test goes on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
    }

    private static List<String> names(RecyclerView rows) {
        // Reads only rows laid out as children, not every adapter item, so the lists checked must
        // fit on screen.
        List<String> names = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) names.add(text(rows.getChildAt(i), R.id.product_name));
        return names;
    }

    private static String keywordOf(Intent intent) {
        // Also fails the test when the intent does not target GoodListActivity.
        assertEquals(GoodListActivity.class.getName(), intent.getComponent().getClassName());
        return intent.getStringExtra("keyword");
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The quantity of an item in the logged-in user's cart on the backend, -1 when it is not there. */
    private static int cartQuantity(String itemId) {
        // The cart lists items grouped by store, so each store's own items array is searched.
        for (JsonElement store : shop("Cart", "lists").getAsJsonArray("items")) {
            for (JsonElement row : store.getAsJsonObject().getAsJsonArray("items")) {
                JsonObject r = row.getAsJsonObject();
                // Returns the quantity of the first row with that item id.
                if (r.get("item_id").getAsString().equals(itemId)) return r.get("cart_quantity").getAsInt();
            }
        }
        return -1;
    }

    /** The item ids of the logged-in user's favourites on the backend. */
    private static List<String> favourites() {
        List<String> ids = new ArrayList<>();
        for (JsonElement row : shop("User_Favorites", "lists").getAsJsonArray("items")) {
            // Ids in the server's order, which the favourites test compares as a list.
            ids.add(row.getAsJsonObject().get("item_id").getAsString());
        }
        return ids;
    }

    /** A shop call with the stored session, read straight from the backend: its data. */
    private static JsonObject shop(String ctl, String met) {
        try {
            // The controller and the method go in the query string, and the stored perm_id and
            // perm_key go in the form body.
            PostFormBuilder b = OkHttpUtils.post().url("https://shop.example/index.php?ctl=" + ctl + "&met=" + met + "&typ=json")
                    .addParams("perm_id", Constants.getPerm_id()).addParams("perm_key", Constants.getPerm_key());
            // Returns the response's data object; a body without one yields null.
            return JsonParser.parseString(b.build().execute().body().string()).getAsJsonObject().getAsJsonObject("data");
        } catch (java.io.IOException e) {
            // An IOException is rethrown unchecked, so that cartQuantity and favourites can be
            // called inside Wait.until lambdas.
            throw new AssertionError(e);
        }
    }
}
