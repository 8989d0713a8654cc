/*
 * Base activity that fixes the start-up order for subclasses: content view from getLayoutId, view
 * binding, push start reporting, then initView, initEvents and initData in that order. It also
 * drops a repeat launch of the same target within 500 ms and hides the keyboard when finishing.
 */
package com.alralix.club.basic;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.moon.baselibrary.utils.KeyboardUtils;
import com.umeng.message.PushAgent;

/**
 * 骨架Activity，根据项目进行二次封装
 */
public abstract class BasicActivity extends AppCompatActivity {
  /**
   * The activity itself, assigned in onCreate before the init hooks run.
   */
  protected Context mContext;

  static {
    /*SVG*/
    AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
  }

  protected Unbinder bind;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // A layout id of zero or less skips setContentView. ButterKnife binds after this step so that
    // bound views already exist.
    if (getLayoutId() > 0) {
      setContentView(getLayoutId());
    }

    // 绑定ButterKnife
    bind = ButterKnife.bind(this);

    mContext = this;
    /*设置友盟推送*/
    PushAgent.getInstance(mContext).onAppStart();

    //初始化View
    initView();
    //初始化事件
    initEvents();
    //初始化数据
    initData();
  }

  /**
   * 拦截短时间内重复启动同一Activity的请求
   */
  @Override
  public void startActivityForResult(Intent intent, int requestCode, @Nullable Bundle options) {
    // 检查是否可以执行startActivityForResult
    if (startActivitySelfCheck(intent)) {
      super.startActivityForResult(intent, requestCode, options);
    }
  }

  /**
   * 调用 finish 时，如果输入法还在，就主动把输入法隐藏
   */
  @Override
  public void finish() {
    KeyboardUtils.hideKeyboard(getCurrentFocus());
    super.finish();
  }

  // 记录上次启动的 Activity 对象
  private String mActivityJumpTag;
  // 记录上次启动 Activity 的时间
  private long mActivityJumpTime;

  protected boolean startActivitySelfCheck(Intent intent) {
    // 以要跳转的Activity类名或Action作为标识
    String tag;
    ComponentName componentName = intent.getComponent();
    if (componentName != null) {
      tag = intent.getComponent().getClassName();
    } else {
      if (intent.getAction() == null) {
        // Intents with neither a component nor an action cannot be matched, so they always pass
        // and leave the recorded tag unchanged.
        return true;
      }
      tag = intent.getAction();
    }
    // A launch is blocked if it matches the last accepted target and that launch was at most 500
    // ms ago. For example, with the last launch at 1000 ms, a retry at 1400 is blocked (1000 >=
    // 900) but one at 1600 passes. Blocked attempts do not move the timestamp.
    if (tag.equals(mActivityJumpTag) && mActivityJumpTime >= SystemClock.uptimeMillis() - 500) {
      // 如果在500毫秒内开启相同 Activity 对象就判定为无效操作
      return false;
    }
    mActivityJumpTag = tag;
    mActivityJumpTime = SystemClock.uptimeMillis();
    return true;
  }

  /**
   * 设置布局ID
   *
   * @return 布局资源
   */
  public abstract int getLayoutId();

  /**
   * 初始化View相关
   */
  protected abstract void initView();

  /**
   * 事件初始化
   */
  protected abstract void initEvents();

  /**
   * 初始化相关数据
   */
  protected abstract void initData();
}
