/*
 * Settings screen. initData fills in the image cache size and app version, and shows the logout
 * button depending on Constants.checkLogin. One click handler confirms logout, clears the image
 * cache, or opens the app-store page. Logout clears stored preferences and posts LoginEvent and
 * HjxyEvent on the default EventBus so other screens can refresh before this one closes.
 */
package com.alralix.club.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.button.MaterialButton;
import com.alralix.club.Constants;
import com.alralix.club.R;
import com.alralix.club.basic.BasicActivity;
import com.alralix.club.event.HjxyEvent;
import com.alralix.club.event.LoginEvent;
import com.alralix.club.utils.ImageLoadUtil;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.moon.baselibrary.toast.ToastUtils;
import com.moon.baselibrary.utils.AppUtil;
import com.moon.baselibrary.utils.InitToolBar;
import com.moon.baselibrary.utils.SharedPreferencesUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 个人设置
 */
public class SettingActivity extends BasicActivity {

    @BindView(R.id.cacheSize)
    AppCompatTextView cacheSize;
    @BindView(R.id.version)
    AppCompatTextView version;
    @BindView(R.id.exitLogin)
    MaterialButton exitLogin;

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initView() {
        InitToolBar.init(this,"设置");

    }

    @Override
    protected void initData() {
        //显示缓存
        cacheSize.setText(ImageLoadUtil.getInstance().getCacheSize(mContext));
        version.setText(AppUtil.getVersion(mContext));
        // The button is made visible only when checkLogin returns false; otherwise it keeps the
        // visibility set in the layout.
        if (!Constants.checkLogin()) {
            //登录状态，显示退出
            exitLogin.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initEvents() {
    }

    @OnClick({R.id.ll_new_version, R.id.ll_about_us, R.id.exitLogin, R.id.ll_help, R.id.ll_point, R.id.ll_clear_cache})
    public void onViewsClick(View view) {
        // The logout branch acts only on confirm, so dismissing the dialog leaves the stored data
        // untouched.
        switch (view.getId()) {
            case R.id.exitLogin:
                //退出
                new XPopup.Builder(mContext)
                        .asConfirm("提示", "确定退出当前账号？", new OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                //清除本地缓存信息
                                SharedPreferencesUtil.clear();

                                //刷新相关登录数据
                                EventBus.getDefault().post(new LoginEvent());
                                EventBus.getDefault().post(new HjxyEvent());
                                finish();
                            }
                        }).show();
                break;
            case R.id.ll_clear_cache:
                //清除缓存
                ImageLoadUtil.getInstance().clearAllCache(mContext);
                ToastUtils.show("清除成功！");

                // The size is read again after clearing so the label shows the new value.
                cacheSize.setText(ImageLoadUtil.getInstance().getCacheSize(mContext));
                break;
            case R.id.ll_point:
                //打开应用市场评分
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("market://details?id=" + getPackageName()));
                // resolveActivity returns null when no installed app handles the market URI. In
                // that case the toast is shown instead of startActivity throwing
                // ActivityNotFoundException.
                if(intent.resolveActivity(getPackageManager())!=null){
                    startActivity(intent);
                }else{
                    ToastUtils.show("您的系统中没有安装应用市场");
                }
                break;
        }
    }
}
