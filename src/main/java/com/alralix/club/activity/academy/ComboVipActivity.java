/*
 * Shows the membership services as a checklist, picks the pricing combo that fits how many are
 * selected, and starts its purchase. getData fills serviceList, fix_service_id and
 * service_num_combo, sorts the combos by num ascending, preselects every service and calls
 * compute. Each checkbox change edits currentSelectIdList and calls compute again, which updates
 * currentComboId, currentComboMaxNum and the price area. The pay button either reports how many
 * more services the combo allows or sends the joined ids to buyCombo. onResume closes the screen
 * once a WeChat payment has reported success.
 */
package com.alralix.club.activity.academy;

import android.view.View;
import android.widget.CompoundButton;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.alralix.club.Constants;
import com.alralix.club.R;
import com.alralix.club.adapter.recycler.CommonAdapter;
import com.alralix.club.adapter.recycler.MultiItemTypeAdapter;
import com.alralix.club.adapter.recycler.ViewHolder;
import com.alralix.club.basic.BasicActivity;
import com.alralix.club.bean.academy.ComboMainService;
import com.alralix.club.bean.academy.PurchaseBean;
import com.alralix.club.callback.MyCallback;
import com.alralix.club.pop.PayPop;
import com.alralix.club.utils.ImageLoadUtil;
import com.alralix.club.widget.recycle.CustomLinearLayoutManager;
import com.alralix.club.widget.recycle.RecyclerViewDivider;
import com.alralix.club.wxapi.WXPayEntryActivity;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.moon.baselibrary.toast.ToastUtils;
import com.moon.baselibrary.utils.AppUtil;
import com.moon.baselibrary.utils.ColorUtil;
import com.moon.baselibrary.utils.InitToolBar;
import com.moon.baselibrary.utils.StringUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ComboVipActivity extends BasicActivity {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.combo_img)
    AppCompatImageView combo_img;
    @BindView(R.id.combo_price)
    AppCompatTextView combo_price;
    @BindView(R.id.pay)
    AppCompatTextView pay;

    /**
     * Same list instance the adapter was built with, so addAll followed by notifyDataSetChanged is
     * enough to show the loaded services.
     */
    private List<ComboMainService.DataBean.ServicesBean> serviceList = new ArrayList<>();
    /**
     * Ids of services that cannot be deselected; stays null until the first successful response,
     * so convert checks for null before using it.
     */
    private List<Integer> fix_service_id;
    /**
     * Sorted ascending by num after loading, so the first combo in compute that fits is also the
     * smallest one that fits.
     */
    private List<ComboMainService.DataBean.ServiceNumComboBean> service_num_combo = new ArrayList<>();
    private CommonAdapter adapter;
    /**
     * Selected service ids stored as strings; contains and remove(Object) compare by equals, so
     * the id must be built the same way (id + "") everywhere.
     */
    private List<String> currentSelectIdList = new ArrayList<>();
    /**
     * Both stay 0 until compute finds a fitting combo; if no combo fits, they keep their previous
     * values.
     */
    private int currentComboId = 0;
    private int currentComboMaxNum = 0;

    @Override
    protected void initView() {
        InitToolBar.init(this, "会员套餐");
    }

    @Override
    protected void initEvents() {
        recyclerView.setLayoutManager(new CustomLinearLayoutManager(mContext));
        // Adds a 5dp light-gray gap between rows.
        recyclerView.addItemDecoration(new RecyclerViewDivider(mContext, LinearLayoutManager.HORIZONTAL, AppUtil.dp2px(mContext, 5)
                , ColorUtil.HextoColor("#fff7f7f7")));
        // The adapter must exist before getData's callback calls adapter.notifyDataSetChanged.
        initAdapter();
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        getData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // payResultEnum is a static flag shared with WXPayEntryActivity; resetting it to DEFAULT
        // before finishing stops a later screen from reacting to the same success.
        if (WXPayEntryActivity.payResultEnum == WXPayEntryActivity.PayResultEnum.SUCCESS) {
            WXPayEntryActivity.payResultEnum = WXPayEntryActivity.PayResultEnum.DEFAULT;
            finish();
        }
    }

    private void getData() {
        OkHttpUtils.post().url("https://www.academy.example/api/v1/combo/lists.main.service")
                .addParams("form_token", StringUtil.getFormToken())
                .build()
                .execute(new MyCallback<ComboMainService>(mContext, ComboMainService.class, true) {
                    @Override
                    public void onResponse(ComboMainService response, int id) {
                        super.onResponse(response, id);
                        if (response == null) return;
                        if (response.isSuccess()) {
                            serviceList.addAll(response.getData().getServices());
                            fix_service_id = response.getData().getFix_service_id();
                            service_num_combo.addAll(response.getData().getService_num_combo());
                            // Ascending sort by num, e.g. combos with num 5, 3, 8 become 3, 5, 8.
                            Collections.sort(service_num_combo, new Comparator<ComboMainService.DataBean.ServiceNumComboBean>() {
                                @Override
                                public int compare(ComboMainService.DataBean.ServiceNumComboBean o1, ComboMainService.DataBean.ServiceNumComboBean o2) {
                                    return Integer.compare(o1.getNum(), o2.getNum());
                                }
                            });
                            // After loading, every service starts selected, so the first compute
                            // picks the smallest combo whose num is at least the full service
                            // count.
                            currentSelectIdList.clear();
                            for (ComboMainService.DataBean.ServicesBean servicesBean : serviceList) {
                                currentSelectIdList.add(servicesBean.getService_id() + "");
                            }
                            adapter.notifyDataSetChanged();
                            compute();
                        } else
                            ToastUtils.show(response.getMsg());
                    }
                });
    }

    private void initAdapter() {
        adapter = new CommonAdapter<ComboMainService.DataBean.ServicesBean>(mContext, R.layout.item_combo_vip, serviceList) {
            @Override
            protected void convert(ViewHolder holder, final ComboMainService.DataBean.ServicesBean servicesBean, int position) {
                holder.setText(R.id.service_title, servicesBean.getService_title());
                ChipGroup chipGroup = holder.getView(R.id.chipGroup);
                // Recycled holders still hold the previous row's chips, so they are cleared before
                // this service's children are added.
                chipGroup.removeAllViews();
                for (ComboMainService.DataBean.ServicesBean.ChildBean childBean : servicesBean.getChild()) {
                    Chip chip = (Chip) View.inflate(mContext, R.layout.item_combo_main_service, null);
                    chip.setText(childBean.getService_title());
                    chipGroup.addView(chip);
                }

                final AppCompatCheckBox checkBox = holder.getView(R.id.checkBox);
                // Resets the enabled, visible, unlabelled state first, because a recycled holder
                // may carry the disabled state of a fixed service.
                checkBox.setEnabled(true);
                checkBox.setVisibility(View.VISIBLE);
                holder.setVisible(R.id.mustCheck, false);

                // Mandatory services cannot be deselected
                if (fix_service_id != null) {
                    for (int service_id : fix_service_id) {
                        if (service_id == servicesBean.getService_id()) {
                            checkBox.setEnabled(false);
                            checkBox.setVisibility(View.GONE);
                            holder.setVisible(R.id.mustCheck, true);
                            break;
                        }
                    }
                }

                // Detaches the old listener before setChecked, so restoring state on a recycled
                // holder does not fire another row's listener and change the selection.
                checkBox.setOnCheckedChangeListener(null);
                checkBox.setChecked(currentSelectIdList.contains(servicesBean.getService_id() + ""));
                checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // Adding and removing here drives the selection count that compute and the
                        // pay check read.
                        if (isChecked) {
                            currentSelectIdList.add(servicesBean.getService_id() + "");
                        } else {
                            currentSelectIdList.remove(servicesBean.getService_id() + "");
                        }
                        compute();
                    }
                });
            }
        };
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Toggling the checkbox fires its change listener, which updates the selection and
                // calls compute; disabled (fixed) rows ignore the tap.
                AppCompatCheckBox checkBox = view.findViewById(R.id.checkBox);
                if (checkBox.isEnabled()) {
                    checkBox.setChecked(!checkBox.isChecked());
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    // Picks the smallest combo that can hold the current selection
    private void compute() {
        // Takes the first combo whose num is at least the selection size. For example, with sorted
        // nums 3, 5, 8 and 4 selected, 3 is skipped and 5 is chosen, so currentComboMaxNum becomes
        // 5.
        for (int i = 0; i < service_num_combo.size(); i++) {
            if (currentSelectIdList.size() > service_num_combo.get(i).getNum()) continue;

            currentComboMaxNum = service_num_combo.get(i).getNum();
            currentComboId = service_num_combo.get(i).getCombo_id();
            ImageLoadUtil.loadWithCrossFade(mContext, service_num_combo.get(i).getCombo_img(), combo_img);
            // The combo's colour string tints both the price text and the pay button.
            combo_price.setTextColor(ColorUtil.HextoColor(service_num_combo.get(i).getCombo_color()));
            combo_price.setText("应付金额：￥" + service_num_combo.get(i).getCombo_price());
            pay.setBackgroundColor(ColorUtil.HextoColor(service_num_combo.get(i).getCombo_color()));
            break;
        }
    }

    @OnClick({R.id.pay})
    public void onViewsClick(View view) {
        if (view.getId() == R.id.pay) {
            // With fewer services selected than the combo allows, only an information dialog is
            // shown, e.g. max 5 with 3 selected reports 2 more. No purchase is started.
            if (currentSelectIdList.size() < currentComboMaxNum) {
                new XPopup.Builder(mContext).asConfirm("提示", "当前套餐还可选择" + (currentComboMaxNum - currentSelectIdList.size()) + "项会员服务", "确定", "", new OnConfirmListener() {
                    @Override
                    public void onConfirm() {

                    }
                }, null, true).show();
            } else {
                // Joins the selected ids with commas in selection order, e.g. ["3", "7", "12"]
                // becomes "3,7,12".
                String ids = "";
                for (int i = 0; i < currentSelectIdList.size(); i++) {
                    if (i == 0) {
                        ids += currentSelectIdList.get(i);
                    } else {
                        ids += "," + currentSelectIdList.get(i);
                    }
                }

                // The first request is always sent with confirm 0; only the dialog for code 100
                // sends confirm 1.
                buyCombo(currentComboId, ids, 0);
            }
        }
    }

    /**
     * Posts the combo purchase. On success it opens PayPop with the returned order id and amount,
     * and that popup cannot be closed by an outside tap or the back key. Code 100 shows the server
     * message as a confirmation, and confirming repeats the same request with confirm set to 1.
     * Any other failure is shown as a toast.
     */
    private void buyCombo(int combo_id, String ids, int confirm) {
        OkHttpUtils.post().url("https://www.academy.example/api/v1/combo/purchase")
                .addParams("form_token", StringUtil.getFormToken())
                .addParams("combo_id", combo_id + "")
                .addParams("ids", ids)
                .addParams("confirm", confirm + "")
                .build().execute(new MyCallback<PurchaseBean>(mContext, PurchaseBean.class, true) {
            @Override
            public void onResponse(PurchaseBean bean, int id) {
                super.onResponse(bean, id);

                if (bean.isSuccess()) {
                    new XPopup.Builder(mContext)
                            .dismissOnTouchOutside(false)
                            .dismissOnBackPressed(false)
                            .asCustom(new PayPop(mContext, Constants.OrderPayType.combo, bean.getData().getOrder_id(), bean.getData().getOrder_amount()))
                            .show();

                } else if (100 == bean.getCode()) {
                    new XPopup.Builder(mContext).asConfirm("提示", bean.getMsg(), new OnConfirmListener() {
                        @Override
                        public void onConfirm() {
                            buyCombo(combo_id, ids, 1);
                        }
                    }).show();
                } else {
                    ToastUtils.show(bean.getMsg());
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_combo_vip;
    }
}
