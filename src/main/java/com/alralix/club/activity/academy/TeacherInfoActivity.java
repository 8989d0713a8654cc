package com.alralix.club.activity.academy;

import android.webkit.WebView;

import butterknife.BindView;

import com.alralix.club.R;
import com.alralix.club.basic.BasicActivity;
import com.moon.baselibrary.utils.InitToolBar;

/**
 * 讲师介绍：显示 extra "teacher_intro" 中的 HTML
 */
public class TeacherInfoActivity extends BasicActivity {

    @BindView(R.id.webView)
    WebView webView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_teacher_info;
    }

    @Override
    protected void initView() {
        InitToolBar.init(this, "讲师介绍");
    }

    @Override
    protected void initEvents() {
    }

    @Override
    protected void initData() {
        String intro = getIntent().getStringExtra("teacher_intro");
        if (intro != null) {
            webView.loadDataWithBaseURL(null, intro, "text/html", "UTF-8", null);
        }
    }
}
