/*
 * Shows a pull-to-refresh list of meal rows made from empty BaseBean objects, and lets the user
 * reserve through two chained popups. initViews reads the type argument, initEvents wires the
 * refresh and load-more listeners and builds the adapter, and initData does the first fill.
 * getData uses both adapter and refreshLayout, so it needs initEvents to have run first. Tapping
 * any row opens a confirm dialog, and confirming opens a MealReservationPop.
 */
package com.alralix.club.fragment.academy;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alralix.club.R;
import com.alralix.club.adapter.recycler.CommonAdapter;
import com.alralix.club.adapter.recycler.MultiItemTypeAdapter;
import com.alralix.club.adapter.recycler.ViewHolder;
import com.alralix.club.basic.BasicFragment;
import com.alralix.club.bean.BaseBean;
import com.alralix.club.pop.MealReservationPop;
import com.alralix.club.widget.recycle.CustomLinearLayoutManager;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class MealFragment extends BasicFragment {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.mealRecyclerView)
    RecyclerView mealRecyclerView;

    /**
     * getData fills this list and then calls notifyDataSetChanged on the adapter built from it in
     * initAdapter.
     */
    private List<BaseBean> mealDataList = new ArrayList<>();
    private CommonAdapter adapter;
    private int type = 0;
    /**
     * Page counter. The refresh listener resets it to 1 so getData clears the list first, and
     * load-more increments it so getData appends.
     */
    private int page = 1;

    /**
     * Puts type into the fragment arguments, which Android keeps across recreation; initViews
     * reads it back.
     */
    public static MealFragment newInstance(int type) {
        MealFragment fragment = new MealFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initViews() {
        // Assumes the fragment was created through newInstance. Otherwise getArguments() returns
        // null and this line throws.
        type = getArguments().getInt("type");
    }

    @Override
    protected void initEvents() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Setting page to 1 before getData makes it clear the list, so a refresh leaves
                // exactly five rows.
                page = 1;
                MealFragment.this.refreshLayout.setEnableLoadMore(true);
                getData(false);
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Each load-more adds five rows. For example, the first fill gives 5 rows, then
                // pages 2 and 3 bring the list to 10 and then 15.
                page++;
                getData(false);
            }
        });

        mealRecyclerView.setLayoutManager(new CustomLinearLayoutManager(mContext));
        initAdapter();
        mealRecyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        getData(true);
    }

    private void getData(boolean showLoading) {

        // Each call appends five empty BaseBean rows to the list the adapter was built on. Page 1
        // clears that list first.
        if (page == 1) {
            mealDataList.clear();
        }
        mealDataList.add(new BaseBean());
        mealDataList.add(new BaseBean());
        mealDataList.add(new BaseBean());
        mealDataList.add(new BaseBean());
        mealDataList.add(new BaseBean());
        adapter.notifyDataSetChanged();
        // Stops whichever refresh header or load-more footer animation led to this call, so the
        // layout can take the next pull.
        refreshLayout.closeHeaderOrFooter();
    }

    private void initAdapter() {
        // Each row ignores its bean and shows the same three literal strings, so the list only
        // reflects how many rows there are.
        adapter = new CommonAdapter<BaseBean>(mContext, R.layout.item_meal, mealDataList) {
            @Override
            protected void convert(ViewHolder holder, BaseBean bean, int position) {
                holder.setText(R.id.courseName, "示例高级财务研修班");
                holder.setText(R.id.courseTime, "2019年3月23日");
                holder.setText(R.id.reserveType, "预约");
            }
        };
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The dialog does not depend on position. Confirming chains into mealReservation,
                // and the cancel listener does nothing further.
                new XPopup.Builder(mContext)
                        .asConfirm("示例高级财务研修班", "确定预定该课程餐厅",
                                new OnConfirmListener() {
                                    @Override
                                    public void onConfirm() {
                                        mealReservation();
                                    }
                                }, new OnCancelListener() {
                                    @Override
                                    public void onCancel() {

                                    }
                                }).show();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long presses unhandled.
                return false;
            }
        });
    }

    /**
     * Shows a custom popup built with a fixed title and a fixed date string.
     */
    private void mealReservation() {
        new XPopup.Builder(mContext)
                .asCustom(new MealReservationPop(mContext, "示例高级财务研修班", "2019.3.20"))
                .show();
    }


    @Override
    protected int getLayoutResource() {
        return R.layout.frag_meal;
    }
}
