/*
 * Shows a full-screen product card with the image, name, sale price, struck-through market price
 * and saving. The user can share a snapshot of the card to WeChat, WeChat Moments or QQ, or save
 * it. The card view is drawn once into a cached bitmap wrapped in a UMImage, and a single
 * ShareAction is reused, with only the platform changing per tap. Sharing and saving each wait for
 * runtime permissions, and share outcomes come back as toasts through this class's UMShareListener
 * methods.
 */
package com.alralix.club.pop;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.button.MaterialButton;
import com.alralix.club.PermissionRequest;
import com.alralix.club.R;
import com.alralix.club.bean.shop.product.ProductDetail;
import com.alralix.club.utils.ImageLoadUtil;
import com.lxj.xpopup.impl.FullScreenPopupView;
import com.moon.baselibrary.toast.ToastUtils;
import com.moon.baselibrary.utils.AppUtil;
import com.moon.baselibrary.utils.CalculatorUtil;
import com.moon.baselibrary.utils.FileUtil;
import com.moon.baselibrary.utils.StringUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import java.math.BigDecimal;
import java.util.List;

public class ShareWithFriendsPop extends FullScreenPopupView implements View.OnClickListener, UMShareListener {

    private LinearLayout rootLayout;
    private View ll_image_share;
    private MaterialButton good_save_money;
    private AppCompatTextView goodMarketPrice;
    private AppCompatImageView good_image;
    private AppCompatTextView good_name;
    private AppCompatTextView good_price;
    private AppCompatImageView close;
    private View ll_wechat;
    private View ll_wechat_circle;
    private View ll_qq;
    private View ll_save_local;
    private Context mContext;
    /**
     * Holds every value shown on the card. Both prices are parsed with Double.valueOf, so they
     * must be non-null numeric strings.
     */
    private ProductDetail.DataBean.ItemRowBean itemRowBean;
    /**
     * Built on the first granted share and reused afterwards. Its media and callback are fixed at
     * that point, so later shares change only the platform.
     */
    private ShareAction shareAction;
    private UMImage umImage;
    /**
     * Filled by the first createBitmap call and kept for every later share and save.
     */
    private Bitmap bitmap;

    public ShareWithFriendsPop(@NonNull Context context, ProductDetail.DataBean.ItemRowBean itemRowBean) {
        super(context);
        mContext = context;
        this.itemRowBean = itemRowBean;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_share_with_friends;
    }

    @Override
    protected void initPopupContent() {
        super.initPopupContent();
        rootLayout = findViewById(R.id.rootLayout);
        // The top padding equals the status bar height, so the content starts below the bar in
        // full screen.
        rootLayout.setPadding(0, AppUtil.getStatusBarHeight(mContext), 0, 0);
        ll_image_share = findViewById(R.id.ll_image_share);
        good_save_money = findViewById(R.id.good_save_money);
        goodMarketPrice = findViewById(R.id.goodMarketPrice);
        good_image = findViewById(R.id.good_image);
        good_name = findViewById(R.id.good_name);
        good_price = findViewById(R.id.good_price);
        close = findViewById(R.id.close);
        ll_wechat = findViewById(R.id.ll_wechat);
        ll_wechat_circle = findViewById(R.id.ll_wechat_circle);
        ll_qq = findViewById(R.id.ll_qq);
        ll_save_local = findViewById(R.id.ll_save_local);
        close.setOnClickListener(this::onClick);
        ll_wechat.setOnClickListener(this::onClick);
        ll_wechat_circle.setOnClickListener(this::onClick);
        ll_qq.setOnClickListener(this::onClick);
        ll_save_local.setOnClickListener(this::onClick);

        // Only the first product image is loaded. A null or empty list leaves good_image unset.
        if (itemRowBean.getItem_image_row() != null && itemRowBean.getItem_image_row().size() > 0) {
            ImageLoadUtil.load(mContext, itemRowBean.getItem_image_row().get(0), good_image);
        }
        // The saving is market price minus sale price. Unlike the two prices below, it is not
        // passed through keep2AfterPointString, and a null or non-numeric price throws here.
        BigDecimal subtract = CalculatorUtil.subtract(Double.valueOf(itemRowBean.getItem_market_price()), Double.valueOf(itemRowBean.getItem_sale_price()));
        good_save_money.setText("立省:￥" + subtract.toString());
        good_price.setText(StringUtil.keep2AfterPointString(itemRowBean.getItem_sale_price()));
        goodMarketPrice.setText(StringUtil.keep2AfterPointString(itemRowBean.getItem_market_price()));
        goodMarketPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线
        good_name.setText(itemRowBean.getProduct_item_name());

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.close:
                dismiss();
                break;
            case R.id.ll_wechat:
                shareImage(SHARE_MEDIA.WEIXIN);
                break;
            case R.id.ll_wechat_circle:
                shareImage(SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
            case R.id.ll_qq:
                shareImage(SHARE_MEDIA.QQ);
                break;
            case R.id.ll_save_local:
                // The snapshot is captured and written only after the write permission is granted.
                // The file name is the product name plus .jpg.
                AndPermission.with(mContext).runtime().permission(PermissionRequest.writePermission)
                        .onGranted(new Action<List<String>>() {
                            @Override
                            public void onAction(List<String> permissions) {
                                // Must come before saveBitmap, which reads the cached bitmap
                                // field.
                                createBitmap();
                                FileUtil.getInstance().saveBitmap(mContext, bitmap, itemRowBean.getProduct_item_name() + ".jpg");
                                ToastUtils.show("已保存至相册");
                            }
                        }).start();
                break;
        }
    }

    private void shareImage(SHARE_MEDIA share_media) {
        // Captured before the permission request, so umImage already exists when the granted
        // action first builds the ShareAction.
        createBitmap();
        AndPermission.with(mContext).runtime().permission(PermissionRequest.uMengPermission).onGranted(new Action<List<String>>() {
            @Override
            public void onAction(List<String> permissions) {
                if (shareAction == null) {
                    // The cast needs mContext to be an Activity.
                    shareAction = new ShareAction((Activity) mContext);
                    shareAction.withMedia(umImage).setCallback(ShareWithFriendsPop.this);
                }
                shareAction.setPlatform(share_media);
                shareAction.share();
            }
        }).start();
    }

    private void createBitmap() {
        if (bitmap == null) {
            // Uses the view's current size, so the card must already be laid out, because
            // Bitmap.createBitmap rejects a zero width or height. RGB_565 has no alpha and starts
            // black, so the canvas is filled white before the view draws over it.
            bitmap = Bitmap.createBitmap(ll_image_share.getWidth(), ll_image_share.getHeight(), Bitmap.Config.RGB_565);
            Canvas canvas = new Canvas(bitmap);
            canvas.drawColor(Color.WHITE);
            ll_image_share.draw(canvas);
            if (umImage == null) {
                // Created only together with the first bitmap, and the image serves as its own
                // thumbnail.
                umImage = new UMImage(mContext, bitmap);
                umImage.setThumb(umImage);
                umImage.compressStyle = UMImage.CompressStyle.QUALITY;
            }
        }
    }


    /**
     * Start and cancel events are ignored, and only success and error produce toasts.
     */
    @Override
    public void onStart(SHARE_MEDIA share_media) {
    }

    @Override
    public void onResult(SHARE_MEDIA share_media) {
        ToastUtils.show("分享成功啦！");
    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
        // The toast appends the throwable's message to the failure text.
        ToastUtils.show("分享失败了:" + throwable.getMessage());
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {
    }
}
