package com.alralix.club.basic;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * 骨架Fragment，与BasicActivity相同的初始化顺序
 */
public abstract class BasicFragment extends Fragment {
    protected Context mContext;

    // initViews、initEvents、initData 执行完毕后为 true
    protected boolean isInit;

    protected Unbinder bind;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(getLayoutResource(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // 绑定ButterKnife
        bind = ButterKnife.bind(this, view);

        //初始化View
        initViews();
        //初始化事件
        initEvents();
        //初始化数据
        initData();

        isInit = true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isInit = false;
        if (bind != null) {
            bind.unbind();
            bind = null;
        }
    }

    /**
     * 设置布局ID
     *
     * @return 布局资源
     */
    protected abstract int getLayoutResource();

    /**
     * 初始化View相关
     */
    protected abstract void initViews();

    /**
     * 事件初始化
     */
    protected abstract void initEvents();

    /**
     * 初始化相关数据
     */
    protected abstract void initData();
}
