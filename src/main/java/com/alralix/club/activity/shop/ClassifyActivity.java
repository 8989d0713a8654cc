/*
 * Shows a two-pane category browser. The left side is a vertical tab column of top-level
 * categories. For the selected tab, the right side shows either a three-column product grid or a
 * list of subcategories. initData fetches the top-level list and rebuilds the tabs, and selecting
 * a tab fetches that category recursively, refills the shared right-side lists and lets
 * notifyDataSetChanged decide which pane is visible. The banner image, subcategory rows and nested
 * subcategory cells open ClassifyGoodActivity, while product cells open GoodDetailActivity.
 */
package com.alralix.club.activity.shop;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alralix.club.Constants;
import com.alralix.club.R;
import com.alralix.club.adapter.recycler.CommonAdapter;
import com.alralix.club.adapter.recycler.MultiItemTypeAdapter;
import com.alralix.club.adapter.recycler.ViewHolder;
import com.alralix.club.basic.BasicActivity;
import com.alralix.club.bean.shop.product.ProductCategory;
import com.alralix.club.bean.shop.product.ProductCategoryRight;
import com.alralix.club.callback.MyCallback;
import com.alralix.club.utils.ImageLoadUtil;
import com.alralix.club.widget.recycle.CustomGridLayoutManager;
import com.alralix.club.widget.recycle.CustomLinearLayoutManager;
import com.alralix.club.widget.recycle.GridDividerItemDecoration;
import com.moon.baselibrary.listener.ViewOneClickListener;
import com.moon.baselibrary.toast.ToastUtils;
import com.moon.baselibrary.utils.AppUtil;
import com.moon.baselibrary.utils.InitToolBar;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import q.rorbin.verticaltablayout.VerticalTabLayout;
import q.rorbin.verticaltablayout.adapter.TabAdapter;
import q.rorbin.verticaltablayout.widget.ITabView;
import q.rorbin.verticaltablayout.widget.TabView;

/**
 * 分类界面，右边有产品也有分类
 **/
public class ClassifyActivity extends BasicActivity {

    @BindView(R.id.classifyTabLayout)
    VerticalTabLayout classifyTabLayout;//分类左边的导航列

    @BindView(R.id.classifyRecyclerView)
    RecyclerView classifyRecyclerView;//分类右边的产品列表

    @BindView(R.id.classifySubRecyclerView)
    RecyclerView classifySubRecyclerView;//分类右边的子分类列表

    /**
     * Replaced each time initAdapter rebuilds the tab column.
     */
    private TabAdapter tabAdapter;
    private CommonAdapter productAdapter;//产品列表适配器
    private CommonAdapter classifySubAdapter;//子分类适配器
    @BindView(R.id.classify_image)
    AppCompatImageView classify_image;

    private List<ProductCategory.DataBean.ItemsBean> itemsBeans = new ArrayList<>();//左边分类数据
    private List<ProductCategoryRight.DataBean.ProductItemsBean.ItemsBean> productItemList = new ArrayList<>();//右边产品列表数据

    private List<ProductCategoryRight.DataBean.ItemsBean> productCategoryList = new ArrayList<>();//右边子分类数据

    @Override
    public int getLayoutId() {
        return R.layout.activity_classify;
    }

    @Override
    protected void initView() {
        InitToolBar.init(this, "示例企业购");
    }

    @Override
    protected void initEvents() {
        // Both right-side adapters are built once over the field lists. Later responses only clear
        // and refill those same list objects, then notify.
        classifyRecyclerView.setLayoutManager(new CustomGridLayoutManager(mContext, 3));
        // Spacing between grid cells is 20dp, converted to pixels.
        classifyRecyclerView.addItemDecoration(new GridDividerItemDecoration(AppUtil.dp2px(mContext, 20), -1));
        initRightAdapter();
        classifyRecyclerView.setAdapter(productAdapter);

        classifySubRecyclerView.setLayoutManager(new CustomLinearLayoutManager(mContext));
        initRightAdapter2();
        classifySubRecyclerView.setAdapter(classifySubAdapter);


        // The selected tab position is used directly as an index into itemsBeans, matching the
        // order in which the tabs were built.
        classify_image.setOnClickListener(new ViewOneClickListener() {
            @Override
            protected void OnViewClick(View view) {
                int selectedTabPosition = classifyTabLayout.getSelectedTabPosition();
                // Covers the cases of no selection and of a tab column left empty by a failed or
                // empty reload.
                if (selectedTabPosition < 0 || selectedTabPosition >= itemsBeans.size()) return;
                goToClassifyGood(itemsBeans.get(selectedTabPosition).getCategory_id(), itemsBeans.get(selectedTabPosition).getCategory_name());
            }
        });

    }

    @Override
    protected void initData() {
        getData();
    }

