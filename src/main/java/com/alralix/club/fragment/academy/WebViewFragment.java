/*
 * Shows either a remote page or an HTML snippet in a WebView, depending on which newInstance
 * overload created the fragment. initViews copies url and the isUrl and isHtml flags from the
 * arguments. initEvents configures WebView settings and clients, and initData then loads content:
 * with isUrl it opens url directly, with isHtml it wraps the url string as page markup. getData
 * posts to url and renders the returned intro, or the system text when intro is null, in the same
 * HTML wrapper.
 */
package com.alralix.club.fragment.academy;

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

import com.alralix.club.R;
import com.alralix.club.basic.BasicFragment;
import com.alralix.club.bean.academy.AcademyIntroduction;
import com.alralix.club.callback.MyCallback;
import com.moon.baselibrary.toast.ToastUtils;
import com.moon.baselibrary.utils.StringUtil;
import com.zhy.http.okhttp.OkHttpUtils;

public class WebViewFragment extends BasicFragment {

    @BindView(R.id.webView)
    WebView webView;

    /**
     * The one-argument newInstance sets isUrl, and the two-argument one sets only isHtml from its
     * parameter. Missing keys default to false, and when both are false initData loads nothing.
     */
    private boolean isUrl, isHtml;
    /**
     * Holds either an address to load or, in the isHtml case, the markup to wrap.
     */
    private String url;

    public static WebViewFragment newInstance(String url) {
        WebViewFragment fragment = new WebViewFragment();
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putBoolean("isUrl", true);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Here url carries HTML markup rather than an address, and isUrl stays unset, so it reads as
     * false.
     */
    public static WebViewFragment newInstance(String url,boolean isHtml) {
        WebViewFragment fragment = new WebViewFragment();
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putBoolean("isHtml", isHtml);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initViews() {
        url = getArguments().getString("url");
        isUrl = getArguments().getBoolean("isUrl", false);
        isHtml = getArguments().getBoolean("isHtml", false);
    }

    @Override
    protected void initEvents() {
        WebSettings webViewSettings = webView.getSettings();
        webViewSettings.setJavaScriptEnabled(true);// 开启javascript
        // Uses cached resources whenever they exist, even if expired, and goes to the network only
        // when nothing is cached.
        webViewSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webViewSettings.setDomStorageEnabled(true);// 开启 DOM storage API 功能
        webViewSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        // Together with the next setting, this lays the page out at its viewport width and zooms
        // out so the whole width fits the screen.
        webViewSettings.setUseWideViewPort(true);
        webViewSettings.setLoadWithOverviewMode(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webViewSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);//Webview 对 http/https 混合加载时的一种处理方式
        }

        webView.setWebViewClient(new WebViewClient() {

            // Loads every clicked link inside this WebView; returning true tells the WebView that
            // the navigation has been handled here.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Cancels the load on any certificate error.
                handler.cancel();
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                return super.onJsAlert(view, url, message, result);
            }
        });
    }

    @Override
    protected void initData() {
        if (isUrl) {
            webView.loadUrl(url);
        } else if (isHtml){
            loadHtml();
        }
    }

    private void loadHtml(){
        // Wraps the string in a viewport meta tag and CSS that caps the body width and scales
        // images to full width with automatic height, so the content fits a phone screen.
        String body = "" +
                "<html>" +
                "<head>" +
                "<meta name=\"viewport\" content=\"width=device-width,minimum-scale=0.1,maximum-scale=1.0\"/>" +
                "<style>" +
                "body{max-width:100% !important;}" +
                "</style>" +
                "<style>" +
                "img{width:100%;max-width:100% !important;height:auto !important;}" +
                "</style>" +
                "</head>" +
                "<body>" +
                "<div>" + url + "</div>" +
                "</body>" +
                "</html>";

        // With a null base URL, relative links and image paths in the markup have nothing to
        // resolve against.
        webView.loadDataWithBaseURL(null, body, "text/html", "UTF-8", null);
    }

    private void getData() {
        // Posts only form_token to url and parses the reply as AcademyIntroduction.
        OkHttpUtils.post().url(url)
                .addParams("form_token", StringUtil.getFormToken())
                .build()
                .execute(new MyCallback<AcademyIntroduction>(mContext, AcademyIntroduction.class) {
                    @Override
                    public void onResponse(AcademyIntroduction response, int id) {

                        if (response == null) {
                            return;
                        }

                        if (response.isSuccess()) {

                            String body = "" +
                                    "<html>" +
                                    "<head>" +
                                    "<meta name=\"viewport\" content=\"width=device-width,minimum-scale=0.1,maximum-scale=1.0\"/>" +
                                    "<style>" +
                                    "body{max-width:100% !important;}" +
                                    "</style>" +
                                    "<style>" +
                                    "img{width:100%;max-width:100% !important;height:auto !important;}" +
                                    "</style>" +
                                    "</head>" +
                                    "<body>" +
                                    "<div>" + response.getData().getIntro() + "</div>" +
                                    "</body>" +
                                    "</html>";

                            // The intro takes priority. When it is null, the system text is shown
                            // inside the same wrapper.
                            if (response.getData().getIntro() != null) {
                                webView.loadDataWithBaseURL(null, body, "text/html", "UTF-8", null);
                            } else {
                                String bodys = "" +
                                        "<html>" +
                                        "<head>" +
                                        "<meta name=\"viewport\" content=\"width=device-width,minimum-scale=0.1,maximum-scale=1.0\"/>" +
                                        "<style>" +
                                        "body{max-width:100% !important;}" +
                                        "</style>" +
                                        "<style>" +
                                        "img{width:100%;max-width:100% !important;height:auto !important;}" +
                                        "</style>" +
                                        "</head>" +
                                        "<body>" +
                                        "<div>" + response.getData().getSystem() + "</div>" +
                                        "</body>" +
                                        "</html>";
                                webView.loadDataWithBaseURL(null, bodys, "text/html", "UTF-8", null);
                            }
                        } else {
                            // When the response is not a success, the server message is shown as a
                            // toast and the WebView is left as it was.
                            ToastUtils.show(response.getMsg());
                        }
                    }
                });
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.layout_webview;
    }
}
