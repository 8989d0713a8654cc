/*
 * Centered popup that lists products from a calculator endpoint and shows how much would be saved
 * against their old prices for a chosen quantity of each. initPopupContent binds the views, builds
 * the adapter and then calls getData, whose success replaces calculatorList and rebinds the rows.
 * Each bound row computes its own totals from its quantity and stores them on its bean.
 * calculatorTotal then sums all beans into the three total views. Quantities are kept in goodsNum
 * so rebinding restores them. They change through the minus and plus buttons or through a number
 * typed into a SetNumPop.
 */
package com.alralix.club.pop;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.alralix.club.Constants;
import com.alralix.club.R;
import com.alralix.club.adapter.recycler.CommonAdapter;
import com.alralix.club.adapter.recycler.ViewHolder;
import com.alralix.club.bean.shop.product.CalculatorBean;
import com.alralix.club.callback.MyCallback;
import com.alralix.club.widget.recycle.CustomLinearLayoutManager;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.enums.PopupType;
import com.lxj.xpopup.interfaces.OnInputConfirmListener;
import com.moon.baselibrary.listener.ViewOneClickListener;
import com.moon.baselibrary.toast.ToastUtils;
import com.moon.baselibrary.utils.StringUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

public class CalculatorPop extends CenterPopupView {
    public CalculatorPop(@NonNull Context context) {
        super(context);
    }

