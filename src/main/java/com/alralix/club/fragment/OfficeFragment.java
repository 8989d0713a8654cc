/*
 * Builds the shop home screen from a server-defined list of template sections and keeps the
 * signed-in user's profile cached in Constants. On first load initData requests the user profile
 * and the home layout. Each home response clears officeLayout, and setData appends one view group
 * per section in list order. Any banner, menu cell or grid item tap goes through clickExecute, so
 * the server's data/type pair decides where it leads. A scroll listener and a delayed Runnable
 * share lastScrollUpdate to half-hide the floating customer-service button while scrolling and
 * restore it once scrolling stops.
 */
package com.alralix.club.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.alralix.club.Constants;
import com.alralix.club.R;
import com.alralix.club.activity.CustomerServiceActivity;
import com.alralix.club.activity.shop.ClassifyActivity;
import com.alralix.club.activity.shop.GoodDetailActivity;
import com.alralix.club.activity.shop.SearchActivity;
import com.alralix.club.activity.shop.ShoppingCartActivity;
import com.alralix.club.activity.user_info.LoginActivity;
import com.alralix.club.adapter.TemplateGoodsAdapter;
import com.alralix.club.adapter.recycler.CommonAdapter;
import com.alralix.club.adapter.recycler.MultiItemTypeAdapter;
import com.alralix.club.adapter.recycler.ViewHolder;
import com.alralix.club.basic.BasicFragment;
import com.alralix.club.bean.shop.Home.Adv_listBean;
import com.alralix.club.bean.shop.Home.EntranceBean;
import com.alralix.club.bean.shop.Home.GoodsBean;
import com.alralix.club.bean.shop.Home.Home1Bean;
import com.alralix.club.bean.shop.Home.Home2Bean;
import com.alralix.club.bean.shop.Home.Home3Bean;
import com.alralix.club.bean.shop.Home.Home4Bean;
import com.alralix.club.bean.shop.Home.HomeBean;
import com.alralix.club.bean.shop.Home.Item3Bean;
import com.alralix.club.bean.shop.Home.Swipe_listBean;
import com.alralix.club.bean.user_info.UserBase;
import com.alralix.club.callback.MyCallback;
import com.alralix.club.event.LoginEvent;
import com.alralix.club.utils.ImageLoadUtil;
import com.alralix.club.utils.ShopClickUtil;
import com.alralix.club.widget.FloatView;
import com.alralix.club.widget.MyNestedScrollView;
import com.alralix.club.widget.recycle.CustomGridLayoutManager;
import com.alralix.club.widget.recycle.GridDividerItemDecoration;
import com.moon.baselibrary.listener.ViewOneClickListener;
import com.moon.baselibrary.utils.AppUtil;
import com.moon.baselibrary.utils.ColorUtil;
import com.moon.baselibrary.utils.StatusBarUtil;
import com.moon.baselibrary.utils.StringUtil;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.BezierRadarHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Views are injected by ButterKnife from R.layout.frag_office. The top background, the top banner
 * and the four small icons are bound views that are updated in place. All other sections are
 * inflated at runtime into officeLayout.
 */
public class OfficeFragment extends BasicFragment {
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;

    @BindView(R.id.scrollView)
    MyNestedScrollView scrollView;

    @BindView(R.id.officeLayout)
    LinearLayout officeLayout;

    @BindView(R.id.floatView)
    FloatView floatView;


    //顶部背景图
    @BindView(R.id.top_bg_image)
    AppCompatImageView top_bg_image;

    //顶部轮播
    @BindView(R.id.officeTopBanner)
    BGABanner officeTopBanner;

    //小圆锥布局
    @BindView(R.id.ll_top_small_icon)
    View ll_top_small_icon;

    //小圆锥Icon1、父类为<ImageView>类
    @BindView(R.id.icon_image1)
    AppCompatImageView icon_image1;
    @BindView(R.id.icon_txt1)
    AppCompatTextView icon_txt1;


