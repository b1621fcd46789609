/*
 * Answers new-window requests with a spare WebView whose first navigation is sent to the main
 * WebView instead.
 */
package com.caldemex.dpxlibrary.utils.WebViewUtils;

import android.os.Message;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 新窗口（target=_blank、window.open）在同一个 WebView 中打开；网页定位请求直接允许
 */
public class WebChromeClientUtil extends WebChromeClient {

    private final WebView webView;

    public WebChromeClientUtil(WebView webView) {
        this.webView = webView;
    }

    @Override
    public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
        // The spare WebView is never shown; it exists only so the page's window request gets a
        // target and the URL it loads can be caught.
        WebView window = new WebView(view.getContext());
        window.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView v, String url) {
                webView.loadUrl(url);
                return true;
            }
        });
        ((WebView.WebViewTransport) resultMsg.obj).setWebView(window);
        // Sending the message hands the new WebView back to the engine, and returning true reports
        // that a window was created.
        resultMsg.sendToTarget();
        return true;
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
        callback.invoke(origin, true, false);
    }
}
