/*
 * Bottom popup that lists, page by page, the bundles offered for one lesson, and lets the user buy
 * one. initPopupContent sets up load-more paging, a divider and the adapter, then fetches page 1.
 * Each later page is appended to lessonComboList. A buy click checks login and then calls
 * buyCombo. buyCombo may ask the user to confirm and repeat the request with confirm set to 1. On
 * success it closes this popup and opens a PayPop for the created order.
 */
package com.alralix.club.pop;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alralix.club.Constants;
import com.alralix.club.R;
import com.alralix.club.adapter.recycler.CommonAdapter;
import com.alralix.club.adapter.recycler.ViewHolder;
import com.alralix.club.bean.academy.LessonCombo;
import com.alralix.club.bean.academy.PurchaseBean;
import com.alralix.club.callback.MyCallback;
import com.alralix.club.utils.ImageLoadUtil;
import com.alralix.club.widget.recycle.CustomLinearLayoutManager;
import com.alralix.club.widget.recycle.RecyclerViewDivider;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.moon.baselibrary.listener.ViewOneClickListener;
import com.moon.baselibrary.toast.ToastUtils;
import com.moon.baselibrary.utils.AppUtil;
import com.moon.baselibrary.utils.StringUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class ComboPop extends BottomPopupView {

    private SmartRefreshLayout refreshLayout;
    private RecyclerView comboRecyclerView;
    private CommonAdapter adapter;
    private List<LessonCombo.DataBeanX.DataBean> lessonComboList = new ArrayList<>();
    /**
     * One-based page number for the next request. It is raised before a load-more request and
     * lowered again if that request fails.
     */
    private int page = 1;
    /**
     * Kept for the adapter, image loading and the popups opened from purchase results.
     */
    private Context mContext;
    private int lesson_id;

    public ComboPop(@NonNull Context context,int lesson_id) {
        super(context);
        mContext=context;
        this.lesson_id=lesson_id;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_combo;
    }

    @Override
    protected void initPopupContent() {
        super.initPopupContent();
        refreshLayout = findViewById(R.id.refreshLayout);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is increased before the request so that getData sends the new page
                // number; onFailure undoes the increase.
                page += 1;
                getData();
            }
        });
        comboRecyclerView = findViewById(R.id.comboRecyclerView);
        comboRecyclerView.setLayoutManager(new CustomLinearLayoutManager(mContext));

        // Adds a 5 dp divider in a light gray between rows.
        comboRecyclerView.addItemDecoration(new RecyclerViewDivider(mContext, LinearLayoutManager.HORIZONTAL, AppUtil.dp2px(mContext, 5), Color.parseColor("#ffe4e4e4")));
        initAdapter();
        comboRecyclerView.setAdapter(adapter);

        getData();
    }

    private void initAdapter() {
        adapter = new CommonAdapter<LessonCombo.DataBeanX.DataBean>(mContext, R.layout.item_pop_combo, lessonComboList) {
            @Override
            protected void convert(ViewHolder holder, final LessonCombo.DataBeanX.DataBean dataBean, int position) {
                ImageLoadUtil.load(mContext, dataBean.getCombo_img(), (ImageView) holder.getView(R.id.combo_img));
                holder.setText(R.id.combo_title, dataBean.getCombo_title());
                holder.setText(R.id.combo_price,"套餐价￥"+dataBean.getNeed_pay());

                holder.setOnClickListener(R.id.buyBtn, new ViewOneClickListener() {
                    @Override
                    protected void OnViewClick(View v) {
                        // When checkLogin() returns true, the login screen is opened and no
                        // purchase request is sent.
                        if(Constants.checkLogin()){
                            Constants.goToLogin(mContext);
                            return;
                        }
                        // The first attempt always sends confirm 0; only the confirmation dialog
                        // in buyCombo resends with 1.
                        buyCombo(dataBean.getCombo_id(), 0);
                    }
                });
            }
        };
    }

    private void getData() {
        // Asks for 20 rows of the current page for this lesson.
        OkHttpUtils.post().url("https://www.app.example/api/v1/lesson/lesson.combo")
                .addParams("form_token", StringUtil.getFormToken())
                .addParams("page", page + "")
                .addParams("rows", "20")
                .addParams("lesson_id", lesson_id + "")
                .build().execute(new MyCallback<LessonCombo>(mContext, LessonCombo.class, true) {
            @Override
            public void onResponse(LessonCombo response, int id) {
                super.onResponse(response, id);
                // The header or footer is closed on every response, including null or unsuccessful
                // ones, so the load-more indicator does not stay open.
                refreshLayout.closeHeaderOrFooter();
                if (response != null && response.isSuccess()) {
                    // Items are appended without clearing, because each page adds to the ones
                    // already shown.
                    lessonComboList.addAll(response.getData().getData());
                    // No-more-data is declared only for a page beyond getLast_page(). With a last
                    // page of 3, loading page 4 appends whatever it returns and then disables
                    // load-more. Page 1 never triggers it.
                    if (page > 1 && page > response.getData().getLast_page()) {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                        ToastUtils.show(R.string.no_more_data);
                    }
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(Call call, Exception e, int id) {
                super.onFailure(call, e, id);
                // Rolling back makes the next load-more ask for the same page again. Page 1 is
                // never reduced below 1.
                if (page > 1) {
                    page -= 1;
                }
                refreshLayout.closeHeaderOrFooter();
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * 购买套餐
     *
     * @param combo_id
     * @param confirm  0: 未确认 1: 已确认
     */
    private void buyCombo(final int combo_id, int confirm) {
        // confirm 0 sends the purchase without confirmation. A response with code 100 means
        // confirmation is needed; it is shown as a dialog whose confirm button resends with 1. Any
        // other failure only shows a toast.
        OkHttpUtils.post().url("https://www.app.example/api/v1/combo/purchase")
                .addParams("form_token", StringUtil.getFormToken())
                .addParams("combo_id", combo_id + "")
                .addParams("confirm", confirm + "")
                .build().execute(new MyCallback<PurchaseBean>(mContext, PurchaseBean.class, true) {
            @Override
            public void onResponse(PurchaseBean bean, int id) {
                super.onResponse(bean, id);
                if (bean == null)
                    return;
                if (bean.isSuccess()) {
                    // This popup is dismissed before the payment popup opens. The PayPop gets the
                    // order id and amount from the response and cannot be closed by touching
                    // outside it or pressing back.
                    ComboPop.this.dismiss();
                    new XPopup.Builder(mContext)
                            .dismissOnTouchOutside(false)
                            .dismissOnBackPressed(false)
                            .asCustom(new PayPop(mContext, Constants.OrderPayType.combo, bean.getData().getOrder_id(), bean.getData().getOrder_amount()))
                            .show();
                } else if (100 == bean.getCode()) {
                    new XPopup.Builder(mContext)
                            .asConfirm("提示", bean.getMsg(), new OnConfirmListener() {
                                @Override
                                public void onConfirm() {
                                    buyCombo(combo_id, 1);
                                }
                            }, new OnCancelListener() {
                                // Cancelling only closes the dialog; no purchase request is sent.
                                @Override
                                public void onCancel() {

                                }
                            })
                            .show();
                } else {
                    ToastUtils.show(bean.getMsg());
                }
            }
        });
    }
}
