/*
 * Shows the user's VIP status and membership packages, with a buy button and a business calculator
 * popup. initView registers with EventBus and fills the avatar and name from cached user info,
 * initEvents sets up the image list, and initData loads the package list. The response picks one
 * of two states: an existing member sees the membership name and expiry with the buy button
 * hidden, while a non-member sees the first package's title and price, the calculator icon and the
 * buy button. In both states the first package's images fill the list, and that package is what
 * the buy button passes on. An HjxyEvent reloads the data without a loading dialog, and onDestroy
 * unregisters.
 */
package com.alralix.club.activity.academy;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.button.MaterialButton;
import com.alralix.club.Constants;
import com.alralix.club.R;
import com.alralix.club.adapter.recycler.CommonAdapter;
import com.alralix.club.adapter.recycler.ViewHolder;
import com.alralix.club.basic.BasicActivity;
import com.alralix.club.bean.academy.ComboListBean;
import com.alralix.club.callback.MyCallback;
import com.alralix.club.event.HjxyEvent;
import com.alralix.club.pop.CalculatorPop;
import com.alralix.club.utils.ImageLoadUtil;
import com.alralix.club.widget.recycle.CustomLinearLayoutManager;
import com.alralix.club.widget.recycle.RecyclerViewDivider;
import com.lxj.xpopup.XPopup;
import com.moon.baselibrary.utils.AppUtil;
import com.moon.baselibrary.utils.ColorUtil;
import com.moon.baselibrary.utils.InitToolBar;
import com.moon.baselibrary.utils.StringUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VipActivity extends BasicActivity {

    @BindView(R.id.user_avatar)
    AppCompatImageView user_avatar;
    @BindView(R.id.user_name)
    AppCompatTextView user_name;
    @BindView(R.id.vip_name)
    AppCompatTextView vip_name;
    @BindView(R.id.vip_type_name)
    AppCompatTextView vip_type_name;
    @BindView(R.id.calculator)
    AppCompatImageView calculator;
    @BindView(R.id.combo_price)
    AppCompatTextView combo_price;
    @BindView(R.id.vipBuy)
    MaterialButton vipBuy;
    @BindView(R.id.vip_intro)
    AppCompatTextView vip_intro;
    @BindView(R.id.vipImageRecyclerView)
    RecyclerView vipImageRecyclerView;

    /**
     * The adapter holds this list by reference, so it is refilled in place rather than replaced.
     */
    private List<String> imageList = new ArrayList<>();
    private CommonAdapter adapter;
    /**
     * Holds the first package of the latest successful response; it stays null until a response
     * arrives with a non-empty package list.
     */
    private ComboListBean.DataBean.ComboBean comboBeanTemp;
    /**
     * Created on the first calculator tap and reused for later popups.
     */
    private CalculatorPop calculatorPop;


    @Override
    protected void initView() {
        // The check avoids registering twice, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        //初始化顶部栏
        InitToolBar.init(this, "我的VIP会员");

        //填充用户信息
        if (Constants.getAuthorization() != null) {
            ImageLoadUtil.load(mContext, Constants.getUserAvatar(), user_avatar);
            user_name.setText(Constants.getUserName());
        }
    }

    @Override
    protected void initEvents() {
        vipImageRecyclerView.setLayoutManager(new CustomLinearLayoutManager(mContext));
        // Adds 5 dp dividers in lineColor between image items.
        vipImageRecyclerView.addItemDecoration(new RecyclerViewDivider(
                mContext,
                0,
                AppUtil.dp2px(mContext, 5),
                ColorUtil.getResourcesColor(mContext, R.color.lineColor)));

        // The adapter must exist before setAdapter and before any response calls
        // notifyDataSetChanged on it.
        initAdapter();
        vipImageRecyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        getData(true);
    }


    @OnClick({R.id.vipBuy, R.id.calculator})
    public void onViewsClick(View view) {
        switch (view.getId()) {
            case R.id.calculator:
                //业务计算器
                if (calculatorPop == null) {
                    calculatorPop = new CalculatorPop(mContext);
                }
                new XPopup.Builder(mContext)
                        .asCustom(calculatorPop)
                        .show();
                break;

            case R.id.vipBuy:
                //立即购买
                Intent intent = new Intent(mContext, VipPayActivity.class);
                // If no package has loaded yet, comboBeanTemp is null and the extra carries null.
                intent.putExtra("comboBeanTemp", comboBeanTemp);
                startActivity(intent);
                break;
        }
    }

    /**
     * 从后台获取数据
     */
    private void getData(boolean isShowLoading) {
        OkHttpUtils.post()
                .url("https://api.club.example/api/v1/combo/lists")
                .addParams("form_token", StringUtil.getFormToken())
                .build()
                .execute(new MyCallback<ComboListBean>(mContext, ComboListBean.class, isShowLoading) {
                    @Override
                    public void onResponse(ComboListBean response, int id) {
                        super.onResponse(response, id);
                        if (response == null) return;
                        if (response.isSuccess()) {
                            //判断是否是VIP
                            if (response.getData().getVip() != null) {
                                calculator.setVisibility(View.GONE);
                                Constants.setIsVip(true);
                                vip_intro.setText("尊敬的VIP会员，您享有以下权益");
                                ComboListBean.DataBean.VipBean vipBean = response.getData().getVip();
                                //设置头像
                                ImageLoadUtil.loadCircle(mContext, vipBean.getUser_avatar(), user_avatar);
                                //显示用户名称，优先显示用户设置的昵称
                                if (!StringUtil.isNullOrEmpty(vipBean.getNickname())) {
                                    user_name.setText(vipBean.getNickname());
                                } else {
                                    user_name.setText(vipBean.getUser_name());
                                }

                                //显示会员类型
                                vip_name.setText(vipBean.getCombo_title());
                                vip_type_name.setText(vipBean.getCombo_title());

                                //显示会员到期时间
                                combo_price.setText("会员到期时间：" + response.getData().getVip().getExpired_at());

                                //隐藏购买按钮
                                vipBuy.setVisibility(View.INVISIBLE);
                            } else {
                                //显示业务计算器
                                calculator.setVisibility(View.VISIBLE);
                                //显示套餐价格
                                if (response.getData().getCombo() != null && response.getData().getCombo().size() > 0) {
                                    // For example, a first package titled X priced 99 shows as
                                    // X￥99.
                                    combo_price.setText(response.getData().getCombo().get(0).getCombo_title()
                                            + "￥" + response.getData().getCombo().get(0).getCombo_price());
                                }

                                vipBuy.setVisibility(View.VISIBLE);
                            }

                            //显示底部介绍
                            if (response.getData().getCombo() != null && response.getData().getCombo().size() > 0) {
                                //取第一个套餐
                                comboBeanTemp = response.getData().getCombo().get(0);
                                imageList.clear();
                                imageList.addAll(response.getData().getCombo().get(0).getCombo_content());
                            }

                            // If the package list was empty, imageList was not cleared, so the
                            // list keeps whatever images it already had.
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    /**
     * 初始化图片适配器
     */
    private void initAdapter() {
        adapter = new CommonAdapter<String>(mContext, R.layout.item_vip_image, imageList) {
            @Override
            protected void convert(ViewHolder holder, String imageUrl, int position) {
                // Loads each image with 10 dp rounded corners into R.id.image of item_vip_image.
                ImageLoadUtil.loadRound(mContext, imageUrl, AppUtil.dp2px(mContext, 10), (ImageView) holder.getView(R.id.image));
            }
        };
    }

    /**
     * 刷新事件，不显示Dialog
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(HjxyEvent event) {
        // Passing false skips the loading dialog that the first load shows.
        getData(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView, so the destroyed activity stops receiving
        // HjxyEvent.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_vip;
    }

}
