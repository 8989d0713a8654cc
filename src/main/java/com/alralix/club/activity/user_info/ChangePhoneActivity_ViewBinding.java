/*
 * Connects a ChangePhoneActivity to its layout. The constructor looks up each required view by
 * resource id and stores it in the activity's fields. It also gives seven views a debouncing click
 * listener that forwards to the activity's onViewsClick. Those clickable views are kept in this
 * object's own fields so that unbind can detach their listeners later. unbind works once after
 * construction: it clears the activity's view fields and the listeners, and a second call throws
 * IllegalStateException.
 */
package com.alralix.club.activity.user_info;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alralix.club.R;
import com.moon.baselibrary.widget.VerificationCodeEditText.VerificationCodeView;

public class ChangePhoneActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled in. unbind sets it to null, and that null is how a
     * repeated unbind is detected.
     */
    private ChangePhoneActivity target;

    /**
     * Views that got a click listener, kept so unbind can remove it. Five of them (smsCheckImage,
     * pwdCheckImage and the three buttons) have no field on the activity, so this is the only
     * reference to them.
     */
    private View sendAgainView;
    private View sendNewPhoneCodeView;
    private View smsCheckImageView;
    private View pwdCheckImageView;
    private View btnSmsNextView;
    private View btnPwdNextView;
    private View btnConfirmView;

    public ChangePhoneActivity_ViewBinding(ChangePhoneActivity target) {
        // Uses the window's decor view as the search root, so every id is looked up across the
        // whole activity window.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each Utils lookup throws if the id is missing or the view has the wrong type, and the quoted
     * text names the field in that error. The layout and the activity's fields must therefore stay
     * in step.
     */
    public ChangePhoneActivity_ViewBinding(final ChangePhoneActivity target, View source) {
        this.target = target;

        target.step2 = Utils.findRequiredViewAsType(source, R.id.step2, "field 'step2'", AppCompatTextView.class);
        target.step3 = Utils.findRequiredViewAsType(source, R.id.step3, "field 'step3'", AppCompatTextView.class);
        target.stepLine2 = Utils.findRequiredView(source, R.id.stepLine2, "field 'stepLine2'");
        target.stepLine3 = Utils.findRequiredView(source, R.id.stepLine3, "field 'stepLine3'");
        target.changeType = Utils.findRequiredView(source, R.id.changeType, "field 'changeType'");
        target.ll_sms_check = Utils.findRequiredView(source, R.id.ll_sms_check, "field 'll_sms_check'");
        target.ll_pwd_check = Utils.findRequiredView(source, R.id.ll_pwd_check, "field 'll_pwd_check'");
        target.ll_new_phone = Utils.findRequiredView(source, R.id.ll_new_phone, "field 'll_new_phone'");
        target.checkAccountText = Utils.findRequiredViewAsType(source, R.id.checkAccountText, "field 'checkAccountText'", AppCompatTextView.class);
        target.codeCurrentPhone = Utils.findRequiredViewAsType(source, R.id.codeCurrentPhone, "field 'codeCurrentPhone'", VerificationCodeView.class);
        View view;
        // A view that is both a field and a click target is found once, cast for the field,
        // remembered for unbind, and then given its listener.
        view = Utils.findRequiredView(source, R.id.sendAgain, "field 'sendAgain' and method 'onViewsClick'");
        target.sendAgain = Utils.castView(view, R.id.sendAgain, "field 'sendAgain'", AppCompatTextView.class);
        sendAgainView = view;
        // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap reaches
        // onViewsClick once rather than twice.
        view.setOnClickListener(new DebouncingOnClickListener() {@Override
            public void doClick(View p0){target.onViewsClick(p0);}});
        target.pwd = Utils.findRequiredViewAsType(source, R.id.pwd, "field 'pwd'", AppCompatEditText.class);
        target.newPhone = Utils.findRequiredViewAsType(source, R.id.newPhone, "field 'newPhone'", AppCompatEditText.class);
        target.codeNewPhone = Utils.findRequiredViewAsType(source, R.id.codeNewPhone, "field 'codeNewPhone'", VerificationCodeView.class);
        view = Utils.findRequiredView(source, R.id.sendNewPhoneCode, "field 'sendNewPhoneCode' and method 'onViewsClick'");
        target.sendNewPhoneCode = Utils.castView(view, R.id.sendNewPhoneCode, "field 'sendNewPhoneCode'", AppCompatTextView.class);
        sendNewPhoneCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {@Override
            public void doClick(View p0){target.onViewsClick(p0);}});
        // Click-only views: the activity has no field for them, so only this binding holds them
        // for later cleanup.
        view = Utils.findRequiredView(source, R.id.smsCheckImage, "method 'onViewsClick'");
        smsCheckImageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {@Override
            public void doClick(View p0){target.onViewsClick(p0);}});
        view = Utils.findRequiredView(source, R.id.pwdCheckImage, "method 'onViewsClick'");
        pwdCheckImageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {@Override
            public void doClick(View p0){target.onViewsClick(p0);}});
        view = Utils.findRequiredView(source, R.id.btn_sms_next, "method 'onViewsClick'");
        btnSmsNextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {@Override
            public void doClick(View p0){target.onViewsClick(p0);}});
        view = Utils.findRequiredView(source, R.id.btn_pwd_next, "method 'onViewsClick'");
        btnPwdNextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {@Override
            public void doClick(View p0){target.onViewsClick(p0);}});
        view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onViewsClick'");
        btnConfirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {@Override
            public void doClick(View p0){target.onViewsClick(p0);}});
    }

    @Override
    public void unbind() {
        // The target is copied into a local and this.target is nulled before any clearing. A
        // second call then fails fast here instead of touching fields that were already cleared.
        ChangePhoneActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the activity's view fields drops its references to the layout once the bindings
        // are released.
        target.step2 = null;
        target.step3 = null;
        target.stepLine2 = null;
        target.stepLine3 = null;
        target.changeType = null;
        target.ll_sms_check = null;
        target.ll_pwd_check = null;
        target.ll_new_phone = null;
        target.checkAccountText = null;
        target.codeCurrentPhone = null;
        target.sendAgain = null;
        target.pwd = null;
        target.newPhone = null;
        target.codeNewPhone = null;
        target.sendNewPhoneCode = null;

        // Removing each listener detaches the anonymous listener object, which holds the activity,
        // from views that may outlive this binding.
        sendAgainView.setOnClickListener(null);
        sendAgainView = null;
        sendNewPhoneCodeView.setOnClickListener(null);
        sendNewPhoneCodeView = null;
        smsCheckImageView.setOnClickListener(null);
        smsCheckImageView = null;
        pwdCheckImageView.setOnClickListener(null);
        pwdCheckImageView = null;
        btnSmsNextView.setOnClickListener(null);
        btnSmsNextView = null;
        btnPwdNextView.setOnClickListener(null);
        btnPwdNextView = null;
        btnConfirmView.setOnClickListener(null);
        btnConfirmView = null;
    }
}
