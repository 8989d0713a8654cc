/*
 * Assigns MyOrderFragment's five view fields by id from the inflated view, using ButterKnife's
 * required lookups, and nulls them again in unbind.
 */
package com.alralix.club.fragment.shop;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alralix.club.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyOrderFragment_ViewBinding implements Unbinder {
	private MyOrderFragment target;

	/**
	 * Each lookup is required and typed, with the field name passed for the error message, so a
	 * missing or wrongly typed view fails here.
	 */
	public MyOrderFragment_ViewBinding(MyOrderFragment target, View source) {
		this.target = target;

		target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
		target.orderRecyclerView = Utils.findRequiredViewAsType(source, R.id.orderRecyclerView, "field 'orderRecyclerView'", RecyclerView.class);
		target.no_data_layout = Utils.findRequiredView(source, R.id.no_data_layout, "field 'no_data_layout'");
		target.no_data_image = Utils.findRequiredViewAsType(source, R.id.no_data_image, "field 'no_data_image'", AppCompatImageView.class);
		target.no_data_msg = Utils.findRequiredViewAsType(source, R.id.no_data_msg, "field 'no_data_msg'", AppCompatTextView.class);
	}

	@Override
	public void unbind() {
		MyOrderFragment target = this.target;
		// A second unbind throws, because the first call already cleared target.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.refreshLayout = null;
		target.orderRecyclerView = null;
		target.no_data_layout = null;
		target.no_data_image = null;
		target.no_data_msg = null;
	}
}
