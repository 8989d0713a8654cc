/*
 * Shows the user page: avatar, name, company, VIP state and a savings line, and sends taps on its
 * rows to other screens. initData calls getData and getSaved, which post to two HTTP endpoints and
 * fill the bound views; getData also writes user values into the static Constants and sets
 * hasBindCompany, which the invoice tap reads later. A true result from Constants.checkLogin() is
 * treated as logged out: both loaders skip their request, and most taps open LoginActivity instead
 * of their target. A LoginEvent on EventBus reruns both loaders; the subscription is registered in
 * initViews and removed in onDestroy.
 */
package com.alralix.club.fragment;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alralix.club.Constants;
import com.alralix.club.R;
import com.alralix.club.activity.SettingActivity;
import com.alralix.club.activity.academy.MyClassCertificateActivity;
import com.alralix.club.activity.academy.MyLessonListActivity;
import com.alralix.club.activity.academy.MySubAccountActivity;
import com.alralix.club.activity.academy.VipActivity;
import com.alralix.club.activity.shop.ImActivity;
import com.alralix.club.activity.shop.MyCollectionActivity;
import com.alralix.club.activity.shop.order.MyOrderActivity;
import com.alralix.club.activity.user_info.CompanyInfoActivity;
import com.alralix.club.activity.user_info.FeedbackActivity;
import com.alralix.club.activity.user_info.InvoiceManageActivity;
import com.alralix.club.activity.user_info.LoginActivity;
import com.alralix.club.activity.user_info.MyMessageActivity;
import com.alralix.club.activity.user_info.PostPurchaseActivity;
import com.alralix.club.activity.user_info.UserInfoActivity;
import com.alralix.club.basic.BasicFragment;
import com.alralix.club.bean.user_info.UserBase;
import com.alralix.club.bean.user_info.UserSavedBean;
import com.alralix.club.callback.MyCallback;
import com.alralix.club.event.LoginEvent;
import com.alralix.club.pop.PwdSetPop;
import com.alralix.club.utils.ImageLoadUtil;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.moon.baselibrary.toast.ToastUtils;
import com.moon.baselibrary.utils.AppUtil;
import com.moon.baselibrary.utils.ColorUtil;
import com.moon.baselibrary.utils.SharedPreferencesUtil;
import com.moon.baselibrary.utils.StatusBarUtil;
import com.moon.baselibrary.utils.StringUtil;
import com.moon.baselibrary.widget.CircleTextImageView;
import com.zhy.http.okhttp.OkHttpUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 用户
 */

public class UserFragment extends BasicFragment {

    /**
     * Gets a top padding based on the status bar height in setStatusBar.
     */
    @BindView(R.id.ll_top)
    View ll_top;
    @BindView(R.id.userHead)
    CircleTextImageView userHead;
    @BindView(R.id.userName)
    AppCompatTextView userName;
    @BindView(R.id.company)
    AppCompatTextView company;
    /**
     * Shown only when getData reports an is_vip value other than 0.
     */
    @BindView(R.id.setSubAccount)
    AppCompatImageView setSubAccount;
    @BindView(R.id.user_saved)
    AppCompatTextView user_saved;
    @BindView(R.id.vip_image)
    AppCompatImageView vip_image;
    /**
     * True only after a successful getData reports company_status "1"; it stays false until then,
     * so an early invoice tap shows the review dialog.
     */
    private boolean hasBindCompany;

    @Override
    protected int getLayoutResource() {
        return R.layout.frag_user;
    }

    @Override
    protected void initViews() {
        // The check stops a second register call from failing, since EventBus rejects a subscriber
        // that is already registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void initEvents() {

    }

    @Override
    protected void initData() {
        // Both requests are asynchronous, so their responses can arrive in either order; they
        // update different views and do not depend on each other.
        getData();
        getSaved();
    }

    @Override
    public void onResume() {
        super.onResume();
        setStatusBar();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // A fragment shown again through a hide/show transaction gets no onResume, so the status
        // bar color and padding are set again here.
        if (!hidden) {
            setStatusBar();
        }
    }

    /**
     * Resets the page to its logged-out placeholder texts; vip_image and the values in Constants
     * are left as they were.
     */
    private void clearData() {
        userHead.setImageResource(R.drawable.ic_head_default);
        userName.setText("请先登录");
        setSubAccount.setVisibility(View.GONE);
        user_saved.setText("点击查看会员权益");
        company.setVisibility(View.GONE);
    }

