/*
 * Hosts a shop page in a WebView loaded from the "url" extra, with JavaScript, DOM storage and
 * cache-first loading turned on and an app tag prefixed to the User-Agent. Every navigation inside
 * the page passes through onUrlClick with type "url". Links naming a product, keyword or category
 * open the matching native screen, and only other links load in the WebView, signalled through the
 * isURL field. The page title fills the toolbar, whose button shares the starting url under that
 * title through the UMeng share panel. Pages with certificate errors are not loaded.
 */
package com.alralix.club.activity.shop;

import android.content.Context;
import android.content.Intent;
import android.net.http.SslError;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.alralix.club.R;
import com.alralix.club.basic.BasicActivity;
import com.moon.baselibrary.listener.ViewOneClickListener;
import com.moon.baselibrary.toast.ToastUtils;
import com.moon.baselibrary.utils.InitToolBar;
import com.moon.baselibrary.utils.StringUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

public class ShopWebActivity extends BasicActivity {
    @BindView(R.id.webView)
    WebView webView;

    private String url;
    /**
     * Reset and set by onUrlClick, then read immediately afterwards in shouldOverrideUrlLoading.
     */
    private boolean isURL = false;
    /**
     * Holds the last received page title, or the fallback text; share() uses it as both title and
     * description.
     */
    private String urlTitle;
    private ShareAction shareAction;
    private UMWeb web;


    @Override
    public int getLayoutId() {
        return R.layout.actiivty_shop_web;
    }

    @Override
    protected void initView() {
        // This field is never updated by in-page navigation, so share() always shares this
        // starting url.
        url = getIntent().getStringExtra("url");
    }

    @Override
    protected void initEvents() {
        WebSettings webSettings = webView.getSettings();//获取WebSettings对象
        webSettings.setJavaScriptEnabled(true);//是否支持JS
        // A cached copy is used whenever one exists, even if it is expired; the network is used
        // only when there is no cache.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);//优先加载缓存
        webSettings.setDomStorageEnabled(true);//开启DOM存储
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);//让webview自适应尺寸
        String userAgent = webSettings.getUserAgentString();//增加自定义User-Agent section
        // The prefix lets the page's server or scripts tell this app's WebView from a browser.
        webSettings.setUserAgentString("HJXY_ANDROID " + userAgent);

        // setMixedContentMode exists only from API 21, hence the version check.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);//android 5.0以上默认不支持Mixed Content
        }
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //确认所有跳转的链接都是通过此方法加载的
                onUrlClick(mContext, url, "url");
                // Returning true stops the WebView from loading the link itself, so it is loaded
                // here only when no native screen was opened. For example, a link containing
                // product_detail and product_id opens GoodDetailActivity, and the page stays where
                // it is.
                if (isURL) {
                    view.loadUrl(url);
                }
                return true;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any certificate error cancels the load instead of proceeding.
                handler.cancel();//证书有误时不继续加载
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // A non-empty title gets a toolbar with the share icon; an empty one gets the
                // fallback text and the overload without that drawable, though its click still
                // shares.
                if (!TextUtils.isEmpty(title)) {
                    urlTitle = title;
                    InitToolBar.init(ShopWebActivity.this, urlTitle, R.drawable.ic_share, new ViewOneClickListener() {
                        @Override
                        protected void OnViewClick(View v) {
                            share();
                        }
                    });
                } else {
                    urlTitle = "活动专区";
                    InitToolBar.init(ShopWebActivity.this, urlTitle, new ViewOneClickListener() {
                        @Override
                        protected void OnViewClick(View v) {
                            share();
                        }
                    });
                }
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                return super.onJsAlert(view, url, message, result);
            }
        });
    }

    @Override
    protected void initData() {
        webView.loadUrl(url);
    }

    /**
     * Each share outcome only shows a toast; onStart does nothing.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            ToastUtils.show("分享成功啦");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            ToastUtils.show("分享失败了");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            ToastUtils.show("分享取消了");
        }
    };

    /**
     * Builds a new UMWeb and ShareAction on each call and offers five platforms in the panel.
     */
    private void share() {
        //分享内容
        web = new UMWeb(url);
        web.setTitle(urlTitle);//标题
        web.setDescription(urlTitle);//描述

        shareAction = new ShareAction(this);

        shareAction.withMedia(web)
                .setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.SINA, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                .setCallback(umShareListener)
                .open();
    }

    private void onUrlClick(Context context, String url, String type) {
        // Cleared first so a previous link's value cannot leak into this decision.
        isURL = false;

        Intent intent = null;
        // The first three types take the argument as a raw id or keyword; only "url" parses a
        // link. Any other type starts nothing and leaves isURL false.
        switch (type) {
            case "category_id"://商品类目页
                intent = new Intent(context, ClassifyGoodActivity.class);
                intent.putExtra("category_id", url);
                break;
            case "goods"://商品页
                intent = new Intent(context, GoodDetailActivity.class);
                intent.putExtra("item_id", url);
                break;
            case "keyword"://搜索结果页
                intent = new Intent(context, GoodListActivity.class);
                intent.putExtra("keyword", url);
                break;
            case "url":
                // The checks run in order on the whole string: product_detail, then keyword, then
                // category_id. A link containing both keyword and category_id therefore opens the
                // search list.
                if (url.contains("product_detail")) {
                    intent = new Intent(context, GoodDetailActivity.class);
                    if (url.contains("product_id")) {
                        String productId = StringUtil.getValueByNameFromUrl(url, "product_id");
                        intent.putExtra("product_id", productId);
                    }
                    if (url.contains("item_id")) {
                        String itemId = StringUtil.getValueByNameFromUrl(url, "item_id");
                        intent.putExtra("item_id", itemId);
                    }
                } else if (url.contains("keyword")) {
                    intent = new Intent(context, GoodListActivity.class);
                    String keyword = StringUtil.getValueByNameFromUrl(url, "keyword");
                    intent.putExtra("keyword", keyword);
                } else if (url.contains("category_id")) {
                    intent = new Intent(context, ClassifyGoodActivity.class);
                    String category_id = StringUtil.getValueByNameFromUrl(url, "category_id");
                    intent.putExtra("category_id", category_id);

                    if (url.contains("cname")) {
                        String category_name = StringUtil.getValueByNameFromUrl(url, "cname");
                        intent.putExtra("category_name", category_name);
                    }
                } else {
                    // Only links matching none of the checks fall through to loading in the
                    // WebView.
                    isURL = true;
                }
                break;
        }
        // A null intent means either a plain web link or an unknown type, and no screen is
        // started.
        if (null != intent) {
            context.startActivity(intent);
        }
    }

}
