/*
 * Binds PostPurchaseActivity's four edit fields and image grid from the layout and routes
 * debounced clicks on the submit button to commit. The button view is kept so unbind can remove
 * its listener; unbind nulls the activity's fields and fails if called twice.
 */
package com.alralix.club.activity.user_info;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alralix.club.R;

public class PostPurchaseActivity_ViewBinding implements Unbinder {
  private PostPurchaseActivity target;

  private View commitBtnView;

  public PostPurchaseActivity_ViewBinding(PostPurchaseActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be set or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public PostPurchaseActivity_ViewBinding(final PostPurchaseActivity target, View source) {
    this.target = target;

    View view;
    target.good_name = Utils.findRequiredViewAsType(source, R.id.good_name, "field 'good_name'", AppCompatEditText.class);
    target.good_link = Utils.findRequiredViewAsType(source, R.id.good_link, "field 'good_link'", AppCompatEditText.class);
    target.good_num = Utils.findRequiredViewAsType(source, R.id.good_num, "field 'good_num'", AppCompatEditText.class);
    target.good_mark = Utils.findRequiredViewAsType(source, R.id.good_mark, "field 'good_mark'", AppCompatEditText.class);
    target.imageRecyclerView = Utils.findRequiredViewAsType(source, R.id.imageRecyclerView, "field 'imageRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.commitBtn, "method 'commit'");
    commitBtnView = view;
    // DebouncingOnClickListener drops a click arriving right after another, which keeps a rapid
    // double tap from posting the request twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commit();
      }
    });
  }

  @Override
  public void unbind() {
    PostPurchaseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.good_name = null;
    target.good_link = null;
    target.good_num = null;
    target.good_mark = null;
    target.imageRecyclerView = null;

    commitBtnView.setOnClickListener(null);
    commitBtnView = null;
  }
}
