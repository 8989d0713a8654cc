/*
 * Wires MyMessageActivity to its layout: the constructor looks up the view pager and three text
 * views into the activity's fields, and attaches debounced click listeners to three tab views that
 * all call the activity's onViewsClick with the tapped view. The three clickable views are kept in
 * fields so unbind can detach their listeners later. unbind must run at most once; it clears the
 * target, nulls the activity's bound fields and removes each listener.
 */
package com.alralix.club.activity.user_info;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alralix.club.R;

public class MyMessageActivity_ViewBinding implements Unbinder {
  private MyMessageActivity target;

  private View messageOrderView;

  private View messageCourseView;

  private View messageSupplyDemandView;

  /**
   * Searches from the window's decor view, so the activity's layout must already be set or the
   * required lookups fail.
   */
  public MyMessageActivity_ViewBinding(MyMessageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyMessageActivity_ViewBinding(final MyMessageActivity target, View source) {
    this.target = target;

    View view;
    target.messageViewPager = Utils.findRequiredViewAsType(source, R.id.messageViewPager, "field 'messageViewPager'", ViewPager.class);
    target.messageTextOrder = Utils.findRequiredViewAsType(source, R.id.messageTextOrder, "field 'messageTextOrder'", AppCompatTextView.class);
    target.messageTextCourse = Utils.findRequiredViewAsType(source, R.id.messageTextCourse, "field 'messageTextCourse'", AppCompatTextView.class);
    target.messageTextSupplyDemand = Utils.findRequiredViewAsType(source, R.id.messageTextSupplyDemand, "field 'messageTextSupplyDemand'", AppCompatTextView.class);
    // All three tab views share one handler; the tapped view passed to onViewsClick is its only
    // way to tell them apart.
    view = Utils.findRequiredView(source, R.id.message_order, "method 'onViewsClick'");
    messageOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewsClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.message_course, "method 'onViewsClick'");
    messageCourseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewsClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.message_supply_demand, "method 'onViewsClick'");
    messageSupplyDemandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewsClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyMessageActivity target = this.target;
    // Clearing target first makes a second unbind call fail here rather than touch already-nulled
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.messageViewPager = null;
    target.messageTextOrder = null;
    target.messageTextCourse = null;
    target.messageTextSupplyDemand = null;

    messageOrderView.setOnClickListener(null);
    messageOrderView = null;
    messageCourseView.setOnClickListener(null);
    messageCourseView = null;
    messageSupplyDemandView.setOnClickListener(null);
    messageSupplyDemandView = null;
  }
}
