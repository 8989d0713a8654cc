/*
 * Course voucher screen that only inflates activity_class_vouchers; its view, event and data hooks
 * are left empty.
 */
package com.alralix.club.activity.academy;

import com.alralix.club.R;
import com.alralix.club.basic.BasicActivity;

/**
 * 课程兑换券
 */
public class ClassVouchersActivity extends BasicActivity {


    @Override
    protected void initView() {



    }

    @Override
    protected void initEvents() {

    }

    @Override
    protected void initData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_class_vouchers;
    }
}
