/*
 * Shows a centered dialog for setting a new password. The user types it twice, confirm checks the
 * length and the match on the device, then posts it to the password-change endpoint. The dialog
 * closes only when the server reports success, and otherwise stays open.
 */
package com.alralix.club.pop;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;

import com.google.android.material.button.MaterialButton;
import com.alralix.club.R;
import com.alralix.club.bean.BaseBean;
import com.alralix.club.callback.MyCallback;
import com.lxj.xpopup.core.CenterPopupView;
import com.moon.baselibrary.listener.ViewOneClickListener;
import com.moon.baselibrary.toast.ToastUtils;
import com.moon.baselibrary.utils.StringUtil;
import com.zhy.http.okhttp.OkHttpUtils;

public class PwdSetPop extends CenterPopupView {
    private AppCompatEditText pwdEditText;
    private AppCompatEditText pwdAgainEditText;
    private MaterialButton conformBtn;
    private Context mContext;

    public PwdSetPop(@NonNull Context context) {
        super(context);
        mContext = context;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_pwd_set;
    }

    @Override
    protected void initPopupContent() {
        super.initPopupContent();
        pwdEditText = findViewById(R.id.pwdEditText);
        pwdAgainEditText = findViewById(R.id.pwdAgainEditText);
        conformBtn = findViewById(R.id.conformBtn);
        // ViewOneClickListener guards the button, so only one confirm runs per click.
        conformBtn.setOnClickListener(new ViewOneClickListener() {
            @Override
            protected void OnViewClick(View view) {
                confirm();
            }
        });
    }

    private void confirm() {
        String pwd = pwdEditText.getText().toString().trim();
        // Both fields are trimmed before checking, so outer spaces don't count. Lengths 8 to 16
        // inclusive pass: 7 characters fails and 16 passes.
        if (pwd.length() >= 8 && pwd.length() <= 16) {
            // The match is checked only after the length passes, so a too-short entry gets the
            // length toast even when the two fields differ.
            if (!pwdAgainEditText.getText().toString().trim().equals(pwd)) {
                ToastUtils.show("两次密码不一致");
                return;
            }
            OkHttpUtils.post()
                    .url("https://www.shopclub.example/api/v1/user/change.pwd")
                    .addParams("form_token", StringUtil.getFormToken())
                    .addParams("pwd", pwd)
                    .build()
                    .execute(new MyCallback<BaseBean>(mContext, BaseBean.class, true) {
                        @Override
                        public void onResponse(BaseBean response, int id) {
                            super.onResponse(response, id);
                            // A null response shows nothing and leaves the dialog open.
                            if (response==null) {
                                return;
                            }
                            // The server message is shown on success and on failure alike.
                            ToastUtils.show(response.getMsg());
                            if (response.isSuccess()) {
                                dismiss();
                            }
                        }
                    });
        } else {
            ToastUtils.show("请输入8-16位密码");
        }
    }
}
