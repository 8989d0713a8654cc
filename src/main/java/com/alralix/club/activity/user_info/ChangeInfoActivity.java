/*
 * Edits one profile field, chosen by the "type" intent extra and pre-filled from the "value"
 * extra. The Save toolbar action trims the input and rejects empty text. Type 0 posts a nickname
 * to the user-info endpoint; any positive type posts to the company-info endpoint under the key
 * chosen in initView. On success the entered text goes back to the caller in the result Intent and
 * the screen finishes.
 */
package com.alralix.club.activity.user_info;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;

import com.alralix.club.R;
import com.alralix.club.basic.BasicActivity;
import com.alralix.club.bean.BaseBean;
import com.alralix.club.callback.MyCallback;
import com.moon.baselibrary.listener.ViewOneClickListener;
import com.moon.baselibrary.toast.ToastUtils;
import com.moon.baselibrary.utils.InitToolBar;
import com.moon.baselibrary.utils.StringUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;

public class ChangeInfoActivity extends BasicActivity {

    /**
     * 0 selects the nickname; 1 to 3 select a company field. Any other value only changes the
     * title, and a positive one still goes to the company endpoint.
     */
    private int type;
    /**
     * Request parameter and result-extra name for company fields; it stays empty for type 0 and
     * for types outside 1 to 3.
     */
    private String key="";
    @BindView(R.id.et_changeInfo)
    AppCompatEditText et_changeInfo;
    @BindView(R.id.promptMsg)
    AppCompatTextView promptMsg;

    private String value;

    /**
     * 实现布局
     *
     * @return 布局的资源ID
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_change_info;
    }

    /**
     * 初始化组件
     */
    @Override
    protected void initView() {
        type = getIntent().getIntExtra("type",0);
        value = getIntent().getStringExtra("value");
        // A missing extra becomes an empty string so the edit box starts blank instead of
        // receiving null.
        if (value == null) {
            value = "";
        }
        String title;
        switch (type) {
            case 0:
                et_changeInfo.setHint("请输入昵称");
                // The prompt text is made visible only for the nickname case.
                promptMsg.setVisibility(View.VISIBLE);
                title = "会员昵称";
                break;
            case 1:
                et_changeInfo.setHint("请输入注册电话");
                key = "company_phone";
                title = "注册电话";
                break;
            case 2:
                et_changeInfo.setHint("请输入开户银行");
                key = "deposit_bank";
                title = "开户银行";
                break;
            case 3:
                et_changeInfo.setHint("请输入银行账户");
                key = "bank_code";
                title = "银行账户";
                break;
            default:
                title = "修改信息";
                break;
        }

        et_changeInfo.setText(value);


        InitToolBar.init(this, title, "保存", new ViewOneClickListener() {
            @Override
            protected void OnViewClick(View v) {
                // Whitespace-only input counts as empty, because the length is checked after trim.
                if (et_changeInfo.getText().toString().trim().length() == 0) {
                    ToastUtils.show("内容不能为空！");
                    return;
                }
                // The same trimmed text that passed the empty check is sent.
                if (type > 0) {
                    changeCompanyInfo(et_changeInfo.getText().toString().trim());
                } else {
                    changeUserInfo(et_changeInfo.getText().toString().trim());
                }
            }
        });

    }

    /**
     * 初始化事件
     */
    @Override
    protected void initEvents() {

    }

    /**
     * 初始化数据
     */
    @Override
    protected void initData() {

    }

    private void changeUserInfo(final String nickName){
        PostFormBuilder postFormBuilder = OkHttpUtils.post()
                .url("https://www.app.example/api/v1/user/edit.info")
                .addParams("form_token", StringUtil.getFormToken());
        // From the Save action this is always non-null trimmed text, so the nickname parameter is
        // always added.
        if (nickName != null) {
            postFormBuilder.addParams("nickname", nickName);
        }
        postFormBuilder.build()
                .execute(new MyCallback<BaseBean>(mContext, BaseBean.class, true) {
                    @Override
                    public void onResponse(BaseBean response, int id) {
                        super.onResponse(response, id);
                        // super.onResponse runs first; the null check then stops a missing body
                        // from reaching getMsg.
                        if (response == null) return;
                        // The server message is shown on failure and on success alike.
                        ToastUtils.show(response.getMsg());
                        if (response.isSuccess()) {
                            // The caller receives the new nickname under "userNickName".
                            setResult(RESULT_OK,new Intent().putExtra("userNickName",nickName));
                            finish();
                        }
                    }
                });

    }

    private void changeCompanyInfo(final String str){
        OkHttpUtils.post()
                .url("https://www.app.example/api/v1/user/edit.company.info")
                .addParams("form_token", StringUtil.getFormToken())
                .addParams(key, str)
                .build()
                .execute(new MyCallback<BaseBean>(mContext, BaseBean.class, true) {
                    @Override
                    public void onResponse(BaseBean response, int id) {
                        super.onResponse(response, id);
                        if (response == null) return;
                        ToastUtils.show(response.getMsg());
                        if (response.isSuccess()) {
                            // The result extra uses the same name as the request field; for type 2
                            // it is "deposit_bank" holding the entered bank name.
                            setResult(RESULT_OK,new Intent().putExtra(key,str));
                            finish();
                        }
                    }
                });

    }
}
