/*
 * Bottom sheet for sharing that keeps the given url and wires its cancel control to close the
 * sheet, using the base library's click listener.
 */
package com.alralix.club.pop;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.alralix.club.R;
import com.lxj.xpopup.core.BottomPopupView;
import com.moon.baselibrary.listener.ViewOneClickListener;

public class WeChatSharePop extends BottomPopupView {
	private AppCompatTextView cancel;
	private String mUrl;
	@Override
	protected int getImplLayoutId() {
		return R.layout.pop_wechart_share;
	}

	public WeChatSharePop(Context context, String url) {
		super(context);
		mUrl = url;
	}

	@Override
	protected void initPopupContent() {
		super.initPopupContent();
		cancel = findViewById(R.id.cancel);
		cancel.setOnClickListener(new ViewOneClickListener() {
			@Override
			protected void OnViewClick(View v) {
				dismiss();
			}
		});
	}

}