    //小圆锥Icon2、父类为<ImageView>类
    @BindView(R.id.icon_image2)
    AppCompatImageView icon_image2;

    @BindView(R.id.icon_txt2)
    AppCompatTextView icon_txt2;


    //小圆锥Icon3、父类为<ImageView>类
    @BindView(R.id.icon_image3)
    AppCompatImageView icon_image3;
    @BindView(R.id.icon_txt3)
    AppCompatTextView icon_txt3;


    //小圆锥Icon4、父类为<ImageView>类
    @BindView(R.id.icon_image4)
    AppCompatImageView icon_image4;
    @BindView(R.id.icon_txt4)
    AppCompatTextView icon_txt4;

    /**
     * Polling period in milliseconds for scrollerTask while it waits for scrolling to stop.
     */
    private long delayMillis = 100;
    /**
     * Time of the latest scroll event in milliseconds, or -1 when no scroll is being tracked. The
     * -1 sentinel is what stops a second scrollerTask from being posted while one is already
     * pending.
     */
    private long lastScrollUpdate = -1;


    /**
     * Kept as fields so the top banner's adapter and click delegate are created once in initEvents
     * and reused on every refresh.
     */
    private BGABanner.Adapter bannerAdapter;
    private BGABanner.Delegate bannerDelegate;

    @Override
    protected int getLayoutResource() {
        return R.layout.frag_office;
    }

    /**
     * Registration is guarded because EventBus throws if the same subscriber registers twice,
     * which a repeated initViews would otherwise do.
     */
    @Override
    protected void initViews() {

        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }


