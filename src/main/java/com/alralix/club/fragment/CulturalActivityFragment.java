/*
 * Builds a scrollable page of cultural content from one server response. initData and
 * pull-to-refresh both call getData, which stores each successful response in hjxyHomeBean and
 * hands its item list to setData. setData empties the container and inflates one section per item,
 * choosing the banner, home1, home2 or home3 builder by which field is non-null. The section click
 * handlers lead into clickExecute, which opens either a lesson detail screen or a school detail
 * screen. The status bar colour and header padding are set again whenever the fragment resumes or
 * is shown again.
 */
package com.alralix.club.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alralix.club.R;
import com.alralix.club.activity.academy.LessonDetailActivity;
import com.alralix.club.activity.academy.SchoolDetailActivity;
import com.alralix.club.adapter.academy.LessonAdapter;
import com.alralix.club.adapter.recycler.MultiItemTypeAdapter;
import com.alralix.club.basic.BasicFragment;
import com.alralix.club.bean.academy.home.BannerBean;
import com.alralix.club.bean.academy.home.HjxyHomeBean;
import com.alralix.club.bean.academy.home.Home1Bean;
import com.alralix.club.bean.academy.home.Home2Bean;
import com.alralix.club.bean.academy.home.Home3Bean;
import com.alralix.club.callback.MyCallback;
import com.alralix.club.utils.ImageLoadUtil;
import com.alralix.club.widget.recycle.CustomGridLayoutManager;
import com.alralix.club.widget.recycle.CustomLinearLayoutManager;
import com.alralix.club.widget.recycle.GridDividerItemDecoration;
import com.alralix.club.widget.recycle.RecyclerViewDivider;
import com.moon.baselibrary.listener.ViewOneClickListener;
import com.moon.baselibrary.toast.ToastUtils;
import com.moon.baselibrary.utils.AppUtil;
import com.moon.baselibrary.utils.ColorUtil;
import com.moon.baselibrary.utils.StatusBarUtil;
import com.moon.baselibrary.utils.StringUtil;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.stx.xhb.androidx.XBanner;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;

import okhttp3.Call;

public class CulturalActivityFragment extends BasicFragment {

    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    @BindView(R.id.fl_top)
    FrameLayout fl_top;
    /**
     * The container that setData empties and then refills with one inflated view per response
     * item, in response order.
     */
    @BindView(R.id.ll_layout_hjxy)
    LinearLayout ll_layout_hjxy;

    /**
     * Holds the last successful response; it is replaced on each success and left unchanged when a
     * response is null, unsuccessful or failed.
     */
    private HjxyHomeBean hjxyHomeBean;


