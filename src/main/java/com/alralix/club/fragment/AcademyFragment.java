/*
 * Shows a banner, a row of lesson category tabs and a paged lesson list, all filled from one POST
 * endpoint. initData fetches page 1; scrolling to the end raises page and appends the next batch;
 * choosing a tab clears the list, resets page to 1 and fetches for that category. The fields page,
 * currentClassify_id, dataBeanList and requestSeq are shared by these paths. Each request records
 * the sequence number it took, and a response that is no longer the latest is ignored so that it
 * cannot mix into a newer list.
 */
package com.alralix.club.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.google.android.material.tabs.TabLayout;
import com.alralix.club.R;
import com.alralix.club.activity.academy.LessonDetailActivity;
import com.alralix.club.adapter.recycler.CommonAdapter;
import com.alralix.club.adapter.recycler.MultiItemTypeAdapter;
import com.alralix.club.adapter.recycler.ViewHolder;
import com.alralix.club.basic.BasicFragment;
import com.alralix.club.bean.academy.HjxyLesson;
import com.alralix.club.callback.MyCallback;
import com.alralix.club.utils.ImageLoadUtil;
import com.alralix.club.widget.recycle.CustomLinearLayoutManager;
import com.alralix.club.widget.recycle.RecyclerViewDivider;
import com.moon.baselibrary.toast.ToastUtils;
import com.moon.baselibrary.utils.AppUtil;
import com.moon.baselibrary.utils.ColorUtil;
import com.moon.baselibrary.utils.StatusBarUtil;
import com.moon.baselibrary.utils.StringUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class AcademyFragment extends BasicFragment {

    @BindView(R.id.ll_top)
    View ll_top;
    @BindView(R.id.academyBanner)
    BGABanner academyBanner;
    //标签
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.lessonRecyclerView)
    RecyclerView lessonRecyclerView;
    //轮播图适配器
    private BGABanner.Adapter bannerAdapter;
    //课程分类
    private List<HjxyLesson.DataBeanX.ClassifyBean> classifyBeanList = new ArrayList<>();
    //课程列表
    private List<HjxyLesson.DataBeanX.LessonBean.DataBean> dataBeanList = new ArrayList<>();
    //当前课程分类id
    private String currentClassify_id;
    //当前页
    private int page = 1;
    //最近一次请求的序号
    private int requestSeq;

    //课程列表Adapter
    private CommonAdapter adapter;
    //跳转到课程详情页的intent
    private Intent lessonDetailIntent;

    @Override
    protected int getLayoutResource() {
        return R.layout.frag_academy;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initEvents() {
        //轮播图适配器
        bannerAdapter = new BGABanner.Adapter<ImageView, String>() {
            @Override
            public void fillBannerItem(BGABanner banner, ImageView itemView, String model, int position) {
                // Each slide gets 10dp of horizontal padding on both sides and is drawn with 10dp
                // rounded corners.
                itemView.setPadding(AppUtil.dp2px(mContext, 10), 0, AppUtil.dp2px(mContext, 10), 0);
                itemView.setScaleType(ImageView.ScaleType.FIT_XY);
                ImageLoadUtil.loadRound(mContext, model, AppUtil.dp2px(mContext, 10), itemView);
            }
        };
        academyBanner.setAdapter(bannerAdapter);
        //切换标签
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // In Material's TabLayout, adding the first tab selects it, so this also runs when
                // the tabs are first built in onResponse. That call clears the list that was just
                // filled and requests page 1 of the first category.
                currentClassify_id = classifyBeanList.get(tab.getPosition()).getClassify_id();
                refreshData();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        //上拉加载
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page number is raised before the request is sent; onFailure lowers it again
                // so the same page can be retried.
                page += 1;
                getData(false);
            }
        });

        lessonRecyclerView.setLayoutManager(new CustomLinearLayoutManager(mContext));
        lessonRecyclerView.addItemDecoration(new RecyclerViewDivider(mContext, LinearLayoutManager.HORIZONTAL, AppUtil.dp2px(mContext, 2), ColorUtil.getResourcesColor(mContext, R.color.lineColor)));
        //课程列表适配器
        initAdapter();
        lessonRecyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        // The first load runs before any tab is chosen, so currentClassify_id is null and no
        // classify_id parameter is sent.
        getData(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The status bar is applied both here and when the fragment is unhidden, because a
        // fragment shown again with show/hide gets onHiddenChanged rather than onResume.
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
        // The top padding is the status bar height minus 10 raw pixels, not dp.
        ll_top.setPadding(0, AppUtil.getStatusBarHeight(mContext) - 10, 0, 0);
    }

    private void initAdapter() {
        adapter = new CommonAdapter<HjxyLesson.DataBeanX.LessonBean.DataBean>(mContext, R.layout.item_lesson, dataBeanList) {
            @Override
            protected void convert(final ViewHolder holder, HjxyLesson.DataBeanX.LessonBean.DataBean item, int position) {
                //课程图片
                ImageLoadUtil.load(mContext, item.getCourse_img(), (ImageView) holder.getView(R.id.lessonImage));
                //课程标题
                holder.setText(R.id.course_name, item.getCourse_name());
                //课程简介
                holder.setText(R.id.course_intro, item.getCourse_intro());
                //开课学校
                holder.setText(R.id.school_name, "开课学校：" + item.getSchool_name());
            }
        };
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // One Intent is created lazily and reused; its extras are overwritten on each
                // click, so the values from the previous item do not carry over.
                if (lessonDetailIntent == null) {
                    lessonDetailIntent = new Intent(mContext, LessonDetailActivity.class);
                }
                // The click position indexes dataBeanList directly, which works because the
                // adapter displays that same list.
                lessonDetailIntent.putExtra("course_id", dataBeanList.get(position).getCourse_id());
                lessonDetailIntent.putExtra("course_name", dataBeanList.get(position).getCourse_name());
                startActivity(lessonDetailIntent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long clicks unconsumed.
                return false;
            }
        });
    }

    //获取课程列表信息
    private void getData(boolean showDialog) {
        // Each call asks for 20 rows of the current page, together with a fresh form token.
        PostFormBuilder builder = OkHttpUtils.post()
                .url("https://www.club.example/api/v2/hjxy/lesson")
                .addParams("form_token", StringUtil.getFormToken())
                .addParams("page", page + "")
                .addParams("rows", "20");
        // The category filter is added only when a tab has set a non-empty id.
        if (!StringUtil.isNullOrEmpty(currentClassify_id)) {
            builder.addParams("classify_id", currentClassify_id);
        }
        // showDialog is false only on the load-more path, so it also marks that the page was
        // already incremented.
        final boolean loadMore = !showDialog;
        // Worked case: if a load-more takes id 3 and the user then picks a tab (id 4), requestSeq
        // becomes 4, and the late response with id 3 is dropped at the check below.
        final int requestId = ++requestSeq;
        builder.build().execute(new MyCallback<HjxyLesson>(mContext, HjxyLesson.class, showDialog) {
            @Override
            public void onResponse(HjxyLesson response, int id) {
                super.onResponse(response, id);
                // The header or footer is closed before the staleness check, so the loading
                // indicator stops even for responses that are then ignored.
                refreshLayout.closeHeaderOrFooter();
                if (requestId != requestSeq) {
                    return;
                }
                if (response == null) {
                    return;
                }
                if (response.isSuccess()) {
                    //轮播图
                    academyBanner.removeAllViews();
                    if (response.getData().getBanner() != null && response.getData().getBanner().size() > 0) {
                        academyBanner.setVisibility(View.VISIBLE);
                        academyBanner.setData(response.getData().getBanner(), null);
                    } else {
                        academyBanner.setVisibility(View.GONE);
                    }
                    //课程列表
                    dataBeanList.addAll(response.getData().getLesson().getData());
                    //没有更多数据
                    if (page > 1 && page > response.getData().getLesson().getLast_page()) {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                        ToastUtils.show(R.string.no_more_data);
                    }
                    // The category list is replaced on every successful response, but the tabs
                    // below are built only while none exist.
                    classifyBeanList.clear();
                    classifyBeanList.addAll(response.getData().getClassify());
                    //课程分类
                    if (tabLayout.getTabCount() == 0) {
                        tabLayout.removeAllTabs();
                        for (HjxyLesson.DataBeanX.ClassifyBean classifyBean : response.getData().getClassify()) {
                            tabLayout.addTab(tabLayout.newTab().setText(classifyBean.getClassify_title()));
                        }
                    }
                } else {
                    ToastUtils.show(response.getMsg());
                }
                // The list is redrawn on both the success and the error branch, but not for stale
                // or null responses, which return earlier.
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(Call call, Exception e, int id) {
                super.onFailure(call, e, id);
                refreshLayout.closeHeaderOrFooter();
                // The page is rolled back only for a load-more that is still the latest request; a
                // reload started by refreshData has already set page to 1.
                if (loadMore && requestId == requestSeq) {
                    page -= 1;
                }
                adapter.notifyDataSetChanged();
            }
        });

    }

    //刷新课程信息
    private void refreshData() {
        // The old category's items are cleared and the view is redrawn before the new request, so
        // they disappear at once.
        dataBeanList.clear();
        adapter.notifyDataSetChanged();
        page = 1;
        // Load-more is turned back on because an earlier finishLoadMoreWithNoMoreData may have
        // disabled it for the previous category.
        refreshLayout.setEnableLoadMore(true);
        getData(true);

    }
}