        // Makes the status bar transparent so the top background image can extend under it.
        // onHiddenChanged switches it back and forth later.
        StatusBarUtil.setStatusBarColor(getActivity(), Color.TRANSPARENT);
    }

    @Override
    protected void initEvents() {
        // Pull-to-refresh reloads the home layout with isShow false, while the first load in
        // initData passes true.
        refreshLayout.setRefreshHeader(new BezierRadarHeader(mContext).setEnableHorizontalDrag(true));

        refreshLayout.setPrimaryColorsId(R.color.translucent, R.color.srlPrimaryColor);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getData(false);
            }
        });

        // The first scroll event after idle half-hides floatView and starts scrollerTask. Later
        // events only refresh the timestamp, and scrollerTask uses it to decide when scrolling has
        // ended.
        scrollView.setScrollListener(new MyNestedScrollView.ScrollListener() {
            @Override
            public void onScrollChanged(MyNestedScrollView scrollView, int x, int y, int oldx, int oldy) {
                if (lastScrollUpdate == -1) {
                    floatView.hideHalf(true);
                    handler.postDelayed(scrollerTask, delayMillis);
                }
                lastScrollUpdate = System.currentTimeMillis();
            }
        });

        // Each top-banner page is inset 14dp on both sides, stretched with FIT_XY and loaded with
        // 8dp rounded corners.
        bannerAdapter = new BGABanner.Adapter<ImageView, Adv_listBean.Item>() {
            @Override
            public void fillBannerItem(BGABanner banner, ImageView itemView, Adv_listBean.Item model, int position) {
                itemView.setPadding(AppUtil.dp2px(mContext, 14), 0, AppUtil.dp2px(mContext, 14), 0);
                itemView.setScaleType(ImageView.ScaleType.FIT_XY);
                ImageLoadUtil.loadRound(mContext, model.getImage(), AppUtil.dp2px(mContext, 8), itemView);
            }
        };

        // A tap on a top-banner page passes that page's data/type pair to the shared click
        // handler.
        bannerDelegate = new BGABanner.Delegate<ImageView, Adv_listBean.Item>() {
            @Override
            public void onBannerItemClick(BGABanner banner, ImageView itemView, Adv_listBean.Item model, int position) {
                clickExecute(model.getData(), model.getType());
            }
        };

        officeTopBanner.setAdapter(bannerAdapter);
        officeTopBanner.setDelegate(bannerDelegate);
    }

    /**
     * The profile request runs first so Constants is filled as early as possible. Both requests
     * run asynchronously, so their responses may arrive in either order.
     */
    @Override
    protected void initData() {
        getUserInfo();

        getData(true);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // While this fragment is shown the status bar is fully transparent. When it is hidden,
        // the app's primary dark color is restored, since fragments shown and hidden here share
        // the activity's window.
        if (!hidden) {
            StatusBarUtil.setStatusBarColor(getActivity(), Color.TRANSPARENT);
        } else {
            StatusBarUtil.setStatusBarColor(getActivity(), ColorUtil.getResourcesColor(mContext, R.color.colorPrimaryDark));
        }
    }

    /**
     * Handles the four fixed header and overlay controls by opening a screen. When
     * Constants.checkLogin() returns true the cart button opens LoginActivity, otherwise it opens
     * ShoppingCartActivity.
     */
    @OnClick({R.id.shopping_cart,
            R.id.search,
            R.id.floatView,
            R.id.office_top_left})
    public void onClickViews(View view) {
        Intent intent = null;
        switch (view.getId()) {
            case R.id.shopping_cart:
                if (Constants.checkLogin()) {
                    intent = new Intent(mContext, LoginActivity.class);
                } else {
                    intent = new Intent(mContext, ShoppingCartActivity.class);
                }
                break;
            case R.id.search:
                intent = new Intent(mContext, SearchActivity.class);
                break;
            case R.id.floatView:
                intent = new Intent(mContext, CustomerServiceActivity.class);
                break;
            case R.id.office_top_left:
                intent = new Intent(mContext, ClassifyActivity.class);
                break;
        }
        // One Intent is built per case and a single startActivity call at the end launches it.
        startActivity(intent);
    }

    /**
     * Fetches the home template list with the stored permission id/key and rebuilds officeLayout
     * from it. isShow is forwarded to MyCallback.
     */
    private void getData(boolean isShow) {

        OkHttpUtils
                .post()
                .url("https://shop.mall.example/index.php?ctl=Index&met=mobile&typ=json")
                .addParams("perm_id", Constants.getPerm_id())
                .addParams("perm_key", Constants.getPerm_key())
                .build()
                .execute(new MyCallback<HomeBean>(mContext, HomeBean.class, isShow) {
                    @Override
                    public void onResponse(HomeBean response, int id) {
                        super.onResponse(response, id);

                        // The refresh header is closed on success, null and failure alike, so a
                        // pull-to-refresh never stays spinning.
                        refreshLayout.closeHeaderOrFooter();

                        // Old sections are cleared before the new ones are appended, so a refresh
                        // replaces the page instead of stacking a second copy below the first.
                        officeLayout.removeAllViews();

                        if (response == null) {
                            return;
                        }


                        // When isSuccess is false the cleared layout stays empty. The bound
                        // top-area views keep whatever they showed before.
                        if (response.isSuccess()) {
                            setData(response.getData().getItems());
                        }
                    }

                    @Override
                    public void onFailure(Call call, Exception e, int id) {
                        super.onFailure(call, e, id);
                        // On failure officeLayout is also emptied, so a failed refresh leaves only
                        // the bound top area visible.
                        refreshLayout.closeHeaderOrFooter();

                        officeLayout.removeAllViews();
                    }
                });

    }

    /**
     * Loads the user's base profile into Constants, but only when an authorization value is
     * stored. It runs on first load and again on every LoginEvent.
     */
    private void getUserInfo() {
        if (Constants.getAuthorization() != null) {

            OkHttpUtils
                    .post()
                    .url("https://www.mall.example/api/v1/user/base")
                    .addParams("form_token", StringUtil.getFormToken())
                    .build()
                    .execute(new MyCallback<UserBase>(mContext, UserBase.class, true) {
                        @Override
                        public void onResponse(UserBase response, int id) {
                            super.onResponse(response, id);

                            if (response == null) {

                                return;
                            }
                            // The user id and avatar are always copied. The display name prefers
                            // the nickname and falls back to the username when the nickname is
                            // null or empty.
                            if (response.isSuccess()) {
                                Constants.setUserId(response.getData().getUser().getUser_id());
                                Constants.setUserAvatar(response.getData().getUser().getUser_avatar());
                                if (!StringUtil.isNullOrEmpty(response.getData().getUser().getNickname())){
                                    Constants.setUserName(response.getData().getUser().getNickname());

                                }else {

                                    Constants.setUserName(response.getData().getUser().getUsername());
                                }
                                // The server reports both flags as integers, and only the value 1
                                // counts as true. For example 0 or 2 becomes false.
                                Constants.setIsVip(1 == response.getData().getIs_vip());
                                Constants.setPurchase_privilege(1 == response.getData().getPurchase_privilege());

                            }
                        }
                    });

        }
    }

    //解析模板
    private void setData(List<HomeBean.DataBean.ItemsBean> items) {
        // Each item is routed by the first non-null section in the chain order shown, so an item
        // carrying several sections renders only the first. Items with none of these sections add
        // nothing. Views are appended in list order, which sets the vertical order on screen.
        for (HomeBean.DataBean.ItemsBean item : items) {
            if (item.getAdv_list() != null) {
                officeTopBannerData(item.getAdv_list());
            } else if (item.getEntrance() != null) {
                officeMenuData(item.getEntrance());
            } else if (item.getHome1() != null) {
                home1Data(item.getHome1());
            } else if (item.getHome2() != null) {
                home2Data(item.getHome2());
            } else if (item.getHome3() != null) {
                home3Data(item.getHome3());
            } else if (item.getHome4() != null) {
                home4Data(item.getHome4());
            } else if (item.getGoods() != null) {
                goodsData(item.getGoods());
            } else if (item.getSwipe_list() != null) {
                bannerData(item.getSwipe_list());
            } else if (item.getItem3() != null) {
                item3Data(item.getItem3());
            }
        }
    }

    /**
     * 加载顶部轮播数据
     */
    private void officeTopBannerData(Adv_listBean adv_list){ //顶部轮播数据

        // Top section: it writes into the bound header views rather than adding to officeLayout,
        // so it is not affected by the removeAllViews before a rebuild.
        ImageLoadUtil.load(mContext, adv_list.getBg_image(),top_bg_image);


        // An empty list leaves the banner with its previous pages.
        if (adv_list.getItem().size() > 0) {
            officeTopBanner.setData(adv_list.getItem(), null);
        }

        // Icons are mapped by index to the four fixed slots, so index 0 fills icon 1 and so on.
        // Any entries after the fourth hit the default case and are ignored. The icon row is only
        // made visible here and is never hidden again.
        if(adv_list.getSmallIcon()!=null){ //判断小图标数据集是否added
            if(adv_list.getSmallIcon().size()>0){
                ll_top_small_icon.setVisibility(View.VISIBLE);
                for(int i = 0;i<adv_list.getSmallIcon().size();i++){
                    switch (i){
                        case 0:
                            ImageLoadUtil.load(mContext,adv_list.getSmallIcon().get(i).getIcon_image(),icon_image1);
                            icon_txt1.setText(adv_list.getSmallIcon().get(i).getIcon_txt());
                            break;
                        case 1:
                            ImageLoadUtil.load(mContext,adv_list.getSmallIcon().get(i).getIcon_image(),icon_image2);
                            icon_txt2.setText(adv_list.getSmallIcon().get(i).getIcon_txt());
                            break;
                        case 2:
                            ImageLoadUtil.load(mContext,adv_list.getSmallIcon().get(i).getIcon_image(),icon_image3);
                            icon_txt3.setText(adv_list.getSmallIcon().get(i).getIcon_txt());
                            break;
                        case 3:
                            ImageLoadUtil.load(mContext,adv_list.getSmallIcon().get(i).getIcon_image(),icon_image4);
                            icon_txt4.setText(adv_list.getSmallIcon().get(i).getIcon_txt());
                            break;
                        default:
                            break;

                    }
                }
            }
        }

    }


    /**
     * Lays the entrance items out five per row, one inflated row view each.
     */
    private void officeMenuData(EntranceBean entranceBean) { //菜单数据
        int itemSize = entranceBean.getItem().size();
        if (itemSize == 0) {
            return;
        }

        // Row count rounds up. For example 7 items give ceil(1.4) = 2 rows: row 0 covers items 0
        // to 4, and row 1 starts at position 5 and fills slots 1 and 2 with items 5 and 6.
        int rowSize = (int) Math.ceil(itemSize / 5.0);
        for (int i = 0; i < rowSize; i++) {
            // position is the index of the row's first item. Each listener captures it, so a later
            // tap still reads the same list entries it was built for.
            int position = i * 5;

            // The row is added before it is filled, so it appears even if a later slot is left
            // blank.
            View view = View.inflate(mContext, R.layout.layout_template_classify, null);
            officeLayout.addView(view);

            //menu1
            ImageLoadUtil.loadCircle(mContext, entranceBean.getItem().get(position).getImage(), (ImageView) view.findViewById(R.id.menuImage1));
            ((AppCompatTextView) view.findViewById(R.id.menuTitle1)).setText(entranceBean.getItem().get(position).getName());
            // Slot 1 always exists, because every row starts at an index below itemSize.
            view.findViewById(R.id.menuLayout1).setOnClickListener(new ViewOneClickListener() {
                @Override
                protected void OnViewClick(View v) {
                    clickExecute(entranceBean.getItem().get(position).getData(), entranceBean.getItem().get(position).getType());
                }
            });

            //menu2
            if (position + 1 < itemSize) {
                // Slots 2 to 5 are filled only when their index is in range. In a short last row
                // the rest keep the layout's default content and get no click listener.
                ImageLoadUtil.loadCircle(mContext, entranceBean.getItem().get(position + 1).getImage(), (ImageView) view.findViewById(R.id.menuImage2));
                ((AppCompatTextView) view.findViewById(R.id.menuTitle2)).setText(entranceBean.getItem().get(position + 1).getName());
                view.findViewById(R.id.menuLayout2).setOnClickListener(new ViewOneClickListener() {
                    @Override
                    protected void OnViewClick(View v) {
                        clickExecute(entranceBean.getItem().get(position + 1).getData(), entranceBean.getItem().get(position + 1).getType());
                    }
                });
            }

            //menu3
            if (position + 2 < itemSize) {
                ImageLoadUtil.loadCircle(mContext, entranceBean.getItem().get(position + 2).getImage(), (ImageView) view.findViewById(R.id.menuImage3));
                ((AppCompatTextView) view.findViewById(R.id.menuTitle3)).setText(entranceBean.getItem().get(position + 2).getName());
                view.findViewById(R.id.menuLayout3).setOnClickListener(new ViewOneClickListener() {
                    @Override
                    protected void OnViewClick(View v) {
                        clickExecute(entranceBean.getItem().get(position + 2).getData(), entranceBean.getItem().get(position + 2).getType());
                    }
                });
            }

            //menu4
            if (position + 3 < itemSize) {
                ImageLoadUtil.loadCircle(mContext, entranceBean.getItem().get(position + 3).getImage(), (ImageView) view.findViewById(R.id.menuImage4));
                ((AppCompatTextView) view.findViewById(R.id.menuTitle4)).setText(entranceBean.getItem().get(position + 3).getName());
                view.findViewById(R.id.menuLayout4).setOnClickListener(new ViewOneClickListener() {
                    @Override
                    protected void OnViewClick(View v) {
                        clickExecute(entranceBean.getItem().get(position + 3).getData(), entranceBean.getItem().get(position + 3).getType());
                    }
                });
            }

            //menu5
            if (position + 4 < itemSize) {
                ImageLoadUtil.loadCircle(mContext, entranceBean.getItem().get(position + 4).getImage(), (ImageView) view.findViewById(R.id.menuImage5));
                ((AppCompatTextView) view.findViewById(R.id.menuTitle5)).setText(entranceBean.getItem().get(position + 4).getName());
                view.findViewById(R.id.menuLayout5).setOnClickListener(new ViewOneClickListener() {
                    @Override
                    protected void OnViewClick(View v) {
                        clickExecute(entranceBean.getItem().get(position + 4).getData(), entranceBean.getItem().get(position + 4).getType());
                    }
                });
            }
        }
    }

    /**
     * Template 1: an optional title, then a single full image whose size follows the loaded
     * picture and whose tap runs its data/type pair.
     */
    private void home1Data(final Home1Bean home1Bean) { //模板1
        addHomeTitle(home1Bean.getTitle());

        AppCompatImageView imageView = new AppCompatImageView(mContext);
        ImageLoadUtil.loadAutoSize(mContext, home1Bean.getImage(), imageView);
        imageView.setOnClickListener(new ViewOneClickListener() {
            @Override
            protected void OnViewClick(View v) {
                clickExecute(home1Bean.getData(), home1Bean.getType());
            }
        });
        officeLayout.addView(imageView);
    }

    /**
     * Template 2: an optional title, then three images in the home2 layout. Image 1 gets the
     * square picture and images 2 and 3 the two rectangles, each with its own data/type pair.
     */
    private void home2Data(final Home2Bean home2Bean) { //模板2
        addHomeTitle(home2Bean.getTitle());

        View view = View.inflate(mContext, R.layout.layout_template_home2, null);
        ImageLoadUtil.load(mContext, home2Bean.getSquare_image(), (ImageView) view.findViewById(R.id.image1));
        ImageLoadUtil.load(mContext, home2Bean.getRectangle1_image(), (ImageView) view.findViewById(R.id.image2));
        ImageLoadUtil.load(mContext, home2Bean.getRectangle2_image(), (ImageView) view.findViewById(R.id.image3));
        view.findViewById(R.id.image1).setOnClickListener(new ViewOneClickListener() {
            @Override
            protected void OnViewClick(View v) {
                clickExecute(home2Bean.getSquare_data(), home2Bean.getSquare_type());
            }
        });
        view.findViewById(R.id.image2).setOnClickListener(new ViewOneClickListener() {
            @Override
            protected void OnViewClick(View v) {
                clickExecute(home2Bean.getRectangle1_data(), home2Bean.getRectangle1_type());
            }
        });
        view.findViewById(R.id.image3).setOnClickListener(new ViewOneClickListener() {
            @Override
            protected void OnViewClick(View v) {
                clickExecute(home2Bean.getRectangle2_data(), home2Bean.getRectangle2_type());
            }
        });
        officeLayout.addView(view);
    }

    /**
     * Template 3: skipped entirely, title included, when it has no items. Otherwise it shows a
     * two-column grid whose adapter is built in setHome3Adapter.
     */
    private void home3Data(Home3Bean home3Bean) { //模板3
        if (home3Bean.getItem().size() == 0) {
            return;
        }
        addHomeTitle(home3Bean.getTitle());

        View view = View.inflate(mContext, R.layout.layout_template_home3, null);
        officeLayout.addView(view);

        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        CustomGridLayoutManager customGridLayoutManager = new CustomGridLayoutManager(mContext, 2);
        recyclerView.setLayoutManager(customGridLayoutManager);

        setHome3Adapter(recyclerView, home3Bean);
    }

    /**
     * Template 4 has the same three slots as template 2 in a different order. Images 1 and 2 take
     * the rectangles and image 3 takes the square.
     */
    private void home4Data(final Home4Bean home4Bean) { //模板4
        addHomeTitle(home4Bean.getTitle());

        View view = View.inflate(mContext, R.layout.layout_template_home4, null);
        ImageLoadUtil.load(mContext, home4Bean.getRectangle1_image(), (ImageView) view.findViewById(R.id.image1));
        ImageLoadUtil.load(mContext, home4Bean.getRectangle2_image(), (ImageView) view.findViewById(R.id.image2));
        ImageLoadUtil.load(mContext, home4Bean.getSquare_image(), (ImageView) view.findViewById(R.id.image3));
        view.findViewById(R.id.image1).setOnClickListener(new ViewOneClickListener() {
            @Override
            protected void OnViewClick(View v) {
                clickExecute(home4Bean.getRectangle1_data(), home4Bean.getRectangle1_type());
            }
        });
        view.findViewById(R.id.image2).setOnClickListener(new ViewOneClickListener() {
            @Override
            protected void OnViewClick(View v) {
                clickExecute(home4Bean.getRectangle2_data(), home4Bean.getRectangle2_type());
            }
        });
        view.findViewById(R.id.image3).setOnClickListener(new ViewOneClickListener() {
            @Override
            protected void OnViewClick(View v) {
                clickExecute(home4Bean.getSquare_data(), home4Bean.getSquare_type());
            }
        });
        officeLayout.addView(view);
    }

    /**
     * Goods section: skipped when empty, otherwise shown as a two-column product grid under an
     * optional title.
     */
    private void goodsData(final GoodsBean goods) { //模版商品
        if (goods.getItem().size() == 0) {
            return;
        }

        addHomeTitle(goods.getTitle());

        View view = View.inflate(mContext, R.layout.layout_template_goods, null);
        officeLayout.addView(view);

        RecyclerView recyclerView = view.findViewById(R.id.goodsRecyclerView);
        CustomGridLayoutManager customGridLayoutManager = new CustomGridLayoutManager(mContext, 2);
        recyclerView.setLayoutManager(customGridLayoutManager);
        // Adds 16dp white gaps between the grid cells in both directions.
        recyclerView.addItemDecoration(new GridDividerItemDecoration(AppUtil.dp2px(mContext, 16), AppUtil.dp2px(mContext,16), Color.WHITE));

        TemplateGoodsAdapter adapter = new TemplateGoodsAdapter(mContext, goods.getItem());
        // Unlike the other sections, a goods tap bypasses clickExecute and opens
        // GoodDetailActivity directly. It passes the tapped item's product_id and item_id as
        // extras, and long presses are not consumed.
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent intent = new Intent(mContext, GoodDetailActivity.class);
                intent.putExtra("product_id", goods.getItem().get(position).getProduct_id());
                intent.putExtra("item_id", goods.getItem().get(position).getItem_id());
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        recyclerView.setAdapter(adapter);
    }

    /**
     * Swipe banner section: it adds no title, and an empty list adds nothing. Each section gets
     * its own inflated banner with its own adapter and delegate.
     */
    private void bannerData(final Swipe_listBean swipe_list) { //banner
        if (swipe_list.getItem().size() == 0) {
            return;
        }

        View view = View.inflate(mContext, R.layout.layout_template_banner, null);
        officeLayout.addView(view);

        BGABanner banner = view.findViewById(R.id.banner);
        banner.setAdapter(new BGABanner.Adapter<ImageView, Swipe_listBean.ItemBean>() {
            @Override
            public void fillBannerItem(BGABanner banner, ImageView itemView, Swipe_listBean.ItemBean model, int position) {
                ImageLoadUtil.load(mContext, model.getImage(), itemView);
            }
        });
        banner.setDelegate(new BGABanner.Delegate<ImageView, Swipe_listBean.ItemBean>() {
            @Override
            public void onBannerItemClick(BGABanner banner, ImageView itemView, Swipe_listBean.ItemBean model, int position) {
                clickExecute(model.getData(), model.getType());
            }
        });
        // Pages advance automatically every 5000 ms, which is 5 seconds.
        banner.setAutoPlayInterval(5000);
        banner.setData(swipe_list.getItem(), null);
    }

    /**
     * item3 section: an optional title over a three-column image grid. An empty list adds nothing.
     */
    private void item3Data(final Item3Bean item3Bean) { //模版item3
        if (item3Bean.getItem().size() == 0) {
            return;
        }
        addHomeTitle(item3Bean.getTitle());

        View view = View.inflate(mContext, R.layout.layout_template_item3, null);
        officeLayout.addView(view);

        RecyclerView recyclerView = view.findViewById(R.id.imageRecyclerView);
        CustomGridLayoutManager customGridLayoutManager = new CustomGridLayoutManager(mContext, 3);
        recyclerView.setLayoutManager(customGridLayoutManager);

        // Each cell only loads its image. Its click target comes from the list entry at the tapped
        // position.
        CommonAdapter<Item3Bean.ItemBean> adapter = new CommonAdapter<Item3Bean.ItemBean>(mContext, R.layout.item_template_item3, item3Bean.getItem()) {
            @Override
            protected void convert(ViewHolder holder, Item3Bean.ItemBean itemBean, int position) {
                ImageLoadUtil.load(mContext, itemBean.getImage(), (ImageView) holder.getView(R.id.image));
            }
        };
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                clickExecute(item3Bean.getItem().get(position).getData(), item3Bean.getItem().get(position).getType());
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        recyclerView.setAdapter(adapter);
    }

    /**
     * Handler() binds to the Looper of the thread that creates the fragment, and scrollerTask runs
     * there.
     */
    Handler handler = new Handler();
    /**
     * Polls every delayMillis until scrolling has paused for more than 100 ms. For example, if the
     * last scroll was 40 ms before a check, the task reposts itself. Once 120 ms have passed it
     * resets lastScrollUpdate to -1 and shows floatView fully again.
     */
    private Runnable scrollerTask = new Runnable() {
        @Override
        public void run() {
            if (System.currentTimeMillis() - lastScrollUpdate > 100) {
                lastScrollUpdate = -1;
                floatView.hideHalf(false);
            } else {
                handler.postDelayed(this, delayMillis);
            }
        }
    };

    /**
     * Adds a section title only when the text is non-empty. The title layout's root view must be
     * an AppCompatTextView for the cast to succeed.
     */
    private void addHomeTitle(String title) {
        if (!StringUtil.isNullOrEmpty(title)) {
            AppCompatTextView titleView = (AppCompatTextView) View.inflate(mContext, R.layout.layout_home_title, null);
            titleView.setText(title);
            officeLayout.addView(titleView);
        }
    }

    /**
     * Single routing point for the server-driven taps. The data/type strings are passed unchanged
     * to ShopClickUtil, which decides the action.
     */
    private void clickExecute(String data, String type) {
        ShopClickUtil.onClick(mContext, data, type);
    }

    /**
     * Builds template 3's grid adapter. Each cell loads its image, and a tap runs that item's
     * data/type pair through clickExecute.
     */
    private void setHome3Adapter(RecyclerView recyclerView, final Home3Bean home3Bean) {
        CommonAdapter<Home3Bean.ItemBean> commonAdapter = new CommonAdapter<Home3Bean.ItemBean>(mContext, R.layout.item_home3, home3Bean.getItem()) {
            @Override
            protected void convert(ViewHolder viewHolder, Home3Bean.ItemBean item, int position) {
                ImageLoadUtil.load(mContext, item.getImage(), (ImageView) viewHolder.getView(R.id.image));
            }
        };
        commonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                clickExecute(home3Bean.getItem().get(position).getData(), home3Bean.getItem().get(position).getType());
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        recyclerView.setAdapter(commonAdapter);
    }

    /**
     * Delivered on the main thread after a login, so it refreshes the cached user profile without
     * reloading the home layout.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(LoginEvent event) {
        getUserInfo();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the guarded registration in initViews so EventBus no longer keeps a reference
        // to this destroyed fragment.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
