/*
 * Connects CustomerServiceActivity's layout to its click handler. The constructor looks up six
 * required views under the given root and gives each a debouncing listener that forwards to
 * onViewsClick. It keeps a reference to each view so that unbind can later detach every listener
 * and drop the activity. Construct it after the content view is set, and call unbind at most once.
 */
package com.alralix.club.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alralix.club.R;

public class CustomerServiceActivity_ViewBinding implements Unbinder {
  private CustomerServiceActivity target;

  private View view2131230956;

  private View view2131230957;

  private View view2131230958;

  private View view2131230959;

  private View view2131230960;

  private View view2131230955;

  /**
   * Uses the window's decor view as the root, so the layout must already be set when this runs or
   * the required-view lookups fail.
   */
  public CustomerServiceActivity_ViewBinding(CustomerServiceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CustomerServiceActivity_ViewBinding(final CustomerServiceActivity target, View source) {
    this.target = target;

    View view;
    // The last argument is the description the lookup puts into its error if the id is not in the
    // layout.
    view = Utils.findRequiredView(source, R.id.customer_service_phone, "method 'onViewsClick'");
    view2131230956 = view;
    // The debouncing listener lets quick repeated taps trigger the handler once rather than
    // several times, so a double tap dials or opens the chat only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewsClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.customer_service_phone1, "method 'onViewsClick'");
    view2131230957 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewsClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.customer_service_phone2, "method 'onViewsClick'");
    view2131230958 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewsClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.customer_service_phone3, "method 'onViewsClick'");
    view2131230959 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewsClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.customer_service_phone4, "method 'onViewsClick'");
    view2131230960 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewsClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.customer_service_im, "method 'onViewsClick'");
    view2131230955 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewsClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws, because target is cleared on the first call. Clearing the listeners
    // and view fields lets the activity and its views be collected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131230956.setOnClickListener(null);
    view2131230956 = null;
    view2131230957.setOnClickListener(null);
    view2131230957 = null;
    view2131230958.setOnClickListener(null);
    view2131230958 = null;
    view2131230959.setOnClickListener(null);
    view2131230959 = null;
    view2131230960.setOnClickListener(null);
    view2131230960 = null;
    view2131230955.setOnClickListener(null);
    view2131230955 = null;
  }
}
