/*
 * Shows the user's delivery addresses in a pull-to-refresh swipe list, loaded by a POST request
 * that sends the perm_id and perm_key held in Constants. addressDataList is the one list shared by
 * the adapter, the click handlers and both network callbacks. Every reload clears it, notifies the
 * adapter, and refills it when the response arrives. Rows can be edited, or new ones added,
 * through AddAddressActivity, and removed by swiping to a delete button and confirming. When the
 * caller asked for a result, a tapped row is returned to it. An AddressEvent on the EventBus runs
 * the same clear-and-reload path; the subscription is made in initView and dropped in onDestroy.
 */
package com.alralix.club.activity.shop;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alralix.club.Constants;
import com.alralix.club.R;
import com.alralix.club.adapter.recycler.CommonAdapter;
import com.alralix.club.adapter.recycler.MultiItemTypeAdapter;
import com.alralix.club.adapter.recycler.ViewHolder;
import com.alralix.club.basic.BasicActivity;
import com.alralix.club.bean.shop.AddressListBean;
import com.alralix.club.bean.shop.BaseShopBean;
import com.alralix.club.bean.shop.DeliveryAddressRowBean;
import com.alralix.club.callback.MyCallback;
import com.alralix.club.event.AddressEvent;
import com.alralix.club.widget.recycle.CustomLinearLayoutManager;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.moon.baselibrary.listener.ViewOneClickListener;
import com.moon.baselibrary.toast.ToastUtils;
import com.moon.baselibrary.utils.AppUtil;
import com.moon.baselibrary.utils.InitToolBar;
import com.moon.baselibrary.utils.StringUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShippingAddressActivity extends BasicActivity {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.addressRecyclerView)
    SwipeRecyclerView addressRecyclerView;
    @BindView(R.id.addNewAddress)
    AppCompatImageButton addNewAddress;
    @BindView(R.id.no_data_layout)
    View no_data_layout;
    @BindView(R.id.no_data_image)
    AppCompatImageView no_data_image;
    @BindView(R.id.no_data_msg)
    AppCompatTextView no_data_msg;

    /**
     * Built in initAdapter over addressDataList, so it must exist before any refresh or network
     * callback calls notifyDataSetChanged on it.
     */
    private CommonAdapter adapter;
    /**
     * Taken from the "needResult" intent extra, false when absent; only when true does tapping a
     * row hand the address back to the caller.
     */
    private boolean needResult;

    /**
     * The adapter is built over this very instance, so the list is only cleared and refilled in
     * place, never reassigned.
     */
    private List<DeliveryAddressRowBean> addressDataList = new ArrayList<>();
    private SwipeMenuCreator swipeMenuCreator;

    @Override
    public int getLayoutId() {
        return R.layout.activity_shipping_address;
    }

    @Override
    protected void initView() {
        // EventBus throws if the same subscriber registers twice, so registration is skipped when
        // it is already in place.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        InitToolBar.init(this, "收货地址");
        needResult = getIntent().getBooleanExtra("needResult", false);
    }

    @Override
    protected void initEvents() {

        // The server returns the whole list in one request, so only pull-down refresh is enabled.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The old rows go at once; getData fills the list again.
                addressDataList.clear();
                adapter.notifyDataSetChanged();
                // Passing false keeps the progress dialog from covering the refresh header, which
                // the callbacks close.
                getData(false);
            }
        });

        addNewAddress.setOnClickListener(new ViewOneClickListener() {
            @Override
            protected void OnViewClick(View v) {
                // Nothing is reloaded here; the list changes only on pull-to-refresh, a successful
                // delete or an AddressEvent.
                startActivity(new Intent(mContext, AddAddressActivity.class));
            }
        });

        addressRecyclerView.setLayoutManager(new CustomLinearLayoutManager(mContext));
        // The creator has to be built before the next line hands it to the recycler view, or a
        // null creator would be set.
        initSwipeMenuCreator();
        addressRecyclerView.setSwipeMenuCreator(swipeMenuCreator);
        addressRecyclerView.setOnItemMenuClickListener(mMenuItemClickListener);
        // The adapter must exist before setAdapter, and before any getData callback notifies it.
        initAdapter();
        addressRecyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        // Only this first load shows the progress dialog; every later reload passes false.
        getData(true);
    }

    private void initAdapter() {
        adapter = new CommonAdapter<DeliveryAddressRowBean>(mContext, R.layout.item_shipping_address, addressDataList) {
            @Override
            protected void convert(ViewHolder holder, DeliveryAddressRowBean rowBean, int position) {
                holder.setText(R.id.ud_name, rowBean.getUd_name());
                holder.setText(R.id.ud_mobile, rowBean.getUd_mobile());
                // District info and street are joined with a single space, e.g. "X District" and
                // "No. 5 Road" become "X District No. 5 Road".
                holder.setText(R.id.ud_address, rowBean.getDistrict_info() + " " + rowBean.getUd_address());
                // Checked only when ud_is_default is exactly "1"; any other value, including null,
                // leaves the box unchecked because the literal is the receiver of equals.
                holder.setChecked(R.id.checkbox, "1".equals(rowBean.getUd_is_default()));
                holder.setOnClickListener(R.id.edit, new ViewOneClickListener() {
                    @Override
                    protected void OnViewClick(View v) {
                        // Opens the editor with the row's bean under "address"; without that extra
                        // the same screen is opened for a new address.
                        startActivity(new Intent(mContext, AddAddressActivity.class).putExtra("address", addressDataList.get(position)));
                    }
                });
            }
        };
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Without needResult a tap does nothing; the long-click handler below returns
                // false, so long clicks are not consumed either.
                if (needResult) {
                    Intent result = new Intent().putExtra("address", addressDataList.get(position));
                    // The caller receives RESULT_OK with the chosen bean under "address", and this
                    // screen then closes.
                    setResult(RESULT_OK, result);
                    finish();
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    // 获取收货地址
    private void getData(boolean isShowProgress) {
        // Loads the whole address list; isShowProgress is passed on to MyCallback to decide on a
        // progress dialog.
        OkHttpUtils.post()
                .url("https://mall.example/index.php?ctl=User_DeliveryAddress&met=lists&typ=json")
                .addParams("perm_id", Constants.getPerm_id())
                .addParams("perm_key", Constants.getPerm_key())
                .build()
                .execute(new MyCallback<AddressListBean>(mContext, AddressListBean.class, isShowProgress) {
                    @Override
                    public void onResponse(AddressListBean response, int id) {
                        super.onResponse(response, id);
                        // Closed on both the success and failure paths so the refresh spinner
                        // never stays open.
                        refreshLayout.closeHeaderOrFooter();
                        // The list is replaced only on a non-null, successful response; otherwise
                        // it keeps its rows, which after a refresh means empty. For example, a
                        // refresh clears 3 rows, the server reports failure, and the empty-state
                        // view is shown.
                        if (response != null) {
                            // 判断是否请求成功
                            if (response.isSuccess()) {
                                addressDataList.clear();
                                addressDataList.addAll(response.getData().getItems());
                            }
                        }
                        noDataLayoutShowHide();
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailure(Call request, Exception e, int id) {
                        super.onFailure(request, e, id);
                        refreshLayout.closeHeaderOrFooter();
                        // A failed request still updates the empty-state view, so a list cleared
                        // before the call shows the no-address message.
                        noDataLayoutShowHide();
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    /**
     * Shows the empty-state image and text when the list has zero rows and hides them otherwise;
     * both callbacks call it before notifying the adapter.
     */
    private void noDataLayoutShowHide() {
        if (addressDataList.size() > 0) {
            no_data_layout.setVisibility(View.GONE);
        } else {
            no_data_layout.setVisibility(View.VISIBLE);
            //数据为空的提示语
            no_data_image.setImageResource(R.drawable.ic_no_data_address_list);
            no_data_msg.setText("抱歉，暂无收货地址");
        }
    }

    // 删除收货地址
    private void deleteAddress(String addressId) {
        // A null or empty id returns before any request is made.
        if (StringUtil.isNullOrEmpty(addressId)) {
            return;
        }
        OkHttpUtils.post()
                .url("https://mall.example/index.php?ctl=User_DeliveryAddress&met=remove&typ=json")
                .addParams("perm_id", Constants.getPerm_id())
                .addParams("perm_key", Constants.getPerm_key())
                .addParams("ud_id", addressId)
                .build()
                .execute(new MyCallback<BaseShopBean>(mContext, BaseShopBean.class) {
                    @Override
                    public void onResponse(BaseShopBean response, int id) {
                        super.onResponse(response, id);
                        if (response == null) {
                            return;
                        }
                        // The server's message is shown whether the delete succeeded or not.
                        ToastUtils.show(response.getMsg());
                        // Only on success is the list cleared and reloaded without a progress
                        // dialog; a failed delete leaves the rows as they were.
                        if (response.isSuccess()) {
                            addressDataList.clear();
                            adapter.notifyDataSetChanged();
                            getData(false);
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 菜单创建器，在Item要创建菜单的时候调用。
     */
    private void initSwipeMenuCreator() {
        swipeMenuCreator = new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType) {
                // 60 dp is converted to pixels for the current screen each time a menu is created.
                int width = AppUtil.dp2px(mContext, 60);
                // 1. MATCH_PARENT 自适应高度，保持和Item一样高;
                // 2. 指定具体的高，比如80;
                // 3. WRAP_CONTENT，自身高度，不推荐;
                SwipeMenuItem deleteItem = new SwipeMenuItem(mContext)
                        .setImage(R.drawable.ic_delete)
                        .setWidth(width)
                        .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                // Only the right-hand menu gets an item, so the direction check in the click
                // listener only ever sees right-side clicks.
                swipeRightMenu.addMenuItem(deleteItem);// 添加菜单到右侧。
            }
        };
    }

    /**
     * Item的Menu点击监听。
     */
    private OnItemMenuClickListener mMenuItemClickListener = new OnItemMenuClickListener() {

        @Override
        public void onItemClick(final SwipeMenuBridge swipeMenuBridge, final int adapterPosition) {

            int direction = swipeMenuBridge.getDirection();// 获取菜单的方向，左侧还是右侧。
            if (direction == SwipeRecyclerView.RIGHT_DIRECTION) {// 只处理右侧的菜单

                // Touching outside or pressing back cannot close the dialog, so it ends only
                // through confirm or cancel, and both of them close the swipe menu.
                new XPopup.Builder(mContext).dismissOnTouchOutside(false)
                        .dismissOnBackPressed(false)
                        .asConfirm(
                                "提示", "确定删除该地址？",
                                new OnConfirmListener() {
                                    @Override
                                    public void onConfirm() {
                                        swipeMenuBridge.closeMenu();
                                        // The position comes from the swipe click, but the id is
                                        // read from the list only when the user confirms.
                                        deleteAddress(addressDataList.get(adapterPosition).getUd_id());
                                    }
                                },
                                new OnCancelListener() {
                                    @Override
                                    public void onCancel() {
                                        swipeMenuBridge.closeMenu();
                                    }
                                })
                        .show();
            }
        }
    };

    /**
     * Runs on the main thread because it touches the adapter; it performs the same
     * clear-and-reload as pull-to-refresh.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(AddressEvent addressEvent) {
        addressDataList.clear();
        adapter.notifyDataSetChanged();
        getData(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering only when registered avoids the error EventBus raises for a subscriber it
        // does not know.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