    /**
     * 获取用戶信息
     */
    private void getData() {
        // Logged out: the page is reset and no request is sent.
        if (Constants.checkLogin()) {
            clearData();
            return;
        }
        // 获取用戶信息
        OkHttpUtils
                .post()
                .url("https://www.club-api.example/api/v1/user/base")
                .addParams("form_token", StringUtil.getFormToken())
                .build()
                .execute(new MyCallback<UserBase>(mContext, UserBase.class, true) {
                    @Override
                    public void onResponse(final UserBase bean, int id) {
                        // The base callback runs first; a null bean then ends the handler with no
                        // view change.
                        super.onResponse(bean, id);
                        if (null == bean) {
                            return;
                        }
                        if (bean.isSuccess()) {
                            // Cached in Constants so other screens can read the current user
                            // without a new request.
                            Constants.setUserId(bean.getData().getUser().getUser_id());
                            Constants.setUserAvatar(bean.getData().getUser().getUser_avatar());
                            ImageLoadUtil.load(mContext, bean.getData().getUser().getUser_avatar(), userHead);
                            // The nickname wins when it is non-empty; for example, a null or ""
                            // nickname shows and stores the username.
                            if (!StringUtil.isNullOrEmpty(bean.getData().getUser().getNickname())) {
                                userName.setText(bean.getData().getUser().getNickname());
                                Constants.setUserName(bean.getData().getUser().getNickname());
                            } else {
                                userName.setText(bean.getData().getUser().getUsername());
                                Constants.setUserName(bean.getData().getUser().getUsername());
                            }
                            // The company row shows only when company_id is non-empty, and its
                            // name is saved under "user_company_name". The else branch hides the
                            // row but leaves the saved name in place.
                            if (!StringUtil.isNullOrEmpty(bean.getData().getUser().getCompany_id())) {
                                company.setVisibility(View.VISIBLE);
                                company.setText(bean.getData().getUser().getCompany_name());
                                SharedPreferencesUtil.put("user_company_name", bean.getData().getUser().getCompany_name());
                            } else {
                                company.setVisibility(View.GONE);
                            }
                            // Only the exact string "1" counts as a bound company; "0", null or
                            // any other value gives false.
                            hasBindCompany = "1".equals(bean.getData().getUser().getCompany_status());
                            // Both flags are true only for the value 1. The sub-account icon below
                            // is hidden only for is_vip 0, so a value such as 2 leaves isVip false
                            // but the icon shown.
                            Constants.setIsVip(1 == bean.getData().getIs_vip());
                            Constants.setPurchase_privilege(1 == bean.getData().getPurchase_privilege());
                            if (bean.getData().getIs_vip() == 0) {
                                setSubAccount.setVisibility(View.GONE);
                            }else{
                                setSubAccount.setVisibility(View.VISIBLE);
                            }
                            //加载vip广告
                            ImageLoadUtil.load(mContext,bean.getData().getUcenter_vip_ad(),vip_image);
                            // need 1 opens the trade password dialog; must 1 also blocks closing
                            // it with the back key or a tap outside.
                            if(1 == bean.getData().getEvent().getSet_pwd().getNeed()) {
                                // 设置交易密码弹窗
                                PwdSetPop pwdSetPop = new PwdSetPop(mContext);
                                // 是否每次都必须进行设置
                                XPopup.Builder builder = new XPopup.Builder(mContext);
                                if(1 == bean.getData().getEvent().getSet_pwd().getMust()){
                                    // 设置点击外部、返回键无法取消
                                    builder.dismissOnBackPressed(false).dismissOnTouchOutside(false);
                                }
                                builder.asCustom(pwdSetPop).show();
                            }
                        } else {
                            // A 401 reply leaves the page unchanged with no toast; any other
                            // failure code resets the page and shows the server message.
                            if (bean.getCode() != 401) {// 提示
                                clearData();
                                ToastUtils.show(bean.getMsg());
                            }
                        }
                    }
                });
    }

