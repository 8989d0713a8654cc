/*
 * Shows a screen for choosing the return service type for a goods item. getLayoutId names the
 * layout, Butter Knife fills the annotated fields, initView sets the toolbar title, and clicks on
 * four views go to OnClickViews. A child activity that ends with RESULT_FIRST_USER also closes
 * this screen.
 */
package com.alralix.club.activity.shop.order;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alralix.club.R;
import com.alralix.club.basic.BasicActivity;
import com.moon.baselibrary.utils.InitToolBar;

public class ReturnTypeChooseActivity extends BasicActivity {

    @BindView(R.id.goodImage)
    AppCompatImageView goodImage;
    @BindView(R.id.goodName)
    AppCompatTextView goodName;
    @BindView(R.id.goodSpec)
    AppCompatTextView goodSpec;
    @BindView(R.id.goodPrice)
    AppCompatTextView goodPrice;
    @BindView(R.id.goodNum)
    AppCompatTextView goodNum;
    /**
     * Bound as a plain View and also listed below as one of the click sources.
     */
    @BindView(R.id.refundReturnLayout)
    View refundReturnLayout;
    @BindView(R.id.refundReturnLine)
    View refundReturnLine;

    @Override
    public int getLayoutId() {
        return R.layout.activity_return_type;
    }

    @Override
    protected void initView() {
        InitToolBar.init(this, "选择服务类型");
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvents() {

    }

    /**
     * The binding class gives each listed id its own debouncing listener, and all four share this
     * method.
     */
    @OnClick({R.id.refundReturnLayout, R.id.onlyReturnLayout, R.id.contactSeller, R.id.callPhone})
    public void OnClickViews(View view) {
        view.getId();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_OK and RESULT_CANCELED leave this screen open.
        if (resultCode == RESULT_FIRST_USER) {
            finish();
        }
    }

    private void showReceiveDialog() {

    }
}
