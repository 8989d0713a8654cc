/*
 * Looks up the views of an OfficeFragment inside a given root view, stores them in the fragment's
 * fields, and makes four views send their clicks to the fragment's onClickViews. The constructor
 * does every lookup and listener attachment at once, and unbind reverses it by nulling the
 * fragment's fields and removing the four listeners. Only the first unbind call per binding is
 * allowed, because it clears target and a second call throws IllegalStateException. The four View
 * fields keep the clickable views so that unbind can reach them after the fragment's fields are
 * gone.
 */
package com.alralix.club.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.alralix.club.R;
import com.alralix.club.widget.FloatView;
import com.alralix.club.widget.MyNestedScrollView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class OfficeFragment_ViewBinding implements Unbinder {
  /**
   * Holds the bound fragment until unbind; a null value marks the binding as already cleared.
   */
  private OfficeFragment target;

  /**
   * These four fields keep floatView, office_top_left, shopping_cart and search, in that order, so
   * unbind can detach each listener.
   */
  private View view7f080130;

  private View view7f08026f;

  private View view7f08031e;

  private View view7f0802fc;

  public OfficeFragment_ViewBinding(final OfficeFragment target, View source) {
    this.target = target;

    View view;
    // The ButterKnife lookup fails with an exception naming the field if the id is absent from
    // source or has another view type, so a layout change fails here rather than later.
    target.top_bg_image = Utils.findRequiredViewAsType(source, R.id.top_bg_image, "field 'top_bg_image'", AppCompatImageView.class);
    // Bound as a plain View with no cast, so any view type under this id is accepted.
    target.ll_top_small_icon = Utils.findRequiredView(source, R.id.ll_top_small_icon, "field 'll_top_small_icon'");
    target.icon_image1 = Utils.findRequiredViewAsType(source, R.id.icon_image1, "field 'icon_image1'", AppCompatImageView.class);
    target.icon_txt1 = Utils.findRequiredViewAsType(source, R.id.icon_txt1, "field 'icon_txt1'", AppCompatTextView.class);
    target.icon_image2 = Utils.findRequiredViewAsType(source, R.id.icon_image2, "field 'icon_image2'", AppCompatImageView.class);
    target.icon_txt2 = Utils.findRequiredViewAsType(source, R.id.icon_txt2, "field 'icon_txt2'", AppCompatTextView.class);
    target.icon_image3 = Utils.findRequiredViewAsType(source, R.id.icon_image3, "field 'icon_image3'", AppCompatImageView.class);
    target.icon_txt3 = Utils.findRequiredViewAsType(source, R.id.icon_txt3, "field 'icon_txt3'", AppCompatTextView.class);
    target.icon_image4 = Utils.findRequiredViewAsType(source, R.id.icon_image4, "field 'icon_image4'", AppCompatImageView.class);
    target.icon_txt4 = Utils.findRequiredViewAsType(source, R.id.icon_txt4, "field 'icon_txt4'", AppCompatTextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    target.officeTopBanner = Utils.findRequiredViewAsType(source, R.id.officeTopBanner, "field 'officeTopBanner'", BGABanner.class);
    target.officeLayout = Utils.findRequiredViewAsType(source, R.id.officeLayout, "field 'officeLayout'", LinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", MyNestedScrollView.class);
    // floatView is both a field and a click target, so it is found once as a View and then cast;
    // the description string names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.floatView, "field 'floatView' and method 'onClickViews'");
    target.floatView = Utils.castView(view, R.id.floatView, "field 'floatView'", FloatView.class);
    view7f080130 = view;
    // The debouncing listener ignores a click that arrives before the previous click's re-enable
    // step has run on the main thread, so a fast double tap calls onClickViews once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViews(p0);
      }
    });
    // This view and the two below only get a click handler; no fragment field holds them.
    view = Utils.findRequiredView(source, R.id.office_top_left, "method 'onClickViews'");
    view7f08026f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViews(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shopping_cart, "method 'onClickViews'");
    view7f08031e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViews(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search, "method 'onClickViews'");
    view7f0802fc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViews(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OfficeFragment target = this.target;
    // A second call fails here, because the line below has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.top_bg_image = null;
    target.ll_top_small_icon = null;
    target.icon_image1 = null;
    target.icon_txt1 = null;
    target.icon_image2 = null;
    target.icon_txt2 = null;
    target.icon_image3 = null;
    target.icon_txt3 = null;
    target.icon_image4 = null;
    target.icon_txt4 = null;
    target.refreshLayout = null;
    target.officeTopBanner = null;
    target.officeLayout = null;
    target.scrollView = null;
    target.floatView = null;

    // Each anonymous listener captures target, so removing it stops these views from keeping the
    // fragment reachable.
    view7f080130.setOnClickListener(null);
    view7f080130 = null;
    view7f08026f.setOnClickListener(null);
    view7f08026f = null;
    view7f08031e.setOnClickListener(null);
    view7f08031e = null;
    view7f0802fc.setOnClickListener(null);
    view7f0802fc = null;
  }
}
