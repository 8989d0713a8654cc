/*
 * Shows a school's details: a banner holding the school logo and a two-tab pager with an info page
 * and a course list. The school name and id come from intent extras, and initView puts the name in
 * the title. initEvents prepares the banner adapter, the fixed pair of tab titles and the pager
 * adapter linked to the TabLayout, and initData requests the details. The response sets the title,
 * shows or hides the banner and appends both fragments, so the tabs get content only after that
 * callback; with no school_id no request is made and the pager stays empty.
 */
package com.alralix.club.activity.academy;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.google.android.material.tabs.TabLayout;
import com.alralix.club.R;
import com.alralix.club.basic.BasicActivity;
import com.alralix.club.bean.academy.SchoolDetailBean;
import com.alralix.club.callback.MyCallback;
import com.alralix.club.fragment.academy.CourseFragment;
import com.alralix.club.fragment.academy.WebViewFragment;
import com.alralix.club.utils.ImageLoadUtil;
import com.moon.baselibrary.adapter.ViewPagerFragmentAdapter;
import com.moon.baselibrary.toast.ToastUtils;
import com.moon.baselibrary.utils.StringUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

public class SchoolDetailActivity extends BasicActivity {

    @BindView(R.id.top_text)
    AppCompatTextView top_text;
    @BindView(R.id.schoolBanner)
    BGABanner schoolBanner;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    private List<Fragment> fragmentList = new ArrayList<>();
    private List<String> titles = new ArrayList<>();
    private ViewPagerFragmentAdapter viewPagerFragmentAdapter;
    private BGABanner.Adapter bannerAdapter;
    private List<String> bannerData = new ArrayList<>();
    /**
     * Both are read from the intent in initView; school_id is also sent with the request and
     * handed to CourseFragment.
     */
    private String school_name,school_id;

    @Override
    protected void initView() {
        //接收传值
        school_name = getIntent().getStringExtra("school_name");
        school_id = getIntent().getStringExtra("school_id");
        // Displays the passed name at once; the name in a successful response replaces it later.
        if (!StringUtil.isNullOrEmpty(school_name)) {
            top_text.setText(school_name);
        }
    }

    @Override
    protected void initEvents() {
        //初始化banner
        bannerAdapter = new BGABanner.Adapter<ImageView,String>() {
            @Override
            public void fillBannerItem(BGABanner banner, ImageView itemView, String model, int position) {
                // FIT_XY stretches each logo to fill the banner item without keeping its aspect
                // ratio.
                itemView.setScaleType(ImageView.ScaleType.FIT_XY);
                ImageLoadUtil.load(mContext,model,itemView);
            }
        };
        schoolBanner.setAdapter(bannerAdapter);

        // The titles are fixed here in the same order as the fragments appended in getSchoolData,
        // info first and course list second, so each tab label matches its page.
        titles.add(getString(R.string.school_info));
        titles.add(getString(R.string.course_list));
        viewPagerFragmentAdapter = new ViewPagerFragmentAdapter(getSupportFragmentManager(),fragmentList,titles);
        viewPager.setAdapter(viewPagerFragmentAdapter);
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    protected void initData() {
        getSchoolData();
    }


    @OnClick({R.id.iv_back})
    public void onViewsClick(View view){
        if (view.getId() == R.id.iv_back){
            finish();
        }
    }


    /**
     * 获取学院简介
     */
    private void getSchoolData(){
        // Without an id nothing is requested, and the banner and pager keep their initial state.
        if (StringUtil.isNullOrEmpty(school_id)) return;
        OkHttpUtils.post()
                .url("https://api.club.example/api/v2/school/school.details")
                .addParams("form_token", StringUtil.getFormToken())
                .addParams("school_id",school_id)
                .build()
                .execute(new MyCallback<SchoolDetailBean>(mContext, SchoolDetailBean.class, true) {
                    @Override
                    public void onResponse(SchoolDetailBean response, int id) {
                        super.onResponse(response, id);
                        if (response == null) return;
                        if (!response.isSuccess()) {
                            ToastUtils.show(response.getMsg());
                            return;
                        }

                        //学校名称
                        top_text.setText(response.getData().getSchool_name());
                        //学校封面/logo
                        if (StringUtil.isNullOrEmpty(response.getData().getSchool_logo())) {
                            schoolBanner.setVisibility(View.GONE);
                        } else {
                            // Clearing first keeps the banner at exactly one image, the logo, and
                            // auto-play is turned off for it.
                            bannerData.clear();
                            bannerData.add(response.getData().getSchool_logo());
                            schoolBanner.setVisibility(View.VISIBLE);
                            schoolBanner.setAutoPlayAble(false);
                            schoolBanner.setData(bannerData,null);
                        }
                        //WebView展示的学院信息
                        fragmentList.add(WebViewFragment.newInstance(response.getData().getSchool_details(),true));
                        //课程列表
                        fragmentList.add(CourseFragment.newInstance(school_id));

                        // Required because the fragments were appended to the list the adapter
                        // already holds.
                        viewPagerFragmentAdapter.notifyDataSetChanged();
                    }
                });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_school_detail;
    }

}
