/*
 * End-to-end Robolectric tests of the cart, checkout, payment, order and logistics screens, plus
 * the static helpers that AddressFavouriteTest imports. Each test logs in with Session.login and
 * seeds or reads backend state through shop and addToCart, which post to the shop API with the
 * current user's perm. It then opens a screen through MainActivity's navigation or start, follows
 * started intents with started or next, and answers XPopup popups found as children of the content
 * view. Loads are asynchronous, so the lookup helpers (item, cartRow, orderList, waitText) wait on
 * Wait.until before reading views, and click runs the main looper before every tap.
 */
package com.alralix.club;

import static com.alralix.club.Constants.ORDERTYPE.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alralix.club.activity.MainActivity;
import com.alralix.club.activity.academy.VipActivity;
import com.alralix.club.activity.shop.ConfirmOrderActivity;
import com.alralix.club.activity.shop.ShippingAddressActivity;
import com.alralix.club.activity.shop.ShoppingCartActivity;
import com.alralix.club.activity.shop.order.ConfirmOrderSuccessActivity;
import com.alralix.club.activity.shop.order.LogisticsDetailsActivity;
import com.alralix.club.activity.shop.order.LogisticsListActivity;
import com.alralix.club.activity.shop.order.MyOrderActivity;
import com.alralix.club.activity.shop.order.OrderDetailActivity;
import com.alralix.club.wxapi.WXPayEntryActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.impl.LoadingPopupView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Jobs G13–G26: cart, checkout, orders, payment, remittance and logistics, against the stand-in backend. */
@RunWith(ClubTestRunner.class)
public class CartOrderTest {
    /**
     * U1 has addresses and orders; U2 has no address and no purchase privilege, as
     * noAddressPromptsForOne, g28 and settlementGates rely on.
     */
    static final String U1 = "13800000001", U2 = "13800000002";
    /**
     * Product names exactly as the cart rows show them, used by cartRow to find a row.
     */
    static final String PEN = "晨光 中性笔 0.5mm", COFFEE = "雀巢 咖啡 1+2 原味 100条", NOTEBOOK = "得力 A5 笔记本 80页";

    @Test
    public void g13_viewCart() throws Exception {
        Session.login(U1);
        ShoppingCartActivity cart = openCart();
        String shown = texts(cart.getWindow().getDecorView());
        assertTrue(shown, shown.contains(COFFEE) && shown.contains(NOTEBOOK));
        // Nothing in the cart is selected on opening, so the total is 0.00 and the settlement
        // count is 0.
        assertEquals("共2件商品", text(cart, R.id.shoppingCarTotalNum));
        assertEquals("合计：0.00", text(cart, R.id.totalPrice));
        assertEquals("去结算(0)", text(cart, R.id.settlement));
    }

    @Test
    public void g14_changeQuantity() throws Exception {
        Session.login(U1);
        addToCart("1021", 3);
        ShoppingCartActivity cart = openCart();
        tap(cart, PEN, R.id.iv_cart_goods_item_add);
        // Each step waits because the quantity change goes through the backend before the row
        // updates.
        waitQuantity(cart, PEN, "4");
        tap(cart, PEN, R.id.iv_cart_goods_item_reduce);
        waitQuantity(cart, PEN, "3");
        typeQuantity(cart, PEN, "7");
        waitQuantity(cart, PEN, "7");
        // Seven pens at 2.00 each give 14.00.
        assertEquals("合计：14.00", text(cart, R.id.totalPrice));
    }

    /** The quantity checks: typed empty or zero, and the buy limit for + and for a typed number. */
    @Test
    public void cartQuantityChecks() throws Exception {
        Session.login(U1);
        // Item 3011 with a buy limit of 10, added at its limit.
        addToCart("3011", 10);
        ShoppingCartActivity cart = openCart();
        String water = "农夫山泉 饮用天然水 550ml*24瓶";
        typeQuantity(cart, water, "");
        assertEquals("请输入数量", toast());
        typeQuantity(cart, water, "0");
        assertEquals("数量需大于零", toast());
        typeQuantity(cart, water, "11");
        assertEquals("该商品最多可购买10件", toast());
        // Cleared because the + tap gives the same text as the typed 11, so a leftover toast would
        // pass the check.
        ShadowToast.reset();
        tap(cart, water, R.id.iv_cart_goods_item_add);
        assertEquals("该商品最多可购买10件", toast());
        // The refused + leaves the quantity at the limit.
        waitQuantity(cart, water, "10");
    }

