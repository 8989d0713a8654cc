/*
 * Shows a sub-account screen as one ViewPager page per entry returned by the bindable-VIP list
 * request, and lets the toolbar's add button open AddSubAccountActivity for the current page.
 * initView sets up the toolbar and initEvents attaches the adapter to the two lists while they are
 * still empty. initData fires the request, whose callback fills titleList and fragmentList
 * together and then notifies the adapter. Because the adapter holds these same list objects, pages
 * appear only after that notify call, and until then the add button finds no fragment and shows a
 * toast.
 */
package com.alralix.club.activity.academy;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.alralix.club.R;
import com.alralix.club.basic.BasicActivity;
import com.alralix.club.bean.academy.ComboVipCanBind;
import com.alralix.club.callback.MyCallback;
import com.alralix.club.fragment.academy.MySubAccountFragment;
import com.moon.baselibrary.adapter.ViewPagerFragmentAdapter;
import com.moon.baselibrary.listener.ViewOneClickListener;
import com.moon.baselibrary.toast.ToastUtils;
import com.moon.baselibrary.utils.InitToolBar;
import com.moon.baselibrary.utils.StringUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

public class MySubAccountActivity extends BasicActivity {

    @BindView(R.id.viewPager)
    ViewPager viewPager;

    /**
     * Index i of fragmentList must match index i of titleList; getData fills both in the same loop
     * and the adapter reads both by reference.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    private List<String> titleList = new ArrayList<>();
    private ViewPagerFragmentAdapter adapter;

    @Override
    protected void initView() {
        //初始化顶部导航栏
        InitToolBar.init(this, "我的子账号",R.drawable.ic_add_white, new ViewOneClickListener() {
            @Override
            protected void OnViewClick(View v) {
                //添加子账号
                if (fragmentList.size() > viewPager.getCurrentItem()){
                    // The cast holds because getData adds only MySubAccountFragment instances; the
                    // fragment's bindNumStr, vip_id and type travel as extras, with type turned
                    // into a string by concatenation.
                    MySubAccountFragment fragment = (MySubAccountFragment) fragmentList.get(viewPager.getCurrentItem());
                    startActivity(new Intent(mContext,AddSubAccountActivity.class)
                            .putExtra("bindNum",fragment.bindNumStr)
                            .putExtra("vip_id",fragment.vip_id)
                            .putExtra("type",fragment.type+""));
                }else {
                    ToastUtils.show("无子账号可添加");
                }
            }
        });
    }

    @Override
    protected void initEvents() {
        // The adapter is built before any data arrives, over the same list instances that getData
        // later appends to.
        adapter = new ViewPagerFragmentAdapter(getSupportFragmentManager(),fragmentList,titleList);
        viewPager.setAdapter(adapter);
        viewPager.setOffscreenPageLimit(0);
    }

    @Override
    protected void initData() {
        getData();
    }

    /**
     * 从接口获取数据，动态生成标题和fragment
     */
    private void getData(){
        OkHttpUtils.post()
                .url("https://api.club.example/api/v1/my/combo/vip.can.bind.lists")
                .addParams("form_token", StringUtil.getFormToken())
                .build()
                .execute(new MyCallback<ComboVipCanBind>(mContext, ComboVipCanBind.class, true) {
                    @Override
                    public void onResponse(ComboVipCanBind response, int id) {
                        super.onResponse(response, id);
                        // A null response ends the callback after the superclass handling has run,
                        // leaving the pager empty.
                        if (response == null) return;
                        if (response.isSuccess()){
                            // Adds one page per element of the nested data list, in server order;
                            // each element supplies the tab title and the vip id, sub type and sub
                            // type text for its fragment.
                            for (int i = 0; i < response.getData().getData().size(); i++) {
                                //标题
                                titleList.add(response.getData().getData().get(i).getSub_type_text());
                                //fragment
                                fragmentList.add(MySubAccountFragment.newInstance(
                                        response.getData().getData().get(i).getVip_id(),
                                        response.getData().getData().get(i).getSub_type(),
                                        response.getData().getData().get(i).getSub_type_text()));
                            }
                            // Needed because the lists were changed in place behind the adapter's
                            // back.
                            adapter.notifyDataSetChanged();
                        }else {
                            ToastUtils.show(response.getMsg());
                        }
                    }
                });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_sub_account;
    }

}
