/*
 * Connects the views of a UserFragment layout to the fragment and sends every tap on its clickable
 * views to the fragment's onViewsClick. The constructor finds each view by id under the given root
 * and writes seven of them into fields of the fragment. It attaches a debouncing click listener to
 * twenty views and keeps each of those views in a field here. unbind reverses this: it clears the
 * fragment fields, detaches the listeners and drops the held views. A second unbind throws. The
 * fragment must therefore be bound exactly once before unbind is called.
 */
package com.alralix.club.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alralix.club.R;
import com.moon.baselibrary.widget.CircleTextImageView;

public class UserFragment_ViewBinding implements Unbinder {
  /**
   * A non-null value means the binding is live. unbind sets it to null and uses it to detect a
   * repeated call.
   */
  private UserFragment target;

  /**
   * Each of these View fields holds a clickable view so that unbind can remove its listener. Views
   * such as setting or notice are never stored on the fragment, so this is their only reference.
   */
  private View setSubAccountView;

  private View vipImageView;

  private View settingView;

  private View noticeView;

  private View llUserInfoView;

  private View llUserSavedView;

  private View llFavoriteProductView;

  private View llClassCertificateView;

  private View llCompanyInfoView;

  private View rlAllOrderView;

  private View llOrderWaitPayView;

  private View llOrderWaitShipView;

  private View llOrderWaitReceiptView;

  private View llInvoiceManageView;

  private View llOrderRefundAfterSaleView;

  private View llCourseCanReserveView;

  private View llCourseReservedView;

  private View llListeningHistoryView;

  private View llCommodityPurchaseView;

  private View llFeedbackView;

  @UiThread
  public UserFragment_ViewBinding(final UserFragment target, View source) {
    this.target = target;

    // This local is reused for each clickable view: first as the lookup result, then as the view
    // that gets the listener.
    View view;
    // ll_top is kept as a plain View, so it is not cast to a subtype.
    target.ll_top = Utils.findRequiredView(source, R.id.ll_top, "field 'll_top'");
    // This call finds the view and casts it in one step. A view of a different class raises an
    // error that names the field.
    target.userHead = Utils.findRequiredViewAsType(source, R.id.userHead, "field 'userHead'", CircleTextImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'userName'", AppCompatTextView.class);
    target.company = Utils.findRequiredViewAsType(source, R.id.company, "field 'company'", AppCompatTextView.class);
    // The description names both the field and the method because this one view serves both roles.
    // It appears in the error if the id is absent.
    view = Utils.findRequiredView(source, R.id.setSubAccount, "field 'setSubAccount' and method 'onViewsClick'");
    // castView only casts the view already found above. It does not search the layout again.
    target.setSubAccount = Utils.castView(view, R.id.setSubAccount, "field 'setSubAccount'", AppCompatImageView.class);
    setSubAccountView = view;
    // ButterKnife's debouncing listener drops a click that arrives before the previous click has
    // been released on the main thread. This state is shared by all such listeners, so a fast
    // double tap on two rows reaches the fragment once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener calls the same onViewsClick with the tapped view, so the fragment must
        // tell the views apart by their id.
        target.onViewsClick(p0);
      }
    });
    target.user_saved = Utils.findRequiredViewAsType(source, R.id.user_saved, "field 'user_saved'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.vip_image, "field 'vip_image' and method 'onViewsClick'");
    target.vip_image = Utils.castView(view, R.id.vip_image, "field 'vip_image'", AppCompatImageView.class);
    vipImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewsClick(p0);
      }
    });
    // setting is only a click target. The fragment has no field for it, so the description names
    // the method alone.
    view = Utils.findRequiredView(source, R.id.setting, "method 'onViewsClick'");
    settingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewsClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.notice, "method 'onViewsClick'");
    noticeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewsClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_user_info, "method 'onViewsClick'");
    llUserInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewsClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_user_saved, "method 'onViewsClick'");
    llUserSavedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewsClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_favorite_product, "method 'onViewsClick'");
    llFavoriteProductView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewsClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_class_certificate, "method 'onViewsClick'");
    llClassCertificateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewsClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_company_info, "method 'onViewsClick'");
    llCompanyInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewsClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_all_order, "method 'onViewsClick'");
    rlAllOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewsClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_order_wait_pay, "method 'onViewsClick'");
    llOrderWaitPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewsClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_order_wait_ship, "method 'onViewsClick'");
    llOrderWaitShipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewsClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_order_wait_receipt, "method 'onViewsClick'");
    llOrderWaitReceiptView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewsClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_invoice_manage, "method 'onViewsClick'");
    llInvoiceManageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewsClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_order_refund_after_sale, "method 'onViewsClick'");
    llOrderRefundAfterSaleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewsClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_course_can_reserve, "method 'onViewsClick'");
    llCourseCanReserveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewsClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_course_reserved, "method 'onViewsClick'");
    llCourseReservedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewsClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_listening_history, "method 'onViewsClick'");
    llListeningHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewsClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_commodity_purchase, "method 'onViewsClick'");
    llCommodityPurchaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewsClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_feedback, "method 'onViewsClick'");
    llFeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewsClick(p0);
      }
    });
  }

  /**
   * Tear-down runs in this order: guard against a repeat call, clear the fragment fields, then
   * detach each listener before dropping its view.
   */
  @Override
  @CallSuper
  public void unbind() {
    UserFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The marker is cleared before the remaining steps, so any later call hits the guard above and
    // throws.
    this.target = null;

    // Only the seven fields assigned in the constructor are reset. Views that are used only as
    // click targets have no fragment field.
    target.ll_top = null;
    target.userHead = null;
    target.userName = null;
    target.company = null;
    target.setSubAccount = null;
    target.user_saved = null;
    target.vip_image = null;

    // Removing the listener matters because each anonymous listener captures the fragment. Leaving
    // it on the view would keep the fragment reachable through its views.
    setSubAccountView.setOnClickListener(null);
    setSubAccountView = null;
    vipImageView.setOnClickListener(null);
    vipImageView = null;
    settingView.setOnClickListener(null);
    settingView = null;
    noticeView.setOnClickListener(null);
    noticeView = null;
    llUserInfoView.setOnClickListener(null);
    llUserInfoView = null;
    llUserSavedView.setOnClickListener(null);
    llUserSavedView = null;
    llFavoriteProductView.setOnClickListener(null);
    llFavoriteProductView = null;
    llClassCertificateView.setOnClickListener(null);
    llClassCertificateView = null;
    llCompanyInfoView.setOnClickListener(null);
    llCompanyInfoView = null;
    rlAllOrderView.setOnClickListener(null);
    rlAllOrderView = null;
    llOrderWaitPayView.setOnClickListener(null);
    llOrderWaitPayView = null;
    llOrderWaitShipView.setOnClickListener(null);
    llOrderWaitShipView = null;
    llOrderWaitReceiptView.setOnClickListener(null);
    llOrderWaitReceiptView = null;
    llInvoiceManageView.setOnClickListener(null);
    llInvoiceManageView = null;
    llOrderRefundAfterSaleView.setOnClickListener(null);
    llOrderRefundAfterSaleView = null;
    llCourseCanReserveView.setOnClickListener(null);
    llCourseCanReserveView = null;
    llCourseReservedView.setOnClickListener(null);
    llCourseReservedView = null;
    llListeningHistoryView.setOnClickListener(null);
    llListeningHistoryView = null;
    llCommodityPurchaseView.setOnClickListener(null);
    llCommodityPurchaseView = null;
    llFeedbackView.setOnClickListener(null);
    llFeedbackView = null;
  }
}
