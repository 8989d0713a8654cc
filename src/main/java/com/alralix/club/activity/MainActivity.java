/*
 * Home screen with three tabs under a bottom navigation bar. Each tab's fragment is created on
 * first selection and added once to one container, then hidden or shown rather than replaced, with
 * currentFragment tracking the visible one. The fragment references are saved into and restored
 * from the instance state, so a recreated activity reuses them. On creation the activity also asks
 * the server for the latest version. When a newer one exists, an update popup offers the download
 * through AppDownloadManager, whose onStart and onDestroy follow the activity's, and the install
 * starts when request 111 returns RESULT_OK.
 */
package com.alralix.club.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.alralix.club.AppDownloadManager;
import com.alralix.club.R;
import com.alralix.club.bean.UpdateBean;
import com.alralix.club.callback.MyCallback;
import com.alralix.club.fragment.CulturalActivityFragment;
import com.alralix.club.fragment.OfficeFragment;
import com.alralix.club.fragment.UserFragment;
import com.alralix.club.pop.UpdatePop;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.moon.baselibrary.utils.AppUtil;
import com.moon.baselibrary.utils.NetworkUtil;
import com.moon.baselibrary.utils.StringUtil;
import com.zhy.http.okhttp.OkHttpUtils;

public class MainActivity extends AppCompatActivity {

    private static final String CULTURALACTIVITY_FRAGMENT = "culturalActivityFragment";
    private static final String OFFICE_FRAGMENT = "officeFragment";
    private static final String USER_FRAGMENT = "userFragment";

    private CulturalActivityFragment culturalActivityFragment;
    private OfficeFragment officeFragment;
    private UserFragment userFragment;
    /**
     * The fragment now shown in fragLayout. changeFragment hides it before showing another, so it
     * must match what is on screen.
     */
    private Fragment currentFragment;
    //更新弹窗
    private UpdatePop updatePop;
    //是否强制更新
    private boolean isForce;
    /**
     * Created in onCreate with the provider authority and apk file name. It handles both the
     * download and the later install.
     */
    private AppDownloadManager appDownloadManager;

    private BottomNavigationView.OnNavigationItemSelectedListener
            mOnNavigationItemSelectedListener = new BottomNavigationView.OnNavigationItemSelectedListener() {

        @Override
        public boolean onNavigationItemSelected(MenuItem item) {
            // Returning true marks the item selected in the bar. An unknown id returns false and
            // leaves the selection unchanged.
            switch (item.getItemId()) {
                case R.id.navigation_academy:
                    if (culturalActivityFragment == null) {
                        culturalActivityFragment = new CulturalActivityFragment();
                    }
                    changeFragment(culturalActivityFragment);
                    return true;
                case R.id.navigation_office:
                    if (officeFragment == null) {
                        officeFragment = new OfficeFragment();
                    }
                    changeFragment(officeFragment);
                    return true;
                case R.id.navigation_use:
                    if (userFragment == null) {
                        userFragment = new UserFragment();
                    }
                    changeFragment(userFragment);
                    return true;
            }
            return false;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        BottomNavigationView navigation = findViewById(R.id.navigation);
        navigation.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);
        //旋转屏幕
        if (savedInstanceState != null) {
            officeFragment = (OfficeFragment) getSupportFragmentManager().getFragment(savedInstanceState, OFFICE_FRAGMENT);
            culturalActivityFragment = (CulturalActivityFragment) getSupportFragmentManager().getFragment(savedInstanceState, CULTURALACTIVITY_FRAGMENT);
            userFragment = (UserFragment) getSupportFragmentManager().getFragment(savedInstanceState, USER_FRAGMENT);
            // Starts from the first tab, then switches to whichever of the other two restored
            // fragments is not hidden. If neither is visible, the first tab stays current.
            currentFragment = culturalActivityFragment;
            //底部导航自行恢复选中项，当前页面取旋转前显示的那个
            for (Fragment f : new Fragment[]{officeFragment, userFragment}) {
                if (f != null && !f.isHidden()) currentFragment = f;
            }
        } else {
            // Selecting the first menu item fires the listener above, which creates and adds the
            // first tab's fragment. On recreation this is skipped because the restored fragments
            // are already attached.
            navigation.setSelectedItemId(navigation.getMenu().getItem(0).getItemId());
        }


        //初始化并检查下载apk到本地
        appDownloadManager = new AppDownloadManager(this, "com.alralix.club.provider.HjhClubFileProvider", "app-release_hjh.apk");
        //检查更新
        checkUpdate();
    }

