/*
 * Customer-service screen. The base activity supplies the layout id and calls the init hooks, and
 * the toolbar gets the page title. Every contact entry goes through one click handler, which
 * builds a single intent for each tap.
 */
package com.alralix.club.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import butterknife.OnClick;

import com.alralix.club.R;
import com.alralix.club.activity.shop.ImActivity;
import com.alralix.club.basic.BasicActivity;
import com.moon.baselibrary.utils.InitToolBar;

/**
 * 客服
 */
public class CustomerServiceActivity extends BasicActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_customer_service;
    }

    @Override
    protected void initView() {
        InitToolBar.init(this, getString(R.string.customer_service_my));
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initEvents() {
    }

    /**
     * Handles the six bound entries by view id. The three phone entries share one number, the
     * other two each dial their own, and the chat entry opens the in-app message screen keyed by
     * the service account id from resources.
     */
    @OnClick({R.id.customer_service_phone, R.id.customer_service_phone1, R.id.customer_service_phone2, R.id.customer_service_phone3, R.id.customer_service_phone4, R.id.customer_service_im})
    public void onViewsClick(View view) {
        Intent intent = null;
        switch (view.getId()) {
            case R.id.customer_service_im:
                intent = new Intent(mContext, ImActivity.class).putExtra("user_other_id",getString(R.string.customer_service_id));
                break;
            case R.id.customer_service_phone1:
            case R.id.customer_service_phone:
            case R.id.customer_service_phone2:
                //拔号：打开拔号页面
                intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:400-000-0000"));
                break;
            case R.id.customer_service_phone3:
                // ACTION_DIAL only pre-fills the dialer and never places the call itself, so no
                // call permission is needed.
                intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:10000000001"));
                break;
            case R.id.customer_service_phone4:
                intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:10000000002"));
                break;
        }
        // The intent stays null for an id without a case, so such a tap does nothing instead of
        // starting an empty intent.
        if (intent != null) {
            startActivity(intent);
        }
    }
}
