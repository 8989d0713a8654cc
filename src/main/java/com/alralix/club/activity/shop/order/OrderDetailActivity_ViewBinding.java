/*
 * Binds OrderDetailActivity to its views with Butter Knife. The constructor looks up every
 * required view under source, writes the text, image, list and layout views into the activity's
 * fields, and gives eight clickable views a debouncing listener that passes the clicked view to
 * onViewsClick. The binding keeps those eight views in its own view7f fields because six of them
 * (customer service, bulk refund, logistics, confirm receipt, evaluation and copy) have no field
 * on the activity, yet unbind still has to detach their listeners. unbind clears the activity's
 * fields and the binding's references, and it succeeds only once per binding.
 */
package com.alralix.club.activity.shop.order;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alralix.club.R;

public class OrderDetailActivity_ViewBinding implements Unbinder {

    /**
     * Activity whose fields are filled. The constructor sets it, and unbind sets it to null, which
     * marks the binding as already cleared.
     */
    private OrderDetailActivity target;

    /**
     * Pay button, kept so unbind can remove its listener; the activity holds the same view in
     * orderBtnPay.
     */
    private View view7f08027b;

    /**
     * Cancel button, also held by the activity as orderBtnCancel; kept here so its listener can be
     * removed.
     */
    private View view7f080276;

    /**
     * Customer-service view. This field is its only reference in the binding, so unbind relies on
     * it to detach the listener.
     */
    private View view7f0800cb;

    /**
     * Bulk-refund view, held only here for listener removal.
     */
    private View view7f080275;

    /**
     * Logistics view, held only here for listener removal.
     */
    private View view7f08027a;

    /**
     * Confirm-receipt view, held only here for listener removal.
     */
    private View view7f080277;

    /**
     * Evaluation view, held only here for listener removal.
     */
    private View view7f080279;

    /**
     * Copy button, held only here for listener removal.
     */
    private View view7f0800d3;

    /**
     * Looks up views from the window's decor view, so the activity's content view must already be
     * set; otherwise the required lookups fail.
     */
    public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each findRequiredView call throws, naming the quoted field or method, when the id is absent
     * under source. The AsType variant also throws when the view is not of the given class, so the
     * layout and the activity's field types must agree.
     */
    public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
        this.target = target;

