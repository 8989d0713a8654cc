/*
 * Shows two MealFragment pages, created with arguments 0 and 1, in a ViewPager, and uses the text
 * views canReserve and reserved as a two-way switch between them. Tapping a label calls
 * setCurrentItem on the pager. The pager's page-selected callback then calls changeColor, so the
 * label styling follows the pager whether a page was reached by tapping or by swiping.
 * fragmentList is filled once in initEvents and handed to the adapter, so viewPager must already
 * be bound when initEvents runs.
 */
package com.alralix.club.activity.academy;

import android.graphics.Color;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alralix.club.R;
import com.alralix.club.basic.BasicActivity;
import com.alralix.club.fragment.academy.MealFragment;
import com.moon.baselibrary.adapter.ViewPagerFragmentAdapter;
import com.moon.baselibrary.utils.ColorUtil;
import com.moon.baselibrary.utils.InitToolBar;

import java.util.ArrayList;
import java.util.List;

public class MealActivity extends BasicActivity {
    @BindView(R.id.canReserve)
    AppCompatTextView canReserve;
    @BindView(R.id.reserved)
    AppCompatTextView reserved;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    /**
     * The order of this list sets the pager positions: index 0 pairs with canReserve and index 1
     * with reserved, as onViewsClick and changeColor assume.
     */
    private List<Fragment> fragmentList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_meal;
    }

    @Override
    protected void initView() {
        InitToolBar.init(this, "订餐");
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initEvents() {
        // The argument given to newInstance equals the page's position, so page 0 gets 0 and page
        // 1 gets 1.
        fragmentList.add(MealFragment.newInstance(0));
        fragmentList.add(MealFragment.newInstance(1));
        viewPager.setAdapter(new ViewPagerFragmentAdapter(getSupportFragmentManager(), fragmentList));
        // Only onPageSelected does anything; the scroll callbacks are left empty.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                changeColor(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Both labels share one handler, which maps each view id to its page index.
     */
    @OnClick({R.id.canReserve, R.id.reserved})
    public void onViewsClick(View view) {
        switch (view.getId()) {
            case R.id.canReserve:
                viewPager.setCurrentItem(0);
                break;
            case R.id.reserved:
                viewPager.setCurrentItem(1);
                break;
        }
    }

    /**
     * Any pos other than 0 highlights reserved. For example, swiping to page 1 gives reserved
     * white text on bg_meal_selected, while canReserve gets the fixed hex color on
     * bg_meal_unselected; pos 0 reverses the two.
     */
    private void changeColor(int pos) {
        if (pos == 0) {
            canReserve.setTextColor(Color.WHITE);
            canReserve.setBackgroundResource(R.drawable.bg_meal_selected);
            reserved.setTextColor(ColorUtil.HextoColor("#FF95B6EE"));
            reserved.setBackgroundResource(R.drawable.bg_meal_unselected);
        } else {
            canReserve.setTextColor(ColorUtil.HextoColor("#FF95B6EE"));
            canReserve.setBackgroundResource(R.drawable.bg_meal_unselected);
            reserved.setTextColor(Color.WHITE);
            reserved.setBackgroundResource(R.drawable.bg_meal_selected);
        }
    }
}