    @Test
    public void g15_selectItemsStoresAll() throws Exception {
        Session.login(U1);
        addToCart("1021", 3);
        addToCart("1011", 2);
        ShoppingCartActivity cart = openCart();
        assertEquals("去结算(2)", text(cart, R.id.settlement));
        // Both new items start selected: 3 pens at 2.00 give 6.00, and 2 of item 1011 give the
        // remaining 51.80, 25.90 each.
        assertEquals("合计：57.80", text(cart, R.id.totalPrice));
        tap(cart, PEN, R.id.ck_select_goods);
        waitText(cart, R.id.settlement, "去结算(1)");
        // Deselecting the pens leaves only item 1011: 57.80 − 6.00 = 51.80.
        assertEquals("合计：51.80", text(cart, R.id.totalPrice));
        // The store checkbox deselects that store's items, which here is item 1011, bringing the
        // count to 0.
        click(storeRow(cart, "京东直供专营店").findViewById(R.id.ck_select_shop));
        waitText(cart, R.id.settlement, "去结算(0)");
        // Select-all picks up the two selectable items again; the tagged items stay out.
        click(cart.findViewById(R.id.select_all));
        waitText(cart, R.id.settlement, "去结算(2)");
        assertEquals("合计：57.80", text(cart, R.id.totalPrice));
    }

    /** A tagged item (off sale, expired) is not selected; its tag is toasted. */
    @Test
    public void taggedCartItemsCannotBeSelected() throws Exception {
        Session.login(U1);
        ShoppingCartActivity cart = openCart();
        tap(cart, COFFEE, R.id.ck_select_goods);
        assertEquals("该商品已下架", toast());
        tap(cart, NOTEBOOK, R.id.ck_select_goods);
        assertEquals("该商品已失效", toast());
        // Neither tagged item got selected.
        assertEquals("去结算(0)", text(cart, R.id.settlement));
    }

    @Test
    public void g16_removeCartItem() throws Exception {
        Session.login(U1);
        ShoppingCartActivity cart = openCart();
        tap(cart, COFFEE, R.id.iv_cart_goods_item_delete);
        confirm(cart, "确定将该商品移除购物车？");
        // The cart count drops from two items to one after the confirmed removal.
        waitText(cart, R.id.shoppingCarTotalNum, "共1件商品");
        assertEquals("删除成功", toast());
    }

    @Test
    public void g17_goToCheckout() throws Exception {
        Session.login(U1);
        String id = addToCart("1021", 3);
        ShoppingCartActivity cart = openCart();
        click(cart.findViewById(R.id.settlement));
        Intent next = started(cart, ConfirmOrderActivity.class);
        assertTrue(next.getBooleanExtra("isFromCart", false));
        // From the cart, "cart_id" carries the cart id and the quantity joined by '|', such as
        // "<id>|3".
        assertEquals(id + "|3", next.getStringExtra("cart_id"));
    }

    /** Settlement does nothing with nothing selected, and sends a user without purchase privilege to the VIP page. */
    @Test
    public void settlementGates() throws Exception {
        Session.login(U2);
        addToCart("1021", 1);
        ShoppingCartActivity cart = openCart();
        // A freshly added item starts selected, so this tap deselects it and the count falls to 0.
        tap(cart, PEN, R.id.ck_select_goods);
        waitText(cart, R.id.settlement, "去结算(0)");
        click(cart.findViewById(R.id.settlement));
        // With nothing selected, settlement starts no screen.
        assertNull(shadowOf(cart).getNextStartedActivity());
        tap(cart, PEN, R.id.ck_select_goods);
        waitText(cart, R.id.settlement, "去结算(1)");
        click(cart.findViewById(R.id.settlement));
        // With the item selected, U2's missing purchase privilege sends the tap to the VIP page.
        started(cart, VipActivity.class);
    }