    /**
     * 获取等级特权  用户已节省
     */
    private void getSaved() {
        // Logged out: no request; the savings text is reset by clearData on the getData path.
        if (Constants.checkLogin()) {
            return;
        }
        OkHttpUtils
                .post()
                .url("https://shop.club-api.example?ctl=User_Purchase&met=getSaved&typ=json")
                .addParams("perm_id", Constants.getPerm_id())
                .addParams("perm_key", Constants.getPerm_key())
                .build()
                .execute(new MyCallback<UserSavedBean>(mContext, UserSavedBean.class) {
                    @Override
                    public void onResponse(UserSavedBean bean, int id) {
                        super.onResponse(bean, id);
                        if (null == bean) {
                            return;
                        }
                        if (bean.isSuccess()) {
                            // Only is_purchase "1" shows the amount; for example, saved_money
                            // "12.5" gives "已为您节省12.5元". Any other value shows the benefits prompt
                            // again.
                            if ("1".equals(bean.getData().getIs_purchase())) {
                                user_saved.setText("已为您节省" + bean.getData().getSaved_money() + "元");
                            } else {
                                user_saved.setText("点击查看会员权益");
                            }
                        }
                    }
                });
    }

    @OnClick({R.id.notice, R.id.ll_user_info, R.id.rl_all_order, R.id.ll_order_wait_pay, R.id.ll_order_wait_receipt, R.id.ll_order_refund_after_sale,
            R.id.ll_commodity_purchase, R.id.ll_course_reserved, R.id.ll_favorite_product, R.id.ll_listening_history, R.id.ll_company_info,
            R.id.ll_class_certificate, R.id.setSubAccount, R.id.setting, R.id.ll_order_wait_ship, R.id.ll_course_can_reserve,
            R.id.ll_invoice_manage,R.id.vip_image,R.id.ll_user_saved,R.id.ll_feedback})
    public void onViewsClick(View view) {
        // Cases that set intent start it after the switch; cases that leave it null start nothing
        // there.
        Intent intent = null;
        switch (view.getId()) {
            case R.id.notice:
                // Each guarded case opens LoginActivity when logged out and breaks before building
                // the real target.
                if (Constants.checkLogin()) {
                    intent = new Intent(mContext, LoginActivity.class);
                    break;
                }
                intent = new Intent(mContext, MyMessageActivity.class);
                break;
            case R.id.ll_user_info:
                if (Constants.checkLogin()) {
                    intent = new Intent(mContext, LoginActivity.class);
                    break;
                }
                intent = new Intent(mContext, UserInfoActivity.class);
                break;
            case R.id.rl_all_order:
                if (Constants.checkLogin()) {
                    intent = new Intent(mContext, LoginActivity.class);
                    break;
                }
                intent = new Intent(mContext, MyOrderActivity.class);
                // The order_type extra tells MyOrderActivity which order category it was opened
                // for; the next three cases send the other categories.
                intent.putExtra("order_type", Constants.ORDERTYPE.ORDER_All);
                break;
            case R.id.ll_order_wait_pay:
                if (Constants.checkLogin()) {
                    intent = new Intent(mContext, LoginActivity.class);
                    break;
                }
                intent = new Intent(mContext, MyOrderActivity.class);
                intent.putExtra("order_type", Constants.ORDERTYPE.ORDER_WAIT_PAY);
                break;
            case R.id.ll_order_wait_receipt:
                if (Constants.checkLogin()) {
                    intent = new Intent(mContext, LoginActivity.class);
                    break;
                }
                intent = new Intent(mContext, MyOrderActivity.class);
                intent.putExtra("order_type", Constants.ORDERTYPE.ORDER_WAIT_RECEIPT);
                break;
            case R.id.ll_order_wait_ship:
                if (Constants.checkLogin()) {
                    intent = new Intent(mContext, LoginActivity.class);
                    break;
                }
                intent = new Intent(mContext, MyOrderActivity.class);
                intent.putExtra("order_type", Constants.ORDERTYPE.ORDER_WAIT_SHIP);
                break;
            case R.id.ll_order_refund_after_sale:
                if (Constants.checkLogin()) {
                    intent = new Intent(mContext, LoginActivity.class);
                    break;
                }
                break;
            case R.id.ll_commodity_purchase:
                if (Constants.checkLogin()) {
                    intent = new Intent(mContext, LoginActivity.class);
                    break;
                }
                intent = new Intent(mContext, PostPurchaseActivity.class);
                break;
            case R.id.ll_favorite_product:
                if (Constants.checkLogin()) {
                    intent = new Intent(mContext, LoginActivity.class);
                    break;
                }
                intent = new Intent(mContext, MyCollectionActivity.class);
                break;
            case R.id.ll_course_can_reserve:
                if (Constants.checkLogin()) {
                    intent = new Intent(mContext, LoginActivity.class);
                    break;
                }
                intent = new Intent(mContext, MyLessonListActivity.class);
                // course_type picks the list MyLessonListActivity is opened for: 1 for this row, 2
                // for ll_course_reserved, 3 for ll_listening_history.
                intent.putExtra("course_type", 1);
                break;
            case R.id.ll_course_reserved:
                if (Constants.checkLogin()) {
                    intent = new Intent(mContext, LoginActivity.class);
                    break;
                }
                intent = new Intent(mContext, MyLessonListActivity.class);
                intent.putExtra("course_type", 2);
                break;
            case R.id.ll_listening_history:
                if (Constants.checkLogin()) {
                    intent = new Intent(mContext, LoginActivity.class);
                    break;
                }
                intent = new Intent(mContext, MyLessonListActivity.class);
                intent.putExtra("course_type", 3);
                break;
            case R.id.ll_company_info:
                if (Constants.checkLogin()) {
                    intent = new Intent(mContext, LoginActivity.class);
                    break;
                }
                // The company row's visibility, set by getData, decides whether the user has
                // joined a company; the early return shows a toast and starts nothing.
                if (company.getVisibility() == View.GONE) {
                    ToastUtils.show("您还未加入企业！");
                    return;
                }
                intent = new Intent(mContext, CompanyInfoActivity.class);
                break;
            case R.id.ll_class_certificate:
                if (Constants.checkLogin()) {
                    intent = new Intent(mContext, LoginActivity.class);
                    break;
                }
                intent = new Intent(mContext, MyClassCertificateActivity.class);
                break;
            case R.id.setSubAccount:
                if (Constants.checkLogin()) {
                    intent = new Intent(mContext, LoginActivity.class);
                    break;
                }
                intent = new Intent(mContext, MySubAccountActivity.class);
                break;
            // The only case with no login check, so settings open even when logged out.
            case R.id.setting:
                intent = new Intent(mContext, SettingActivity.class);
                break;
            case R.id.ll_invoice_manage:
                if (Constants.checkLogin()) {
                    intent = new Intent(mContext, LoginActivity.class);
                    break;
                }
                // Without a bound company, a confirm dialog opens instead and intent stays null.
                // The listener is passed as the cancel callback, next to the "联系客服" label, and
                // opens ImActivity with the customer_service_id string.
                if (hasBindCompany) {
                    intent = new Intent(mContext, InvoiceManageActivity.class);
                }else{
                    new XPopup.Builder(mContext).asConfirm(null, "您的企业信息暂未审核",
                            "联系客服", "返回", null, new OnCancelListener() {
                                @Override
                                public void onCancel() {
                                    startActivity(new Intent(mContext, ImActivity.class)
                                            .putExtra("user_other_id", getString(R.string.customer_service_id)));
                                }
                            }
                            , false)
                            .show();
                }
                break;
            // Both the VIP banner and the savings row fall through to the same VipActivity branch.
            case R.id.vip_image:
            case R.id.ll_user_saved:
                if (Constants.checkLogin()) {
                    intent = new Intent(mContext, LoginActivity.class);
                    break;
                }
                intent = new Intent(mContext, VipActivity.class);
                break;
            // As the last case it needs no break; control goes straight to the null check below.
            case R.id.ll_feedback:
                if (Constants.checkLogin()) {
                    intent = new Intent(mContext, LoginActivity.class);
                    break;
                }
                intent = new Intent(mContext, FeedbackActivity.class);
        }
        if (intent != null) {
            startActivity(intent);
        }
    }

    private void setStatusBar() {
        StatusBarUtil.setStatusBarColor(getActivity(), ColorUtil.getResourcesColor(mContext, R.color.colorPrimaryDark));
        // The top padding is the status bar height minus 10 pixels; for example, a 72 px status
        // bar gives 62 px of padding.
        ll_top.setPadding(0, AppUtil.getStatusBarHeight(mContext) - 10, 0, 0);
    }

    //eventbus
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(LoginEvent event) {
        getData();
        getSaved();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration in initViews, so events stop once the fragment is destroyed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
