/*
 * Shows a paged list of courses, fetched by form POST, with pull-to-refresh and load-more.
 * newInstance stores an optional school_id in the arguments, and initViews reads it back.
 * initEvents wires the refresh layout and the adapter, and initData loads the first page. The
 * shared page counter ties the flow together: load-more raises it before requesting, a failed
 * request lowers it again, and refresh resets it to 1 after emptying the list. Tapping a row opens
 * LessonDetailActivity with that course's id and name.
 */
package com.alralix.club.fragment.academy;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alralix.club.R;
import com.alralix.club.activity.academy.LessonDetailActivity;
import com.alralix.club.adapter.recycler.CommonAdapter;
import com.alralix.club.adapter.recycler.MultiItemTypeAdapter;
import com.alralix.club.adapter.recycler.ViewHolder;
import com.alralix.club.basic.BasicFragment;
import com.alralix.club.bean.academy.SchoolCourseListBean;
import com.alralix.club.callback.MyCallback;
import com.alralix.club.utils.ImageLoadUtil;
import com.alralix.club.widget.recycle.CustomLinearLayoutManager;
import com.alralix.club.widget.recycle.RecyclerViewDivider;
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

/**
 * @package: com.alralix.club.fragment.academy
 * @fileName: CourseFragment
 **/
public class CourseFragment extends BasicFragment {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.lessonRecyclerView)
    RecyclerView lessonRecyclerView;
    /**
     * The adapter reads this list directly, so every change to it is followed by
     * notifyDataSetChanged.
     */
    private List<SchoolCourseListBean.DataBeanX.DataBean> dataBeanList = new ArrayList<>();
    private CommonAdapter adapter;
    /**
     * The intent is created on the first tap and reused. Each tap overwrites the same two extras.
     */
    private Intent lessonDetailIntent;
    private String school_id;
    /**
     * Page numbers are 1-based and sent as the "page" parameter.
     */
    private int page = 1;

    /**
     * school_id may be null or empty. In that case getData omits the school filter.
     */
    public static CourseFragment newInstance(String school_id) {
        CourseFragment fragment = new CourseFragment();
        Bundle bundle = new Bundle();
        bundle.putString("school_id", school_id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initViews() {
        // This read depends on the arguments set by newInstance.
        school_id = getArguments().getString("school_id");
    }

    @Override
    protected void initEvents() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // page is raised before the request is sent. The failure path lowers it again.
                page++;
                getData(false);
            }
        });
        lessonRecyclerView.setLayoutManager(new CustomLinearLayoutManager(mContext));
        // The divider size is 10 dp, converted to pixels with dp2px, and drawn in white.
        lessonRecyclerView.addItemDecoration(new RecyclerViewDivider(mContext, LinearLayoutManager.HORIZONTAL,
                AppUtil.dp2px(mContext, 10.0F), ColorUtil.getResourcesColor(mContext, R.color.white)));
        // initAdapter must run before setAdapter, because the adapter field is null until then.
        initAdapter();
        lessonRecyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        // Only the first load and a refresh pass true to the callback. Load-more passes false.
        getData(true);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.frag_course;
    }

    private void initAdapter() {
        adapter = new CommonAdapter<SchoolCourseListBean.DataBeanX.DataBean>(mContext, R.layout.item_hjxy_template_3, dataBeanList) {
            @Override
            protected void convert(ViewHolder holder, SchoolCourseListBean.DataBeanX.DataBean dataBean, int position) {
                // The course image is loaded with corners rounded at 5 dp.
                ImageLoadUtil.loadRound(mContext, dataBean.getCourse_img(), AppUtil.dp2px(mContext, 5.0F),
                        (ImageView) holder.getView(R.id.lesson_image));
                holder.setText(R.id.lesson_title, dataBean.getCourse_name());
                // The vip price gets a label and a trailing 元, while the market price only gets a
                // ￥ prefix.
                holder.setText(R.id.lesson_price, "会员价：￥" + dataBean.getCourse_vip_price() + "元");
                holder.setText(R.id.lesson_market_price, "￥" + dataBean.getCourse_price());
            }
        };
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                if (lessonDetailIntent == null)
                    lessonDetailIntent = new Intent(mContext, LessonDetailActivity.class);
                // position indexes the same list the adapter displays, so the extras always match
                // the tapped row.
                lessonDetailIntent.putExtra("course_id", dataBeanList.get(position).getCourse_id());
                lessonDetailIntent.putExtra("course_name", dataBeanList.get(position).getCourse_name());
                startActivity(lessonDetailIntent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long presses unconsumed.
                return false;
            }
        });
    }

    private void getData(boolean isShowDialog) {
        // Each request asks for 20 rows of the current page.
        PostFormBuilder courseListRequest = OkHttpUtils.post()
                .url("https://www.club.example/api/v2/course/lists")
                .addParams("form_token", StringUtil.getFormToken())
                .addParams("page", page + "")
                .addParams("rows", "20");
        // The school filter is sent only when an id was supplied. Otherwise the request is
        // unfiltered.
        if (!StringUtil.isNullOrEmpty(school_id))
            courseListRequest.addParams("school_id", school_id);
        courseListRequest.build().execute(new MyCallback<SchoolCourseListBean>(mContext, SchoolCourseListBean.class, isShowDialog) {
            @Override
            public void onResponse(SchoolCourseListBean data, int id) {
                super.onResponse(data, id);
                // The header or footer is closed before the null check, so the spinner stops even
                // when no data arrives.
                refreshLayout.closeHeaderOrFooter();
                if (data == null) return;
                if (data.isSuccess()) {
                    // New rows are appended, never replaced, so loading page 2 after page 1 gives
                    // up to 40 rows. Only refresh empties the list.
                    dataBeanList.addAll(data.getData().getData());
                    if (page > 1) {
                        // Example with last_page 3: the pull that requests page 4 ends load-more
                        // and shows a toast. Page 1 is never checked, so a one-page result still
                        // allows one pull, which requests page 2 and then ends load-more.
                        if (page > data.getData().getLast_page()) {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                            ToastUtils.show(R.string.no_more_data);
                        }
                    }
                } else {
                    ToastUtils.show(data.getMsg());
                }
                // The list is redrawn for both success and server-error replies, but not when data
                // is null.
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(Call call, Exception e, int id) {
                super.onFailure(call, e, id);
                // On failure the list is left unchanged and a raised page is changed back.
                if (page > 1) {
                    // Example: if a pull for page 3 fails, page returns to 2, so the next pull
                    // asks for page 3 again.
                    page--;
                }
                refreshLayout.closeHeaderOrFooter();
                adapter.notifyDataSetChanged();
            }
        });
    }

    private void refreshData() {
        // 刷新相当于重新加载，清空list和各种状态
        dataBeanList.clear();
        // Notifying at once keeps the RecyclerView from showing rows the list no longer holds
        // while the new request is pending.
        adapter.notifyDataSetChanged();
        page = 1;
        // Load-more is re-enabled before a fresh page sequence starts from page 1.
        refreshLayout.setEnableLoadMore(true);
        getData(true);
    }

}