    private void getData() {
        OkHttpUtils
                .post().url("https://shop.example/index.php?ctl=Product&met=category&typ=json")
                .addParams("perm_id", Constants.getPerm_id())
                .addParams("perm_key", Constants.getPerm_key())
                .build().execute(new MyCallback<ProductCategory>(mContext, ProductCategory.class, true) {
            @Override
            public void onResponse(ProductCategory response, int id) {
                super.onResponse(response, id);

                // The old tabs, the old selection listener and the old data are cleared before
                // anything is added. Otherwise each rebuild would add one more listener, and every
                // selection would fire several fetches.
                classifyTabLayout.removeAllTabs();
                classifyTabLayout.clearTabSelectedListener();
                itemsBeans.clear();

                // On a null response the column stays empty and no new tab adapter is set.
                if (response == null) return;
                if (response.isSuccess()) {
                    itemsBeans.addAll(response.getData().getItems());
                } else {
                    // An unsuccessful reply shows its message and still builds an empty tab column
                    // below.
                    ToastUtils.show(response.getMsg());
                }

                initAdapter();//依赖tab设置内容
                //设置选中，好似setTabSelected() ，需要在setTabAdapter()后

                if (itemsBeans.size() > 0) {
                    classifyTabLayout.setTabSelected(0);
                }

            }

            @Override
            public void onFailure(Call call, Exception e, int id) {
                super.onFailure(call, e, id);
                // Same reset as an empty successful load, leaving the tab column empty.
                classifyTabLayout.removeAllTabs();
                classifyTabLayout.clearTabSelectedListener();
                itemsBeans.clear();
                initAdapter();//依赖tab设置内容
            }
        });
    }

    //左边tab类型改变时，需要刷新右边产品列表
    private void getRightData(String category_id) {
        OkHttpUtils
                .post().url("https://shop.example/index.php?ctl=Product&met=category&typ=json")
                .addParams("perm_id", Constants.getPerm_id())
                .addParams("perm_key", Constants.getPerm_key())
                .addParams("recursive", "1")
                .addParams("category_id", category_id)
                .build().execute(new MyCallback<ProductCategoryRight>(mContext, ProductCategoryRight.class, true) {
            @Override
            public void onResponse(ProductCategoryRight response, int id) {
                super.onResponse(response, id);
                // Both lists are cleared first, so an error or a null response empties the right
                // pane instead of showing the previous category's items.
                productItemList.clear();
                productCategoryList.clear();
                if (response != null) {
                    if (response.isSuccess()) {
                        // Products and subcategories are filled independently. A section that
                        // comes back null simply stays empty.
                        if (response.getData().getProduct_items() != null)
                            productItemList.addAll(response.getData().getProduct_items().getItems());

                        if (response.getData().getItems() != null)
                            productCategoryList.addAll(response.getData().getItems());
                    } else {
                        ToastUtils.show(response.getMsg());
                    }
                }
                // Runs on every outcome so the visible pane always matches the new list contents.
                notifyDataSetChanged();
            }

            @Override
            public void onFailure(Call call, Exception e, int id) {
                super.onFailure(call, e, id);
                productItemList.clear();
                productCategoryList.clear();
                notifyDataSetChanged();
            }
        });
    }

