/*
 * Lists the user's favourite goods twenty rows per page, and a right swipe removes one after a
 * confirm dialog. myCollectionDataList is the one list shared by the adapter, the load callbacks
 * and the swipe menu, and page holds the last page requested. getData appends each page's items
 * and then redraws. Pull-to-refresh, a successful delete and a CollectionEvent from EventBus each
 * clear the list, reset page to 1, re-enable load-more and fetch again. Tapping a row opens
 * GoodDetailActivity, and an empty-state layout appears whenever the list ends up empty.
 */
package com.alralix.club.activity.shop;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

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
import com.alralix.club.bean.shop.BaseShopBean;
import com.alralix.club.bean.shop.user.UserFavoritesListBean;
import com.alralix.club.callback.MyCallback;
import com.alralix.club.event.CollectionEvent;
import com.alralix.club.utils.ImageLoadUtil;
import com.alralix.club.widget.recycle.CustomLinearLayoutManager;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.moon.baselibrary.toast.ToastUtils;
import com.moon.baselibrary.utils.AppUtil;
import com.moon.baselibrary.utils.InitToolBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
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

public class MyCollectionActivity extends BasicActivity {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.collectionRecyclerView)
    SwipeRecyclerView collectionRecyclerView;
    @BindView(R.id.no_data_layout)
    View no_data_layout;

    @BindView(R.id.no_data_image)
    AppCompatImageView no_data_image;
    @BindView(R.id.no_data_msg)
    AppCompatTextView no_data_msg;

    private CommonAdapter adapter;
    /**
     * Backing list handed to the adapter; it is cleared and refilled in place, so the adapter
     * always holds this same instance.
     */
    private List<UserFavoritesListBean.DataBean.ItemsBean> myCollectionDataList = new ArrayList<>();
    /**
     * One-based number of the most recent request; load-more raises it before fetching and a
     * failed fetch lowers it again.
     */
    private int page = 1;

    private SwipeMenuCreator swipeMenuCreator;
    private OnItemMenuClickListener mMenuItemClickListener = new OnItemMenuClickListener() {
        @Override
        public void onItemClick(final SwipeMenuBridge menuBridge, final int position) {
            // Only the right-side menu, where initSwipeMenuCreator puts the delete button, opens
            // the dialog.
            if (menuBridge.getDirection() == SwipeRecyclerView.RIGHT_DIRECTION) {

                // The dialog cannot be dismissed by an outside touch or the back key, so the swipe
                // menu is always closed through either confirm or cancel.
                new XPopup.Builder(mContext)
                        .dismissOnTouchOutside(false)
                        .dismissOnBackPressed(false)
                        .asConfirm("提示", "确定取消该商品收藏？",
                                new OnConfirmListener() {
                                    @Override
                                    public void onConfirm() {
                                        menuBridge.closeMenu();
                                        // Sends the favourite record id, not the goods item id, to
                                        // the remove request.
                                        deleteCollection(myCollectionDataList.get(position).getFavorites_item_id());
                                    }
                                },
                                new OnCancelListener() {
                                    @Override
                                    public void onCancel() {
                                        menuBridge.closeMenu();
                                    }
                                })
                        .show();
            }
        }
    };

    @Override
    protected void initView() {
        // Checked first because EventBus throws when a subscriber that is already registered
        // registers again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        InitToolBar.init(this, "我的收藏");
    }

    @Override
    protected void initEvents() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Clears first so the reloaded first page is not appended after stale rows.
                myCollectionDataList.clear();
                adapter.notifyDataSetChanged();
                page = 1;
                // Re-enables load-more, which finishLoadMoreWithNoMoreData may have turned off at
                // an earlier last page.
                MyCollectionActivity.this.refreshLayout.setEnableLoadMore(true);
                // false hides the loading dialog, since the refresh header already shows progress.
                getData(false);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // E.g. with pages 1 and 2 loaded, page becomes 3 and the next twenty rows are
                // appended.
                page += 1;
                getData(false);
            }
        });

        collectionRecyclerView.setLayoutManager(new CustomLinearLayoutManager(mContext));
        // Builds the right-side delete button that every row gets.
        initSwipeMenuCreator();
        collectionRecyclerView.setSwipeMenuCreator(swipeMenuCreator);
        collectionRecyclerView.setOnItemMenuClickListener(mMenuItemClickListener);
        initAdapter();
        collectionRecyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        // Only this first load shows a loading dialog.
        getData(true);
    }

    /**
     * Same reset as pull-to-refresh, but with the loading dialog; it runs when a CollectionEvent
     * arrives.
     */
    private void refreshData() {
        myCollectionDataList.clear();
        adapter.notifyDataSetChanged();
        page = 1;
        MyCollectionActivity.this.refreshLayout.setEnableLoadMore(true);
        getData(true);
    }

    private void initAdapter() {
        adapter = new CommonAdapter<UserFavoritesListBean.DataBean.ItemsBean>(mContext, R.layout.item_my_collection, myCollectionDataList) {
            @Override
            protected void convert(ViewHolder holder, UserFavoritesListBean.DataBean.ItemsBean itemsBean, int position) {
                // 商品图片
                ImageLoadUtil.load(mContext, itemsBean.getProduct_image(), (ImageView) holder.getView(R.id.goodImage));

                holder.setText(R.id.goodName, itemsBean.getProduct_item_name());
                // The price is shown as the server sends it, after a ￥ sign, with no formatting.
                holder.setText(R.id.goodPrice, "￥" + itemsBean.getItem_unit_price());
            }
        };
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent intent = new Intent(mContext, GoodDetailActivity.class);
                // Passes the goods item id under the item_id key.
                intent.putExtra("item_id", myCollectionDataList.get(position).getItem_id());
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long presses unhandled.
                return false;
            }
        });

    }

    /**
     * Posts the credentials, the current page and a fixed page size of 20; isShowDialog goes to
     * MyCallback and decides whether a loading dialog appears.
     */
    private void getData(boolean isShowDialog) {
        OkHttpUtils.post().url("https://shop.mall.example/index.php?ctl=User_Favorites&met=lists&action=item&typ=json")
                .addParams("perm_id", Constants.getPerm_id())
                .addParams("perm_key", Constants.getPerm_key())
                .addParams("page", page + "")
                .addParams("rows", "20")
                .build()
                .execute(new MyCallback<UserFavoritesListBean>(mContext, UserFavoritesListBean.class, isShowDialog) {
                    @Override
                    public void onResponse(UserFavoritesListBean response, int id) {
                        super.onResponse(response, id);
                        // Stops whichever of the refresh header or load-more footer is running,
                        // before the result is checked.
                        refreshLayout.closeHeaderOrFooter();
                        if (response == null) {
                            // 数据为空
                        } else if (response.isSuccess()) {
                            // New rows are appended, so pages stack up in request order.
                            myCollectionDataList.addAll(response.getData().getItems());
                            // 判断是否为最后一页
                            if ((page > 1) && (page > response.getData().getTotal())) {
                                refreshLayout.finishLoadMoreWithNoMoreData();
                                ToastUtils.show(R.string.no_more_data);
                            }
                        }
                        // Runs after every response, including null and unsuccessful ones, so the
                        // empty state always matches the list.
                        noDataLayoutShowHide();
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailure(Call call, Exception e, int id) {
                        super.onFailure(call, e, id);
                        // Rolls page back so the next load-more asks for the same page again; e.g.
                        // a failed page 3 leaves page at 2, and the next pull requests 3. Page 1
                        // is never lowered.
                        if (page > 1) {
                            page -= 1;
                        }
                        refreshLayout.closeHeaderOrFooter();
                        noDataLayoutShowHide();
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    /**
     * The empty state sets its collection-specific image and message each time it is shown.
     */
    private void noDataLayoutShowHide() {
        if (myCollectionDataList.size() > 0) {
            no_data_layout.setVisibility(View.GONE);
        } else {
            no_data_layout.setVisibility(View.VISIBLE);
            no_data_image.setImageResource(R.drawable.ic_no_data_collection_list);
            no_data_msg.setText("抱歉，暂无收藏商品");
        }
    }

    /**
     * Sends the favourite id to the remove endpoint; a non-null response's message is toasted
     * whether or not the removal succeeded.
     */
    private void deleteCollection(String favorites_item_id) {
        OkHttpUtils.post().url("https://shop.mall.example/index.php?ctl=User_Favorites&met=remove&action=item&typ=json")
                .addParams("perm_id", Constants.getPerm_id())
                .addParams("perm_key", Constants.getPerm_key())
                .addParams("favorites_item_id", favorites_item_id)
                .build()
                .execute(new MyCallback<BaseShopBean>(mContext, BaseShopBean.class) {
                    @Override
                    public void onResponse(BaseShopBean response, int id) {
                        super.onResponse(response, id);
                        if (response == null) {

                        } else {
                            ToastUtils.show(response.getMsg());
                            if (response.isSuccess()) {
                                // After a successful removal the whole list reloads from page 1
                                // rather than dropping one row locally.
                                myCollectionDataList.clear();
                                adapter.notifyDataSetChanged();
                                page = 1;
                                MyCollectionActivity.this.refreshLayout.setEnableLoadMore(true);
                                getData(false);
                            }
                        }
                    }
                });
    }

    private void initSwipeMenuCreator() {
        swipeMenuCreator = new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
                // The delete button is 60dp wide and as tall as the row.
                int width = AppUtil.dp2px(mContext, 60);
                int height = ViewGroup.LayoutParams.MATCH_PARENT;

                SwipeMenuItem deleteItem = new SwipeMenuItem(mContext)
                        .setImage(R.drawable.ic_delete)
                        .setWidth(width)
                        .setHeight(height);
                rightMenu.addMenuItem(deleteItem);
            }
        };
    }

    /**
     * 刷新Event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(CollectionEvent collectionEvent) {
        // Delivered on the main thread, so refreshData can touch the views directly.
        refreshData();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters so EventBus no longer holds this destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_collection;
    }
}
