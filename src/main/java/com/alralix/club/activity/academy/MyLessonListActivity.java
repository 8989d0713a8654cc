/*
 * Shows one of three paged course lists, picked by the integer extra course_type: 1 bought
 * courses, 2 upcoming sessions, 3 finished sessions. initView reads the type and sets the toolbar
 * title. initEvents wires pull-to-refresh and load-more and builds the adapter for that type, and
 * initData sends the first request. getData hands off to one of three request methods. Each posts
 * the current page with 20 rows, appends the returned page to the list its adapter shows, and
 * closes the refresh header or footer. The page counter and the three lists are the state that the
 * listeners and callbacks share.
 */
package com.alralix.club.activity.academy;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alralix.club.R;
import com.alralix.club.adapter.recycler.CommonAdapter;
import com.alralix.club.adapter.recycler.MultiItemTypeAdapter;
import com.alralix.club.adapter.recycler.ViewHolder;
import com.alralix.club.basic.BasicActivity;
import com.alralix.club.bean.academy.CourseFinishListBean;
import com.alralix.club.bean.academy.CourseListBean;
import com.alralix.club.bean.academy.CourseRecentlyListBean;
import com.alralix.club.callback.MyCallback;
import com.alralix.club.utils.ImageLoadUtil;
import com.alralix.club.widget.recycle.CustomLinearLayoutManager;
import com.moon.baselibrary.toast.ToastUtils;
import com.moon.baselibrary.utils.InitToolBar;
import com.moon.baselibrary.utils.StringUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 我的课程列表
 */

