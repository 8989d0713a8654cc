/*
 * Shows a product's rich-text description in an embedded web view. newInstance stores the item id
 * in the arguments; initViews reads it back and configures the web view, then initData calls
 * getData, which posts the id and the perm credentials to the shop API. On a successful reply the
 * HTML detail has its image links rewritten, is wrapped in a page that scales images to the screen
 * width, and is handed to the web view. initViews must run before initData, because getData reads
 * item_id and writes into the configured webView.
 */
package com.alralix.club.fragment.shop;

import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.alralix.club.Constants;
import com.alralix.club.R;
import com.alralix.club.basic.BasicFragment;
import com.alralix.club.bean.shop.product.GoodGraphicDetailsBean;
import com.alralix.club.callback.MyCallback;
import com.moon.baselibrary.widget.ItemWebView;
import com.zhy.http.okhttp.OkHttpUtils;

public class GoodGraphicDetailsFragment extends BasicFragment {

    @BindView(R.id.webView)
    ItemWebView webView;

    /**
     * Set from the arguments in initViews; it stays null if the bundle has no item_id entry.
     */
    private String item_id;

    /**
     * Passing the id through the arguments bundle lets it survive the system recreating the
     * fragment.
     */
    public static GoodGraphicDetailsFragment newInstance(String item_id) {

        Bundle args = new Bundle();
        GoodGraphicDetailsFragment fragment = new GoodGraphicDetailsFragment();
        args.putString("item_id", item_id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.frag_good_graphic_details;
    }

    @Override
    protected void initEvents() {

    }

    @Override
    protected void initViews() {
        // getArguments() returns null when the fragment was built with the plain constructor, so
        // this call would then throw.
        item_id = getArguments().getString("item_id");
        WebSettings webSetting = webView.getSettings();//与js交互
        webSetting.setJavaScriptEnabled(true);
        // Cached copies are used even when stale, so a revisited description can show without a
        // network round trip.
        webSetting.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webSetting.setDomStorageEnabled(true);
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSetting.setUseWideViewPort(true);//a为适应屏幕大小
        webSetting.setLoadWithOverviewMode(true);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Compatibility mode lets some http resources load inside a secure page; the setting
            // exists only from API 21.
            webSetting.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every link is opened inside this same web view instead of being handed to
                // another app.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                // cancel aborts the load, so a page with a certificate error shows nothing.
                sslErrorHandler.cancel();
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView webView, String s, String s1, JsResult jsResult) {

                return super.onJsAlert(webView, s, s1, jsResult);
            }
        });
    }

    @Override
    protected void initData() {
        getData();
    }

    //获取商品图文详情
    private void getData() {
        OkHttpUtils.post()
                .url("https://shop.example/index.php?ctl=Product&met=info&typ=json")
                .addParams("perm_id", Constants.getPerm_id())
                .addParams("perm_key", Constants.getPerm_key())
                .addParams("item_id", item_id)
                .build()
                .execute(new MyCallback<GoodGraphicDetailsBean>(mContext, GoodGraphicDetailsBean.class, false) {
                    @Override
                    public void onResponse(GoodGraphicDetailsBean response, int id) {
                        super.onResponse(response, id);
                        // A null response is ignored, leaving the web view empty.
                        if (response == null) return;
                        if (response.isSuccess()) {
                            String detailText = response.getData().getProduct_detail();
                            if (detailText != null) {
                                //替换html中图片链接的头否则原有图片链接http图片不加载
                                // 和https图片
                                detailText = detailText.replaceAll("src=\"//", "src=\"https://");
                                detailText = detailText.replaceAll("(?<!:)//sku-market-gw.jd.com", "https://sku-market-gw.jd.com");
                                // The viewport meta tag and the max-width rules shrink wide images
                                // to the screen width, and height auto keeps their aspect ratio.
                                String data = "<html>" +
                                        "<head>" + "<meta name=\"viewport\" content=\"width=device-width,minimum-scale=0.1,maximum-scale=1.0\"/>" + "<style>body{max-width:100% !important;}</style>" + "<style>img{width:100%;max-width:100% !important;height:auto !important;}</style>" + "</head>" +
                                        "<body><div>" + detailText + "</div></body>" + "</html>";
                                // With a null base URL, relative links in the description have
                                // nothing to resolve against, so only absolute links load, which
                                // is why the rewrites above add a scheme.
                                webView.loadDataWithBaseURL(null, data, "text/html", "UTF-8", null);
                            }
                        }
                    }
                });
    }
}
