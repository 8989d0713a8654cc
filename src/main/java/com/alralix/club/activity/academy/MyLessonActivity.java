/*
 * Shows a banner of three local drawables, and below it four tabs linked to a ViewPager of lesson
 * fragments. The titles and fragmentList lists are filled in the same order, so each tab title
 * matches the fragment at the same index. The adapter receives both lists, and TabLayout builds
 * its tabs from the adapter's titles. The starting tab comes from the "course_type" intent extra.
 */
package com.alralix.club.activity.academy;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.google.android.material.tabs.TabLayout;
import com.alralix.club.R;
import com.alralix.club.basic.BasicActivity;
import com.alralix.club.fragment.academy.lesson.MyLessonAllFragment;
import com.alralix.club.fragment.academy.lesson.MyLessonApplyFragment;
import com.alralix.club.fragment.academy.lesson.MyLessonCanApplyFragment;
import com.alralix.club.utils.ImageLoadUtil;
import com.moon.baselibrary.adapter.ViewPagerFragmentAdapter;
import com.moon.baselibrary.utils.AppUtil;
import com.moon.baselibrary.utils.InitToolBar;

import java.util.ArrayList;
import java.util.List;

public class MyLessonActivity extends BasicActivity {

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.academyBanner)
    BGABanner academyBanner;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    private List<String> titles = new ArrayList<>();
    private List<Fragment> fragmentList = new ArrayList<>();
    private List<View> bannerViews = new ArrayList<>();
    /**
     * Banner images appear in this array order.
     */
    private int[] bannerRes = new int[]{R.drawable.lesson_list_top_banner1, R.drawable.lesson_list_top_banner2, R.drawable.lesson_list_top_banner3};

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_lesson;
    }

    @Override
    protected void initView() {
        InitToolBar.init(this, getResources().getString(R.string.my_course));
    }

    @Override
    protected void initEvents() {
        for (int value : bannerRes) {
            AppCompatImageView imageView = new AppCompatImageView(this);
            // The corner radius is 10dp converted to pixels, so rounding stays the same size on
            // screens of any density.
            ImageLoadUtil.loadRound(mContext, value, AppUtil.dp2px(mContext, 10.0F), imageView);
            bannerViews.add(imageView);
        }
        academyBanner.setData(bannerViews);

        // The position of each title must match the fragment added at the same index below.
        titles.add("我的课程");
        titles.add("可预约");
        titles.add("已预约");
        titles.add("已听完");

        fragmentList.add(new MyLessonAllFragment());
        fragmentList.add(new MyLessonCanApplyFragment());
        // The third and fourth tabs reuse MyLessonApplyFragment, with argument 0 for index 2 and 1
        // for index 3.
        fragmentList.add(MyLessonApplyFragment.newInstance(0));
        fragmentList.add(MyLessonApplyFragment.newInstance(1));
        viewPager.setAdapter(new ViewPagerFragmentAdapter(getSupportFragmentManager(), fragmentList, titles));
        // Linking the TabLayout after setAdapter lets it take the four titles from the adapter.
        tabLayout.setupWithViewPager(viewPager);
        // The extra is a zero-based tab index that defaults to 0. For example, course_type 2 opens
        // the third tab.
        viewPager.setCurrentItem(getIntent().getIntExtra("course_type", 0));
    }

    @Override
    protected void initData() {

    }
}
