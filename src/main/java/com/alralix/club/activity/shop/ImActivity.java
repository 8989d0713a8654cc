/*
 * Shows a chat page in a WebView. The URL is built from the launching intent's extras and the user
 * details stored in Constants. initIntent reads the extras into fields, and getData URL-encodes
 * them into one query string and loads it. onNewIntent repeats both steps, so a reused activity
 * reloads with the new extras. The WebView has JavaScript and DOM storage on and no cache, refuses
 * pages with certificate errors and stops link clicks from navigating, while the chrome client
 * copies each page title into the toolbar.
 */
package com.alralix.club.activity.shop;

import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.alralix.club.Constants;
import com.alralix.club.R;
import com.alralix.club.basic.BasicActivity;
import com.moon.baselibrary.utils.InitToolBar;

public class ImActivity extends BasicActivity {
    @BindView(R.id.webView)
    WebView webView;

    /**
     * Read from the intent extras; after initIntent, item_id and puid are never null but
     * user_other_id may be.
     */
    private String user_other_id;
    private String item_id;
    private String puid;
    /**
     * Holds the last URL built by getData.
     */
    private String imUrl;

    @Override
    protected void initView() {
        initIntent();
    }

    @Override
    protected void initEvents() {

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true); // 设置支持加载JavaScript

        // Always fetches from the network, in line with the clearCache call made before each
        // reload.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setDomStorageEnabled(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS); // 适应屏幕
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // 允许 https 页面加载 http 图片等内容，不加载 http 脚本
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            // 证书错误时取消加载
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Cancelling the handler stops the load, so a page whose certificate fails is
                // never shown.
                handler.cancel();
            }

            // 页面内的链接跳转一律拦截
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true consumes every link click inside the page, so the WebView stays
                // on the chat URL and nothing else opens.
                return true;
            }


        });

        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // A null or empty title falls back to the fixed label "消息", so the toolbar is
                // never left blank.
                if(!TextUtils.isEmpty(title)){
                    InitToolBar.init(ImActivity.this,title);
                }else {
                    InitToolBar.init(ImActivity.this,"消息");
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
        getData();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent must run before initIntent, because initIntent reads getIntent() and would
        // otherwise see the old extras.
        setIntent(intent);
        initIntent();
        getData();
    }

    private void initIntent() {
        // Clears the WebView cache, disk files included, before the new extras are read.
        webView.clearCache(true);
        item_id = getIntent().getStringExtra("item_id");
        user_other_id = getIntent().getStringExtra("user_other_id");
        puid = getIntent().getStringExtra("puid");
        // Missing extras become empty strings, so the query carries "item_id=" with an empty
        // value.
        if(item_id == null){
            item_id = "";
        }
        if(puid == null){
            puid = "";
        }

    }

    private void getData() {
        // Each value goes through Uri.encode, so characters such as & or spaces cannot break the
        // query; e.g. a name "A B" is sent as A%20B.
        imUrl = "https://shop.mall.example/wap/tmpl/member/chat_info.html?from=app&item_id=" + Uri.encode(item_id) + "&user_other_id=" + Uri.encode(user_other_id)+"&puid=" + Uri.encode(puid) + "&name=" + Uri.encode(Constants.getUserName()) + "&uid=" + Uri.encode(Constants.getPerm_id()) + "&ukey=" + Uri.encode(Constants.getPerm_key())+"&avatar=" + Uri.encode(Constants.getUserAvatar());
        webView.loadUrl(imUrl);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_im;
    }

}
