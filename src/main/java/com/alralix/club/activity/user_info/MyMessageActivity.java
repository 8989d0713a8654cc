/*
 * Shows the user's messages in a ViewPager under three tab labels for order, course and
 * supply/demand. The adapter is built in initEvents over the shared messageFragments list, which
 * initData fills and then announces. Tapping a tab container moves the pager to index 0, 1 or 2,
 * and each page change recolours the labels so that only the selected one is highlighted.
 */
package com.alralix.club.activity.user_info;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alralix.club.R;
import com.alralix.club.basic.BasicActivity;
import com.alralix.club.fragment.MessageFragment;
import com.moon.baselibrary.adapter.ViewPagerFragmentAdapter;
import com.moon.baselibrary.utils.ColorUtil;
import com.moon.baselibrary.utils.InitToolBar;

import java.util.ArrayList;
import java.util.List;

public class MyMessageActivity extends BasicActivity {

    @BindView(R.id.messageViewPager)
    ViewPager messageViewPager;
    @BindView(R.id.messageTextOrder)
    AppCompatTextView messageTextOrder;
    @BindView(R.id.messageTextCourse)
    AppCompatTextView messageTextCourse;
    @BindView(R.id.messageTextSupplyDemand)
    AppCompatTextView messageTextSupplyDemand;

    private ViewPagerFragmentAdapter adapter;
    /**
     * Shared with the adapter, so pages appear by adding fragments here and then notifying the
     * adapter.
     */
    private List<Fragment> messageFragments = new ArrayList<>();

    @Override
    protected void initView() {
        InitToolBar.init(this, "我的消息");
    }

    @Override
    protected void initEvents() {
        // Built over the still-empty list; initData adds the fragment afterwards and relies on
        // this adapter existing.
        adapter = new ViewPagerFragmentAdapter(getSupportFragmentManager(), messageFragments);
        messageViewPager.setAdapter(adapter);
        messageViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                changeTextColor(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void initData() {
        messageFragments.add(new MessageFragment());
        // Without this notify the adapter would not pick up the fragment just added to the shared
        // list.
        adapter.notifyDataSetChanged();
    }

    /**
     * The clickable containers have their own ids, separate from the coloured text views;
     * recolouring happens in onPageSelected when the page actually changes.
     */
    @OnClick({R.id.message_order, R.id.message_course, R.id.message_supply_demand})
    public void onViewsClick(View view) {
        switch (view.getId()) {
            case R.id.message_order:
                messageViewPager.setCurrentItem(0);
                break;
            case R.id.message_course:
                messageViewPager.setCurrentItem(1);
                break;
            case R.id.message_supply_demand:
                messageViewPager.setCurrentItem(2);
                break;
        }
    }

    /**
     * Resets all three labels to grey, then highlights the one for position. For example, position
     * 1 leaves only the course label in the dark primary colour, and any position outside 0–2
     * leaves all three grey.
     */
    private void changeTextColor(int position) {
        messageTextOrder.setTextColor(ColorUtil.getResourcesColor(mContext, R.color.colorTextGrayBlack));
        messageTextCourse.setTextColor(ColorUtil.getResourcesColor(mContext, R.color.colorTextGrayBlack));
        messageTextSupplyDemand.setTextColor(ColorUtil.getResourcesColor(mContext, R.color.colorTextGrayBlack));
        switch (position) {
            case 0:
                messageTextOrder.setTextColor(ColorUtil.getResourcesColor(mContext, R.color.colorPrimaryDark));
                break;
            case 1:
                messageTextCourse.setTextColor(ColorUtil.getResourcesColor(mContext, R.color.colorPrimaryDark));
                break;
            case 2:
                messageTextSupplyDemand.setTextColor(ColorUtil.getResourcesColor(mContext, R.color.colorPrimaryDark));
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_message;
    }
}