    //创建左边tab列
    private void initAdapter() {
        // The count and titles are read from itemsBeans by position. That list is refilled by
        // getData just before this adapter is built.
        tabAdapter = new TabAdapter() {
            @Override
            public int getCount() {
                return itemsBeans.size();
            }

            @Override
            public ITabView.TabBadge getBadge(int position) {
                return null;
            }

            @Override
            public ITabView.TabIcon getIcon(int position) {
                return null;
            }

            @Override
            public ITabView.TabTitle getTitle(int position) {
                return new ITabView.TabTitle.Builder()
                        .setContent(itemsBeans.get(position).getCategory_name())
                        .setTextColor(Color.parseColor("#587EE9"), Color.parseColor("#84868A"))
                        .setTextSize(15)
                        .build();
            }

            @Override
            public int getBackground(int position) {
                return R.drawable.bg_tab_vertical;
            }
        };

        // The callers clear the previous listener before this runs, so exactly one listener is
        // registered after each rebuild.
        classifyTabLayout.addOnTabSelectedListener(new VerticalTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabView tabView, int position) {//选中;默认初始位置也调用
                // Fetches the right pane and loads the category's banner with 12dp rounded
                // corners.
                getRightData(itemsBeans.get(position).getCategory_id());
                ImageLoadUtil.loadRound(mContext, itemsBeans.get(position).getCategory_image(), AppUtil.dp2px(mContext, 12), classify_image);
            }

            @Override
            public void onTabReselected(TabView tabView, int position) {
                if (position == 0) {//初始化第一个类型后点击自己，不会触发onTabSelected
                    onTabSelected(tabView, position);
                }
            }
        });
        // The adapter is set after the listener is registered, so the later setTabSelected(0) call
        // reaches that listener.
        classifyTabLayout.setTabAdapter(tabAdapter);
    }


    //右边产品列表适配器
    private void initRightAdapter() {
        // Bound to productItemList itself, so refilling that list is what changes the grid.
        productAdapter = new CommonAdapter<ProductCategoryRight.DataBean.ProductItemsBean.ItemsBean>(mContext, R.layout.item_product_classify, productItemList) {
            @Override
            protected void convert(ViewHolder holder, ProductCategoryRight.DataBean.ProductItemsBean.ItemsBean bean, int position) {
                ImageLoadUtil.load(mContext, bean.getProduct_image(), (ImageView) holder.getView(R.id.product_image));
                holder.setText(R.id.product_name, bean.getProduct_name());
            }
        };
        productAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // position indexes productItemList directly, the same list the adapter displays.
                Intent intent = new Intent(mContext, GoodDetailActivity.class);
                intent.putExtra("product_id", productItemList.get(position).getProduct_id());
                intent.putExtra("item_id", productItemList.get(position).getItem_id());
                mContext.startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    private void initRightAdapter2() {
        // Each subcategory row embeds its own three-column grid of second-level categories.
        classifySubAdapter = new CommonAdapter<ProductCategoryRight.DataBean.ItemsBean>(mContext, R.layout.item_product_classify_sub, productCategoryList) {
            @Override
            protected void convert(ViewHolder holder, ProductCategoryRight.DataBean.ItemsBean itemsBean, int position) {
                holder.setText(R.id.category_name, itemsBean.getCategory_name());

                //第一级分类的点击事件
                holder.setOnClickListener(R.id.rl_classify_sub, new ViewOneClickListener() {
                    @Override
                    protected void OnViewClick(View view) {
                        goToClassifyGood(itemsBean.getCategory_id(), itemsBean.getCategory_name());
                    }
                });

                //第二级分类
                RecyclerView subRecyclerView = holder.getView(R.id.subRecyclerView);
                //第二级是九宫格
                subRecyclerView.setLayoutManager(new CustomGridLayoutManager(mContext, 3));
                // Decorations, unlike the adapter, survive rebinding. The count check stops the
                // 10dp spacing being added again each time a row is recycled.
                if (subRecyclerView.getItemDecorationCount() == 0)
                    subRecyclerView.addItemDecoration(new GridDividerItemDecoration(AppUtil.dp2px(mContext, 10), -1));

                // The nested adapter and its click handler both read itemsBean.getSub() by
                // position, so a cell and its click always refer to the same entry.
                CommonAdapter<ProductCategoryRight.DataBean.ItemsBean.SubBean> subAdapter = new CommonAdapter<ProductCategoryRight.DataBean.ItemsBean.SubBean>(mContext,
                        R.layout.item_product_classify, itemsBean.getSub()) {
                    @Override
                    protected void convert(ViewHolder holder, ProductCategoryRight.DataBean.ItemsBean.SubBean bean, int position) {
                        ImageLoadUtil.load(mContext, bean.getCategory_image(), (ImageView) holder.getView(R.id.product_image));
                        holder.setText(R.id.product_name, bean.getCategory_name());
                    }
                };
                subAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                        goToClassifyGood(itemsBean.getSub().get(position).getCategory_id(), itemsBean.getSub().get(position).getCategory_name());
                    }

                    @Override
                    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                        return false;
                    }
                });
                subRecyclerView.setAdapter(subAdapter);
            }
        };
    }

    //切换显示产品列表和分类
    private void notifyDataSetChanged() {
        // Products take priority over subcategories. A category with 2 products and 5
        // subcategories shows only the product grid. A category with 0 products shows the
        // subcategory list, which may itself be empty.
        if (productItemList.size() > 0) {
            classifySubRecyclerView.setVisibility(View.GONE);
            classifyRecyclerView.setVisibility(View.VISIBLE);
            productAdapter.notifyDataSetChanged();
        } else {
            classifyRecyclerView.setVisibility(View.GONE);
            classifySubRecyclerView.setVisibility(View.VISIBLE);
            classifySubAdapter.notifyDataSetChanged();
        }
    }


    //前往商品列表界面
    private void goToProductList(String category_id) {
        startActivity(new Intent(mContext, GoodListActivity.class)
                .putExtra("category_id", category_id));
    }

    //前往分类商品界面
    private void goToClassifyGood(String category_id, String category_name) {
        // Both the category id and its display name are passed to the goods screen under these
        // extra keys.
        startActivity(new Intent(mContext, ClassifyGoodActivity.class)
                .putExtra("category_id", category_id)
                .putExtra("category_name", category_name));
    }

}
