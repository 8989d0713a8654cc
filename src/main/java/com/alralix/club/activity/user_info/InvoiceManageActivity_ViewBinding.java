/*
 * Connects InvoiceManageActivity to its layout. The constructor finds each required view under the
 * root and assigns it to the matching field. It sends taps on both toggle containers to
 * onViewsClick with the tapped view, which tells them apart by id. The two container views are
 * also kept here, so unbind can detach their listeners after clearing every field; after that the
 * binding cannot be used again.
 */
package com.alralix.club.activity.user_info;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.alralix.club.R;

/**
 * 发票管理 页面butterKnife配置
 */
public class InvoiceManageActivity_ViewBinding implements Unbinder {
    private InvoiceManageActivity target;

    private View view7f0801eb;
    private View view7f0801e7;
    
    public InvoiceManageActivity_ViewBinding(InvoiceManageActivity target) {
        // Uses the window's decor view as the root for every lookup.
        this(target, target.getWindow().getDecorView());
    }

    public InvoiceManageActivity_ViewBinding(final InvoiceManageActivity target, View source) {
        this.target = target;

        View view;
        // 平台发票
        view = Utils.findRequiredView(source, R.id.ll_invoice_vip, "field 'll_invoice_vip' and method 'onViewsClick'");
        target.ll_invoice_vip = view;
        view7f0801eb = view;
        // The debouncing listener drops rapid repeat taps and passes the tapped view on, so
        // onViewsClick can switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewsClick(p0);
            }
        });

        // 商家发票
        view = Utils.findRequiredView(source, R.id.ll_invoice_shop, "field 'll_invoice_shop' and method 'onViewsClick'");
        target.ll_invoice_shop = view;
        view7f0801e7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewsClick(p0);
            }
        });
        
        // Each required lookup fails with an exception naming the field when the view is missing
        // from the layout.
        target.invoice_vip_tv = Utils.findRequiredViewAsType(source, R.id.invoice_vip_tv, "field 'invoice_vip_tv'", AppCompatTextView.class);
        target.invoice_shop_tv = Utils.findRequiredViewAsType(source, R.id.invoice_shop_tv, "field 'invoice_shop_tv'", AppCompatTextView.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
        target.invoiceTotalNum = Utils.findRequiredViewAsType(source, R.id.invoiceTotalNum, "field 'invoiceTotalNum'", AppCompatTextView.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        InvoiceManageActivity target = this.target;
        // Guards against a second unbind, which would find target already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ll_invoice_vip = null;
        target.ll_invoice_shop = null;

        target.invoice_vip_tv = null;
        target.invoice_shop_tv = null;
        target.tabLayout = null;
        target.invoiceTotalNum = null;
        target.viewPager = null;

        // The stored container views are needed here because the activity's own fields were
        // already set to null above.
        view7f0801eb.setOnClickListener(null);
        view7f0801eb = null;

        view7f0801e7.setOnClickListener(null);
        view7f0801e7 = null;
    }
}
