/*
 * Finds the refresh layout, the swipe list and the three empty-state views in the layout, stores
 * them in MyCollectionActivity's fields and nulls them again on unbind. The findRequiredView calls
 * fail when an id is absent from the source view, so every id listed here must exist in the
 * layout.
 */
package com.alralix.club.activity.shop;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alralix.club.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public class MyCollectionActivity_ViewBinding implements Unbinder {
  private MyCollectionActivity target;

  public MyCollectionActivity_ViewBinding(MyCollectionActivity target) {
    // Uses the decor view, so the ids are found anywhere in the activity window.
    this(target, target.getWindow().getDecorView());
  }

  public MyCollectionActivity_ViewBinding(MyCollectionActivity target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.collectionRecyclerView = Utils.findRequiredViewAsType(source, R.id.collectionRecyclerView, "field 'collectionRecyclerView'", SwipeRecyclerView.class);
    // no_data_layout is kept as a plain View because only its visibility is changed.
    target.no_data_layout = Utils.findRequiredView(source, R.id.no_data_layout, "field 'no_data_layout'");
    target.no_data_image = Utils.findRequiredViewAsType(source, R.id.no_data_image, "field 'no_data_image'", AppCompatImageView.class);
    target.no_data_msg = Utils.findRequiredViewAsType(source, R.id.no_data_msg, "field 'no_data_msg'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    MyCollectionActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.collectionRecyclerView = null;
    target.no_data_layout = null;
    target.no_data_image = null;
    target.no_data_msg = null;
  }
}
