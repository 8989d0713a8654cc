/*
 * Shows a paged product list for one category, with sort buttons, a list/grid toggle, item clicks
 * that open a detail screen and an add-to-cart action per item. initView reads the category id and
 * name from the launching Intent, initEvents wires pull-to-refresh, load-more, the layout managers
 * and the adapter, and initData issues the first request. getData is the single request path: it
 * reads the shared page, sidx and sort fields and fills goodDataList, the list the adapter
 * displays. Sort clicks restart the list through refreshData, and both the response and the
 * failure callbacks end by updating the empty-state view and notifying the adapter.
 */
package com.alralix.club.activity.shop;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.alralix.club.Constants;
import com.alralix.club.R;
import com.alralix.club.activity.user_info.LoginActivity;
import com.alralix.club.adapter.recycler.MultiItemTypeAdapter;
import com.alralix.club.adapter.shop.ClassifyGoodAdapter;
import com.alralix.club.basic.BasicActivity;
import com.alralix.club.bean.shop.cart.CartAddBean;
import com.alralix.club.bean.shop.product.ProductListBean;
import com.alralix.club.callback.MyCallback;
import com.alralix.club.utils.ImageLoadUtil;
import com.alralix.club.widget.recycle.CustomGridLayoutManager;
import com.alralix.club.widget.recycle.CustomLinearLayoutManager;
import com.alralix.club.widget.recycle.GridDividerItemDecoration;
import com.moon.baselibrary.toast.ToastUtils;
import com.moon.baselibrary.utils.AppUtil;
import com.moon.baselibrary.utils.ColorUtil;
import com.moon.baselibrary.utils.StringUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class ClassifyGoodActivity extends BasicActivity implements ClassifyGoodAdapter.OnAddToCartListener {

    @BindView(R.id.collapse_toolbar)
    CollapsingToolbarLayout collapse_toolbar;
    @BindView(R.id.top_text)
    AppCompatTextView top_text;
    @BindView(R.id.categoryImage)
    AppCompatImageView categoryImage;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.goodRecyclerView)
    RecyclerView goodRecyclerView;

    @BindView(R.id.listShowType)
    AppCompatImageView listShowType;
    @BindView(R.id.sortIntegrated)
    AppCompatTextView sortIntegrated;
    @BindView(R.id.sortSales)
    AppCompatTextView sortSales;
    @BindView(R.id.sortPriceText)
    AppCompatTextView sortPriceText;
    @BindView(R.id.sortPriceImage)
    AppCompatImageView sortPriceImage;

    @BindView(R.id.no_data_layout)
    View no_data_layout;
    @BindView(R.id.no_data_image)
    AppCompatImageView no_data_image;
    @BindView(R.id.no_data_msg)
    AppCompatTextView no_data_msg;

    /**
     * Request state read by getData. category_id filters the list; sidx names the sort column and
     * sort its direction, and null leaves either out of the request. category_image stays null
     * until a header image is loaded, so that image is set at most once.
     */
    private String category_id, category_name, category_image, sidx, sort;
    /**
     * Backing list handed to the adapter. It is changed in place, never replaced, and each change
     * is followed by notifyDataSetChanged.
     */
    private List<ProductListBean.DataBean.ItemsBean> goodDataList = new ArrayList<>();
    /**
     * One-based page number sent as curpage. Load-more increments it before requesting, and a
     * failed or unsuccessful later page rolls it back, so it tracks the last page that actually
     * loaded.
     */
    private int page = 1;
    private ClassifyGoodAdapter adapter;
    /**
     * Both layout managers and the divider are created once in initEvents and swapped on the same
     * RecyclerView by the listShowType toggle.
     */
    private CustomGridLayoutManager customGridLayoutManager;
    private CustomLinearLayoutManager customLinearLayoutManager;
    private GridDividerItemDecoration gridDividerItemDecoration;

    @Override
    public int getLayoutId() {
        return R.layout.activity_classify_good;
    }

    @Override
    protected void initView() {
        // Missing extras leave these null. getData then omits category_id, and the title keeps its
        // layout text until a response supplies a category name.
        category_id = getIntent().getStringExtra("category_id");
        category_name = getIntent().getStringExtra("category_name");
        if (!StringUtil.isNullOrEmpty(category_name)) {
            top_text.setText(category_name);
        }
    }

    @Override
    protected void initEvents() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Restarts at page 1 and re-enables load-more, which finishLoadMoreWithNoMoreData
                // may have switched off. The old items stay on screen until the response clears
                // them.
                page = 1;
                refreshLayout.setEnableLoadMore(true);
                getData(false);
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Advances before the request; getData's callbacks undo the step if this page
                // fails.
                page += 1;
                getData(false);
            }
        });

        customLinearLayoutManager = new CustomLinearLayoutManager(mContext);
        customGridLayoutManager = new CustomGridLayoutManager(mContext, 2);
        // Gives 5dp spacing between cells; it is attached only while the grid layout is active.
        gridDividerItemDecoration = new GridDividerItemDecoration(AppUtil.dp2px(mContext, 5), ColorUtil.HextoColor("#FFF0F0F0"));

        // Starts in the single-column layout; the listShowType click swaps the managers later.
        goodRecyclerView.setLayoutManager(customLinearLayoutManager);
        adapter = new ClassifyGoodAdapter(mContext, goodDataList);
        adapter.setAddToCartListener(this);
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent intent = new Intent(mContext, GoodDetailActivity.class);
                // Reads the product and item ids from goodDataList at the clicked position and
                // passes them to GoodDetailActivity.
                intent.putExtra("product_id", goodDataList.get(position).getProduct_id());
                intent.putExtra("item_id", goodDataList.get(position).getItem_id());
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        goodRecyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        // The first load passes true as MyCallback's third argument, as sort changes do, while
        // refresh and load-more pass false.
        getData(true);
    }

    /**
     * Used when the sort changes. It empties the list and notifies the adapter at once, so items
     * in the old order disappear, then restarts at page 1 with load-more re-enabled.
     */
    private void refreshData(boolean isLoad) {
        goodDataList.clear();
        adapter.notifyDataSetChanged();
        page = 1;
        refreshLayout.setEnableLoadMore(true);
        getData(isLoad);
    }

    /**
     * Chooses the empty state from the list size and sets the collapsing toolbar's scroll flags to
     * match. With items, the header scrolls away and comes back on any scroll back; with none, the
     * flags are 0 and the header stays fixed.
     */
    private void noDataLayoutShowHide() {
        if (goodDataList.size() > 0) {
            no_data_layout.setVisibility(View.GONE);
            setCollapsingToolbarLayoutFlag(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL | AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS);
        } else {
            no_data_layout.setVisibility(View.VISIBLE);
            no_data_image.setImageResource(R.drawable.ic_no_data_good_list);
            no_data_msg.setText("抱歉，暂无相关商品");
            setCollapsingToolbarLayoutFlag(0);
        }
    }

    private void setCollapsingToolbarLayoutFlag(int scrollFlag) {
        // Writes the params back with setLayoutParams so that the changed flags are applied on the
        // next layout.
        AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) collapse_toolbar.getLayoutParams();
        params.setScrollFlags(scrollFlag);
        collapse_toolbar.setLayoutParams(params);
    }

    // 获取商品数据
    private void getData(boolean isLoad) {
        // Form POST carrying the credentials from Constants, the current page and a fixed page
        // size of 20 rows.
        PostFormBuilder builder = OkHttpUtils.post().url("https://shop.mall.example/index.php?ctl=Product&met=lists&typ=json")
                .addParams("perm_id", Constants.getPerm_id())
                .addParams("perm_key", Constants.getPerm_key())
                .addParams("curpage", page + "")
                .addParams("rows", "20");
        // Optional parameters are added only when non-empty, so clearing sidx and sort drops them
        // from the request entirely.
        if (!StringUtil.isNullOrEmpty(category_id)) {
            builder.addParams("category_id", category_id);
        }

        if (!StringUtil.isNullOrEmpty(sidx)) {
            builder.addParams("sidx", sidx);
        }
        if (!StringUtil.isNullOrEmpty(sort)) {
            // The direction goes out under the key sord, not sort.
            builder.addParams("sord", sort);
        }

        builder.build()
                .execute(new MyCallback<ProductListBean>(mContext, ProductListBean.class, isLoad) {
                    @Override
                    public void onResponse(ProductListBean bean, int id) {
                        super.onResponse(bean, id);
                        // Stops whichever refresh or load-more indicator started this request.
                        refreshLayout.closeHeaderOrFooter();
                        if (bean != null && bean.isSuccess()) {
                            // the first page replaces what is shown, e.g. after pull-to-refresh
                            if (page == 1) {
                                goodDataList.clear();
                            }
                            // Later pages append to the list. For example, a second page of 20
                            // items after a first page of 20 gives 40.
                            goodDataList.addAll(bean.getData().getItems());
                            // Compares page with getTotal(). For example, page 3 with a total of 2
                            // marks the footer as having no more data, which disables load-more
                            // until a refresh turns it back on. Page 1 never triggers this.
                            if (page > 1 && page > bean.getData().getTotal()) {
                                refreshLayout.finishLoadMoreWithNoMoreData();
                                ToastUtils.show(R.string.no_more_data);
                            }

                            if (bean.getData().getCat().size() > 0) {
                                // The last entry of the cat list supplies the title, replacing the
                                // name that came in the Intent.
                                category_name = bean.getData().getCat().get(bean.getData().getCat().size() - 1).getCategory_name();
                                top_text.setText(category_name);

                                // Loads the header image only while none has been loaded yet, only
                                // when the cat list has fewer than three entries, and only when
                                // its last entry has a non-empty image.
                                if (category_image == null && bean.getData().getCat().size() < 3 && !StringUtil.isNullOrEmpty(bean.getData().getCat().get(bean.getData().getCat().size() - 1).getCategory_image())) {
                                    category_image = bean.getData().getCat().get(bean.getData().getCat().size() - 1).getCategory_image();
                                    ImageLoadUtil.loadAutoSize(mContext, category_image, categoryImage);
                                }
                            }
                        } else if (page > 1) {
                            // Reached when bean is null or not successful. On a later page it
                            // undoes load-more's increment, so the next attempt asks for the same
                            // page; on page 1 the current list is kept.
                            page -= 1;
                        }
                        noDataLayoutShowHide();
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailure(Call call, Exception e, int id) {
                        super.onFailure(call, e, id);
                        // The same rollback as for an unsuccessful response, so retrying load-more
                        // requests the page that failed.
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
     * One handler for all six ids; the binding class routes each of these views here.
     */
    @OnClick({R.id.ic_back, R.id.shop_cart, R.id.sortIntegrated, R.id.sortSales, R.id.sortPrice, R.id.listShowType})
    public void onViewsClick(View view) {
        switch (view.getId()) {
            case R.id.ic_back:
                finish();
                break;
            case R.id.shop_cart:
                startActivity(new Intent(mContext, ShoppingCartActivity.class));
                break;
            case R.id.sortIntegrated:
                // initColor turns every sort label gray before the chosen one turns blue, so only
                // one label looks selected.
                initColor();
                sortIntegrated.setTextColor(ColorUtil.getResourcesColor(mContext, R.color.colorTextBlue));
                // Clearing both fields removes sidx and sord from the request.
                sidx = null;
                sort = null;
                refreshData(true);
                break;
            case R.id.sortSales:
                initColor();
                sortSales.setTextColor(ColorUtil.getResourcesColor(mContext, R.color.colorTextBlue));
                sidx = "product_sale_num";
                sort = "DESC";
                refreshData(true);
                break;
            case R.id.sortPrice:
                initColor();
                sortPriceText.setTextColor(ColorUtil.getResourcesColor(mContext, R.color.colorTextBlue));
                sortPriceImage.setImageResource(R.drawable.ic_top_bottom_arrow_blue);
                sidx = "product_unit_price";
                // Repeated price taps alternate the direction. From the integrated sort (sort
                // null) the first tap gives DESC, then ASC, then DESC. Coming from the sales sort
                // (DESC), the first price tap gives ASC.
                if (!StringUtil.isNullOrEmpty(sort)) {
                    if (sort.equals("ASC")) {
                        sort = "DESC";
                    } else {
                        sort = "ASC";
                    }
                } else {
                    sort = "DESC";
                }
                refreshData(true);
                break;
            case R.id.listShowType:
                // Switching to grid adds the divider and the two-column manager; switching back
                // removes the divider along with the change of manager.
                if (adapter.isVertical()) {
                    listShowType.setImageResource(R.drawable.ic_show_horizontal);
                    adapter.setVertical(false);
                    goodRecyclerView.addItemDecoration(gridDividerItemDecoration);
                    goodRecyclerView.setLayoutManager(customGridLayoutManager);
                } else {
                    listShowType.setImageResource(R.drawable.ic_show_vertical);
                    adapter.setVertical(true);
                    goodRecyclerView.removeItemDecoration(gridDividerItemDecoration);
                    goodRecyclerView.setLayoutManager(customLinearLayoutManager);
                }
                break;
        }
    }


    /**
     * Puts all three sort labels and the price arrow back to their unselected gray look.
     */
    private void initColor() {
        sortIntegrated.setTextColor(ColorUtil.getResourcesColor(mContext, R.color.colorGray2));
        sortSales.setTextColor(ColorUtil.getResourcesColor(mContext, R.color.colorGray2));
        sortPriceText.setTextColor(ColorUtil.getResourcesColor(mContext, R.color.colorGray2));
        sortPriceImage.setImageResource(R.drawable.ic_top_bottom_arrow_gray);
    }

    @Override
    public void addToCart(AppCompatImageView imageView, String item_id) {
        if (Constants.checkLogin()) {
            startActivity(new Intent(mContext, LoginActivity.class));
            return;
        }
        // 添加商品到购物车
        OkHttpUtils.post().url("https://shop.mall.example/index.php?ctl=Cart&met=add&typ=json")
                .addParams("perm_id", Constants.getPerm_id())
                .addParams("perm_key", Constants.getPerm_key())
                .addParams("item_id", item_id)
                .addParams("quantity", "1")
                .build()
                .execute(new MyCallback<CartAddBean>(mContext, CartAddBean.class, true) {
                    @Override
                    public void onResponse(CartAddBean bean, int id) {
                        super.onResponse(bean, id);
                        // A null bean ends quietly after the base callback has run; a
                        // non-successful bean shows the server's msg instead.
                        if (bean == null) {
                            return;
                        }
                        if (bean.isSuccess()) {
                            ToastUtils.show("加入购物车成功");
                        } else {
                            ToastUtils.show(bean.getMsg());
                        }
                    }
                });
    }
}
