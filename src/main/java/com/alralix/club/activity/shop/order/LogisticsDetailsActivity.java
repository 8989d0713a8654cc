/*
 * Shows the tracking history of one parcel in an order. initView reads order_id, express_id and
 * shipping_code from the intent extras and shows the tracking number. initEvents attaches an
 * adapter backed by dataList. getData fetches the tracking record, appends its trace entries to
 * that same list and then notifies the adapter. Entries are drawn in response order: the first row
 * is styled as the latest event, and the connecting line is left off under the last row.
 */
package com.alralix.club.activity.shop.order;

import android.os.Bundle;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alralix.club.Constants;
import com.alralix.club.R;
import com.alralix.club.adapter.recycler.CommonAdapter;
import com.alralix.club.adapter.recycler.ViewHolder;
import com.alralix.club.basic.BasicActivity;
import com.alralix.club.bean.shop.order.LogisticsInfoBean;
import com.alralix.club.callback.MyCallback;
import com.alralix.club.widget.recycle.CustomLinearLayoutManager;
import com.moon.baselibrary.utils.InitToolBar;
import com.moon.baselibrary.utils.StringUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

public class LogisticsDetailsActivity extends BasicActivity {

    @BindView(R.id.logisticsRecyclerView)
    RecyclerView logisticsRecyclerView;

    /**
     * Shared by reference with the adapter, so changes here appear on screen only after
     * notifyDataSetChanged.
     */
    private List<LogisticsInfoBean.DataBean.LogisticsBean.TracesBean> dataList = new ArrayList<>();
    private CommonAdapter adapter;
    private String order_id;
    private String express_id;//物流-单号id
    private String shipping_code;//运单号
    @BindView(R.id.express_name)
    AppCompatTextView tv_express_name;
    @BindView(R.id.shipping_code)
    AppCompatTextView tv_shipping_code;

    @Override
    protected void initView() {
        InitToolBar.init(this, "物流详情");
        Bundle bundle = getIntent().getExtras();
        order_id = bundle.getString("order_id");
        express_id = bundle.getString("express_id");
        shipping_code = bundle.getString("shipping_code");
        // With no tracking number the label keeps its layout text, and getData also skips the
        // request.
        if (!StringUtil.isNullOrEmpty(shipping_code)) {
            tv_shipping_code.setText("运单号：" + shipping_code);
        }
    }

    @Override
    protected void initEvents() {
        logisticsRecyclerView.setLayoutManager(new CustomLinearLayoutManager(mContext));
        initAdapter();
        logisticsRecyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        getData();
    }

    /**
     * 获取数据
     */
    private void getData() {
        // The delivery request needs all three values. If any is null or empty, no request is made
        // and the list stays empty.
        if (StringUtil.isNullOrEmpty(order_id) || StringUtil.isNullOrEmpty(express_id) || StringUtil.isNullOrEmpty(shipping_code)) {
            return;
        }
        OkHttpUtils.post()
                .url("https://shop.mall.example/shop/api/delivery.php?&typ=json")
                .addParams("perm_id", Constants.getPerm_id())
                .addParams("perm_key", Constants.getPerm_key())
                .addParams("order_id", order_id)
                .addParams("express_id", express_id)
                .addParams("shipping_code", shipping_code)
                .build()
                .execute(new MyCallback<LogisticsInfoBean>(mContext, LogisticsInfoBean.class, true) {
                    @Override
                    public void onResponse(LogisticsInfoBean bean, int id) {
                        super.onResponse(bean, id);
                        if (bean == null) {
                            return;
                        }
                        if (!bean.isSuccess()) {
                            return;
                        }
                        // Only the first logistics record is used, for both the courier name and
                        // the trace list. An empty logistics array leaves the screen unchanged.
                        if (bean.getData().getLogistics().size() > 0) {
                            tv_express_name.setText("快递公司：" + bean.getData().getLogistics().get(0).getExpress_name());
                            dataList.addAll(bean.getData().getLogistics().get(0).getTraces());
                            // When the record has no trace entries, one placeholder row is added
                            // saying the courier is collecting the parcel, with an empty time.
                            // This keeps the list from being blank after a successful response.
                            if (dataList.size() == 0) {
                                LogisticsInfoBean.DataBean.LogisticsBean.TracesBean child = new LogisticsInfoBean.DataBean.LogisticsBean.TracesBean();
                                child.setAcceptStation("快递小哥揽件中。。。");
                                child.setAcceptTime("");
                                dataList.add(child);
                            }
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
    }


    private void initAdapter() {
        adapter = new CommonAdapter<LogisticsInfoBean.DataBean.LogisticsBean.TracesBean>(mContext, R.layout.item_logistics_detail, dataList) {
            @Override
            protected void convert(ViewHolder holder, LogisticsInfoBean.DataBean.LogisticsBean.TracesBean bean, int position) {
                // Row 0 is drawn as the newest event, with the iv_new flag and blue text; later
                // rows get iv_old and gray text. For three entries, v_long_line's flag is false
                // only at position 2, the last row, and v_short_line's flag is true for positions
                // 1 and 2.
                int color_id = position == 0 ? R.color.colorTextBlue : R.color.colorTextGray9;
                holder.setVisible(R.id.iv_new, position == 0)
                        .setVisible(R.id.iv_old, position != 0)
                        .setInVisible(R.id.v_short_line, position != 0)
                        .setVisible(R.id.v_long_line, position != dataList.size() - 1)
                        .setTextColor(R.id.tv_info, getResources().getColor(color_id))
                        .setTextColor(R.id.tv_date, getResources().getColor(color_id))
                        .setText(R.id.tv_info, bean.getAcceptStation())
                        .setText(R.id.tv_date, bean.getAcceptTime());
            }
        };
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_logistics_details;
    }
}
