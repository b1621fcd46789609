/*
 * Sets up a WebView for the app's pages and exposes a JSBridgeModule to their scripts. initWebView
 * applies initWebViewNoLayer's settings and then chooses a rendering layer by API level.
 * addJavascripteInterface is called separately, once a bridge object exists.
 */
package com.caldemex.dpxlibrary.utils.WebViewUtils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

public class WebViewUtil {

    @SuppressLint("SetJavaScriptEnabled")
    public static void initWebView(Activity activity, WebView webView) {

        initWebViewNoLayer(activity , webView);

        final WebSettings settings = webView.getSettings();
        // Uses a hardware layer from API 19 on and a software layer below that. Image loading is
        // switched on in both branches.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            settings.setLoadsImagesAutomatically(true);
        } else {
            webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            settings.setLoadsImagesAutomatically(true);
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    public static void initWebViewNoLayer(Activity activity, WebView webView) {
        final WebSettings settings = webView.getSettings();
        settings.setDatabaseEnabled(true);
        settings.setDomStorageEnabled(true);
        // getDir creates the app-private directory if it does not exist yet, and its path is used
        // as the geolocation database location.
        String dir = activity.getDir("database", Context.MODE_PRIVATE).getPath();
        settings.setGeolocationDatabasePath(dir);
        settings.setGeolocationEnabled(true);
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);

        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDomStorageEnabled(true);
        settings.setSaveFormData(true);
        settings.setSupportMultipleWindows(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // Scripts loaded from file URLs may not read other files or cross-origin content.
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setAllowFileAccessFromFileURLs(false);

        webView.setHorizontalScrollbarOverlay(true);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(true);
        webView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webView.requestFocus();
        // Each call replaces the chrome and view clients, so any client set earlier is lost.
        webView.setWebChromeClient(new WebChromeClientUtil(webView));
        webView.setWebViewClient(new WebViewClientUtil(activity));
    }

    public static void addJavascripteInterface(JSBridgeModule jsBridgeModule) {
        // Pages reach the bridge as window.JSBridgeModule. From API 17 on, only methods marked
        // @JavascriptInterface, here postMessage, can be called.
        jsBridgeModule.webView.addJavascriptInterface(jsBridgeModule, "JSBridgeModule");
    }
}
