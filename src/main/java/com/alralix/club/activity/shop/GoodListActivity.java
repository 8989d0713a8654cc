/*
 * Shows a paged, sortable product list for the category or keyword taken from the launching
 * intent, and lets the user add items to the cart with a flying-image animation. initEvents wires
 * refresh, load-more and the adapter; initData fetches the first page; getData posts a form
 * request whose callback appends items to goodDataList, the list given to the adapter. Sort taps,
 * a new intent and pull-to-refresh all go through refreshData, which clears the list and resets
 * the page before fetching. requestSeq is shared by every page request, so a late response from an
 * older query is dropped instead of being mixed into the current list.
 */
package com.alralix.club.activity.shop;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.PointF;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alralix.club.Constants;
import com.alralix.club.R;
import com.alralix.club.activity.user_info.LoginActivity;
import com.alralix.club.adapter.recycler.MultiItemTypeAdapter;
import com.alralix.club.adapter.shop.ClassifyGoodAdapter;
import com.alralix.club.basic.BasicActivity;
import com.alralix.club.bean.shop.cart.CartAddBean;
import com.alralix.club.bean.shop.product.ProductListBean;
import com.alralix.club.callback.MyCallback;
import com.alralix.club.widget.recycle.CustomGridLayoutManager;
import com.alralix.club.widget.recycle.CustomLinearLayoutManager;
import com.alralix.club.widget.recycle.GridDividerItemDecoration;
import com.moon.baselibrary.evaluator.BezierTypeEvaluator;
import com.moon.baselibrary.toast.ToastUtils;
import com.moon.baselibrary.utils.AppUtil;
import com.moon.baselibrary.utils.ColorUtil;
import com.moon.baselibrary.utils.StringUtil;
import com.moon.baselibrary.widget.CircleTextImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * Serves as the adapter's add-to-cart listener: addToCart checks login, posts the cart request and
 * starts addToCartAnimator only on a successful response.
 */
public class GoodListActivity extends BasicActivity implements ClassifyGoodAdapter.OnAddToCartListener {
    @BindView(R.id.searchKeyword)
    AppCompatTextView searchKeyword;
    @BindView(R.id.main_layout)
    RelativeLayout main_layout;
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
    @BindView(R.id.shop_cart)
    AppCompatImageView mImageViewShopCart;
    @BindView(R.id.no_data_layout)
    View no_data_layout;
    @BindView(R.id.no_data_image)
    AppCompatImageView no_data_image;
    @BindView(R.id.no_data_msg)
    AppCompatTextView no_data_msg;
    /**
     * Both layout managers are built once in initEvents and swapped by the listShowType button, so
     * scrolling state is not rebuilt on each toggle.
     */
    private CustomLinearLayoutManager customLinearLayoutManager;
    private CustomGridLayoutManager customGridLayoutManager;
    /**
     * Mutated in place and never reassigned; each change is followed by notifyDataSetChanged so
     * the adapter redraws.
     */
    private List<ProductListBean.DataBean.ItemsBean> goodDataList = new ArrayList<>();
    private ClassifyGoodAdapter adapter;
    private GridDividerItemDecoration gridDividerItemDecoration;
    private String category_id;
    private String keyword;
    /**
     * Sort column and direction, sent as sidx and sord; when both are null neither parameter is
     * sent.
     */
    private String sidx, sort;
    /**
     * One-based page sent as curpage; load-more increments it before fetching, and a failed or
     * unsuccessful later page decrements it back, so the next load-more asks for the same page
     * again.
     */
    private int page = 1;
    /**
     * Incremented on each page request so only the latest response is applied.
     */
    private int requestSeq;

    @Override
    public int getLayoutId() {
        return R.layout.activity_good_list;
    }

    @Override
    protected void initView() {
        initIntent();
    }

