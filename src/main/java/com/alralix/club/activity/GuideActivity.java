/*
 * First-launch guide. Returning users, marked by the stored first_open flag being false, go
 * straight to MainActivity. Otherwise a three-image banner is shown, taps step through its pages,
 * and a tap on the last page opens MainActivity and clears the flag so later launches skip the
 * guide. Runtime permissions from PermissionRequest.all are requested at the same time, with
 * nothing done on grant.
 */
package com.alralix.club.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import cn.bingoogolapple.bgabanner.BGABanner;
import cn.bingoogolapple.bgabanner.BGALocalImageSize;

import com.alralix.club.PermissionRequest;
import com.alralix.club.R;
import com.moon.baselibrary.utils.SharedPreferencesUtil;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import java.util.List;

public class GuideActivity extends AppCompatActivity {

    private BGABanner guideBanner;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //已展示过引导页，直接进入首页
        if (!(Boolean) SharedPreferencesUtil.get("first_open", true)) {
            startActivity(new Intent(this, MainActivity.class));
            finish();
            return;
        }
        //刘海屏展示
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;//Android 9.0\p版本全面屏设置刘海区域延伸至全屏
            getWindow().setAttributes(lp);
        }

        setContentView(R.layout.activity_guide);

        guideBanner = findViewById(R.id.guideBanner);

        guideBanner.setData(new BGALocalImageSize(1440, 2560, 400, 800), ImageView.ScaleType.CENTER_CROP,
                R.mipmap.guide1, R.mipmap.guide2, R.mipmap.guide3);

        guideBanner.setDelegate(new BGABanner.Delegate<ImageView, String>() {
            @Override
            public void onBannerItemClick(BGABanner banner, ImageView itemView, String model, int position) {
                // Position 2 is the third and last of the three images set above, so adding a
                // fourth image means moving this check. Earlier taps advance one page: a tap on
                // page 0 shows page 1.
                if (position == 2) {
                    //开启新的页面，销毁本页面
                    Intent intent = new Intent(GuideActivity.this, MainActivity.class);
                    startActivity(intent);
                    //记录已经展示过引导页
                    SharedPreferencesUtil.put("first_open", false);
                    finish();
                } else {
                    guideBanner.setCurrentItem(++position);
                }
            }
        });

        AndPermission.with(this).runtime().permission(PermissionRequest.all)
                .onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        //请求权限成功
                    }
                }).start();

    }
}
