/*
 * Shows one course item's details from the server: its name in the toolbar, its intro, start time
 * and address, and the teacher's avatar, name and intro. getData posts the item_id from the launch
 * intent together with a form token, and fills the views from a successful response. It depends on
 * initView having already read item_id, and initData is what starts the request.
 */
package com.alralix.club.activity.academy;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;

import com.alralix.club.R;
import com.alralix.club.basic.BasicActivity;
import com.alralix.club.bean.academy.CourseItemDetailBean;
import com.alralix.club.callback.MyCallback;
import com.alralix.club.utils.ImageLoadUtil;
import com.moon.baselibrary.toast.ToastUtils;
import com.moon.baselibrary.utils.InitToolBar;
import com.moon.baselibrary.utils.StringUtil;
import com.zhy.http.okhttp.OkHttpUtils;

public class LessonDetailInfoActivity extends BasicActivity {
    @BindView(R.id.course_intro)
    AppCompatTextView course_intro;
    @BindView(R.id.course_time)
    AppCompatTextView course_time;
    @BindView(R.id.course_address)
    AppCompatTextView course_address;
    @BindView(R.id.teacher_avatar)
    AppCompatImageView teacher_avatar;
    @BindView(R.id.teacher_info)
    AppCompatTextView teacher_info;

    private String item_id;

    @Override
    public int getLayoutId() {
        return R.layout.activity_lesson_detail_info;
    }

    @Override
    protected void initView() {
        // The title starts empty and is replaced by the item name once the response arrives.
        InitToolBar.init(this, "");
        item_id = getIntent().getStringExtra("item_id");
    }

    @Override
    protected void initEvents() {

    }

    @Override
    protected void initData() {
        getData();
    }

    private void getData() {
        // With no item_id, no request is made and the views keep their layout defaults.
        if (StringUtil.isNullOrEmpty(item_id)) return;

        OkHttpUtils
                .post()
                .url("https://www.app-backend.example/api/v2/course/item.details")
                .addParams("form_token", StringUtil.getFormToken())
                .addParams("item_id", item_id)
                .build()
                .execute(new MyCallback<CourseItemDetailBean>(mContext, CourseItemDetailBean.class, true) {
                    @Override
                    public void onResponse(CourseItemDetailBean bean, int id) {
                        super.onResponse(bean, id);
                        if (bean == null) {
                            return;
                        }
                        // On success, data, item and teacher are read without null checks, so a
                        // success body must carry all three; on failure the server's message is
                        // shown as a toast.
                        if (bean.isSuccess()) {
                            InitToolBar.init(LessonDetailInfoActivity.this, bean.getData().getItem().getItem_name());
                            course_intro.setText(bean.getData().getItem().getItem_intro());
                            course_time.setText(bean.getData().getItem().getItem_start_at());
                            course_address.setText(bean.getData().getItem().getItem_address_details());
                            ImageLoadUtil.loadCircle(mContext, bean.getData().getTeacher().getTeacher_avatar(), teacher_avatar);
                            // The teacher's name and intro share one text view, separated by a
                            // line break.
                            teacher_info.setText(bean.getData().getTeacher().getTeacher_name() + "\n" + bean.getData().getTeacher().getTeacher_intro());
                        } else {
                            ToastUtils.show(bean.getMsg());
                        }
                    }
                });
    }
}