    @Test
    public void g18_confirmAndSubmitOrder() throws Exception {
        Session.login(U1);
        ConfirmOrderActivity order = confirmOrder(true, addToCart("1021", 3) + "|3");
        assertEquals("张伟", text(order, R.id.ud_name));
        // Three pens give 6.00 of goods, and 6.00 freight brings the total to 12.00.
        assertEquals("￥6.00", text(order, R.id.goodsTotalAmount));
        assertEquals("+￥6.00", text(order, R.id.orderSelFreightAmount));
        assertEquals("￥12.00", text(order, R.id.orderSelMoneyAmount));
        ((EditText) find(order.findViewById(R.id.orderRecyclerView), v -> v.getId() == R.id.order_message)).setText("请工作日送货");
        View pay = submitOnline(order);
        assertEquals("订单提交成功", toast());
        assertEquals("￥12.00", text(pay, R.id.payMoney));
        // The submitted order's id is read from the static WXPayEntryActivity.order_id, then the
        // backend's saved state and message are checked.
        JsonObject detail = shop("User_Order", "detail", "order_id", WXPayEntryActivity.order_id);
        assertEquals("2010", detail.get("order_state_id").getAsString());
        assertEquals("请工作日送货", detail.get("order_message").getAsString());
        // Cancelling the pay popup opens the wait-to-pay order list and closes the checkout
        // screen.
        click(pay.findViewById(R.id.cancel));
        Intent next = started(order, MyOrderActivity.class);
        assertEquals(ORDER_WAIT_PAY, next.getSerializableExtra("order_type"));
        assertTrue(order.isFinishing());
    }

    /** Offline payment: the order is placed as 1305 and the remittance screen follows. */
    @Test
    public void offlineOrderOpensRemittance() throws Exception {
        Session.login(U1);
        // Outside the cart, "cart_id" carries an item id and a quantity, here two of item 1021.
        ConfirmOrderActivity order = confirmOrder(false, "1021|2");
        // The pay-type row opens a chooser popup in the content view, from which the offline
        // option is picked.
        click(order.findViewById(R.id.ll_pay_name));
        click(find(content(order), v -> v.getId() == R.id.pay_offline));
        assertEquals("线下支付", text(order, R.id.tv_pay_name));
        click(order.findViewById(R.id.commitOrder));
        Wait.until(() -> shadowOf(order).peekNextStartedActivity() != null);
        Intent next = started(order, ConfirmOrderSuccessActivity.class);
        JsonObject remit = shop("User_Order", "getRemit", "order_number", next.getStringExtra("order_number"));
        // Two pens at 2.00 plus 6.00 freight give 10.00.
        assertEquals("10.00", remit.get("order_payment_amount").getAsString());
    }

