/*
 * Shows a paged list of orders that can be invoiced, loaded from either a member endpoint or a
 * shop endpoint, and lets the user pick orders and apply for an invoice. Setup runs in this order:
 * initViews reads the arguments and registers for EventBus, initEvents wires refresh, load-more,
 * the adapter and the apply button, and initData loads page 1. getData appends each page to
 * invoiceItemList, which the adapter renders directly. Checkbox clicks add or remove order ids in
 * selectedOrderList, and checkBtnStatus mirrors that list on the button. applyInvoice joins the
 * ids for InvoicePop, and an InvoiceListEvent switches the source and reloads.
 */
package com.alralix.club.fragment.user_info;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alralix.club.Constants;
import com.alralix.club.R;
import com.alralix.club.adapter.recycler.CommonAdapter;
import com.alralix.club.adapter.recycler.MultiItemTypeAdapter;
import com.alralix.club.adapter.recycler.ViewHolder;
import com.alralix.club.basic.BasicFragment;
import com.alralix.club.bean.invoice.InvoiceShopBean;
import com.alralix.club.bean.invoice.InvoiceVipBean;
import com.alralix.club.bean.invoice.ItemsBean;
import com.alralix.club.callback.MyCallback;
import com.alralix.club.event.InvoiceListEvent;
import com.alralix.club.event.InvoiceManageEvent;
import com.alralix.club.pop.InvoiceDetailPop;
import com.alralix.club.pop.InvoicePop;
import com.alralix.club.widget.recycle.CustomLinearLayoutManager;
import com.lxj.xpopup.XPopup;
import com.moon.baselibrary.listener.ViewOneClickListener;
import com.moon.baselibrary.toast.ToastUtils;
import com.moon.baselibrary.utils.SharedPreferencesUtil;
import com.moon.baselibrary.utils.StringUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class InvoiceManageFragment extends BasicFragment {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;//刷新布局
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;//recycler
    @BindView(R.id.invoice_apply)
    AppCompatButton invoice_apply;//申请开票按钮

    private CommonAdapter adapter;
    /**
     * Starts as true but is overwritten by setSource in initViews, so the argument decides the
     * first request.
     */
    private boolean isInvoiceVip = true;//是否为会员开票（false：为商家）
    private String companyName;//公司名称
    /**
     * url and invoice_type are switched together with isInvoiceVip in setSource; changing one
     * without the others mixes sources.
     */
    private String url = "https://www.club.example/api/v1/invoice/lists";//接口地址
    private String invoice_type = "会员服务费";//发票类型
    /**
     * Replaced from the arguments in initViews; any value other than "1" also makes a row click
     * open the detail popup.
     */
    private String invoice_status = "1";//发票状态（1：未开，2：已申请）
    /**
     * One-based page counter: load-more raises it before requesting, a failed or unsuccessful page
     * lowers it back, and refreshData resets it to 1.
     */
    private int page = 1;//分页

    private List<ItemsBean> invoiceItemList = new ArrayList<>();//发票实体列表
    /**
     * Ids are kept in the order they were checked, which is the order they appear in the
     * comma-joined string sent by applyInvoice.
     */
    private List<String> selectedOrderList = new ArrayList<>();//选中订单ID集合
    /**
     * Reused buffer that applyInvoice empties before each build.
     */
    private StringBuffer selectedOrderStr = new StringBuffer();

    private InvoicePop invoicePop;//开票页面
    private InvoiceDetailPop invoiceDetailPop;//发票信息页面

    /**
     * The bundle keys must match the ones initViews reads back.
     */
    public static InvoiceManageFragment newInstance(boolean isInvoiceVip, String invoice_status) {
        InvoiceManageFragment fragment = new InvoiceManageFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isInvoiceVip", isInvoiceVip);
        bundle.putString("invoice_status", invoice_status);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.frag_invoice_manage;
    }

    @Override
    protected void initViews() {
        // EventBus throws if the same subscriber is registered twice, so the check lets initViews
        // run again without failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        companyName = (String) SharedPreferencesUtil.get("user_company_name", "");
        // Sets url, invoice_type and isInvoiceVip together before any request is made from
        // initData.
        setSource(getArguments().getBoolean("isInvoiceVip"));
        invoice_status = getArguments().getString("invoice_status");
    }

    @Override
    protected void initEvents() {
        // A pull-to-refresh clears the list and selection and reloads page 1 without a loading
        // dialog.
        refreshLayout.setOnRefreshListener(refreshLayout -> refreshData(false));
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // page is raised before getData because getData reads the field to build the request.
            page++;
            getData(false);
        });
        recyclerView.setLayoutManager(new CustomLinearLayoutManager(mContext));
        // The adapter must exist before setAdapter and before refreshData, which calls
        // notifyDataSetChanged on it.
        initAdapter();
        recyclerView.setAdapter(adapter);

        invoice_apply.setOnClickListener(new ViewOneClickListener() {
            @Override
            protected void OnViewClick(View v) {
                applyInvoice();
            }
        });
    }

    @Override
    protected void initData() {
        getData(true);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Each time the page becomes visible after setup, it reloads from page 1, which drops any
        // checked orders.
        if (isInit && isVisibleToUser) {
            refreshData(true);
        }
    }

    /**
     * 获取订单列表数据
     */
    private void getData(boolean isShowDialog) {
        // Requests 20 rows per page; the status filter comes from the field set from the
        // arguments.
        PostFormBuilder postFormBuilder = OkHttpUtils.post()
                .url(url)
                .addParams("page", page + "")
                .addParams("rows", "20")
                .addParams("invoice_status", invoice_status);
        // The member source sends a form token, while the shop source sends the permission id and
        // key from Constants instead.
        if (isInvoiceVip) {
            postFormBuilder.addParams("form_token", StringUtil.getFormToken())
                    .build()
                    .execute(new MyCallback<InvoiceVipBean>(mContext, InvoiceVipBean.class, isShowDialog) {
                        @Override
                        public void onResponse(InvoiceVipBean response, int id) {
                            super.onResponse(response, id);
                            // Ends whichever header or footer animation started this request,
                            // whether it came from a refresh or a load-more.
                            refreshLayout.closeHeaderOrFooter();
                            if (response != null && response.isSuccess()) {
                                // Only the visible fragment posts the total count, so a hidden
                                // instance does not publish its own count.
                                if (getUserVisibleHint()) {
                                    EventBus.getDefault().post(new InvoiceManageEvent(response.getData().getTotal()));
                                }
                                // Appends rather than replaces; refreshData clears the list
                                // beforehand, so page 1 starts from empty.
                                invoiceItemList.addAll(response.getData().getData());
                                if (page > 1) {
                                    // For example, with last_page 3, a load-more that asks for
                                    // page 4 and succeeds turns off further loading and shows the
                                    // no-more-data toast.
                                    if (page > response.getData().getLast_page()) {
                                        refreshLayout.finishLoadMoreWithNoMoreData();
                                        ToastUtils.show(R.string.no_more_data);
                                    }
                                }
                            } else if (page > 1) {
                                page--;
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
        } else {
            postFormBuilder.addParams("perm_id", Constants.getPerm_id())
                    .addParams("perm_key", Constants.getPerm_key())
                    .build()
                    .execute(new MyCallback<InvoiceShopBean>(mContext, InvoiceShopBean.class, isShowDialog) {
                        @Override
                        public void onResponse(InvoiceShopBean response, int id) {
                            super.onResponse(response, id);
                            refreshLayout.closeHeaderOrFooter();
                            if (response != null && response.isSuccess()) {
                                if (getUserVisibleHint()) {
                                    // The shop response reports its count through getRecords and
                                    // its page limit through getTotal.
                                    EventBus.getDefault().post(new InvoiceManageEvent(response.getData().getRecords()));
                                }
                                invoiceItemList.addAll(response.getData().getItems());
                                if (page > 1) {
                                    if (page > response.getData().getTotal()) {
                                        refreshLayout.finishLoadMoreWithNoMoreData();
                                        ToastUtils.show(R.string.no_more_data);
                                    }
                                }
                            } else if (page > 1) {
                                page--;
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

    /**
     * 适配器
     */
    private void initAdapter() {
        // The adapter wraps invoiceItemList itself, so changes to the list show only after
        // notifyDataSetChanged.
        adapter = new CommonAdapter<ItemsBean>(mContext, R.layout.invoice_manage_item, invoiceItemList) {
            @Override
            protected void convert(ViewHolder holder, ItemsBean item, int position) {
                // Company name and invoice type are the same for every row, because they come from
                // fragment fields.
                holder.setText(R.id.company_name, companyName);//公司名称
                holder.setText(R.id.invoice_type, invoice_type);//发票类型
                holder.setText(R.id.invoice_amount, "￥" + item.getOrder_payment_amount());//发票金额
                holder.setText(R.id.invoice_id, item.getOrder_id());//订单ID
                holder.setText(R.id.invoice_time, item.getOrder_time());//订单日期
                // A checkbox appears only when the item's own status is "1" and its order state is
                // "2060" or "8"; any other row shows a text tag instead.
                if ("1".equals(item.getInvoice_status())) {//未开发票，可申请
                    if ("2060".equals(item.getOrder_state_id()) || "8".equals(item.getOrder_state_id())) {//订单状态为2060或8时，可申请
                        holder.setVisible(R.id.checkBox, true);
                        holder.setVisible(R.id.invoice_status_tag, false);
                        ((AppCompatCheckBox) holder.getView(R.id.checkBox)).setOnCheckedChangeListener(null);
                        ((AppCompatCheckBox) holder.getView(R.id.checkBox)).setChecked(selectedOrderList.contains(item.getOrder_id()));
                        ((AppCompatCheckBox) holder.getView(R.id.checkBox)).setOnCheckedChangeListener(new OnCheckedChangeListener(item.getOrder_id()));
                    } else {//其他状态的订单，不可申请
                        holder.setVisible(R.id.checkBox, false);
                        holder.setVisible(R.id.invoice_status_tag, true);
                        holder.setText(R.id.invoice_status_tag, "未确认收货");
                    }
                } else {//已开或已申请发票，不可申请
                    holder.setVisible(R.id.checkBox, false);
                    holder.setVisible(R.id.invoice_status_tag, true);
                    if ("2".equals(item.getInvoice_status())) {
                        holder.setText(R.id.invoice_status_tag, "已申请");
                    } else {
                        holder.setText(R.id.invoice_status_tag, "已开");
                    }
                }
            }
        };
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Tapping a row opens the detail popup only on lists whose status filter is not
                // "1".
                if (!"1".equals(invoice_status)) {
                    invoiceDetailPop = new InvoiceDetailPop(
                            mContext,
                            invoiceItemList.get(position).getOrder_id(),
                            invoice_type,
                            isInvoiceVip
                    );
                    new XPopup.Builder(mContext).asCustom(invoiceDetailPop).show();
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long clicks unconsumed.
                return false;
            }
        });
    }

    /**
     * 申请发票
     */
    private void applyInvoice() {
        selectedOrderStr.setLength(0);//清空原有数据
        // Joins the ids with commas, e.g. ["a","b","c"] becomes "a,b,c"; an empty list gives "".
        for (int i = 0; i < selectedOrderList.size(); i++) {
            if (i == 0) {
                selectedOrderStr.append(selectedOrderList.get(i));//首个直接添加
            } else {
                selectedOrderStr.append("," + selectedOrderList.get(i));//后面添加时拼接逗号
            }
        }
        invoicePop = new InvoicePop(mContext, selectedOrderStr.toString(), isInvoiceVip);
        invoicePop.setOnInvoiceListener(new InvoicePop.OnInvoiceListener() {
            @Override
            public void onInvoice() {
                // Reloads only if this fragment is still visible once the invoice has been
                // submitted.
                if (getUserVisibleHint()) {
                    refreshData(false);
                }
            }
        });
        // The popup cannot be closed by the back key or by touching outside it, only from inside.
        new XPopup.Builder(mContext)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .asCustom(invoicePop)
                .show();
    }

    /**
     * 选中数据变化监听
     */
    private class OnCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
        /**
         * Order id of the row this listener was bound to.
         */
        private String order_id;

        public OnCheckedChangeListener(String order_id) {
            this.order_id = order_id;
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (isChecked) {//选中
                selectedOrderList.add(order_id);
            } else {//未选中
                if (selectedOrderList.contains(order_id)) {//进行删除操作
                    selectedOrderList.remove(order_id);
                }
            }
            checkBtnStatus();
        }
    }

    /**
     * 刷新数据
     */
    private void refreshData(boolean isShowDialog) {
        // The selection and rows are cleared, and the adapter notified, before fetching, so old
        // rows disappear while the first page loads.
        selectedOrderList.clear();
        invoiceItemList.clear();
        adapter.notifyDataSetChanged();
        page = 1;
        // With the selection now empty, this disables the button.
        checkBtnStatus();
        getData(isShowDialog);
    }

    /**
     * 检查按钮状态
     */
    private void checkBtnStatus() {
        // With no selection, the button is grey and disabled; with 3 selected, its label gains
        // "(3)" and it is enabled.
        if (selectedOrderList.size() == 0) {
            invoice_apply.setText(getResources().getString(R.string.invoice_apply));
            invoice_apply.setBackgroundResource(R.drawable.bg_btn_solid_gray);
            invoice_apply.setEnabled(false);
        } else {
            invoice_apply.setText(getResources().getString(R.string.invoice_apply) + "(" + selectedOrderList.size() + ")");
            // The gradient background is set only when moving from disabled to enabled, not on
            // every change in the count.
            if (!invoice_apply.isEnabled()) {
                invoice_apply.setBackgroundResource(R.drawable.bg_btn_gradient);
                invoice_apply.setEnabled(true);
            }
        }
    }

    /**
     * 接收数据源切换事件（开票对象切换事件）
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(InvoiceListEvent event) {
        // Switches url and invoice type to the requested source, then reloads page 1 with a
        // dialog.
        if (event != null) {
            setSource(event.isInvoiceVip());
            refreshData(true);
        }
    }

    /**
     * url, invoice_type and isInvoiceVip always change together here, so requests and row labels
     * stay with one source.
     */
    private void setSource(boolean isInvoiceVip) {
        this.isInvoiceVip = isInvoiceVip;
        if (isInvoiceVip) {
            url = "https://www.club.example/api/v1/invoice/lists";
            invoice_type = "会员服务费";
        } else {
            url = "https://shop.club.example/index.php?ctl=User_Invoice&met=listsInvoice&typ=json";
            invoice_type = "商品明细";
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters in onDestroy, matching the guarded registration in initViews.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
