/*
 * Shows a centred popup that confirms a lesson booking, with an optional meal reservation, and
 * posts it to the server. The constructors set the lesson id, the title and the dine flag.
 * initPopupContent shows the title, locks the meal box checked when dine is 1, and sends the
 * commit button to commit. commit either just closes the popup, or posts the booking. On success
 * it then either offers payment through a confirm dialog that opens PayPop, or shows the message,
 * posts a CourseReservationEvent and closes.
 */
package com.alralix.club.pop;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.button.MaterialButton;
import com.alralix.club.Constants;
import com.alralix.club.R;
import com.alralix.club.bean.pay.MealReservationPayBean;
import com.alralix.club.callback.MyCallback;
import com.alralix.club.event.CourseReservationEvent;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.moon.baselibrary.listener.ViewOneClickListener;
import com.moon.baselibrary.toast.ToastUtils;
import com.moon.baselibrary.utils.StringUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import org.greenrobot.eventbus.EventBus;

public class CourseReservationPop extends CenterPopupView {

    private Context mContext;
    private AppCompatTextView courseName;
    private AppCompatCheckBox mealReservationCheckBox;
    private int lesson_id;
    private String lessonTitle;
    private MaterialButton commitBtn;
    private RefreshListener refreshListener;

    /**
     * When set, the third constructor forces dine to 1, and commit still posts the booking instead
     * of closing early.
     */
    private boolean isLesson;

    /**
     * 用餐预约参数，1表示预约，0表示不预约
     */
    private int dine = 0;

    public CourseReservationPop(Context mContext, int lesson_id, String lessonTitle) {
        super(mContext);
        this.mContext = mContext;
        this.lesson_id = lesson_id;
        this.lessonTitle = lessonTitle;
    }

    /**
     * Takes dine as given. With 1, the box is locked checked and commit closes the popup without
     * sending anything.
     */
    public CourseReservationPop(Context mContext, int lesson_id, String lessonTitle,int dine) {
        super(mContext);
        this.mContext = mContext;
        this.lesson_id = lesson_id;
        this.lessonTitle = lessonTitle;
        this.dine=dine;
    }

    public CourseReservationPop(Context mContext, int lesson_id, String lessonTitle,boolean isLesson) {
        super(mContext);
        this.mContext = mContext;
        this.lesson_id = lesson_id;
        this.lessonTitle = lessonTitle;
        this.isLesson = isLesson;
        if(isLesson){
            dine=1;
        }
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_course_reservation;
    }


    public CourseReservationPop setRefreshListener(RefreshListener refreshListener) {
        this.refreshListener = refreshListener;
        return this;
    }


    @Override
    protected void initPopupContent() {
        super.initPopupContent();
        courseName = findViewById(R.id.courseName);
        mealReservationCheckBox = findViewById(R.id.mealReservationCheckBox);
        courseName.setText(lessonTitle);

        // Only exactly 1 locks the box. Any other dine value leaves it as the layout defines it,
        // and the user can toggle it.
        if(1==dine){
            mealReservationCheckBox.setChecked(true);
            mealReservationCheckBox.setEnabled(false);
        }
        commitBtn = findViewById(R.id.commitBtn);
        commitBtn.setOnClickListener(new ViewOneClickListener() {
            @Override
            protected void OnViewClick(View v) {
                commit();
            }
        });
    }

    private void commit() {
        // dine 已为 1 且不是 isLesson 时，直接关闭弹窗
        if(1==dine&&!isLesson){
            // Nothing is posted on this path, so no CourseReservationEvent is sent.
            dismiss();
            return;
        }
        // Only reached when dine is 0 or isLesson is set. The posted value is taken from the box,
        // so it always matches its state. Under isLesson the box is locked checked, so 1 is posted.
        int postDine;
        if(mealReservationCheckBox.isChecked()){
            postDine=1;
        }else{
            postDine=0;
        }
        // The lesson id and chosen dine value go as decimal strings, so lesson 12 with the box
        // checked sends "12" and "1", together with a fresh form token.
        OkHttpUtils.post().url("https://www.sample-host.example/api/v1/lesson/apply.commit")
                .addParams("form_token", StringUtil.getFormToken())
                .addParams("lesson_id", lesson_id + "")
                .addParams("dine", postDine+"")
                .build().execute(new MyCallback<MealReservationPayBean>(mContext, MealReservationPayBean.class, true) {
            @Override
            public void onResponse(MealReservationPayBean response, int id) {
                super.onResponse(response, id);
                if (response != null) {
                    if (response.isSuccess()) {
                        //当order_amount字段值大于0的时候，弹出支付弹框
                        if(response.getData()!=null&& StringUtil.keep2AfterPoint(response.getData().getOrder_amount())>0) {
                            // Back and outside touches are disabled, so the user must confirm or
                            // cancel. The text joins the order type text, the amount and a
                            // currency suffix.
                            new XPopup.Builder(mContext).dismissOnBackPressed(false).dismissOnTouchOutside(false).asConfirm("提示", response.getData().getOrder_type_text() + "需支付" + response.getData().getOrder_amount() + "元",
                                    new OnConfirmListener() {
                                        @Override
                                        public void onConfirm() {
                                            Constants.OrderPayType orderPayType= Constants.OrderPayType.dine;
                                            // Order type "2" is paid as a course order. Any other
                                            // value, including null, stays a dine payment.
                                            if("2".equals(response.getData().getOrder_type())){
                                                orderPayType= Constants.OrderPayType.course;
                                            }
                                            PayPop payPop = new PayPop(mContext,orderPayType, response.getData().getOrder_id(), response.getData().getOrder_amount());
                                            new XPopup.Builder(mContext).dismissOnTouchOutside(false).dismissOnBackPressed(false).asCustom(payPop).show();
                                            // This popup closes only after the payment popup is
                                            // shown. No CourseReservationEvent is posted on this
                                            // path.
                                            CourseReservationPop.this.dismiss();
                                        }
                                    }, new OnCancelListener() {
                                        @Override
                                        public void onCancel() {
                                            // Declining payment still posts the same event as a
                                            // booking that needs no payment.
                                            EventBus.getDefault().post(new CourseReservationEvent(true));
                                            CourseReservationPop.this.dismiss();
                                        }
                                    }).show();
                        }else{
                            ToastUtils.show(response.getMsg());
                            EventBus.getDefault().post(new CourseReservationEvent(true));
                            CourseReservationPop.this.dismiss();
                        }
                    } else {
                        // On a failure reported by the server only the message is shown, and this
                        // popup stays open. A null response does nothing at all.
                        ToastUtils.show(response.getMsg());
                    }
                }
            }
        });
    }

    public interface RefreshListener {
        void onRefresh();
    }
}
