/*
 * Shows a single product's detail page: it reads product_id and item_id from the launching Intent,
 * fetches the product over HTTP and hands the result to a GoodDetailInfoFragment hosted in a
 * one-page ViewPager. The fetched data is kept in one shared field that the favourite toggle,
 * customer-service chat, favourite icon and share card all read, so most actions do nothing or
 * show a toast until a fetch has succeeded. The bottom-bar buttons first check
 * Constants.checkLogin() and open LoginActivity when it returns true. A GoodDetailEvent on the
 * EventBus swaps item_id and fetches again, and sharing results come back through the
 * UMShareListener methods.
 */
package com.alralix.club.activity.shop;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alralix.club.Constants;
import com.alralix.club.R;
import com.alralix.club.activity.user_info.LoginActivity;
import com.alralix.club.basic.BasicActivity;
import com.alralix.club.bean.shop.BaseShopBean;
import com.alralix.club.bean.shop.product.ProductDetail;
import com.alralix.club.callback.MyCallback;
import com.alralix.club.event.CollectionEvent;
import com.alralix.club.event.GoodDetailEvent;
import com.alralix.club.fragment.shop.GoodDetailInfoFragment;
import com.alralix.club.pop.ShareWithFriendsPop;
import com.lxj.xpopup.XPopup;
import com.moon.baselibrary.adapter.ViewPagerFragmentAdapter;
import com.moon.baselibrary.listener.ViewOneClickListener;
import com.moon.baselibrary.toast.ToastUtils;
import com.moon.baselibrary.utils.InitToolBar;
import com.moon.baselibrary.utils.StringUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMMin;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GoodDetailActivity extends BasicActivity implements UMShareListener {

    @BindView(R.id.goodDetailViewPager)
    ViewPager goodDetailViewPager;
    @BindView(R.id.iv_collect)
    AppCompatImageView iv_collect;

    /**
     * Created once in initEvents and reused; getGoodDetailInfo calls setData on it without a null
     * check, so a response must not arrive before initEvents has run.
     */
    private GoodDetailInfoFragment goodDetailInfoFragment;
    private ViewPagerFragmentAdapter adapter;
    private List<Fragment> fragmentList = new ArrayList<>();
    private String product_id;
    private String item_id;
    /**
     * Last successfully fetched product; stays null until the first successful response and is
     * replaced on every later one.
     */
    private ProductDetail.DataBean data;
    /**
     * Share payload built by share(); the copy-link branch of shareBoardlistener reads it, so that
     * branch needs share() to have run first.
     */
    private UMMin umMin;
    private ShareAction shareAction;
    private ShareWithFriendsPop shareWithFriendsPop;

    @Override
    public int getLayoutId() {
        return R.layout.activity_good_detail;
    }

    @Override
    protected void initView() {
        // The guard stops register from throwing when initView runs again on an already registered
        // instance; onDestroy does the matching unregister.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        InitToolBar.init(this, "商品详情", R.drawable.ic_share, new ViewOneClickListener() {
            @Override
            protected void OnViewClick(View v) {
                // Both extras can be missing, and a failed or pending fetch leaves data null, so
                // the share popup is only built once a product has loaded.
                if (data == null) {
                    ToastUtils.show("商品数据有误");
                    return;
                }

                shareWithFriendsPop = new ShareWithFriendsPop(mContext, data.getItem_row());
                new XPopup.Builder(mContext)
                        .autoDismiss(false)
                        .asCustom(shareWithFriendsPop)
                        .show();
            }
        });

        // Either extra may be null; getGoodDetailInfo sends only the ones that are non-empty.
        product_id = getIntent().getStringExtra("product_id");
        item_id = getIntent().getStringExtra("item_id");
    }

    @Override
    protected void initEvents() {
        // The null check keeps a repeated call from adding a second fragment to fragmentList,
        // which would give the pager two pages.
        if (goodDetailInfoFragment == null) {
            goodDetailInfoFragment = new GoodDetailInfoFragment();
            fragmentList.add(goodDetailInfoFragment);
        }
        adapter = new ViewPagerFragmentAdapter(getSupportFragmentManager(), fragmentList);
        goodDetailViewPager.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        getGoodDetailInfo(true);
    }

    @OnClick({R.id.addToShoppingCart, R.id.buyNow, R.id.ll_customer_service,
            R.id.ll_shopping_cart, R.id.ll_goods_collection})
    public void onViewsClick(View view) {
        switch (view.getId()) {
            case R.id.addToShoppingCart:
            case R.id.buyNow:
                // All four cases start LoginActivity whenever checkLogin() returns true and only
                // otherwise run the action.
                if (Constants.checkLogin()) {
                    startActivity(new Intent(mContext, LoginActivity.class));
                } else {
                    if (goodDetailInfoFragment != null) {
                        // Buying and adding to the cart share one path: both open the fragment's
                        // specification popup, where the choice between them continues.
                        goodDetailInfoFragment.openSpecificationPop();
                    }
                }
                break;
            case R.id.ll_customer_service:
                if (Constants.checkLogin()) {
                    startActivity(new Intent(mContext, LoginActivity.class));
                } else {
                    customerService();
                }
                break;
            case R.id.ll_shopping_cart:
                if (Constants.checkLogin()) {
                    startActivity(new Intent(mContext, LoginActivity.class));
                } else {
                    startActivity(new Intent(mContext, ShoppingCartActivity.class));
                }

                break;
            case R.id.ll_goods_collection:
                if (Constants.checkLogin()) {
                    startActivity(new Intent(mContext, LoginActivity.class));
                } else {
                    if (data != null) {
                        // The flag comes from the current state. For example, is_favorite "0"
                        // gives collect(true), so "add" is sent; any other value gives
                        // collect(false), so "remove" is sent.
                        collect("0".equals(data.getIs_favorite()));
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * isShowDialog is passed on to MyCallback, which decides whether a progress dialog is shown
     * while the request runs.
     */
    public void getGoodDetailInfo(boolean isShowDialog) {
        PostFormBuilder post = OkHttpUtils.post()
                .url("https://mall.example/index.php?ctl=Product&met=item&typ=json")
                .addParams("perm_id", Constants.getPerm_id())
                .addParams("perm_key", Constants.getPerm_key());
        // Each id is added only when non-empty, so a request can carry item_id, product_id, both
        // or neither, depending on what the Intent or the last GoodDetailEvent supplied.
        if (!StringUtil.isNullOrEmpty(item_id)) {
            post.addParams("item_id", item_id);
        }
        if (!StringUtil.isNullOrEmpty(product_id)) {
            post.addParams("product_id", product_id);
        }

        post.build().execute(new MyCallback<ProductDetail>(mContext, ProductDetail.class, isShowDialog) {
            @Override
            public void onResponse(ProductDetail productDetail, int id) {
                super.onResponse(productDetail, id);
                if (productDetail == null) {
                    return;
                }
                // A response that reports success but carries no data is treated like a failure
                // and shows the server message; the earlier data and icon are left unchanged.
                if (productDetail.isSuccess() && productDetail.getData() != null) {
                    data = productDetail.getData();
                    goodDetailInfoFragment.setData(data);
                    changeCollectStatus();
                } else {
                    ToastUtils.show(productDetail.getMsg());
                }
            }

            @Override
            public void onFailure(Call call, Exception e, int id) {
                super.onFailure(call, e, id);
                ToastUtils.show(e.getMessage());
            }
        });
    }

    /**
     * Opens the chat screen for the current item and its store, with a fixed counterpart id taken
     * from the string resources; does nothing before the first successful fetch.
     */
    private void customerService() {
        if (data == null) {
            return;
        }
        startActivity(new Intent(mContext, ImActivity.class)
                .putExtra("item_id", data.getItem_row().getItem_id())
                .putExtra("puid", data.getStore_info().getPuid())
                .putExtra("user_other_id", getString(R.string.customer_service_id)));
    }

    /**
     * Only the exact string "0" shows the not-collected icon; any other value, null included,
     * shows the collected one.
     */
    private void changeCollectStatus() {
        if (data == null) {
            return;
        }
        if ("0".equals(data.getIs_favorite())) {
            iv_collect.setImageResource(R.drawable.ic_collection);
        } else {
            iv_collect.setImageResource(R.drawable.ic_collected);
        }
    }

    /**
     * The caller must make sure data is non-null, because the item id is read from it while the
     * request is being built.
     */
    private void collect(boolean isAdd) {
        PostFormBuilder post = OkHttpUtils.post()
                .url("https://mall.example/index.php?ctl=User_Favorites&met=add&action=item&typ=json")
                .addParams("perm_id", Constants.getPerm_id())
                .addParams("perm_key", Constants.getPerm_key())
                .addParams("item_id", data.getItem_row().getItem_id());
        // The URL already contains met=add; the form field set here carries the actual add or
        // remove choice.
        if (isAdd) {
            post.addParams("met", "add");
        } else {
            post.addParams("met", "remove");
        }
        post.build().execute(new MyCallback<BaseShopBean>(mContext, BaseShopBean.class, false) {
            @Override
            public void onResponse(BaseShopBean baseShopBean, int id) {
                super.onResponse(baseShopBean, id);
                if (baseShopBean == null) {
                    return;
                }
                ToastUtils.show(baseShopBean.getMsg());
                if (baseShopBean.isSuccess()) {
                    EventBus.getDefault().post(new CollectionEvent());
                    // After the server confirms, local state is flipped to match, so the icon
                    // updates without fetching again. For example, an add turns "0" into "1" and
                    // shows ic_collected. Other screens are told through CollectionEvent.
                    if (isAdd) {
                        data.setIs_favorite("1");
                    } else {
                        data.setIs_favorite("0");
                    }
                    changeCollectStatus();
                }
            }
        });
    }

    private void share() {
        umMin = new UMMin("https://mall.example/wap/index.html");

        // Uses the product image as the card thumbnail when one exists, and otherwise falls back
        // to the launcher logo.
        if (data == null || StringUtil.isNullOrEmpty(data.getItem_row().getProduct_image())) {
            umMin.setThumb(new UMImage(mContext, R.mipmap.ic_launcher_logo));
        } else {
            umMin.setThumb(new UMImage(mContext, data.getItem_row().getProduct_image()));
        }
        umMin.setTitle(getString(R.string.app_name));
        umMin.setDescription(data.getItem_row().getProduct_item_name());
        umMin.setPath("pages/index/index");
        umMin.setUserName("YOUR_MINI_PROGRAM_ID");

        shareAction = new ShareAction(this);
        // Besides the four listed platforms, a custom "copy link" button is added; tapping it
        // reaches shareBoardlistener with a null SHARE_MEDIA.
        shareAction
                .withMedia(umMin)
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE)
                .addButton("复制链接", "复制链接", "ic_link", "ic_link")
                .setShareboardclickCallback(shareBoardlistener)
                .open();
    }

    private ShareBoardlistener shareBoardlistener = new ShareBoardlistener() {
        @Override
        public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
            // A null platform means one of the custom buttons was tapped, matched here by its
            // keyword.
            if (share_media == null) {
                if (snsPlatform.mKeyword.equals("复制链接")) {
                    ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                    // 将文本内容放到系统剪贴板里。
                    cm.setPrimaryClip(ClipData.newPlainText("", umMin.toUrl()));
                    ToastUtils.show("已复制到剪切板！");
                }
            } else {
                // A real platform starts a new share of the same payload, and its outcome is
                // reported to this activity's onResult, onError or onCancel.
                new ShareAction(GoodDetailActivity.this)
                        .setPlatform(share_media)
                        .withMedia(umMin)
                        .setCallback(GoodDetailActivity.this)
                        .share();
            }
        }
    };

    @Override
    public void onStart(SHARE_MEDIA share_media) {

    }

    @Override
    public void onResult(SHARE_MEDIA share_media) {
        ToastUtils.show("分享成功啦！");
    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
        ToastUtils.show("分享失败了:" + throwable.getMessage());
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {
        ToastUtils.show("您取消了分享！");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The share SDK completes platform logins and shares through activity results, so they are
        // forwarded here as well.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(GoodDetailEvent event) {
        // Only item_id is replaced; product_id from the Intent is kept and still sent alongside
        // it.
        item_id = event.getItem_id();
        getGoodDetailInfo(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the share SDK's hold on this activity and unregisters from the EventBus, so no
        // event or callback reaches the activity after it is destroyed.
        UMShareAPI.get(this).release();
        EventBus.getDefault().unregister(this);
    }
}
