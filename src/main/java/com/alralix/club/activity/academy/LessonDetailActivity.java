/*
 * Shows one course: a single-image banner, the course name, two web pages of course and school
 * details, and a bottom bar whose state depends on how the screen was opened, VIP status and
 * purchase status. initView registers on EventBus and reads the course id, name and origin from
 * the intent. initData sets up the tabs and calls getData, and both subscribed events repeat that
 * load. The purchase buttons first check login and then show an agreement popup built from the
 * school contract in the loaded data. onDestroy unregisters from EventBus.
 */
package com.alralix.club.activity.academy;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;
import com.alralix.club.Constants;
import com.alralix.club.R;
import com.alralix.club.basic.BasicActivity;
import com.alralix.club.bean.academy.CourseDetailBean;
import com.alralix.club.bean.academy.PurchaseBean;
import com.alralix.club.callback.MyCallback;
import com.alralix.club.event.CourseEvent;
import com.alralix.club.event.HjxyEvent;
import com.alralix.club.fragment.academy.WebViewFragment;
import com.alralix.club.pop.LessonAgreementPop;
import com.alralix.club.utils.ImageLoadUtil;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.moon.baselibrary.adapter.ViewPagerFragmentAdapter;
import com.moon.baselibrary.toast.ToastUtils;
import com.moon.baselibrary.utils.ColorUtil;
import com.moon.baselibrary.utils.StringUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LessonDetailActivity extends BasicActivity {

    /**
     * Read from the intent extra; it is sent with the detail request and passed to the agreement
     * popup.
     */
    private String course_id;
    private String course_name;
    private boolean needGoToVip;
    private boolean fromCourseList;
    /**
     * Built on first use with the agreement_content held at that moment, and reused for every
     * later show.
     */
    private LessonAgreementPop lessonAgreementPop;
    /**
     * Filled from the school's contract text on each successful load; it stays null until the
     * first response arrives.
     */
    private String agreement_content;

    @BindView(R.id.lessonBanner)
    BGABanner lessonBanner;
    @BindView(R.id.top_text)
    AppCompatTextView top_text;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.vipBuy)
    MaterialButton vipBuy;
    @BindView(R.id.tv_already)
    AppCompatTextView tv_already;
    @BindView(R.id.course_price)
    AppCompatTextView course_price;
    @BindView(R.id.course_market_price)
    AppCompatTextView course_market_price;
    @BindView(R.id.ll_no_vip)
    View ll_no_vip;
    @BindView(R.id.ll_price)
    View ll_price;

    /**
     * The pager adapter gets these same lists, so refilling fragmentList and calling
     * notifyDataSetChanged replaces the pages, and titles holds the two tab names in the same
     * order as the pages.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    private List<String> titles = new ArrayList<>();
    private ViewPagerFragmentAdapter viewPagerFragmentAdapter;
    private List<View> bannerData = new ArrayList<>();

    @Override
    protected void initView() {
        // The guard prevents a second registration if initView runs again for this instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        course_id = getIntent().getStringExtra("course_id");
        course_name = getIntent().getStringExtra("course_name");
        fromCourseList = getIntent().getBooleanExtra("fromCourseList", false);

        // Shows the passed name at once; the response later overwrites it with the server's course
        // name.
        if (!StringUtil.isNullOrEmpty(course_name))
            top_text.setText(course_name);
    }

    @Override
    protected void initEvents() {

    }

    @Override
    protected void initData() {
        // Tab order is course info, then school info, which matches the order in which getData
        // adds the fragments.
        titles.add(getString(R.string.lesson_info));
        titles.add(getString(R.string.school_info));

        viewPagerFragmentAdapter = new ViewPagerFragmentAdapter(getSupportFragmentManager(), fragmentList, titles);
        viewPager.setAdapter(viewPagerFragmentAdapter);
        //TabLayout加载viewpager
        tabLayout.setupWithViewPager(viewPager);

        getData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_lesson_detail;
    }

    @OnClick({R.id.vipBuy, R.id.buyVip, R.id.noVipBuy, R.id.iv_back, 2131231644})
    public void onViewsClick(View view) {
        // In every branch except back, a true result from Constants.checkLogin() sends the user to
        // login instead of continuing. Both vipBuy and noVipBuy open the agreement popup, while
        // buyVip opens VipActivity.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.vipBuy:
                if (Constants.checkLogin()) {
                    Constants.goToLogin(mContext);
                } else
                    showLessonAgreementPop();
                break;
            case R.id.buyVip:
                if (Constants.checkLogin()) {
                    Constants.goToLogin(mContext);
                } else {
                    startActivity(new Intent(mContext, VipActivity.class));
                }
                break;
            case R.id.noVipBuy:
                if (Constants.checkLogin()) {
                    Constants.goToLogin(mContext);
                } else {
                    showLessonAgreementPop();
                }
                break;
        }
    }

    private void getData() {
        OkHttpUtils.post().url("https://www.academy.example/api/v2/course/course.details")
                .addParams("form_token", StringUtil.getFormToken())
                .addParams("course_id", course_id)
                .addParams("with_school", "1")
                .build()
                .execute(new MyCallback<CourseDetailBean>(mContext, CourseDetailBean.class, true) {
                    @Override
                    public void onResponse(final CourseDetailBean response, int id) {
                        super.onResponse(response, id);

                        if (response == null) return;
                        if (response.isSuccess()) {
                            // The banner is rebuilt from scratch on each load with one image view
                            // of the course picture, stretched with FIT_XY.
                            bannerData.clear();
                            lessonBanner.removeAllViews();
                            AppCompatImageView appCompatImageView = new AppCompatImageView(mContext);
                            appCompatImageView.setScaleType(ImageView.ScaleType.FIT_XY);
                            ImageLoadUtil.load(mContext, response.getData().getCourse().getCourse_img(), appCompatImageView);
                            bannerData.add(appCompatImageView);
                            lessonBanner.setData(bannerData, null, null);

                            top_text.setText(response.getData().getCourse().getCourse_name());

                            agreement_content = response.getData().getSchool().getSchool_buy_contract();

                            // The pages are replaced by two WebViewFragments, course details first
                            // and school details second, so the tab titles stay aligned.
                            fragmentList.clear();
                            fragmentList.add(WebViewFragment.newInstance(response.getData().getCourse().getCourse_details(), true));
                            fragmentList.add(WebViewFragment.newInstance(response.getData().getSchool().getSchool_details(), true));
                            viewPagerFragmentAdapter.notifyDataSetChanged();

                            // Every bottom-bar view is hidden first and one branch then shows its
                            // own subset, so a reload triggered by an event does not leave views
                            // from an earlier state visible.
                            viewsGone();
                            // When opened from the course list, only tv_already is shown: an empty
                            // last_item_date gives a gray ended label, and otherwise the date is
                            // shown on the dark primary colour.
                            if (fromCourseList) {
                                tv_already.setVisibility(View.VISIBLE);
                                if (StringUtil.isNullOrEmpty(response.getData().getLast_item_date())) {
                                    tv_already.setText("课程已结束");
                                    tv_already.setTextColor(ColorUtil.getResourcesColor(mContext, R.color.colorTextGray));
                                    tv_already.setBackgroundColor(ColorUtil.getResourcesColor(mContext, R.color.colorBgGray));
                                } else {
                                    tv_already.setText("近期开课时间：" + response.getData().getLast_item_date());
                                    tv_already.setTextColor(ColorUtil.getResourcesColor(mContext, R.color.white));
                                    tv_already.setBackgroundColor(ColorUtil.getResourcesColor(mContext, R.color.colorPrimaryDark));
                                }
                            } else {
                                ll_price.setVisibility(View.VISIBLE);
                                // For non-VIP users, the bar shows the VIP price, the original
                                // price and ll_no_vip.
                                if (!Constants.getIsVip()) {
                                    //非vip 展示会员专享价
                                    course_price.setText("会员专享价：" + response.getData().getCourse().getCourse_vip_price());

                                    course_market_price.setVisibility(View.VISIBLE);
                                    course_market_price.setText("课程原价￥" + response.getData().getCourse().getCourse_price());

                                    ll_no_vip.setVisibility(View.VISIBLE);
                                } else {
                                    vipBuy.setVisibility(View.VISIBLE);
                                    // An is_buy of "0" shows the VIP price next to the original
                                    // price. Any other value shows only the plain course price and
                                    // hides the original price.
                                    if (response.getData().getIs_buy().equals("0")) {
                                        // 没购买
                                        course_price.setText("会员专享价：" + response.getData().getCourse().getCourse_vip_price());
                                        course_market_price.setVisibility(View.VISIBLE);
                                        course_market_price.setText("课程原价￥" + response.getData().getCourse().getCourse_price());
                                    } else {
                                        // 已购买
                                        course_price.setText("￥" + response.getData().getCourse().getCourse_price());
                                        course_market_price.setVisibility(View.GONE);
                                    }
                                }

                            }

                        } else
                            ToastUtils.show(response.getMsg());
                    }
                });
    }

    /**
     * Resets the price row, the original price, the non-VIP area, the VIP buy button and the
     * status label to GONE.
     */
    private void viewsGone() {
        ll_price.setVisibility(View.GONE);
        course_market_price.setVisibility(View.GONE);

        ll_no_vip.setVisibility(View.GONE);
        vipBuy.setVisibility(View.GONE);
        tv_already.setVisibility(View.GONE);
    }

    private void showLessonAgreementPop() {
        // Created lazily, so a popup built before the first response carries a null
        // agreement_content.
        if (lessonAgreementPop == null)
            lessonAgreementPop = new LessonAgreementPop(mContext, course_id, agreement_content);

        new XPopup.Builder(mContext).asCustom(lessonAgreementPop).show();
    }

    private void buyCombo(int confirm) {
        OkHttpUtils.post().url("https://www.academy.example/api/v1/combo/purchase")
                .addParams("form_token", StringUtil.getFormToken())
                .addParams("vip_type", "1")
                .addParams("confirm", confirm + "")
                .build().execute(new MyCallback<PurchaseBean>(mContext, PurchaseBean.class, true) {
            @Override
            public void onResponse(PurchaseBean bean, int id) {
                super.onResponse(bean, id);

                if (bean.isSuccess()) {
                    Intent intent = new Intent(mContext, LessonPayActivity.class);
                    intent.putExtra("orderData", bean.getData());
                    intent.putExtra("mOrderPayType", Constants.OrderPayType.combo);
                    startActivity(intent);

                } else if (100 == bean.getCode()) {
                    new XPopup.Builder(mContext).asConfirm("提示", bean.getMsg(), new OnConfirmListener() {
                        @Override
                        public void onConfirm() {
                            buyCombo(1);
                        }
                    }).show();
                } else {
                    ToastUtils.show(bean.getMsg());
                }
            }
        });
    }

    /**
     * Both subscribed event types trigger the same full reload on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(HjxyEvent hjxyEvent) {
        getData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(CourseEvent courseEvent) {
        getData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters after super.onDestroy, so EventBus no longer delivers events to the
        // destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