    /** An address picked in the address list is checked again: out of stock there, the order can't be submitted. */
    @Test
    public void pickedAddressOutOfStock() throws Exception {
        Session.login(U1);
        ConfirmOrderActivity order = confirmOrder(false, "1011|2");
        click(order.findViewById(R.id.ll_address));
        // The address row starts the address list for a result, flagged by the "needResult" extra.
        IntentForResult pick = shadowOf(order).getNextStartedActivityForResult();
        assertTrue(pick.intent.getBooleanExtra("needResult", false));
        // Built with that intent, so picking a row finishes the list and sets its result.
        ShippingAddressActivity list = Robolectric.buildActivity(ShippingAddressActivity.class, pick.intent).setup().visible().get();
        RecyclerView rv = list.findViewById(R.id.addressRecyclerView);
        click(item(rv, 1));
        assertTrue(list.isFinishing());
        // Hands the list's result back to the checkout screen as if the user had returned.
        shadowOf(order).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(list).getResultIntent());
        // The new address brings freight to +20.00 and disables submitting until the stock problem
        // is gone.
        Wait.until(() -> text(order, R.id.orderSelFreightAmount).equals("+￥20.00") && !order.findViewById(R.id.commitOrder).isEnabled());
        assertTrue(text(order, R.id.ud_address).contains("人民路8号"));
        // texts wraps each text in brackets, so the out-of-stock mark is matched as a whole label.
        assertTrue(texts(order.findViewById(R.id.orderRecyclerView)).contains("[无货]"));
    }

    /** Without any address the screen asks for one, on loading and again on submitting, and opens the address list to pick it. */
    @Test
    public void noAddressPromptsForOne() throws Exception {
        Session.login(U2);
        ConfirmOrderActivity order = confirmOrder(false, "1021|1");
        // The prompt appears as soon as loading finds no address.
        confirm(order, "请选择收货地址");
        // Answering the prompt started the address list; that intent is consumed so the later
        // check sees only the second start.
        shadowOf(order).getNextStartedActivityForResult();
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS); // back without a pick; a repeat start within 500 ms is dropped
        click(order.findViewById(R.id.commitOrder));
        confirm(order, "请选择收货地址");
        IntentForResult pick = shadowOf(order).getNextStartedActivityForResult();
        assertEquals(ShippingAddressActivity.class.getName(), pick.intent.getComponent().getClassName());
        // The address list is requested with request code 1.
        assertEquals(1, pick.requestCode);
    }

    @Test
    public void g19_payShopOrder() throws Exception {
        Session.login(U1);
        // Grants every listed permission so the payment SDK is not held up asking for them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionRequest.all);
        ConfirmOrderActivity order = confirmOrder(false, "1021|1");
        View pay = submitOnline(order);
        String orderId = WXPayEntryActivity.order_id;
        click(pay.findViewById(R.id.alipayPay));
        Wait.until(() -> shadowOf(order).peekNextStartedActivity() != null);
        Intent result = shadowOf(order).getNextStartedActivity();
        // A default of -3 makes a missing extra fail the assert.
        assertEquals(-1, result.getIntExtra("PayResultEnum", -3));
        // The started intent is fed to WXPayEntryActivity, which is expected to open the order
        // list and finish.
        Activity entry = Robolectric.buildActivity(WXPayEntryActivity.class, result).setup().get();
        started(entry, MyOrderActivity.class);
        assertTrue(entry.isFinishing());
        assertEquals("2010", backend.Shop.orderState(orderId));
    }

    /** WeChat pay needs the WeChat app, which is not installed. */
    @Test
    public void wechatPayNeedsWechat() throws Exception {
        Session.login(U1);
        View pay = submitOnline(confirmOrder(false, "1021|1"));
        click(pay.findViewById(R.id.weChatPay));
        assertEquals("您未安装最新版本微信，不支持微信支付，请安装或升级微信版本", toast());
    }

    @Test
    public void g20_remittanceDetailsAndCopy() throws Exception {
        Session.login(U1);
        Activity done = start(ConfirmOrderSuccessActivity.class, new Intent().putExtra("order_number", "PN100006"));
        // Waits for the remittance amount, which shows once the order's data has loaded.
        waitText(done, R.id.order_payment_amount, "￥42.00");
        click(done.findViewById(R.id.copyBtn));
        assertEquals("已复制", toast());
        // The copy button puts the whole remittance block, one field per line, on the clipboard.
        assertEquals("户    名：上海青禾企业服务有限公司\n账    号：1001 2345 6789 0012 345\n开户行：中国工商银行上海市浦东分行\n"
                + "联行号：102290000123(非必填)\n备注码：PN100006\n汇款金额：￥42.00", clipboard());
        click(done.findViewById(R.id.confirm));
        started(done, MyOrderActivity.class);
        assertTrue(done.isFinishing());
    }

    @Test
    public void g21_ordersByStatus() throws Exception {
        Session.login(U1);
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        BottomNavigationView nav = main.findViewById(R.id.navigation);
        // Item 2 of the bottom navigation is the tab with the order shortcuts.
        nav.setSelectedItemId(nav.getMenu().getItem(2).getItemId());
        Wait.until(() -> main.findViewById(R.id.ll_order_wait_pay) != null);
        click(main.findViewById(R.id.ll_order_wait_pay));
        MyOrderActivity orders = next(main, MyOrderActivity.class);
        // The wait-to-pay shortcut opens the order pager on page 1.
        assertEquals(1, ((ViewPager) orders.findViewById(R.id.orderViewPager)).getCurrentItem());
        RecyclerView list = orderList(orders, ORDER_WAIT_PAY, 1);
        View row = item(list, 0);
        assertEquals("待付款", text(row, R.id.order_status));
        assertEquals("共1件商品，合计：￥42.00元(含运费￥6.00)", text(row, R.id.goodsTotalInfo));
        assertTrue(row.findViewById(R.id.orderBtnCancel).isShown());
        // This unpaid order is offline, so it offers cancel but no pay button.
        assertFalse(row.findViewById(R.id.orderBtnPay).isShown());
        // The all-orders tab of U1 holds seven orders.
        assertEquals(7, orderList(orders, ORDER_All, 7).getAdapter().getItemCount());
    }

    /** An online unpaid order offers 立即付款 and opens the pay popup; an offline one does not. */
    @Test
    public void payButtonOnlyForOnlineOrders() throws Exception {
        Session.login(U1);
        // Places a new online order for one pen at address 1; it becomes row 0, above the offline
        // one.
        shop("User_Order", "add", "ud_id", "1", "cart_id", "1021|1", "ifcart", "0", "pay_name", "online");
        MyOrderActivity orders = myOrders(ORDER_WAIT_PAY);
        RecyclerView list = orderList(orders, ORDER_WAIT_PAY, 2);
        assertTrue(item(list, 0).findViewById(R.id.orderBtnPay).isShown());
        assertFalse(item(list, 1).findViewById(R.id.orderBtnPay).isShown());
        click(item(list, 0).findViewById(R.id.orderBtnPay));
        // One pen at 2.00 plus 6.00 freight gives 8.00 in the pay popup.
        assertEquals("￥8.00", ((TextView) find(content(orders), v -> v.getId() == R.id.payMoney)).getText().toString());
    }

    /** A shipped order without a parcel yet has no logistics, in the list and in the detail. */
    @Test
    public void noLogisticsBeforeTheFirstParcel() throws Exception {
        Session.login(U1);
        // Shipping DD100005 gives the wait-for-receipt tab a second order, at row 0.
        backend.Shop.markShipped("DD100005");
        MyOrderActivity orders = myOrders(ORDER_WAIT_RECEIPT);
        View row = item(orderList(orders, ORDER_WAIT_RECEIPT, 2), 0);
        click(row.findViewById(R.id.orderBtnLogistics));
        assertEquals("暂无物流信息", toast());
        // Cleared so the detail screen's toast is checked on its own.
        ShadowToast.reset();
        click(row);
        OrderDetailActivity detail = next(orders, OrderDetailActivity.class);
        waitText(detail, R.id.orderId, "DD100005");
        click(detail.findViewById(R.id.orderBtnLogistics));
        assertEquals("暂无物流信息", toast());
        // The detail's logistics button started no screen either.
        assertNull(shadowOf(detail).getNextStartedActivity());
    }

    @Test
    public void g22_cancelOrder() throws Exception {
        Session.login(U1);
        MyOrderActivity orders = myOrders(ORDER_WAIT_PAY);
        click(item(orderList(orders, ORDER_WAIT_PAY, 1), 0).findViewById(R.id.orderBtnCancel));
        confirm(orders, "确认取消订单？");
        View page = orderPage(orders, ORDER_WAIT_PAY);
        // The only unpaid order is gone, so the tab shows its empty layout.
        Wait.until(() -> page.findViewById(R.id.no_data_layout).isShown());
        assertEquals("抱歉，暂无相关订单", text(page, R.id.no_data_msg));
        assertEquals("订单已取消", toast());
        // The backend's state code for DD100006 after cancelling.
        assertEquals("2070", backend.Shop.orderState("DD100006"));
    }

    @Test
    public void g23_confirmReceipt() throws Exception {
        Session.login(U1);
        MyOrderActivity orders = myOrders(ORDER_WAIT_RECEIPT);
        click(item(orderList(orders, ORDER_WAIT_RECEIPT, 1), 0).findViewById(R.id.orderBtnConfirmReceipt));
        confirm(orders, "确认收到货物？");
        // Waits for the success toast, as the receipt confirmation answers asynchronously.
        Wait.until(() -> "确认收货成功".equals(toast()));
        assertEquals("2060", backend.Shop.orderState("DD100004"));
    }

    @Test
    public void g24_deleteOrder() throws Exception {
        Session.login(U1);
        MyOrderActivity orders = myOrders(ORDER_All);
        // Row 4 of the seven orders is a cancelled one, the kind offered a delete button.
        View canceled = item(orderList(orders, ORDER_All, 7), 4);
        assertEquals("已取消", text(canceled, R.id.order_status));
        click(canceled.findViewById(R.id.orderBtnDelete));
        confirm(orders, "确认删除订单？");
        // Waiting for six rows shows the deleted order left the list.
        orderList(orders, ORDER_All, 6);
        assertEquals("订单已删除", toast());
    }

    @Test
    public void g25_orderDetail() throws Exception {
        Session.login(U1);
        MyOrderActivity orders = myOrders(ORDER_WAIT_PAY);
        click(item(orderList(orders, ORDER_WAIT_PAY, 1), 0));
        OrderDetailActivity detail = next(orders, OrderDetailActivity.class);
        // The remittance panel is filled last, so waiting on its name means the detail has loaded.
        waitText(detail, R.id.remit_name, "上海青禾企业服务有限公司");
        assertEquals("待付款", text(detail, R.id.order_status_text));
        assertEquals("DD100006", text(detail, R.id.orderId));
        // Goods of 36.00 plus 6.00 freight match the 42.00 total shown in the list.
        assertEquals("￥36.00", text(detail, R.id.orderGoodsTotalAmount));
        assertFalse(detail.findViewById(R.id.orderBtnPay).isShown());
        click(detail.findViewById(R.id.copyBtn));
        // The copied block ends with the order's remittance code and amount.
        assertTrue(clipboard().endsWith("备注码：PN100006\n汇款金额：￥42.00"));
        click(detail.findViewById(R.id.orderBtnCancel));
        confirm(detail, "确认取消订单？");
        // Cancelling from the detail updates the status on the same screen.
        waitText(detail, R.id.order_status_text, "已取消");
    }

    /** An online order shows no remittance panel; with two parcels its logistics button opens the parcel list. */
    @Test
    public void onlineOrderDetailWithParcels() throws Exception {
        Session.login(U1);
        OrderDetailActivity detail = start(OrderDetailActivity.class, new Intent().putExtra("order_id", "DD100004"));
        waitText(detail, R.id.order_status_text, "待收货");
        // Online orders hide the remittance panel and show the shipping time.
        assertFalse(detail.findViewById(R.id.remitLayout).isShown());
        assertTrue(detail.findViewById(R.id.orderShipTime).isShown());
        click(detail.findViewById(R.id.orderBtnLogistics));
        // With two parcels, logistics opens the parcel list instead of one parcel's tracking.
        Intent next = started(detail, LogisticsListActivity.class);
        assertEquals("DD100004", next.getStringExtra("order_id"));
    }

    @Test
    public void g26_trackShipments() throws Exception {
        Session.login(U1);
        MyOrderActivity orders = myOrders(ORDER_WAIT_RECEIPT);
        click(item(orderList(orders, ORDER_WAIT_RECEIPT, 1), 0).findViewById(R.id.orderBtnLogistics));
        LogisticsListActivity parcels = next(orders, LogisticsListActivity.class);
        RecyclerView rv = parcels.findViewById(R.id.logisticsRecyclerView);
        // DD100004 has two parcels.
        Wait.until(() -> rv.getAdapter().getItemCount() == 2);
        assertEquals("JD0001000000004", text(item(rv, 0), R.id.order_tracking_number));
        click(item(rv, 0));
        LogisticsDetailsActivity first = next(parcels, LogisticsDetailsActivity.class);
        RecyclerView traces = first.findViewById(R.id.logisticsRecyclerView);
        Wait.until(() -> traces.getAdapter().getItemCount() == 3);
        assertEquals("快递公司：京东物流", text(first, R.id.express_name));
        assertEquals("运单号：JD0001000000004", text(first, R.id.shipping_code));
        assertEquals("快件正在派送中，配送员：李师傅", text(item(traces, 0), R.id.tv_info));
        // Moves the clock 600 ms so the second start of the details screen is not dropped by the
        // 500 ms throttle.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        click(item(rv, 1));
        LogisticsDetailsActivity second = next(parcels, LogisticsDetailsActivity.class);
        RecyclerView empty = second.findViewById(R.id.logisticsRecyclerView);
        // A parcel without traces shows one placeholder row.
        Wait.until(() -> empty.getAdapter().getItemCount() == 1);
        assertEquals("快递小哥揽件中。。。", text(item(empty, 0), R.id.tv_info));
    }

    // ---- helpers ----

    /** The shop tab's cart entry, as the user reaches the cart (the tab also loads the purchase privilege). */
    static ShoppingCartActivity openCart() {
        // Item 1 of the bottom navigation is the shop tab.
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        BottomNavigationView nav = main.findViewById(R.id.navigation);
        nav.setSelectedItemId(nav.getMenu().getItem(1).getItemId());
        // The cart entry must be inflated and the user name loaded before the cart is opened.
        Wait.until(() -> main.findViewById(R.id.shopping_cart) != null && !Constants.getUserName().isEmpty());
        click(main.findViewById(R.id.shopping_cart));
        ShoppingCartActivity cart = next(main, ShoppingCartActivity.class);
        // The cart is returned only once no popup, such as a loading one, covers it.
        Wait.until(() -> popup(cart, v -> true) == null);
        return cart;
    }

    static ConfirmOrderActivity confirmOrder(boolean fromCart, String cartId) {
        // start sets the component, so only the two extras are given.
        ConfirmOrderActivity order = start(ConfirmOrderActivity.class, new Intent()
                .putExtra("isFromCart", fromCart).putExtra("cart_id", cartId));
        // Ready once the total shows a currency sign and the loading popup has closed.
        Wait.until(() -> text(order, R.id.orderSelMoneyAmount).startsWith("￥") && popup(order, v -> v instanceof LoadingPopupView) == null);
        return order;
    }

    /** Submits an online order; answers the pay popup. */
    static View submitOnline(ConfirmOrderActivity order) {
        // The default pay type is used here, which the offline test changes before submitting.
        click(order.findViewById(R.id.commitOrder));
        // The pay popup is known by its payMoney view.
        Wait.until(() -> popup(order, p -> p.findViewById(R.id.payMoney) != null) != null);
        return popup(order, p -> p.findViewById(R.id.payMoney) != null);
    }

    static MyOrderActivity myOrders(Constants.ORDERTYPE type) {
        // The "order_type" extra picks the tab the order pager opens on.
        return start(MyOrderActivity.class, new Intent().putExtra("order_type", type));
    }

    /**
     * Finds the fragment whose arguments hold the same enum constant; returns null while it has no
     * such fragment.
     */
    static View orderPage(MyOrderActivity a, Constants.ORDERTYPE type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            // Returns the fragment's view, which is null until its view has been created.
            if (f.getArguments() != null && f.getArguments().getSerializable("order_type") == type) return f.getView();
        }
        return null;
    }

    /** The order list of a tab, once it holds n orders. */
    static RecyclerView orderList(MyOrderActivity a, Constants.ORDERTYPE type, int n) {
        // The page is looked up again on each check, since its fragment may not exist when the
        // wait begins.
        Wait.until(() -> orderPage(a, type) != null
                && ((RecyclerView) orderPage(a, type).findViewById(R.id.orderRecyclerView)).getAdapter().getItemCount() == n);
        return orderPage(a, type).findViewById(R.id.orderRecyclerView);
    }

    /**
     * The name must match exactly; the row is then found again after the wait.
     */
    static View cartRow(Activity cart, String name) {
        Wait.until(() -> find(cart.findViewById(R.id.rv_shopping_cart), v -> v.getId() == R.id.tv_cart_goods_name
                && ((TextView) v).getText().toString().equals(name)) != null);
        // rowOf climbs from the name label to the whole row.
        return rowOf(find(cart.findViewById(R.id.rv_shopping_cart), v -> v.getId() == R.id.tv_cart_goods_name
                && ((TextView) v).getText().toString().equals(name)));
    }

    /**
     * No wait here, so the cart must already be loaded.
     */
    static View storeRow(Activity cart, String store) {
        return rowOf(find(cart.findViewById(R.id.rv_shopping_cart), v -> v.getId() == R.id.tv_cart_shop_name
                && ((TextView) v).getText().toString().equals(store)));
    }

    static void waitQuantity(Activity cart, String name, String qty) {
        // The row is found again on each check, since rows are rebound when the cart reloads.
        Wait.until(() -> text(cartRow(cart, name), R.id.tv_cart_goods_item_num).equals(qty));
    }

    static void typeQuantity(Activity cart, String name, String qty) {
        // Moves the main-looper clock 600 ms before the tap, past 500 ms, as other tests do before
        // a repeat start.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        tap(cart, name, R.id.tv_cart_goods_item_num);
        // The quantity popup is found at once after the tap, by its input field.
        View pop = popup(cart, p -> p.findViewById(R.id.et_input) != null);
        ((EditText) pop.findViewById(R.id.et_input)).setText(qty);
        click(pop.findViewById(R.id._xpopup_confirm));
    }

    /** A tap, after the main looper has run (ButterKnife takes one click per looper pass). */
    static void click(View v) {
        // Runs pending main-looper tasks before the tap.
        ShadowLooper.idleMainLooper();
        v.performClick();
    }

    /** Taps the delete entry of a row's right swipe menu (SwipeRecyclerView). */
    static void swipeDelete(RecyclerView rv, int position) {
        // Scrolls to the row and waits until it is bound.
        item(rv, position);
        // The first child of the right swipe menu is tapped directly, with no swipe gesture.
        click(((ViewGroup) rv.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.swipe_right)).getChildAt(0));
    }

    /** The row of a RecyclerView that holds v. */
    static View rowOf(View v) {
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        // Returns the direct child of the RecyclerView that contains the view passed in; that view
        // must lie inside a RecyclerView.
        return v;
    }

    /**
     * Needs a RecyclerView with an adapter position in range.
     */
    static View item(RecyclerView rv, int position) {
        // Scrolls first, so an off-screen row gets a view holder.
        rv.scrollToPosition(position);
        Wait.until(() -> rv.findViewHolderForAdapterPosition(position) != null);
        View row = rv.findViewHolderForAdapterPosition(position).itemView;
        View content = row.findViewById(R.id.swipe_content); // a SwipeRecyclerView row: the adapter's view is inside
        return content == null ? row : ((ViewGroup) content).getChildAt(0);
    }

    /**
     * The activity's content frame, where popups are attached as children.
     */
    static ViewGroup content(Activity a) {
        return a.findViewById(android.R.id.content);
    }

    /** The topmost showing popup that matches, or null. */
    static View popup(Activity a, Predicate<View> which) {
        // Searches the children last to first, so the topmost matching popup wins.
        ViewGroup c = content(a);
        for (int i = c.getChildCount() - 1; i >= 0; i--) {
            // Only BasePopupView children count; other content is skipped.
            if (c.getChildAt(i) instanceof BasePopupView && which.test(c.getChildAt(i))) return c.getChildAt(i);
        }
        return null;
    }

    /** Answers a confirm popup with the given message by its confirm button. */
    static void confirm(Activity a, String message) {
        // Popups with an input field are left out, so the quantity popup is never taken for a
        // confirm.
        Predicate<View> isConfirm = p -> p.findViewById(R.id._xpopup_confirm) != null && p.findViewById(R.id.et_input) == null;
        Wait.until(() -> popup(a, isConfirm) != null);
        View p = popup(a, isConfirm);
        // The popup must carry this exact message before it is confirmed.
        assertEquals(message, text(p, R.id._xpopup_content));
        click(p.findViewById(R.id._xpopup_confirm));
    }

    /**
     * Depth-first search in tree order that returns the first match, the view itself included, or
     * null.
     */
    static View find(View v, Predicate<View> which) {
        if (which.test(v)) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), which);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The next activity that from started, which must be a cls. */
    static Intent started(Activity from, Class<?> cls) {
        // Removes the intent from the recorded queue, so each start can be checked only once; with
        // none left the call below fails on null.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return intent;
    }

    static <T extends Activity> T next(Activity from, Class<T> cls) {
        // Builds the started activity and makes it visible, as if the start had gone through.
        return Robolectric.buildActivity(cls, started(from, cls)).setup().visible().get();
    }

    static <T extends Activity> T start(Class<T> cls, Intent extras) {
        // The component is set on the intent passed in, which also carries the extras.
        return Robolectric.buildActivity(cls, extras.setClass(RuntimeEnvironment.getApplication(), cls)).setup().visible().get();
    }

    static String text(Activity a, int id) {
        // Searches the whole decor view, the toolbar included.
        return text(a.getWindow().getDecorView(), id);
    }

    static String text(View v, int id) {
        // The view must be a TextView.
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    static void waitText(Activity a, int id, String text) {
        // Waits until the view's text equals the given value.
        Wait.until(() -> text(a, id).equals(text));
    }

    static void tap(Activity cart, String name, int id) {
        // Taps a view inside the named product's cart row.
        click(cartRow(cart, name).findViewById(id));
    }

    static String toast() {
        // Null when no toast has been shown since the last reset.
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Joins the bracketed text of every shown TextView, EditTexts included, in tree order.
     */
    static String texts(View v) {
        StringBuilder b = new StringBuilder();
        collect(v, b);
        return b.toString();
    }

    private static void collect(View v, StringBuilder b) {
        // A hidden view is skipped along with its whole subtree.
        if (!v.isShown()) return;
        if (v instanceof TextView) b.append('[').append(((TextView) v).getText()).append(']');
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), b);
    }

    static String clipboard() {
        ClipboardManager cm = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // Reads only the first item of the primary clip.
        return cm.getPrimaryClip().getItemAt(0).getText().toString();
    }

    /** A shop call made with the logged-in user's perm, for setting up or reading state; answers its data. */
    static JsonObject shop(String ctl, String met, String... params) throws Exception {
        // The perm of the logged-in user is added, so Session.login must come first.
        PostFormBuilder b = OkHttpUtils.post().url("https://shop.example/index.php?ctl=" + ctl + "&met=" + met + "&typ=json")
                .addParams("perm_id", Constants.getPerm_id()).addParams("perm_key", Constants.getPerm_key());
        // Params are name/value pairs; an odd count throws on the missing value.
        for (int i = 0; i < params.length; i += 2) b.addParams(params[i], params[i + 1]);
        // Runs the call synchronously and parses the body as a JSON object.
        JsonObject answer = JsonParser.parseString(b.build().execute().body().string()).getAsJsonObject();
        // Any status other than 200 fails, with the whole answer as the message.
        assertEquals(answer.toString(), 200, answer.get("status").getAsInt());
        // Returns "data" when it is an object; otherwise returns the whole answer.
        return answer.get("data").isJsonObject() ? answer.getAsJsonObject("data") : answer;
    }

    /** Puts an item in the cart (as G8 does); answers its cart id. */
    static String addToCart(String itemId, int qty) throws Exception {
        // Reads "cart_id" from the returned data; the quantity is sent as text.
        return shop("Cart", "add", "item_id", itemId, "quantity", "" + qty).get("cart_id").getAsString();
    }
}
