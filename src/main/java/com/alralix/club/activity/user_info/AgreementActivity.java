/*
 * Shows the user agreement in a WebView. initView sets the toolbar title. initEvents configures
 * the WebView and installs its clients. initData posts a form-token request, wraps the returned
 * agreement HTML in a small page with viewport and image-scaling styles, and loads it into the
 * same WebView.
 */
package com.alralix.club.activity.user_info;

import android.net.http.SslError;
import android.os.Build;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.alralix.club.R;
import com.alralix.club.basic.BasicActivity;
import com.alralix.club.bean.user_info.Agreement;
import com.alralix.club.callback.MyCallback;
import com.moon.baselibrary.toast.ToastUtils;
import com.moon.baselibrary.utils.InitToolBar;
import com.moon.baselibrary.utils.StringUtil;
import com.zhy.http.okhttp.OkHttpUtils;

public class AgreementActivity extends BasicActivity {
    @BindView(R.id.webView)
    WebView webView;

    /**
     * 实现布局
     *
     * @return 布局的资源ID
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_agreement;
    }

    /**
     * 初始化组件
     */
    @Override
    protected void initView() {
        InitToolBar.init(this, "用户协议");
    }

    /**
     * 初始化事件
     */
    @Override
    protected void initEvents() {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        // Uses a cached copy whenever one exists, even a stale one, and goes to the network only
        // on a cache miss.
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        // 开启DOM storage API 功能
        settings.setDomStorageEnabled(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);//自适应物理可显示大小
        // Together with overview mode, a wide viewport lets the page zoom out so its content width
        // fits the screen.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // This setter exists only from API 21, so older devices keep their default
            // mixed-content handling.
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every clicked link is loaded inside this WebView, so no other app is asked to
                // open it.
                view.loadUrl(url);

                // Returning true tells WebView the app has handled the URL itself, which avoids
                // loading it twice.
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel();// 证书有误时不加载
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                // Keeps the default alert behaviour; the override changes nothing.
                return super.onJsAlert(view, url, message, result);
            }
        });
    }

    /**
     * 初始化数据
     */
    @Override
    protected void initData() {
        getData();
    }

    /**
     * A failed response shows the server message. A successful one whose agreement text is null
     * leaves the WebView blank and shows no message.
     */
    private void getData(){
        OkHttpUtils.post()
                .url("https://www.app.example/api/v1/agreement/get.login")
                .addParams("form_token", StringUtil.getFormToken())
                .build()
                .execute(new MyCallback<Agreement>(mContext, Agreement.class) {
                    @Override
                    public void onResponse(Agreement response, int id) {
                        if (response.isSuccess()) {
                            if (response.getData().getAgreement() != null) {
                                // With a null base URL, relative links in the agreement have no
                                // real origin to resolve against. The meta viewport sets the page
                                // width to the device width, and the styles cap the body and
                                // images at 100% width, with images keeping their proportions
                                // through auto height.
                                webView.loadDataWithBaseURL(null, "<html>" +
                                        "<head>" +
                                        "<meta name=\"viewport\" content=\"width=device-width,minimum-scale=0.1,maximum-scale=1.0\"/>" +
                                        "<style>body{max-width:100% !important;}</style>" +
                                        "<style>img{width:100%;max-width:100% !important;height:auto !important;}</style>" +
                                        "</head>" +
                                        "<body>" +
                                        "<div>" + response.getData().getAgreement() + "</div>" +
                                        "</body></html>", "text/html", "UTF-8", null);
                            }
                        } else {
                            ToastUtils.show(response.getMsg());
                        }
                    }
                });
    }
}