    @Override
    protected void initEvents() {
        // Pull-to-refresh restarts from page 1 without the loading dialog.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshData(false);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced before the request; getData's callbacks roll it back if
                // that page fails.
                page++;
                getData(false);
            }
        });


        customLinearLayoutManager = new CustomLinearLayoutManager(mContext);
        customGridLayoutManager = new CustomGridLayoutManager(mContext, 2);
        // The 5 dp divider is attached only in grid mode; onViewsClick adds and removes it
        // together with the layout manager swap.
        gridDividerItemDecoration = new GridDividerItemDecoration(AppUtil.dp2px(mContext, 5),
                ColorUtil.HextoColor("#FFF0F0F0"));
        goodRecyclerView.setLayoutManager(customLinearLayoutManager);
        adapter = new ClassifyGoodAdapter(mContext, goodDataList);
        // Cart taps come back to addToCart with the tapped image view, which later becomes the
        // animation's start point.
        adapter.setAddToCartListener(this::addToCart);
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent intent = new Intent(mContext, GoodDetailActivity.class);
                // The position indexes goodDataList directly, so the list must match what the
                // adapter currently shows.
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
        // The first load shows the loading dialog; page is still 1 here.
        getData(true);
    }

    /**
     * Either extra may be null; getData then leaves that parameter out. A null or empty keyword
     * shows empty text.
     */
    private void initIntent() {
        category_id = getIntent().getStringExtra("category_id");
        keyword = getIntent().getStringExtra("keyword");
        if (StringUtil.isNullOrEmpty(keyword)) {
            searchKeyword.setText("");
        } else {
            searchKeyword.setText(keyword);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent runs first so initIntent reads the new extras instead of the ones the activity
        // was first started with.
        setIntent(intent);
        initIntent();
        refreshData(true);
    }

    /**
     * Starts a fresh query: clears shown items, returns to page 1 and re-enables load-more, which
     * finishLoadMoreWithNoMoreData may have switched off, then fetches.
     */
    private void refreshData(boolean loadingDialog) {
        goodDataList.clear();
        adapter.notifyDataSetChanged();
        page = 1;
        refreshLayout.setEnableLoadMore(true);
        getData(loadingDialog);
    }

    private void getData(boolean loadingDialog) {
        // Claims a new sequence number; both callbacks compare it with requestSeq so only the
        // newest request changes state. E.g. sort by sales (seq 3) then by price (seq 4): if seq 3
        // answers last it is ignored.
        final int seq = ++requestSeq;
        // Asks for 20 rows of the current page; category, keyword and sort parameters are added
        // only when non-empty.
        PostFormBuilder builder = OkHttpUtils.post()
                .url("https://api.shop-demo.example/index.php?ctl=Product&met=lists&typ=json")
                .addParams("perm_id", Constants.getPerm_id())
                .addParams("perm_key", Constants.getPerm_key())
                .addParams("curpage", page + "")
                .addParams("rows", "20");
        if (!StringUtil.isNullOrEmpty(category_id)) {
            builder.addParams("category_id", category_id);
        }
        if (!StringUtil.isNullOrEmpty(keyword)) {
            builder.addParams("keyword", keyword);
        }
        if (!StringUtil.isNullOrEmpty(sidx)) {
            builder.addParams("sidx", sidx);
        }
        if (!StringUtil.isNullOrEmpty(sort)) {
            builder.addParams("sord", sort);
        }
        builder.build().execute(new MyCallback<ProductListBean>(mContext, ProductListBean.class, loadingDialog) {
            @Override
            public void onResponse(ProductListBean bean, int id) {
                // MyCallback's shared handling runs before the stale check, so it also runs for
                // dropped responses.
                super.onResponse(bean, id);
                if (seq != requestSeq) {
                    return;
                }
                // Closes whichever of header or footer is currently spinning.
                refreshLayout.closeHeaderOrFooter();
                if (bean != null && bean.isSuccess()) {
                    // Items are appended, so page 1 relies on refreshData having cleared the list
                    // first.
                    goodDataList.addAll(bean.getData().getItems());
                    // The end check runs only for later pages and compares page with the
                    // response's total: page 4 with total 3 ends load-more and shows a toast,
                    // after that page's items are still appended.
                    if (page > 1)
                        if (page > bean.getData().getTotal()) {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                            ToastUtils.show(R.string.no_more_data);
                        }
                } else if (page > 1) {
                    page--;
                }
                // The empty state is updated after every applied response, successful or not.
                noDataLayoutShowHide();
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(Call call, Exception e, int id) {
                super.onFailure(call, e, id);
                if (seq != requestSeq) {
                    return;
                }
                // Same rollback as for an unsuccessful response, so the next load-more retries the
                // failed page.
                if (page > 1) {
                    page--;
                }
                refreshLayout.closeHeaderOrFooter();
                noDataLayoutShowHide();
                adapter.notifyDataSetChanged();
            }
        });
    }

    @OnClick({R.id.ic_back, R.id.listShowType, R.id.shop_cart, R.id.sortIntegrated,
            R.id.sortSales, R.id.sortPrice, R.id.ll_search})
    public void onViewsClick(View view) {
        switch (view.getId()) {
            case R.id.ic_back:
                finish();
                break;
            case R.id.listShowType:
                // Toggles between the linear list and the two-column grid; the divider moves with
                // grid mode, so it is added at most once and removed when returning to the list.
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
            case R.id.ll_search:
                // Opens search, prefilled with the current keyword when there is one.
                Intent intent = new Intent(mContext, SearchActivity.class);
                if (!StringUtil.isNullOrEmpty(keyword)) {
                    intent.putExtra("keyword", keyword);
                }
                startActivity(intent);
                break;
            case R.id.shop_cart:
                startActivity(new Intent(mContext, ShoppingCartActivity.class));
                break;
            case R.id.sortIntegrated:
                // Each sort button first greys all sort controls, then highlights itself and
                // reloads from page 1.
                initColor();
                sortIntegrated.setTextColor(ColorUtil.getResourcesColor(mContext, R.color.colorTextBlue));
                // Clearing both leaves the sort parameters out of the request.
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
                // Repeated price taps alternate direction. From integrated (sort null) the first
                // tap gives DESC and a second gives ASC; coming from sales, where sort is already
                // DESC, the first tap gives ASC.
                if (StringUtil.isNullOrEmpty(sort) || sort.equals("ASC")) {
                    sort = "DESC";
                } else {
                    sort = "ASC";
                }
                refreshData(true);
                break;
            default:
                break;
        }
    }

    /**
     * Shows the empty-state image and message when the list holds no items, and hides them
     * otherwise.
     */
    private void noDataLayoutShowHide() {
        if (goodDataList.size() > 0) {
            no_data_layout.setVisibility(View.GONE);
        } else {
            no_data_layout.setVisibility(View.VISIBLE);
            no_data_image.setImageResource(R.drawable.ic_no_data_good_list);
            no_data_msg.setText("抱歉，暂无相关商品");
        }
    }


    /**
     * Resets the three sort labels to grey and the price arrow to its grey image.
     */
    private void initColor() {
        sortIntegrated.setTextColor(ColorUtil.getResourcesColor(mContext, R.color.colorGray2));
        sortSales.setTextColor(ColorUtil.getResourcesColor(mContext, R.color.colorGray2));
        sortPriceText.setTextColor(ColorUtil.getResourcesColor(mContext, R.color.colorGray2));
        sortPriceImage.setImageResource(R.drawable.ic_top_bottom_arrow_gray);
    }


    /**
     * Layout params of the flying image; replaced on creation and again on each frame after the
     * halfway point.
     */
    RelativeLayout.LayoutParams params;

    /**
     * Size in dp of the flying image, also used to centre it on the product image at the start.
     */
    private int imageCartSize = 48;

    /**
     * Flies a copy of the tapped product image along a curve from the product to the cart icon,
     * then pulses the cart. Positions are window coordinates made relative to goodRecyclerView and
     * applied with setX/setY to a view added to main_layout.
     */
    public void addToCartAnimator(final AppCompatImageView mView) {
        //获取商品图片、购物车和列表的坐标
        int[] startLocation = new int[2];
        int[] endLocation = new int[2];
        int[] recyclerLocation = new int[2];


        mView.getLocationInWindow(startLocation);
        mImageViewShopCart.getLocationInWindow(endLocation);
        goodRecyclerView.getLocationInWindow(recyclerLocation);
        PointF startPointF = new PointF();
        PointF endPointF = new PointF();
        PointF controlPointF = new PointF();
        //设置开始点的位置
        startPointF.x = startLocation[0] - recyclerLocation[0] + mView.getWidth() / 2 - AppUtil.dp2px(mContext, imageCartSize / 2);
        startPointF.y = startLocation[1] - recyclerLocation[1] + mView.getHeight() / 2 - AppUtil.dp2px(mContext, imageCartSize / 2);
        //设置结束点的位置
        endPointF.x = endLocation[0] - recyclerLocation[0];
        endPointF.y = endLocation[1] - recyclerLocation[1];
        //设置控制点的位置
        controlPointF.x = endPointF.x;
        controlPointF.y = startPointF.y;

        // 创建一个Imageview用于做动画
        imageCartSize = 48;
        final CircleTextImageView flyingImageView = new CircleTextImageView(this);
        flyingImageView.setImageDrawable(mView.getDrawable());
        params = new RelativeLayout.LayoutParams(AppUtil.dp2px(mContext, imageCartSize), AppUtil.dp2px(mContext, imageCartSize));
        main_layout.addView(flyingImageView, params);
        flyingImageView.setVisibility(View.VISIBLE);
        // Animates a PointF from start to end, with BezierTypeEvaluator shaping the path through
        // controlPointF.
        ValueAnimator valueAnimator = ValueAnimator.ofObject(new BezierTypeEvaluator(controlPointF), startPointF, endPointF);
        // Horizontal span used for the halfway test; if the cart lies left of the start it is
        // negative and the test is true from the first frame.
        final float distance = endPointF.x - startPointF.x;
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                //根据 曲线路径 获取当前view的x ，y坐标
                PointF mPointF = (PointF) animation.getAnimatedValue();
                //越过一半距离后缩小图片
                if (mPointF.x - startPointF.x > distance / 2) {
                    // Past halfway the image shrinks to 20 sp square; new params are set on every
                    // later frame.
                    params = new RelativeLayout.LayoutParams(AppUtil.sp2px(mContext, 20), AppUtil.sp2px(mContext, 20));
                    flyingImageView.setLayoutParams(params);
                }
                flyingImageView.setX(mPointF.x);
                flyingImageView.setY(mPointF.y);
            }
        });
        valueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Removing the view at the end keeps main_layout from gathering one leftover view
                // per added item.
                flyingImageView.setVisibility(View.GONE);
                main_layout.removeView(flyingImageView);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        // The cart icon scales from 0.6 back to full size on both axes.
        ObjectAnimator objectAnimatorX = ObjectAnimator.ofFloat(mImageViewShopCart, "scaleX", 0.6f, 1f);
        ObjectAnimator objectAnimatorY = ObjectAnimator.ofFloat(mImageViewShopCart, "scaleY", 0.6f, 1f);

        objectAnimatorX.setInterpolator(new AccelerateInterpolator());
        objectAnimatorY.setInterpolator(new AccelerateInterpolator());
        AnimatorSet animatorSet = new AnimatorSet();
        // after(valueAnimator) runs the cart pulse only once the flight ends; setDuration applies
        // to every child, so flight and pulse each take 600 ms.
        animatorSet.play(objectAnimatorX).with(objectAnimatorY).after(valueAnimator);
        animatorSet.setDuration(600);
        animatorSet.start();
    }


    @Override
    public void addToCart(AppCompatImageView imageView, String item_id) {
        // When Constants.checkLogin() returns true the login screen opens and no request is sent.
        if (Constants.checkLogin()) {
            startActivity(new Intent(mContext, LoginActivity.class));
            return;
        }
        // Adds one unit of the item, with the loading dialog shown.
        OkHttpUtils.post()
                .url("https://api.shop-demo.example/index.php?ctl=Cart&met=add&typ=json")
                .addParams("perm_id", Constants.getPerm_id())
                .addParams("perm_key", Constants.getPerm_key())
                .addParams("item_id", item_id)
                .addParams("quantity", "1")
                .build()
                .execute(new MyCallback<CartAddBean>(mContext, CartAddBean.class, true) {
                    @Override
                    public void onResponse(CartAddBean bean, int id) {
                        super.onResponse(bean, id);
                        // A null bean ends here after MyCallback's own handling; success starts
                        // the animation from the tapped image, otherwise the server's message is
                        // shown as a toast.
                        if (bean == null) {
                            return;
                        }
                        if (bean.isSuccess()) {
                            addToCartAnimator(imageView);
                        } else {
                            ToastUtils.show(bean.getMsg());
                        }
                    }
                });

    }
}
