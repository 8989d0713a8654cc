/*
 * Binds the views of a LessonDetailActivity to its fields through ButterKnife and sends clicks on
 * five views to its onViewsClick method. The constructor looks up each required view by id under a
 * source view. Where the activity has a field, it casts the view to that field's type, and it
 * attaches a DebouncingOnClickListener to each click view. unbind reverses all of this. It can run
 * only once, because it clears the target that it checks first.
 */
package com.alralix.club.activity.academy;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;
import com.alralix.club.R;

public class LessonDetailActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind, so a null here marks the bindings as already released.
     */
    private LessonDetailActivity target;

    /**
     * Views that carry click listeners, kept so unbind can remove each listener; the activity's
     * fields are not enough, since iv_back, noVipBuy and buyVip have no field there.
     */
    private View view7f0803ea;
    private View view7f08039c;
    private View view7f080193;
    private View view7f080253;
    private View view7f080082;

    public LessonDetailActivity_ViewBinding(LessonDetailActivity target) {
        // Uses the window's decor view as the search root, so every id must be in the layout the
        // activity has already set.
        this(target, target.getWindow().getDecorView());
    }

    public LessonDetailActivity_ViewBinding(final LessonDetailActivity target, View source) {
        this.target = target;

        View view;
        // The description string names the field in the exception thrown when the id is missing or
        // the view has another type.
        target.top_text = Utils.findRequiredViewAsType(source, R.id.top_text, "field 'top_text'", AppCompatTextView.class);
        target.lessonBanner = Utils.findRequiredViewAsType(source, R.id.lessonBanner, "field 'lessonBanner'", BGABanner.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        // ll_price and ll_no_vip are bound as plain View, so no type cast is checked for them.
        target.ll_price = Utils.findRequiredView(source, R.id.ll_price, "field 'll_price'");
        target.ll_no_vip = Utils.findRequiredView(source, R.id.ll_no_vip, "field 'll_no_vip'");
        // vipBuy is both a field and a click source: it is looked up once, cast for the field,
        // then kept for listener removal.
        view = Utils.findRequiredView(source, R.id.vipBuy, "field 'vipBuy' and method 'onViewsClick'");
        target.vipBuy = Utils.castView(view, R.id.vipBuy, "field 'vipBuy'", MaterialButton.class);
        view7f0803ea = view;
        // The debouncing listener drops a click that comes too soon after the previous one; all
        // five views share the single onViewsClick handler, which must branch on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewsClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_already, "field 'tv_already' and method 'onViewsClick'");
        target.tv_already = Utils.castView(view, R.id.tv_already, "field 'tv_already'", AppCompatTextView.class);
        view7f08039c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewsClick(p0);
            }
        });
        target.course_price = Utils.findRequiredViewAsType(source, R.id.course_price, "field 'course_price'", AppCompatTextView.class);
        target.course_market_price = Utils.findRequiredViewAsType(source, R.id.course_market_price, "field 'course_market_price'", AppCompatTextView.class);
        // iv_back, noVipBuy and buyVip are found only for their clicks, so the description
        // mentions just the method.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewsClick'");
        view7f080193 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewsClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.noVipBuy, "method 'onViewsClick'");
        view7f080253 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewsClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.buyVip, "method 'onViewsClick'");
        view7f080082 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewsClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        LessonDetailActivity target = this.target;
        // A second unbind call fails at once instead of quietly doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields, so the guard above trips on any repeat call.
        this.target = null;

        target.top_text = null;
        target.lessonBanner = null;
        target.tabLayout = null;
        target.viewPager = null;
        target.ll_price = null;
        target.ll_no_vip = null;
        target.vipBuy = null;
        target.tv_already = null;
        target.course_price = null;
        target.course_market_price = null;

        // Listeners are removed so the views no longer hold anonymous classes that capture the
        // activity.
        view7f0803ea.setOnClickListener(null);
        view7f0803ea = null;
        view7f08039c.setOnClickListener(null);
        view7f08039c = null;
        view7f080193.setOnClickListener(null);
        view7f080193 = null;
        view7f080253.setOnClickListener(null);
        view7f080253 = null;
        view7f080082.setOnClickListener(null);
        view7f080082 = null;
    }
}
