/*
 * Shows issued and not-yet-issued invoices as two tabbed pages, with a pair of toggles above them
 * that switch between platform and shop invoices. The toggles post a shared InvoiceListEvent over
 * the default EventBus to carry the choice. The activity in turn listens for InvoiceManageEvent to
 * show the invoice count. It registers with the bus in initView and unregisters in onDestroy.
 */
package com.alralix.club.activity.user_info;

import android.content.res.Resources;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.alralix.club.R;
import com.alralix.club.basic.BasicActivity;
import com.alralix.club.event.InvoiceListEvent;
import com.alralix.club.event.InvoiceManageEvent;
import com.alralix.club.fragment.user_info.InvoiceManageFragment;
import com.moon.baselibrary.adapter.ViewPagerFragmentAdapter;
import com.moon.baselibrary.utils.ColorUtil;
import com.moon.baselibrary.utils.InitToolBar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 发票管理
 */
public class InvoiceManageActivity extends BasicActivity {

    @BindView(R.id.ll_invoice_vip)
    View ll_invoice_vip;//平台发票

    @BindView(R.id.ll_invoice_shop)
    View ll_invoice_shop;//商家发票

    @BindView(R.id.invoice_vip_tv) //平台发票文字
    AppCompatTextView invoice_vip_tv;
    @BindView(R.id.invoice_shop_tv) //商家发票文字
    AppCompatTextView invoice_shop_tv;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.invoiceTotalNum)
    AppCompatTextView invoiceTotalNum;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    private Resources resources;
    private List<String> titles = new ArrayList<>();
    private List<Fragment> fragmentList = new ArrayList<>();

    /**
     * One instance is reused for every post, so subscribers always receive the same object with
     * its flag changed.
     */
    private InvoiceListEvent invoiceListEvent = new InvoiceListEvent();

    @Override
    protected void initView() {
        // The check keeps a repeated initView from registering the activity twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        InitToolBar.init(this, R.string.invoiceManage);
        resources = getResources();
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initEvents() {
        titles.add(resources.getString(R.string.invoice_issued));
        titles.add(resources.getString(R.string.invoice_un));

        // Fragment order must match the titles list: the first tab is built with 2 and the second
        // with 1, both with true.
        fragmentList.add(InvoiceManageFragment.newInstance(true, "2"));
        fragmentList.add(InvoiceManageFragment.newInstance(true, "1"));

        // With only two pages, a limit of 1 keeps both fragments alive when the user switches
        // tabs.
        viewPager.setOffscreenPageLimit(1);
        ViewPagerFragmentAdapter viewPagerAdapter = new ViewPagerFragmentAdapter(getSupportFragmentManager(),fragmentList,titles);
        viewPager.setAdapter(viewPagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_invoice_manage;
    }

    /**
     * Highlights the tapped toggle, dims the other and posts the choice. It then disables the
     * tapped toggle, so only the other one responds until the selection changes back.
     */
    @OnClick({R.id.ll_invoice_vip, R.id.ll_invoice_shop})
    public void onViewsClick(View v) {
        switch(v.getId()){
            case R.id.ll_invoice_shop://商家发票
                invoice_shop_tv.setTextColor(ColorUtil.getResourcesColor(mContext, R.color.colorBlue1));
                invoice_vip_tv.setTextColor(ColorUtil.getResourcesColor(mContext, R.color.white));
                invoiceListEvent.setInvoiceVip(false);
                EventBus.getDefault().post(invoiceListEvent);
                ll_invoice_vip.setEnabled(true);
                ll_invoice_shop.setEnabled(false);
                break;
            case R.id.ll_invoice_vip://平台发票
                invoice_vip_tv.setTextColor(ColorUtil.getResourcesColor(mContext, R.color.colorBlue1));
                invoice_shop_tv.setTextColor(ColorUtil.getResourcesColor(mContext, R.color.white));
                invoiceListEvent.setInvoiceVip(true);
                EventBus.getDefault().post(invoiceListEvent);
                ll_invoice_vip.setEnabled(false);
                ll_invoice_shop.setEnabled(true);
                break;
        }
    }
    
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(InvoiceManageEvent event){
        // A null event shows a count of zero instead of reading the event.
        if(event != null){
            invoiceTotalNum.setText("共"+event.getInvoiceNum()+"张");
        }else {
            invoiceTotalNum.setText("共0张");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters only if still registered, matching the guard in initView.
        if(EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
