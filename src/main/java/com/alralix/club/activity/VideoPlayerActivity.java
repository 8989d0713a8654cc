/*
 * Plays one remote video in an embedded JzvdStd player inside a scroll view, shrinking it to a
 * floating tiny window once the page scrolls past 200dp. initView binds the views and loads the
 * clip, and initEvents prepares the tilt sensor, the orientations and the scroll handler. The
 * lifecycle callbacks pair sensor registration with resuming and pausing playback, and release
 * every video on destroy.
 */
package com.alralix.club.activity;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdMgr;
import cn.jzvd.JzvdStd;

import com.alralix.club.R;
import com.alralix.club.basic.BasicActivity;
import com.moon.baselibrary.utils.AppUtil;

public class VideoPlayerActivity extends BasicActivity {

    private NestedScrollView nestedScrollView;
    private JzvdStd jzvdStd;

    @Override
    protected void initView() {
        nestedScrollView = findViewById(R.id.nestedScrollView);
        jzvdStd = findViewById(R.id.videoplayer);
        // Starts in the normal inline mode, which is the mode the scroll handler checks before
        // switching to tiny.
        jzvdStd.setUp("http://files.media.example/others/video/sample-video-006.mp4", "ANDROID测试", Jzvd.SCREEN_WINDOW_NORMAL);
    }

    SensorManager mSensorManager;

    Jzvd.JZAutoFullscreenListener mSensorEventListener;

    @Override
    protected void initEvents() {
        mSensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        mSensorEventListener = new Jzvd.JZAutoFullscreenListener();

        // These are static Jzvd settings, so they apply to every player in the process, not only
        // this one.
        Jzvd.FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE; //设置全屏的方向
        Jzvd.NORMAL_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;

        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(@NonNull NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // A null first floor means no player is active, so there is nothing to shrink or
                // restore.
                if (JzvdMgr.getFirstFloor() == null)
                    return;
                // Switch to a floating tiny window once the player has scrolled out of view
                if (scrollY > AppUtil.dp2px(mContext, 200) && JzvdMgr.getFirstFloor().currentScreen == Jzvd.SCREEN_WINDOW_NORMAL) {
                    jzvdStd.startWindowTiny();
                } else {
                    // Runs for any scroll at or below the threshold, or whenever the player is not
                    // in normal mode, and asks the player to leave its tiny or fullscreen state;
                    // the result is ignored.
                    if (jzvdStd.backPress()) {
                    }

                }
            }
        });

    }

    @Override
    protected void initData() {

    }

    @Override
    public void onBackPressed() {
        // True means the player handled the press by leaving its fullscreen or tiny state, so the
        // activity stays open.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Sensor accelerometerSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        // Needs mSensorManager from initEvents; the listener switches to fullscreen from device
        // tilt and must be unregistered again in onPause.
        mSensorManager.registerListener(mSensorEventListener, accelerometerSensor, SensorManager.SENSOR_DELAY_NORMAL);

        JzvdStd.goOnPlayOnResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mSensorManager.unregisterListener(mSensorEventListener);
        JzvdStd.goOnPlayOnPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        JzvdStd.releaseAllVideos();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_video_player;
    }
}
