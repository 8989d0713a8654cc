package com.alralix.club.activity.shop.order;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.alralix.club.Constants;
import com.alralix.club.R;
import com.alralix.club.basic.BasicActivity;
import com.alralix.club.fragment.shop.MyOrderFragment;
import com.moon.baselibrary.adapter.ViewPagerFragmentAdapter;
import com.moon.baselibrary.utils.InitToolBar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 我的订单：每个订单类型一个标签页，extra "order_type" 选中对应标签（缺省为全部）
 */
public class MyOrderActivity extends BasicActivity {

    private TabLayout orderTabLayout;
    private ViewPager orderViewPager;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_order;
    }

    @Override
    protected void initView() {
        InitToolBar.init(this, "我的订单");
        orderTabLayout = findViewById(R.id.orderTabLayout);
        orderViewPager = findViewById(R.id.orderViewPager);
    }

    @Override
    protected void initEvents() {
        // 标题与 Constants.ORDERTYPE 的顺序一一对应
        List<String> titles = Arrays.asList("全部", "待付款", "待发货", "待收货", "待评价");
        List<Fragment> fragmentList = new ArrayList<>();
        for (Constants.ORDERTYPE orderType : Constants.ORDERTYPE.values()) {
            fragmentList.add(MyOrderFragment.newInstance(orderType));
        }
        orderViewPager.setOffscreenPageLimit(1);
        orderViewPager.setAdapter(new ViewPagerFragmentAdapter(getSupportFragmentManager(), fragmentList, titles));
        orderTabLayout.setupWithViewPager(orderViewPager);
    }

    @Override
    protected void initData() {
        Constants.ORDERTYPE orderType = (Constants.ORDERTYPE) getIntent().getSerializableExtra("order_type");
        if (orderType != null) {
            orderViewPager.setCurrentItem(orderType.ordinal(), false);
        }
    }
}