    @Override
    protected void onStart() {
        super.onStart();
        appDownloadManager.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // When a forced update was found, the popup is shown again each time the activity resumes,
        // for example after the user leaves and returns without updating. Back presses and outside
        // taps cannot close it.
        if (isForce) {
            //继续显示升级弹窗
            new XPopup.Builder(this)
                    .dismissOnBackPressed(!isForce)
                    .dismissOnTouchOutside(!isForce)
                    .asCustom(updatePop).show();
        }
    }

    @Override
    protected void onDestroy() {
        appDownloadManager.onDestroy();
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Only fragments that have been created are saved, so a tab never opened has no key and
        // restores as null.
        if (officeFragment != null) {
            getSupportFragmentManager().putFragment(outState, OFFICE_FRAGMENT, officeFragment);
        }
        if (culturalActivityFragment != null) {
            getSupportFragmentManager().putFragment(outState, CULTURALACTIVITY_FRAGMENT, culturalActivityFragment);
        }
        if (userFragment != null) {
            getSupportFragmentManager().putFragment(outState, USER_FRAGMENT, userFragment);
        }
        super.onSaveInstanceState(outState);
    }

    /**
     * 切换主页面
     *
     * @param to
     */
    private void changeFragment(Fragment to) {
        // Adds the fragment on first use after hiding the current one. Later switches only hide
        // and show, so each fragment keeps its views and state. commitAllowingStateLoss lets the
        // switch commit even after state has been saved, at the risk of that change being lost on
        // recreation.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (!to.isAdded()) {
            if (currentFragment != null) {
                transaction.hide(currentFragment);
            }
            transaction.add(R.id.fragLayout, to);
        } else {
            transaction.hide(currentFragment).show(to);
        }
        currentFragment = to;
        transaction.commitAllowingStateLoss();
    }

    /**
     * 检查更新
     */
    private void checkUpdate() {
        // Posts the device name, system version and app version with a form token. A null response
        // ends the check without showing anything.
        OkHttpUtils.post()
                .url("https://api.example/api/v1/app/version.get")
                .addParams("form_token", StringUtil.getFormToken())
                .addParams("deviceName", Build.MANUFACTURER + "-" + Build.BRAND + "(" + Build.MODEL + ")")
                .addParams("sysVersion", Build.VERSION.RELEASE)
                .addParams("appVersion", AppUtil.getVersion(this))
                .build()
                .execute(new MyCallback<UpdateBean>(this, UpdateBean.class, false) {
                    @Override
                    public void onResponse(UpdateBean response, int id) {
                        super.onResponse(response, id);
                        if (response == null) {
                            return;
                        }
                        String localVersion = AppUtil.getVersion(MainActivity.this);
                        //检查是否湖API版本高
                        if (AppUtil.compareVersion(response.getData().getAndroid_latest_version(), localVersion)) {
                            //设置是否强制更新
                            isForce = AppUtil.compareVersion(response.getData().getAndroid_force_upgrade_version(), localVersion);
                            updatePop = new UpdatePop(MainActivity.this, isForce, response.getData().getAndroid_latest_version(),
                                    response.getData().getAndroid_upgrade_text(), new UpdatePop.UpdateListener() {
                                @Override
                                public void update() {
                                    // Reads the isForce field when the user confirms, not a value
                                    // fixed when the popup was built.
                                    updateVersion(response.getData().getAndroid_package_url(), isForce);
                                }
                            });

                            new XPopup.Builder(mContext)
                                    .dismissOnBackPressed(!isForce)
                                    .dismissOnTouchOutside(!isForce)
                                    .asCustom(updatePop).show();
                        }
                    }
                });
    }

    /**
     * 更新版本逻辑
     *
     * @param appUrl
     * @param isForce
     */
    private void updateVersion(final String appUrl, boolean isForce) {

        //下载最新版
        if (isForce) {
            // A forced update downloads at once on any network. An optional one downloads directly
            // on Wi-Fi and asks for confirmation first on other connections.
            appDownloadManager.downloadApk(appUrl, "下载", "示例应用正在下载");
        } else {
            if (NetworkUtil.isWifi(this)) {
                //wifi情况下无提示更新
                appDownloadManager.downloadApk(appUrl, "下载", "示例应用正在下载");
            } else {
                //移动数据情况提示有费用继续更新
                new XPopup.Builder(this).
                        asConfirm("提示", "当前处于移动网络数据,是否继续升级?", new OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                appDownloadManager.downloadApk(appUrl, "下载", "示例应用正在下载");
                            }
                        })
                        .show();
            }

        }
    }

    //监听activity返回结果
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 111 with RESULT_OK starts the install; any other result is ignored.
        if (resultCode == RESULT_OK && requestCode == 111) {
            //开启安装app
            appDownloadManager.installApk();
        }
    }
}