    @Override
    protected int getLayoutResource() {
        return R.layout.frag_cultural_activity;
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected void initEvents() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Passes false as isShow, unlike the first load from initData, which passes true.
                getData(false);
            }
        });
    }

    @Override
    protected void initData() {
        getData(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The status bar belongs to the whole window, so it is set again each time this fragment
        // comes to the front; onHiddenChanged covers show/hide switching, where onResume does not
        // run.
        setStatusBar();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            setStatusBar();
        }
    }

    private void setStatusBar() {
        StatusBarUtil.setStatusBarColor(getActivity(), ColorUtil.getResourcesColor(mContext, R.color.colorPrimaryDark));
        // Pushes the header below the status bar. For example, a 72 px status bar gives 62 px of
        // top padding; the 10 px difference makes the header overlap the bar slightly.
        fl_top.setPadding(0, AppUtil.getStatusBarHeight(mContext) - 10, 0, 0);
    }

    /**
     * isShow goes straight to MyCallback; the only request parameter is a form token from
     * StringUtil.
     */
    private void getData(boolean isShow) {
        OkHttpUtils.get()
                .url("https://www.club.example/api/v1/cultural/get.item.list")
                .addParams("form_token", StringUtil.getFormToken())
                .build()
                .execute(new MyCallback<HjxyHomeBean>(mContext, HjxyHomeBean.class, isShow) {

                    @Override
                    public void onResponse(HjxyHomeBean hjxyHomeBean, int id) {
                        super.onResponse(hjxyHomeBean, id);
                        // The refresh header is closed before any check, so it stops even when the
                        // response is null or unsuccessful.
                        refreshLayout.closeHeaderOrFooter();
                        if (hjxyHomeBean == null) {
                            return;
                        }
                        if (!hjxyHomeBean.isSuccess()) {
                            ToastUtils.show(hjxyHomeBean.isSuccess());
                            return;
                        }
                        // Qualified with the class name because the callback parameter has the
                        // same name as the field.
                        CulturalActivityFragment.this.hjxyHomeBean = hjxyHomeBean;
                        setData(CulturalActivityFragment.this.hjxyHomeBean.getData().getItems());
                    }

                    @Override
                    public void onFailure(Call call, Exception e, int id) {
                        super.onFailure(call, e, id);
                        refreshLayout.closeHeaderOrFooter();
                    }
                });
    }

    private void setData(List<HjxyHomeBean.DataBean.ItemsBean> itemsBeanList) {
        // Removing the old sections first makes a refresh rebuild the page instead of appending a
        // second copy. An item with all four fields null adds nothing. An item with several
        // non-null fields only yields the first match in banner, home1, home2, home3 order.
        ll_layout_hjxy.removeAllViews();
        for (HjxyHomeBean.DataBean.ItemsBean itemsBean : itemsBeanList) {
            if (itemsBean.getBanner() != null) {
                bannerData(itemsBean.getBanner());
            } else if (itemsBean.getHome1() != null) {
                home1Data(itemsBean.getHome1());
            } else if (itemsBean.getHome2() != null) {
                home2Data(itemsBean.getHome2());
            } else if (itemsBean.getHome3() != null) {
                home3Data(itemsBean.getHome3());
            }
        }
    }

    private void bannerData(final BannerBean bannerBean) {
        // A missing or empty banner list adds no view at all, so the page skips that section.
        if (bannerBean.getItem() == null || bannerBean.getItem().size() == 0) {
            return;
        }
        View view = View.inflate(mContext, R.layout.layout_hjxy_template_banner, null);
        ll_layout_hjxy.addView(view);
        XBanner bannerImage = view.findViewById(R.id.schoolImageBanner);

        bannerImage.setBannerData(R.layout.xbanner_item_image_custom, bannerBean.getItem());
        bannerImage.setAutoPlayAble(true);
        bannerImage.loadImage(new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XBanner banner, Object model, View view, int position) {
                // model is an element of the list given to setBannerData, which is why the cast to
                // ItemBean holds.
                BannerBean.ItemBean itemBean = (BannerBean.ItemBean) model;
                ImageLoadUtil.load(mContext, itemBean.getXBannerUrl(), (ImageView) view.findViewById(R.id.imageView));
            }
        });

        bannerImage.setOnItemClickListener(new XBanner.OnItemClickListener() {
            @Override
            public void onItemClick(XBanner banner, Object model, View view, int position) {
                // Looks up the tapped item by position in the same list given to setBannerData.
                // Banners open a school, passing isLesson false, using school_id with no name.
                BannerBean.ItemBean itemBean = bannerBean.getItem().get(position);
                clickExecute(itemBean.getSchool_id(), null, false);
            }
        });
    }

    private void home1Data(final Home1Bean home1Bean) {
        View view = View.inflate(mContext, R.layout.layout_hjxy_template_1, null);
        ll_layout_hjxy.addView(view);
        // The 5 dp corner radius is converted to pixels for the current screen before the lesson
        // image is loaded.
        ImageLoadUtil.loadRound(mContext, home1Bean.getLesson_image(), AppUtil.dp2px(mContext, 5), (ImageView) view.findViewById(R.id.lesson_image));
        ((AppCompatTextView) view.findViewById(R.id.lesson_title)).setText(home1Bean.getLesson_title());
        ((AppCompatTextView) view.findViewById(R.id.lesson_price)).setText("会员价:￥" + home1Bean.getLesson_price() + "元");

        // The whole card is clickable and opens the lesson by lesson_id.
        view.setOnClickListener(new ViewOneClickListener() {
            @Override
            protected void OnViewClick(View v) {
                clickExecute(home1Bean.getLesson_id(), null, true);
            }
        });
    }

    private void home2Data(final Home2Bean home2Bean) {
        // A section with no lessons returns before anything is inflated, so it leaves no empty
        // header behind.
        if (home2Bean.getItem().size() == 0) {
            return;
        }
        View view = View.inflate(mContext, R.layout.layout_hjxy_template_2, null);
        ll_layout_hjxy.addView(view);

        ImageLoadUtil.loadRound(mContext, home2Bean.getImage(), AppUtil.dp2px(mContext, 5), (ImageView) view.findViewById(R.id.image));
        ((AppCompatTextView) view.findViewById(R.id.title)).setText(home2Bean.getTitle());

        RecyclerView recyclerView = view.findViewById(R.id.lessonRecyclerView);
        // Lessons sit in two columns, with 30 dp and 10 dp white spacing drawn by the grid
        // decoration.
        recyclerView.setLayoutManager(new CustomGridLayoutManager(mContext, 2));
        recyclerView.addItemDecoration(new GridDividerItemDecoration(AppUtil.dp2px(mContext, 30), AppUtil.dp2px(mContext, 10), Color.WHITE));
        LessonAdapter lessonAdapter = new LessonAdapter(mContext, R.layout.item_hjxy_template_2, home2Bean.getItem());
        lessonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // position indexes the same list given to LessonAdapter, so it maps to the tapped
                // lesson.
                clickExecute(home2Bean.getItem().get(position).getLesson_id(), null, true);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long presses unhandled.
                return false;
            }
        });
        recyclerView.setAdapter(lessonAdapter);
    }

    private void home3Data(final Home3Bean home3Bean) {
        if (home3Bean.getItem().size() == 0) {
            return;
        }
        View view = View.inflate(mContext, R.layout.layout_hjxy_template_3, null);
        ll_layout_hjxy.addView(view);

        ImageLoadUtil.loadRound(mContext, home3Bean.getImage(), AppUtil.dp2px(mContext, 5), (ImageView) view.findViewById(R.id.image));
        ((AppCompatTextView) view.findViewById(R.id.title)).setText(home3Bean.getTitle());

        RecyclerView recyclerView = view.findViewById(R.id.lessonRecyclerView);
        // Differs from home2Data only in laying lessons out as a single list, with a 10 dp white
        // divider and its own item layout; the click handling is the same.
        recyclerView.setLayoutManager(new CustomLinearLayoutManager(mContext));
        recyclerView.addItemDecoration(new RecyclerViewDivider(mContext, LinearLayoutManager.HORIZONTAL, AppUtil.dp2px(mContext, 10), Color.WHITE));
        LessonAdapter lessonAdapter = new LessonAdapter(mContext, R.layout.item_hjxy_template_3, home3Bean.getItem());
        lessonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                clickExecute(home3Bean.getItem().get(position).getLesson_id(), null, true);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        recyclerView.setAdapter(lessonAdapter);
    }


    /**
     * Returns without navigating when id is null or empty, so entries without an id cannot be
     * opened. Every caller here passes null as name. isLesson true opens LessonDetailActivity with
     * course_id and course_name extras; false opens SchoolDetailActivity with school_id and
     * school_name extras.
     */
    private void clickExecute(String id, String name, boolean isLesson) {
        if (StringUtil.isNullOrEmpty(id)) {
            return;
        }

        if (isLesson) {
            startActivity(new Intent(mContext, LessonDetailActivity.class)
                    .putExtra("course_id", id)
                    .putExtra("course_name", name)
            );
        } else {
            startActivity(new Intent(mContext, SchoolDetailActivity.class)
                    .putExtra("school_id", id)
                    .putExtra("school_name", name)
            );
        }
    }
}