public class MyLessonListActivity extends BasicActivity {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.lessonRecyclerView)
    RecyclerView lessonRecyclerView;

    private CommonAdapter adapter;
    private Intent lessonDetailIntent;
    private Intent lessonDetailInfoIntent;

    /**
     * initEvents and getData both switch on this value, so it must be set in initView before they
     * run; a value other than 1, 2 or 3 leaves the adapter null and makes getData send nothing.
     */
    private int course_type;//1已购买课程 2近期开课 3已听完
    /**
     * Each list is passed to its adapter by reference, so callbacks append to, and refresh clears,
     * the same list the adapter reads; getData only ever fills the list that matches course_type.
     */
    private List<CourseListBean.DataBeanX.DataBean> courseData = new ArrayList<>();
    private List<CourseRecentlyListBean.DataBeanX.DataBean> courseRecentlyData = new ArrayList<>();
    private List<CourseFinishListBean.DataBeanX.DataBean> courseFinishData = new ArrayList<>();
    /**
     * 1-based page sent with every request; load-more raises it before requesting and a failed
     * load-more lowers it again.
     */
    private int page = 1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_lesson_list;
    }

    @Override
    protected void initView() {
        // Defaults to 1 (bought courses) when the extra is absent.
        course_type = getIntent().getIntExtra("course_type", 1);
        // This default title belongs to type 1, which is why case 1 only breaks; any unknown type
        // also keeps it.
        String title = "已购买课程";
        switch (course_type) {
            case 1:
                break;
            case 2:
                title = "近期开课";
                break;
            case 3:
                title = "已听完";
                break;
        }
        InitToolBar.init(this, title);
    }

    @Override
    protected void initEvents() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // All three lists are cleared whatever the type, and notifying empties the screen
                // before the new first page arrives.
                courseData.clear();
                courseRecentlyData.clear();
                courseFinishData.clear();
                // The adapter is null when course_type matched no case.
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                page=1;
                // Paging is switched back on so that a list that earlier reached its last page can
                // load more again after the refresh.
                MyLessonListActivity.this.refreshLayout.setEnableLoadMore(true);
                getData(false);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is raised before the request; if the request fails, onFailure steps it
                // back so the next pull asks for the same page again.
                page++;
                getData(false);
            }
        });
        lessonRecyclerView.setLayoutManager(new CustomLinearLayoutManager(mContext));
        switch (course_type) {
            case 1:
                initAdapter1();
                break;
            case 2:
                initAdapter2();
                break;
            case 3:
                initAdapter3();
                break;
        }
        // For a course_type outside 1 to 3 this sets a null adapter.
        lessonRecyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        // The only call that passes true; the refresh and load-more listeners pass false. The flag
        // goes straight to MyCallback.
        getData(true);
    }

    /**
     * Binds bought courses with image, name, school and listener name, and opens
     * LessonDetailActivity with the clicked course's id and fromCourseList set to true.
     */
    private void initAdapter1() {
        adapter = new CommonAdapter<CourseListBean.DataBeanX.DataBean>(mContext, R.layout.item_my_lesson_list, courseData) {
            @Override
            protected void convert(ViewHolder holder, CourseListBean.DataBeanX.DataBean bean, int position) {
                ImageLoadUtil.load(mContext, bean.getCourse_img(), (ImageView) holder.getView(R.id.lesson_image));
                holder.setText(R.id.course_name, bean.getCourse_name());
                holder.setText(R.id.school_name, "开课学校：" + bean.getSchool_name());
                holder.setText(R.id.user_name, "听课人：" + bean.getBuy_contact_name());
            }
        };
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                if (lessonDetailInfoIntent == null) {
                    lessonDetailIntent = new Intent(mContext, LessonDetailActivity.class);
                    lessonDetailIntent.putExtra("fromCourseList", true);
                }
                // position indexes courseData directly, which is the adapter's own list, so row
                // and bean line up.
                lessonDetailIntent.putExtra("course_id", courseData.get(position).getCourse_id());
                startActivity(lessonDetailIntent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    /**
     * Binds upcoming sessions with course, session name and address plus every buyer's name, and
     * opens LessonDetailInfoActivity for the clicked session.
     */
    private void initAdapter2() {
        adapter = new CommonAdapter<CourseRecentlyListBean.DataBeanX.DataBean>(mContext, R.layout.item_my_lesson_list_1, courseRecentlyData) {
            @Override
            protected void convert(ViewHolder holder, CourseRecentlyListBean.DataBeanX.DataBean bean, int position) {
                ImageLoadUtil.load(mContext, bean.getCourse_img(), (ImageView) holder.getView(R.id.lesson_image));
                holder.setText(R.id.course_name, bean.getCourse_name());
                holder.setText(R.id.item_name, bean.getItem_name());
                holder.setText(R.id.item_address, bean.getItem_address());
                // Names are joined with "、": buyers A, B and C give "听课人：A、B、C". With a null or
                // empty buy list the user_name text is not set at all.
                if (bean.getBuy() != null && bean.getBuy().size() > 0) {
                    String user_name = "";
                    for (int i = 0; i < bean.getBuy().size(); i++) {
                        if (i == 0) {
                            user_name = bean.getBuy().get(i).getBuy_contact_name();
                        } else {
                            user_name = user_name+"、"+bean.getBuy().get(i).getBuy_contact_name();
                        }
                    }
                    holder.setText(R.id.user_name, "听课人：" + user_name);
                }
            }
        };
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                if (lessonDetailInfoIntent == null) {
                    lessonDetailInfoIntent = new Intent(mContext, LessonDetailInfoActivity.class);
                }
                // The intent is created once and reused, and each click overwrites item_id with
                // the clicked session's id.
                lessonDetailInfoIntent.putExtra("item_id", courseRecentlyData.get(position).getItem_id());
                startActivity(lessonDetailInfoIntent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    /**
     * Finished sessions reuse the upcoming-session layout but hide the ll_user_info block, and put
     * the notify time into the address slot with a "课程时间：" prefix.
     */
    private void initAdapter3() {
        adapter = new CommonAdapter<CourseFinishListBean.DataBeanX.DataBean>(mContext, R.layout.item_my_lesson_list_1, courseFinishData) {
            @Override
            protected void convert(ViewHolder holder, CourseFinishListBean.DataBeanX.DataBean bean, int position) {
                holder.setVisible(R.id.ll_user_info,false);
                ImageLoadUtil.load(mContext, bean.getCourse_img(), (ImageView) holder.getView(R.id.lesson_image));
                holder.setText(R.id.course_name, bean.getCourse_name());
                holder.setText(R.id.item_name, bean.getItem_name());
                holder.setText(R.id.item_address, "课程时间：" + bean.getItem_notify_at());
            }
        };
    }

    /**
     * Sends the request for the current page to the endpoint for course_type; nothing is sent for
     * other values.
     */
    private void getData(boolean showDialog) {
        switch (course_type) {
            case 1:
                getData1(showDialog);
                break;
            case 2:
                getData2(showDialog);
                break;
            case 3:
                getData3(showDialog);
                break;
        }
    }

    /**
     * Posts form_token, page and a fixed row count of 20, then appends the returned rows to
     * courseData.
     */
    private void getData1(boolean showDialog) {
        OkHttpUtils.post()
                .url("https://api.example/api/v2/course/lists.bought.course")
                .addParams("form_token", StringUtil.getFormToken())
                .addParams("page", page + "")
                .addParams("rows", "20")
                .build()
                .execute(new MyCallback<CourseListBean>(mContext, CourseListBean.class, showDialog) {
                    @Override
                    public void onResponse(CourseListBean bean, int id) {
                        super.onResponse(bean, id);
                        // Closes whichever of header or footer started the request, on success and
                        // on failure.
                        refreshLayout.closeHeaderOrFooter();
                        // A null or unsuccessful response appends nothing, but the list is still
                        // redrawn below.
                        if (bean != null && bean.isSuccess()) {
                            courseData.addAll(bean.getData().getData());
                            //数据加载更多
                            if (page > 1) {
                                // The end check runs only on load-more. With last_page 3, a
                                // request for page 4 gets here and marks the list finished. A
                                // one-page list is therefore not closed until load-more asks for
                                // page 2.
                                if (page > bean.getData().getLast_page()) {
                                    refreshLayout.finishLoadMoreWithNoMoreData();
                                    ToastUtils.show(R.string.no_more_data);
                                }
                            }
                        }
                        // Runs on every response, so an error response still redraws, for example
                        // the list emptied by refresh.
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailure(Call call, Exception e, int id) {
                        super.onFailure(call, e, id);
                        refreshLayout.closeHeaderOrFooter();
                        // Only load-more pages are rolled back. Page 3 failing returns page to 2,
                        // and the next load-more asks for 3 again; a failed page 1 stays at 1.
                        if (page > 1) {
                            page--;
                        }
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    /**
     * Same flow as getData1 for upcoming sessions, appending to courseRecentlyData.
     */
    private void getData2(boolean showDialog) {
        OkHttpUtils.post()
                .url("https://api.example/api/v2/course/lists.recently.items")
                .addParams("form_token", StringUtil.getFormToken())
                .addParams("page", page + "")
                .addParams("rows", "20")
                .build()
                .execute(new MyCallback<CourseRecentlyListBean>(mContext, CourseRecentlyListBean.class, showDialog) {
                    @Override
                    public void onResponse(CourseRecentlyListBean bean, int id) {
                        super.onResponse(bean, id);
                        refreshLayout.closeHeaderOrFooter();
                        if (bean != null && bean.isSuccess()) {
                            courseRecentlyData.addAll(bean.getData().getData());
                            //数据加载更多
                            if (page > 1) {
                                if (page > bean.getData().getLast_page()) {
                                    refreshLayout.finishLoadMoreWithNoMoreData();
                                    ToastUtils.show(R.string.no_more_data);
                                }
                            }
                        }
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailure(Call call, Exception e, int id) {
                        super.onFailure(call, e, id);
                        refreshLayout.closeHeaderOrFooter();
                        if (page > 1) {
                            page--;
                        }
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    /**
     * Same flow as getData1 for finished sessions, appending to courseFinishData.
     */
    private void getData3(boolean showDialog) {
        OkHttpUtils.post()
                .url("https://api.example/api/v2/course/lists.recently.finish.items")
                .addParams("form_token", StringUtil.getFormToken())
                .addParams("page", page + "")
                .addParams("rows", "20")
                .build()
                .execute(new MyCallback<CourseFinishListBean>(mContext, CourseFinishListBean.class, showDialog) {
                    @Override
                    public void onResponse(CourseFinishListBean bean, int id) {
                        super.onResponse(bean, id);
                        refreshLayout.closeHeaderOrFooter();
                        if (bean != null && bean.isSuccess()) {
                            courseFinishData.addAll(bean.getData().getData());
                            //数据加载更多
                            if (page > 1) {
                                if (page > bean.getData().getLast_page()) {
                                    refreshLayout.finishLoadMoreWithNoMoreData();
                                    ToastUtils.show(R.string.no_more_data);
                                }
                            }
                        }
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailure(Call call, Exception e, int id) {
                        super.onFailure(call, e, id);
                        refreshLayout.closeHeaderOrFooter();
                        if (page > 1) {
                            page--;
                        }
                        adapter.notifyDataSetChanged();
                    }
                });
    }

}
