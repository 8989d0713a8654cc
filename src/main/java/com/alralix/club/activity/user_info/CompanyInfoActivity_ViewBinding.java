/*
 * Connects a CompanyInfoActivity to its layout. The constructor finds each required view by id and
 * assigns it to the activity's matching field. It gives five views a debouncing click listener
 * that calls the activity's onViewsClick, and it keeps those five views here so unbind can detach
 * them. unbind clears every field it set and every listener, and it throws IllegalStateException
 * if called a second time.
 */
package com.alralix.club.activity.user_info;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alralix.club.R;

public class CompanyInfoActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound. unbind nulls this field, and a null value makes any later unbind
     * throw.
     */
    private CompanyInfoActivity target;

    /**
     * Views carrying click listeners, held only so that unbind can remove those listeners.
     */
    private View companyHeadView;
    private View llCompanyPhoneView;
    private View llCompanyBankView;
    private View llCompanyBankCodeView;
    private View llCompanyLicenseView;

    public CompanyInfoActivity_ViewBinding(CompanyInfoActivity target) {
        // Searches from the window's decor view, so ids are resolved across the whole activity
        // window.
        this(target, target.getWindow().getDecorView());
    }

    public CompanyInfoActivity_ViewBinding(final CompanyInfoActivity target, View source) {
        this.target = target;

        View view;
        // companyHead is both a field and a click target. It is found once, cast to
        // AppCompatImageView, remembered, and then given its listener.
        view = Utils.findRequiredView(source, R.id.companyHead, "field 'companyHead' and method 'onViewsClick'");
        target.companyHead = Utils.castView(view, R.id.companyHead, "field 'companyHead'", AppCompatImageView.class);
        companyHeadView = view;
        // DebouncingOnClickListener suppresses rapid repeat clicks, so one quick double tap calls
        // onViewsClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {@Override
            public void doClick(View p0){target.onViewsClick(p0);}});
        target.companyPrincipalName = Utils.findRequiredViewAsType(source, R.id.companyPrincipalName, "field 'companyPrincipalName'", AppCompatTextView.class);
        target.companyPhone = Utils.findRequiredViewAsType(source, R.id.companyPhone, "field 'companyPhone'", AppCompatTextView.class);
        target.companyNameTop = Utils.findRequiredViewAsType(source, R.id.companyNameTop, "field 'companyNameTop'", AppCompatTextView.class);
        target.companyName = Utils.findRequiredViewAsType(source, R.id.companyName, "field 'companyName'", AppCompatTextView.class);
        target.companyCode = Utils.findRequiredViewAsType(source, R.id.companyCode, "field 'companyCode'", AppCompatTextView.class);
        target.companyAddress = Utils.findRequiredViewAsType(source, R.id.companyAddress, "field 'companyAddress'", AppCompatTextView.class);
        target.company_phone = Utils.findRequiredViewAsType(source, R.id.company_phone, "field 'company_phone'", AppCompatTextView.class);
        target.companyBank = Utils.findRequiredViewAsType(source, R.id.companyBank, "field 'companyBank'", AppCompatTextView.class);
        target.companyBankCode = Utils.findRequiredViewAsType(source, R.id.companyBankCode, "field 'companyBankCode'", AppCompatTextView.class);
        // The row containers go to the activity as plain View fields, with no cast, and the same
        // view is also kept here for unbind.
        view = Utils.findRequiredView(source, R.id.ll_company_phone, "field 'll_company_phone' and method 'onViewsClick'");
        target.ll_company_phone = view;
        llCompanyPhoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {@Override
            public void doClick(View p0){target.onViewsClick(p0);}});
        view = Utils.findRequiredView(source, R.id.ll_company_bank, "field 'll_company_bank' and method 'onViewsClick'");
        target.ll_company_bank = view;
        llCompanyBankView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {@Override
            public void doClick(View p0){target.onViewsClick(p0);}});
        view = Utils.findRequiredView(source, R.id.ll_company_bank_code, "field 'll_company_bank_code' and method 'onViewsClick'");
        target.ll_company_bank_code = view;
        llCompanyBankCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {@Override
            public void doClick(View p0){target.onViewsClick(p0);}});
        target.company_phone_edit = Utils.findRequiredViewAsType(source, R.id.company_phone_edit, "field 'company_phone_edit'", AppCompatImageView.class);
        target.companyBank_edit = Utils.findRequiredViewAsType(source, R.id.companyBank_edit, "field 'companyBank_edit'", AppCompatImageView.class);
        target.companyBankCode_edit = Utils.findRequiredViewAsType(source, R.id.companyBankCode_edit, "field 'companyBankCode_edit'", AppCompatImageView.class);
        // The license row is click-only. The activity has no field for it, so this binding holds
        // its only reference.
        view = Utils.findRequiredView(source, R.id.ll_company_license, "method 'onViewsClick'");
        llCompanyLicenseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {@Override
            public void doClick(View p0){target.onViewsClick(p0);}});
    }

    @Override
    public void unbind() {
        // this.target is nulled before any clearing, so a repeated call fails at the check above
        // instead of touching fields that were already cleared.
        CompanyInfoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.companyHead = null;
        target.companyPrincipalName = null;
        target.companyPhone = null;
        target.companyNameTop = null;
        target.companyName = null;
        target.companyCode = null;
        target.companyAddress = null;
        target.company_phone = null;
        target.companyBank = null;
        target.companyBankCode = null;
        target.ll_company_phone = null;
        target.ll_company_bank = null;
        target.ll_company_bank_code = null;
        target.company_phone_edit = null;
        target.companyBank_edit = null;
        target.companyBankCode_edit = null;

        // Detaches every listener so the views no longer hold the anonymous listeners, which
        // capture the activity.
        companyHeadView.setOnClickListener(null);
        companyHeadView = null;
        llCompanyPhoneView.setOnClickListener(null);
        llCompanyPhoneView = null;
        llCompanyBankView.setOnClickListener(null);
        llCompanyBankView = null;
        llCompanyBankCodeView.setOnClickListener(null);
        llCompanyBankCodeView = null;
        llCompanyLicenseView.setOnClickListener(null);
        llCompanyLicenseView = null;
    }
}
