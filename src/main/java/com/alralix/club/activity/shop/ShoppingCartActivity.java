/*
 * Shows the user's shopping cart loaded from the server, and lets the user change quantities,
 * select items or whole stores, remove items and go on to order confirmation. Quantity and
 * selection requests reuse CartListCallback, so the server's reply to each of them is the full
 * updated cart, which replaces all local state. That state is the itemsBean list (shared by
 * reference with the adapter), the cartId string of selected items and the two counters. All of it
 * is rebuilt on each successful reply and cleared on failure. The activity registers with EventBus
 * in initView and unregisters in onDestroy, so a CartEvent posted anywhere triggers a silent
 * reload while the screen exists.
 */
package com.alralix.club.activity.shop;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alralix.club.Constants;
import com.alralix.club.R;
import com.alralix.club.adapter.shop.ShopCartAdapter;
import com.alralix.club.basic.BasicActivity;
import com.alralix.club.bean.shop.BaseShopBean;
import com.alralix.club.bean.shop.ItemsBean;
import com.alralix.club.bean.shop.ItemsBeanX;
import com.alralix.club.bean.shop.cart.CartListBean;
import com.alralix.club.callback.MyCallback;
import com.alralix.club.event.CartEvent;
import com.alralix.club.utils.GsonUtil;
import com.alralix.club.widget.recycle.CustomLinearLayoutManager;
import com.alralix.club.widget.recycle.RecyclerViewDivider;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.moon.baselibrary.toast.ToastUtils;
import com.moon.baselibrary.utils.AppUtil;
import com.moon.baselibrary.utils.InitToolBar;
import com.moon.baselibrary.utils.StringUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShoppingCartActivity extends BasicActivity {
    @BindView(R.id.rv_shopping_cart)
    RecyclerView rv_shopping_cart;
    @BindView(R.id.shoppingCarTotalNum)
    AppCompatTextView shoppingCarTotalNum;
    @BindView(R.id.totalPrice)
    AppCompatTextView totalPrice;
    @BindView(R.id.select_all)
    AppCompatCheckBox select_all;
    @BindView(R.id.settlement)
    AppCompatTextView settlement;
    @BindView(R.id.cart_layout)
    View cart_layout;
    @BindView(R.id.cart_no_layout)
    View cart_no_layout;

    /**
     * The adapter holds this same list instance, so it is only ever changed with clear/addAll
     * followed by notifyDataSetChanged; assigning a new list would leave the adapter showing the
     * old one.
     */
    private List<ItemsBeanX> itemsBean = new ArrayList<>();
    /**
     * Selected items as "cartId|num" pairs joined by commas, e.g. "3|2,8|4"; empty means nothing
     * is selected, which blocks settlement.
     */
    private StringBuffer cartId = new StringBuffer();
    private int totalGoodNum;
    private int selectedGoodNum;
    private ShopCartAdapter shopCartAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_shopping_cart;
    }

    @Override
    protected void initView() {
        // EventBus rejects a second registration of the same subscriber, so registration is
        // skipped if it has already happened.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        InitToolBar.init(this, "购物车");
    }

    @Override
    protected void initEvents() {
        rv_shopping_cart.setLayoutManager(new CustomLinearLayoutManager(mContext));
        rv_shopping_cart.addItemDecoration(
                new RecyclerViewDivider(
                        mContext,
                        0,
                        AppUtil.dp2px(mContext, 10.0F),
                        -1));
        shopCartAdapter = new ShopCartAdapter(mContext, itemsBean);
        // Routes the adapter's row actions to the request methods below, each of which ends in a
        // fresh cart being shown.
        shopCartAdapter.setEditQuantityListener(new ShopCartAdapter.OnEditListener() {
            @Override
            public void editQuantity(String cart_id, int cart_quantity, int step) {
                quantity(cart_id, cart_quantity, step);
            }

            @Override
            public void editSel(String storeId, String cart_id, int cart_select) {
                sel(storeId, cart_id, cart_select);
            }

            @Override
            public void remove(String cart_id) {
                cartRemove(cart_id);
            }
        });
        rv_shopping_cart.setAdapter(shopCartAdapter);
    }

    @Override
    protected void initData() {
        getData(true);
    }

    /**
     * When the activity is brought back with a new intent it reloads the cart so the list reflects
     * changes made elsewhere.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        getData(true);
    }

    /**
     * The show flag is passed straight to MyCallback; user actions pass true, while the silent
     * reloads after a removal or a CartEvent pass false.
     */
    private void getData(boolean show) {
        OkHttpUtils
                .post()
                .url("https://store.example/index.php?ctl=Cart&met=lists&typ=json")
                .addParams("perm_id", Constants.getPerm_id())
                .addParams("perm_key", Constants.getPerm_key())
                .build()
                .execute(new CartListCallback(mContext, show));
    }

    /**
     * The reply is the whole cart, so CartListCallback redraws every row and total rather than
     * patching the edited one.
     */
    private void quantity(String cart_id, int cart_quantity, int step) {
        if (StringUtil.isNullOrEmpty(cart_id)) {
            return;
        }
        OkHttpUtils
                .post()
                .url("https://store.example/index.php?ctl=Cart&met=editQuantity&typ=json")
                .addParams("perm_id", Constants.getPerm_id())
                .addParams("perm_key", Constants.getPerm_key())
                .addParams("cart_id", cart_id)
                .addParams("cart_quantity", "" + cart_quantity)
                .addParams("step", "" + step)
                .build()
                .execute(new CartListCallback(mContext, true));
    }

    /**
     * Returns only when both ids are empty; otherwise store_id wins. For example, sel("7", "3", 1)
     * sends store_id=7 and no cart_id, while sel(null, "[\"3\"]", 0) sends the cart_id value.
     */
    private void sel(String store_id, String cart_id, int cart_select) {
        if (StringUtil.isNullOrEmpty(store_id) && StringUtil.isNullOrEmpty(cart_id)) {
            return;
        }
        PostFormBuilder postFormBuilder = OkHttpUtils
                .post()
                .url("https://store.example/index.php?ctl=Cart&met=sel&typ=json")
                .addParams("perm_id", Constants.getPerm_id())
                .addParams("perm_key", Constants.getPerm_key())
                .addParams("cart_select", "" + cart_select);
        if (StringUtil.isNullOrEmpty(store_id)) {
            postFormBuilder.addParams("cart_id", cart_id);
        } else {
            postFormBuilder.addParams("store_id", store_id);
        }
        postFormBuilder
                .build()
                .execute(new CartListCallback(mContext, true));
    }

    /**
     * The confirm dialog ignores outside taps and the back key, so only its buttons close it. The
     * reply is a BaseShopBean rather than a cart list, so after a successful removal the cart is
     * fetched again with getData(false). The server message is toasted whether the removal
     * succeeded or not.
     */
    private void cartRemove(String cart_id) {
        if (StringUtil.isNullOrEmpty(cart_id)) {
            return;
        }
        new XPopup
                .Builder(mContext)
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(false)
                .asConfirm("提示", "确定将该商品移除购物车？", new OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        OkHttpUtils
                                .post()
                                .url("https://store.example/index.php?ctl=Cart&met=remove&typ=json")
                                .addParams("perm_id", Constants.getPerm_id())
                                .addParams("perm_key", Constants.getPerm_key())
                                .addParams("cart_id", cart_id)
                                .build()
                                .execute(new MyCallback<BaseShopBean>(mContext, BaseShopBean.class, true) {
                                    @Override
                                    public void onResponse(BaseShopBean response, int id) {
                                        super.onResponse(response, id);
                                        if (response == null) {
                                            return;
                                        }
                                        ToastUtils.show(response.getMsg());
                                        if (response.isSuccess()) {
                                            itemsBean.clear();
                                            getData(false);
                                        }
                                    }
                                });
                    }
                })
                .show();
    }

    /**
     * Settlement, select-all and the browse button share one handler, dispatched on the clicked
     * view's id.
     */
    @OnClick({
            R.id.select_all,
            R.id.settlement,
            R.id.buyBtn
    })
    public void onViewsClick(View view) {
        switch (view.getId()) {
            case R.id.settlement:
                // cartId is only non-empty when the last cart reply had at least one selected
                // item.
                if (cartId.length() == 0) {
                    return;
                }
                // Users without purchase privilege are sent to the VIP flow instead of order
                // confirmation.
                if (!Constants.getPurchase_privilege()) {
                    Constants.goToVip(mContext);
                    return;
                }
                Intent intent = new Intent(mContext, ConfirmOrderActivity.class);
                intent.putExtra("isFromCart", true);
                intent.putExtra("cart_id", cartId.toString());
                startActivity(intent);
                break;
            case R.id.select_all:
                // Collects every non-empty cart id across all store groups, e.g. ["3","5","8"]. A
                // checkbox has already toggled its checked state by the time its click listener
                // runs, so checked sends 1 (select all) and unchecked sends 0.
                List<String> cartIds = new ArrayList<>();
                for (ItemsBeanX itemsBeanX : itemsBean) {
                    for (ItemsBean itemsBean : itemsBeanX.getItems()) {
                        if (!StringUtil.isNullOrEmpty(itemsBean.getCart_id())) {
                            cartIds.add(itemsBean.getCart_id());
                        }
                    }
                }
                if (cartIds.size() == 0) {
                    return;
                }
                // A null store_id makes sel send the JSON list as cart_id.
                sel(null,
                        GsonUtil.parseBeanToJson(cartIds),
                        select_all.isChecked() ? 1 : 0);
                break;
            case R.id.buyBtn:
                startActivity(new Intent(mContext, GoodListActivity.class));
                break;
        }
    }

    /**
     * Toggles between the cart layout and the empty-cart layout based only on the number of store
     * groups.
     */
    private void layoutShowHide() {
        if (itemsBean.size() > 0) {
            cart_layout.setVisibility(View.VISIBLE);
            cart_no_layout.setVisibility(View.GONE);
        } else {
            cart_layout.setVisibility(View.GONE);
            cart_no_layout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Runs on the main thread because the reply updates views; the reload is silent.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(CartEvent event) {
        getData(false);
    }

    /**
     * A non-static inner class, so it can write the activity's fields and views directly.
     */
    class CartListCallback extends MyCallback<CartListBean> {

        public CartListCallback(Context context) {
            super(context, CartListBean.class);
        }

        public CartListCallback(Context context, boolean show) {
            super(context, CartListBean.class, show);
        }

        @Override
        public void onResponse(CartListBean response, int id) {
            super.onResponse(response, id);
            // A null reply leaves the screen as it was.
            if (response == null) {
                return;
            }
            // A server-reported failure only shows the message and keeps the previous cart on
            // screen.
            if (!response.isSuccess()) {
                ToastUtils.show(response.getMsg());
                return;
            }
            // Reset before rebuilding so stale ids and counts from the previous reply never mix
            // with the new ones.
            itemsBean.clear();
            cartId.setLength(0);
            totalGoodNum = 0;
            selectedGoodNum = 0;
            itemsBean.addAll(response.getData().getItems());
            shopCartAdapter.notifyDataSetChanged();
            layoutShowHide();
            // Walks every item in every group: totalGoodNum counts all of them, and items whose
            // cart_select is "1" are appended to cartId and counted. For example, group A {id 3,
            // num 2, selected; id 5, num 1, unselected} and group B {id 8, num 4, selected} give
            // total 3, selected 2 and cartId "3|2,8|4".
            for (ItemsBeanX itemsBeanX : itemsBean) {
                for (ItemsBean itemsBean : itemsBeanX.getItems()) {
                    totalGoodNum++;
                    if ("1".equals(itemsBean.getCart_select())) {
                        if (cartId.length() == 0) {
                            cartId.append(itemsBean.getCart_id() + "|" + itemsBean.getNum());
                        } else {
                            cartId.append("," + itemsBean.getCart_id() + "|" + itemsBean.getNum());
                        }
                        selectedGoodNum++;
                    }
                }
            }
            shoppingCarTotalNum.setText("共" + totalGoodNum + "件商品");
            // The select-all state and the total price come from the server's cart-level fields
            // and are not computed from the items.
            select_all.setChecked("1".equals(response.getData().getCart_select()));
            totalPrice.setText("合计：" + response.getData().getOrderSelMoneyAmount());
            settlement.setText("去结算(" + selectedGoodNum + ")");
        }

        /**
         * On a network or parse failure the list and selection are emptied, so the empty-cart
         * layout is shown and settlement is blocked.
         */
        @Override
        public void onFailure(Call call, Exception e, int id) {
            super.onFailure(call, e, id);
            itemsBean.clear();
            cartId.setLength(0);
            totalGoodNum = 0;
            selectedGoodNum = 0;
            layoutShowHide();
            shopCartAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