    /**
     * save_total and save_total2 both show the summed saving, one inside a sentence and one after
     * a currency sign. old_price_total shows the summed old price.
     */
    private AppCompatTextView save_total, old_price_total,save_total2;
    private RecyclerView recyclerView;
    private CommonAdapter adapter;
    private List<CalculatorBean.DataBean> calculatorList = new ArrayList<>();
    /**
     * Chosen quantity per bean, compared by reference rather than equals. Two equal beans
     * therefore keep separate counts, and the new bean objects from a later getData start again
     * from their default quantity.
     */
    private final Map<CalculatorBean.DataBean, Long> goodsNum = new IdentityHashMap<>();
    /**
     * Sums that each calculatorTotal call rebuilds from zero.
     */
    private double total_old_price, total_save_price;

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_calculator;
    }


    @Override
    protected void initPopupContent() {
        super.initPopupContent();
        save_total = findViewById(R.id.save_total);
        old_price_total = findViewById(R.id.old_price_total);
        save_total2 = findViewById(R.id.save_total2);
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new CustomLinearLayoutManager(getContext()));
        initAdapter();
        recyclerView.setAdapter(adapter);

        findViewById(R.id.closeBtn).setOnClickListener(new ViewOneClickListener() {
            @Override
            protected void OnViewClick(View v) {
                dismiss();
            }
        });
        // Requested after the adapter is attached, so the response's notifyDataSetChanged reaches
        // a RecyclerView that already has it.
        getData();
    }

    private void initAdapter() {
        adapter = new CommonAdapter<CalculatorBean.DataBean>(getContext(), R.layout.item_calculator, calculatorList) {
            @Override
            protected void convert(final ViewHolder holder, final CalculatorBean.DataBean dataBean, int position) {
                holder.setText(R.id.good_name, dataBean.getGoods_name());
                holder.setText(R.id.old_price, String.valueOf(dataBean.getOld_price()));
                holder.setText(R.id.good_price, dataBean.getGoods_price());
                // One-element array so the click listeners below can change the count, since a
                // captured local must be effectively final. It starts from the row's chosen count,
                // or getGoods_default_num() if none was chosen yet.
                final Long savedNum = goodsNum.get(dataBean);
                final long[] good_num = {savedNum != null ? savedNum : dataBean.getGoods_default_num()};
                holder.setText(R.id.goods_default_num, dataBean.getGoods_price());
                final AppCompatTextView goods_default_num = holder.getView(R.id.goods_default_num);
                goods_default_num.setText(String.valueOf(good_num[0]));
                // Per-unit saving is the old price minus the current price, computed with
                // BigDecimal. getGoods_price() is text, so it has to parse as a number here. For
                // example, an old price of 120 and a price of 100 give 20.
                final double unit_save_price = new BigDecimal(dataBean.getOld_price()).subtract(new BigDecimal(dataBean.getGoods_price())).doubleValue();
                holder.setText(R.id.unit_save_price, StringUtil.keep2AfterPointString(unit_save_price));

                //计算单商品配置
                dataBean.setTotal_old_price(mul(dataBean.getOld_price(), good_num[0]));
                dataBean.setTotal_save_price(mul(unit_save_price, good_num[0]));
                // Every bind recomputes the grand totals over the whole list. With the example
                // above and a quantity of 3, this row stores 360 as its old total and 60 as its
                // saving before the sum runs.
                calculatorTotal();

                holder.setOnClickListener(R.id.reduce, new ViewOneClickListener() {
                    @Override
                    protected void OnViewClick(View v) {
                        // The check compares the displayed text with "1", so the minus button
                        // never takes the count below one.
                        if ("1".equals(goods_default_num.getText().toString()))
                            return;
                        good_num[0] = good_num[0] - 1;
                        // The new count is saved in goodsNum before the text changes, so a later
                        // rebind of this row starts from it instead of the default.
                        goodsNum.put(dataBean, good_num[0]);
                        goods_default_num.setText(String.valueOf(good_num[0]));


                        //计算单商品配置
                        dataBean.setTotal_old_price(mul(dataBean.getOld_price(), good_num[0]));
                        dataBean.setTotal_save_price(mul(unit_save_price, good_num[0]));
                        calculatorTotal();
                    }
                });

                holder.setOnClickListener(R.id.add, new ViewOneClickListener() {
                    @Override
                    protected void OnViewClick(View v) {
                        // The plus button has no upper limit; each click adds one and refreshes
                        // the row and grand totals the same way as the minus button.
                        good_num[0] = good_num[0] + 1;
                        goodsNum.put(dataBean, good_num[0]);
                        goods_default_num.setText(String.valueOf(good_num[0]));

                        //计算单商品配置
                        dataBean.setTotal_old_price(mul(dataBean.getOld_price(), good_num[0]));
                        dataBean.setTotal_save_price(mul(unit_save_price, good_num[0]));
                        calculatorTotal();
                    }
                });

                goods_default_num.setOnClickListener(new ViewOneClickListener() {
                    @Override
                    protected void OnViewClick(View v) {

                        // Opens a separate input popup showing the current count. The confirm
                        // listener below writes the typed value into the same good_num array the
                        // buttons use.
                        final SetNumPop setNumPop = new SetNumPop(mContext);
                        setNumPop.setTitleContent("选择商品数量", "当前数量：" + good_num[0], "");
                        setNumPop.setListener(new OnInputConfirmListener() {
                            @Override
                            public void onConfirm(String text) {
                                // Empty input, and input the StringUtil check does not rate above
                                // zero, only show a toast. The input popup then stays open,
                                // because it is built with autoDismiss(false).
                                if (StringUtil.isNullOrEmpty(text)) {
                                    ToastUtils.show("请输入数量");
                                    return;
                                }
                                if (StringUtil.keep2AfterPoint(text) <= 0) {
                                    ToastUtils.show("数量需大于零");
                                    return;
                                }
                                // Text that passes the positivity check but is not a whole long,
                                // such as a decimal, sets the count to Long.MAX_VALUE.
                                try {
                                    good_num[0] = Long.parseLong(text);
                                } catch (NumberFormatException e) {
                                    good_num[0] = Long.MAX_VALUE;
                                }
                                goodsNum.put(dataBean, good_num[0]);

                                goods_default_num.setText(String.valueOf(good_num[0]));

                                //计算单商品配置
                                dataBean.setTotal_old_price(mul(dataBean.getOld_price(), good_num[0]));
                                dataBean.setTotal_save_price(mul(unit_save_price, good_num[0]));
                                calculatorTotal();
                                // The popup has to be closed here explicitly, because
                                // autoDismiss(false) keeps it open after a confirm.
                                setNumPop.dismiss();
                            }
                        }, null);
                        new XPopup.Builder(mContext).popupType(PopupType.Center).autoDismiss(false)
                                .asCustom(setNumPop).show();
                    }
                });

            }
        };
    }

    /**
     * Converts both doubles to exact BigDecimal values, adds them and converts the result back to
     * double. calculatorTotal uses it for its running sums.
     */
    private double add(double v1, double v2) {
        return new BigDecimal(v1).add(new BigDecimal(v2)).doubleValue();
    }

    /**
     * Multiplies a price by a quantity the same way. For example, 120.0 and 3 give 360.0.
     */
    private double mul(double v1, long v2) {
        return new BigDecimal(v1).multiply(new BigDecimal(v2)).doubleValue();
    }

    /**
     * 计算合计
     */
    private void calculatorTotal() {
        // Resets and re-sums over all of calculatorList, not only the row that changed. Each bean
        // contributes whatever totals it currently holds, which convert or a click handler sets.
        total_old_price = 0;
        total_save_price = 0;
        for (CalculatorBean.DataBean dataBean : calculatorList) {
            total_old_price = add(dataBean.getTotal_old_price(), total_old_price);
            total_save_price = add(dataBean.getTotal_save_price(), total_save_price);
        }
        save_total.setText("预计为您的公司节省"+StringUtil.keep2AfterPointString(total_save_price)+"元");
        save_total2.setText("￥"+StringUtil.keep2AfterPointString(total_save_price));
        old_price_total.setText("￥" + StringUtil.keep2AfterPointString(total_old_price));

    }

    private void getData() {
        // Sends the stored perm_id and perm_key. On success the list is replaced rather than
        // appended, and the adapter rebinds every row, which recomputes the totals.
        OkHttpUtils.post().url("https://shop.app.example/index.php?ctl=User_Calculator&met=lists&typ=json")
                .addParams("perm_id", Constants.getPerm_id()).addParams("perm_key", Constants.getPerm_key()).build()
                .execute(new MyCallback<CalculatorBean>(getContext(), CalculatorBean.class, true) {
                    @Override
                    public void onResponse(CalculatorBean bean, int id) {
                        super.onResponse(bean, id);
                        // A null result returns without touching the list or the totals.
                        if (bean == null)
                            return;
                        if (bean.isSuccess()) {
                            calculatorList.clear();
                            calculatorList.addAll(bean.getData());
                            adapter.notifyDataSetChanged();
                        } else {
                            ToastUtils.show(bean.getMsg());
                        }
                    }

                });
    }
}
