/*
 * Shows a list of lessons for the course id passed to newInstance. initViews reads the id back
 * from the arguments, and initEvents sets up the list and its adapter. initData then calls
 * getData, which appends four BaseBean rows only when the id is non-empty. The adapter's convert
 * binds nothing, so each row shows the item_lesson layout as inflated. Tapping any row opens
 * LessonDetailActivity with the fragment's course id under the "lesson_id" key. The same id is
 * sent whichever row is tapped.
 */
package com.alralix.club.fragment.academy;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alralix.club.R;
import com.alralix.club.activity.academy.LessonDetailActivity;
import com.alralix.club.adapter.recycler.CommonAdapter;
import com.alralix.club.adapter.recycler.MultiItemTypeAdapter;
import com.alralix.club.adapter.recycler.ViewHolder;
import com.alralix.club.basic.BasicFragment;
import com.alralix.club.bean.BaseBean;
import com.alralix.club.widget.recycle.CustomLinearLayoutManager;
import com.alralix.club.widget.recycle.RecyclerViewDivider;
import com.moon.baselibrary.utils.AppUtil;
import com.moon.baselibrary.utils.ColorUtil;
import com.moon.baselibrary.utils.StringUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * @package: com.alralix.club.fragment.academy
 * @fileName: LessonFragment
 **/
public class LessonFragment extends BasicFragment {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.lessonRecyclerView)
    RecyclerView lessonRecyclerView;
    private List<BaseBean> dataBeanList = new ArrayList<>();
    private CommonAdapter adapter;
    private Intent lessonDetailIntent;
    /**
     * course_id is read in initViews and used both as the guard in getData and as the extra sent
     * on a tap.
     */
    private String course_id;

    public static LessonFragment newInstance(String course_id) {
        LessonFragment fragment = new LessonFragment();
        Bundle bundle = new Bundle();
        bundle.putString("course_id", course_id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initViews() {
        // This read depends on the arguments set by newInstance.
        course_id = getArguments().getString("course_id");
    }

    @Override
    protected void initEvents() {
        lessonRecyclerView.setLayoutManager(new CustomLinearLayoutManager(mContext));
        // The divider size is 2 dp, converted to pixels with dp2px, and drawn in the lineColor
        // resource.
        lessonRecyclerView.addItemDecoration(new RecyclerViewDivider(mContext, LinearLayoutManager.HORIZONTAL,
                AppUtil.dp2px(mContext, 2.0F), ColorUtil.getResourcesColor(mContext, R.color.lineColor)));
        initAdapter();
        lessonRecyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        getData();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.frag_lesson;
    }

    private void initAdapter() {
        adapter = new CommonAdapter<BaseBean>(mContext, R.layout.item_lesson, dataBeanList) {
            // Nothing is bound to the row views here, so every row looks the same.
            @Override
            protected void convert(ViewHolder holder, BaseBean dataBean, int position) {

            }
        };
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                if (lessonDetailIntent == null)
                    lessonDetailIntent = new Intent(mContext, LessonDetailActivity.class);
                // The extra is the fragment's course id, not a value taken from the tapped row or
                // position.
                lessonDetailIntent.putExtra("lesson_id", course_id);
                startActivity(lessonDetailIntent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    private void getData() {
        // A null or empty id leaves the list empty.
        if (StringUtil.isNullOrEmpty(course_id))
            return;
        // Each call appends four more rows. initData calls getData once, so the list holds four
        // rows.
        dataBeanList.add(new BaseBean());
        dataBeanList.add(new BaseBean());
        dataBeanList.add(new BaseBean());
        dataBeanList.add(new BaseBean());
        adapter.notifyDataSetChanged();
    }

}