        target.order_status_text = Utils.findRequiredViewAsType(source, R.id.order_status_text, "field 'order_status_text'", AppCompatTextView.class);
        target.order_status_image = Utils.findRequiredViewAsType(source, R.id.order_status_image, "field 'order_status_image'", AppCompatImageView.class);
        target.da_name = Utils.findRequiredViewAsType(source, R.id.da_name, "field 'da_name'", AppCompatTextView.class);
        target.da_mobile = Utils.findRequiredViewAsType(source, R.id.da_mobile, "field 'da_mobile'", AppCompatTextView.class);
        target.da_address = Utils.findRequiredViewAsType(source, R.id.da_address, "field 'da_address'", AppCompatTextView.class);
        target.store_logo = Utils.findRequiredViewAsType(source, R.id.store_logo, "field 'store_logo'", AppCompatImageView.class);
        target.store_name = Utils.findRequiredViewAsType(source, R.id.store_name, "field 'store_name'", AppCompatTextView.class);
        target.order_status = Utils.findRequiredViewAsType(source, R.id.order_status, "field 'order_status'", AppCompatTextView.class);
        target.goodsRecyclerView = Utils.findRequiredViewAsType(source, R.id.goodsRecyclerView, "field 'goodsRecyclerView'", RecyclerView.class);
        target.orderGoodsTotalAmount = Utils.findRequiredViewAsType(source, R.id.orderGoodsTotalAmount, "field 'orderGoodsTotalAmount'", AppCompatTextView.class);
        target.goodFreight = Utils.findRequiredViewAsType(source, R.id.goodFreight, "field 'goodFreight'", AppCompatTextView.class);
        target.order_payment_amount = Utils.findRequiredViewAsType(source, R.id.order_payment_amount, "field 'order_payment_amount'", AppCompatTextView.class);
        target.order_message = Utils.findRequiredViewAsType(source, R.id.order_message, "field 'order_message'", AppCompatTextView.class);
        target.order_invoice_title = Utils.findRequiredViewAsType(source, R.id.order_invoice_title, "field 'order_invoice_title'", AppCompatTextView.class);
        target.invoiceRise = Utils.findRequiredViewAsType(source, R.id.invoiceRise, "field 'invoiceRise'", AppCompatTextView.class);
        target.orderId = Utils.findRequiredViewAsType(source, R.id.orderId, "field 'orderId'", AppCompatTextView.class);
        // Reused for every clickable view, so each one can be both stored and given a listener.
        View view;
        // Stored in the activity field and in view7f08027b. unbind nulls the activity's copy along
        // with the other fields and uses the binding's copy to remove the listener.
        view = Utils.findRequiredView(source, R.id.orderBtnPay, "field 'orderBtnPay' and method 'onViewsClick'");
        target.orderBtnPay = view;
        this.view7f08027b = view;
        // Each anonymous listener captures target, so while it stays attached the view keeps the
        // activity reachable. The debouncing base ignores further clicks on any debounced view
        // until shortly after an accepted one, and doClick passes the tapped view p0 on. All eight
        // views share onViewsClick, so that method must tell them apart by p0's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewsClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.orderBtnCancel, "field 'orderBtnCancel' and method 'onViewsClick'");
        target.orderBtnCancel = view;
        this.view7f080276 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewsClick(p0);
            }
        });
        // The four ll_order_wait_* layouts are bound as plain View with no class check, so any
        // view type under these ids is accepted.
        target.ll_order_wait_pay = Utils.findRequiredView(source, R.id.ll_order_wait_pay, "field 'll_order_wait_pay'");
        target.ll_order_wait_ship = Utils.findRequiredView(source, R.id.ll_order_wait_ship, "field 'll_order_wait_ship'");
        target.ll_order_wait_receipt = Utils.findRequiredView(source, R.id.ll_order_wait_receipt, "field 'll_order_wait_receipt'");
        target.ll_order_wait_evaluation = Utils.findRequiredView(source, R.id.ll_order_wait_evaluation, "field 'll_order_wait_evaluation'");
        target.orderCreateTime = Utils.findRequiredViewAsType(source, R.id.orderCreateTime, "field 'orderCreateTime'", AppCompatTextView.class);
        target.orderPayTimeText = Utils.findRequiredViewAsType(source, R.id.orderPayTimeText, "field 'orderPayTimeText'", AppCompatTextView.class);
        target.orderPayTime = Utils.findRequiredViewAsType(source, R.id.orderPayTime, "field 'orderPayTime'", AppCompatTextView.class);
        target.orderCancelTimeText = Utils.findRequiredViewAsType(source, R.id.orderCancelTimeText, "field 'orderCancelTimeText'", AppCompatTextView.class);
        target.orderCancelTime = Utils.findRequiredViewAsType(source, R.id.orderCancelTime, "field 'orderCancelTime'", AppCompatTextView.class);
        target.orderShipTimeText = Utils.findRequiredViewAsType(source, R.id.orderShipTimeText, "field 'orderShipTimeText'", AppCompatTextView.class);
        target.orderShipTime = Utils.findRequiredViewAsType(source, R.id.orderShipTime, "field 'orderShipTime'", AppCompatTextView.class);
        target.orderFinishTimeText = Utils.findRequiredViewAsType(source, R.id.orderFinishTimeText, "field 'orderFinishTimeText'", AppCompatTextView.class);
        target.orderFinishTime = Utils.findRequiredViewAsType(source, R.id.orderFinishTime, "field 'orderFinishTime'", AppCompatTextView.class);
        // remitLayout is likewise a plain View; the remit_* text views that follow are
        // type-checked.
        target.remitLayout = Utils.findRequiredView(source, R.id.remitLayout, "field 'remitLayout'");
        target.remit_name = Utils.findRequiredViewAsType(source, R.id.remit_name, "field 'remit_name'", AppCompatTextView.class);
        target.remit_account = Utils.findRequiredViewAsType(source, R.id.remit_account, "field 'remit_account'", AppCompatTextView.class);
        target.remit_bank = Utils.findRequiredViewAsType(source, R.id.remit_bank, "field 'remit_bank'", AppCompatTextView.class);
        target.remit_bank_code = Utils.findRequiredViewAsType(source, R.id.remit_bank_code, "field 'remit_bank_code'", AppCompatTextView.class);
        // The field name tv_order_number differs from its id, order_number, so renaming either one
        // means editing this lookup; the error message quotes the field name.
        target.tv_order_number =Utils.findRequiredViewAsType(source, R.id.order_number, "field 'tv_order_number'", AppCompatTextView.class);
        target.tv_order_amount_offline =Utils.findRequiredViewAsType(source, R.id.tv_order_amount_offline, "field 'tv_order_amount_offline'", AppCompatTextView.class);
        target.remit_notice = Utils.findRequiredViewAsType(source, R.id.remit_notice, "field 'remit_notice'", AppCompatTextView.class);
        // From here each view is bound only for clicks. The activity gets no field for it, and the
        // view7f field is the binding's only reference to it.
        view = Utils.findRequiredView(source, R.id.contactCustomerService, "method 'onViewsClick'");
        this.view7f0800cb = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewsClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.orderBrnBulkRefund, "method 'onViewsClick'");
        this.view7f080275 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewsClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.orderBtnLogistics, "method 'onViewsClick'");
        this.view7f08027a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewsClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.orderBtnConfirmReceipt, "method 'onViewsClick'");
        this.view7f080277 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewsClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.orderBtnEvaluation, "method 'onViewsClick'");
        this.view7f080279 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewsClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.copyBtn, "method 'onViewsClick'");
        this.view7f0800d3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewsClick(p0);
            }
        });
    }

    /**
     * A second call finds target null and throws, so unbind must run at most once per binding.
     */
    @Override
    public void unbind() {
        OrderDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, every view field on the activity reads null, so activity code that runs
        // later must not use them.
        target.order_status_text = null;
        target.order_status_image = null;
        target.da_name = null;
        target.da_mobile = null;
        target.da_address = null;
        target.store_logo = null;
        target.store_name = null;
        target.order_status = null;
        target.goodsRecyclerView = null;
        target.orderGoodsTotalAmount = null;
        target.goodFreight = null;
        target.order_payment_amount = null;
        target.order_message = null;
        target.order_invoice_title = null;
        target.invoiceRise = null;
        target.orderId = null;
        target.orderBtnPay = null;
        target.orderBtnCancel = null;
        target.ll_order_wait_pay = null;
        target.ll_order_wait_ship = null;
        target.ll_order_wait_receipt = null;
        target.ll_order_wait_evaluation = null;
        target.orderCreateTime = null;
        target.orderPayTimeText = null;
        target.orderPayTime = null;
        target.orderCancelTimeText = null;
        target.orderCancelTime = null;
        target.orderShipTimeText = null;
        target.orderShipTime = null;
        target.orderFinishTimeText = null;
        target.orderFinishTime = null;
        target.remitLayout = null;
        target.remit_name = null;
        target.remit_account = null;
        target.remit_bank = null;
        target.remit_bank_code = null;
        target.tv_order_number = null;
        target.tv_order_amount_offline = null;
        target.remit_notice = null;

        // Setting each listener to null drops the anonymous object that captured target, and then
        // the field is nulled. The view7f fields are still set at this point because only unbind
        // clears them.
        this.view7f08027b.setOnClickListener(null);
        this.view7f08027b = null;
        this.view7f080276.setOnClickListener(null);
        this.view7f080276 = null;
        this.view7f0800cb.setOnClickListener(null);
        this.view7f0800cb = null;
        this.view7f080275.setOnClickListener(null);
        this.view7f080275 = null;
        this.view7f08027a.setOnClickListener(null);
        this.view7f08027a = null;
        this.view7f080277.setOnClickListener(null);
        this.view7f080277 = null;
        this.view7f080279.setOnClickListener(null);
        this.view7f080279 = null;
        this.view7f0800d3.setOnClickListener(null);
        this.view7f0800d3 = null;
    }
}
