/*
 * Centered dialog that shows a course agreement and collects real name, ID card number and mobile
 * number before requesting a course purchase. initPopupContent renders the agreement as HTML, or a
 * default string resource when none is given, and wires the commit button. commit validates fields
 * in order, then posts the purchase. On success it opens LessonPayActivity with the returned order
 * data and the course pay type, then dismisses.
 */
package com.alralix.club.pop;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.button.MaterialButton;
import com.alralix.club.Constants;
import com.alralix.club.R;
import com.alralix.club.activity.academy.LessonPayActivity;
import com.alralix.club.bean.academy.PurchaseBean;
import com.alralix.club.callback.MyCallback;
import com.lxj.xpopup.core.CenterPopupView;
import com.moon.baselibrary.listener.ViewOneClickListener;
import com.moon.baselibrary.toast.ToastUtils;
import com.moon.baselibrary.utils.AppUtil;
import com.moon.baselibrary.utils.HtmlUtil;
import com.moon.baselibrary.utils.RegularUtil;
import com.moon.baselibrary.utils.StringUtil;
import com.zhy.http.okhttp.OkHttpUtils;

/**
 * 课程协议pop
 */
public class LessonAgreementPop extends CenterPopupView {
    private Context mContext;
    private String course_id;//课程ID
    /**
     * HTML text; null or empty falls back to R.string.lesson_agreement.
     */
    private String agreement_content;//课程协议
    private AppCompatTextView tv_agreement_content;
    private AppCompatEditText name, id_card, mobile;
    private MaterialButton commit;

    public LessonAgreementPop(Context context, String course_id, String agreement_content) {
        super(context);
        mContext = context;
        this.course_id = course_id;
        this.agreement_content = agreement_content;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_lesson_agreement;
    }

    @Override
    protected void initPopupContent() {
        super.initPopupContent();
        tv_agreement_content = findViewById(R.id.agreement_content);
        if (StringUtil.isNullOrEmpty(agreement_content)) {
            tv_agreement_content.setText(R.string.lesson_agreement);
        } else {
            tv_agreement_content.setText(HtmlUtil.strToHtml(agreement_content));
        }
        name = findViewById(R.id.name);
        id_card = findViewById(R.id.id_card);
        mobile = findViewById(R.id.mobile);
        commit = findViewById(R.id.commit);
        commit.setOnClickListener(new ViewOneClickListener() {
            @Override
            protected void OnViewClick(View view) {
                commit();
            }
        });
    }

    @Override
    protected int getMaxHeight() {
        // Integer math caps height at four fifths of the screen, for example 1920/5 = 384, times 4
        // = 1536 px.
        return AppUtil.getHeight(mContext) / 5 * 4;
    }

    /**
     * Each check stops at the first failure with its own toast. Emptiness is tested before format,
     * so an empty ID or mobile gets the "please enter" message rather than the "invalid" one.
     */
    private void commit() {
        if (name.length() == 0) {
            ToastUtils.show("请输入真实姓名");
            return;
        }
        if (id_card.length() == 0) {
            ToastUtils.show("请输入身份证号");
            return;
        }
        if (!RegularUtil.validateIDCardNumber(id_card.getText().toString())) {
            ToastUtils.show("请输入正确的身份证号");
            return;
        }
        if (mobile.length() == 0) {
            ToastUtils.show("请输入手机号");
            return;
        }
        if (!RegularUtil.isMobile(mobile.getText().toString())) {
            ToastUtils.show("请输入正确的手机号");
            return;
        }

        // Sends the three fields exactly as typed, without trimming, together with the course ID.
        OkHttpUtils.post()
                .url("https://www.members.example/api/v2/course/course.buy")
                .addParams("form_token", StringUtil.getFormToken())
                .addParams("course_id",course_id)
                .addParams("name",name.getText().toString())
                .addParams("id_card",id_card.getText().toString())
                .addParams("mobile",mobile.getText().toString())
                .build()
                .execute(new MyCallback<PurchaseBean>(mContext, PurchaseBean.class,true) {
                    @Override
                    public void onResponse(PurchaseBean response, int id) {
                        super.onResponse(response, id);
                        // A null response is ignored; a failure shows the server message and keeps
                        // the dialog open so the user can retry.
                        if (response==null)return;
                        if (response.isSuccess()){
                            // The extras orderData and mOrderPayType carry the purchase data and
                            // the course pay type to LessonPayActivity.
                            Intent intent = new Intent(mContext, LessonPayActivity.class);
                            intent.putExtra("orderData", response.getData());
                            intent.putExtra("mOrderPayType", Constants.OrderPayType.course);
                            mContext.startActivity(intent);
                            dismiss();
                        }else {
                            ToastUtils.show(response.getMsg());
                        }
                    }
                });
    }
}
