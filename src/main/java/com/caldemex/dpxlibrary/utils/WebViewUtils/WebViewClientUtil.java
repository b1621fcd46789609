/*
 * Keeps http, https and file links inside the WebView by returning false, and sends every other
 * scheme to an external app through ACTION_VIEW.
 */
package com.caldemex.dpxlibrary.utils.WebViewUtils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.caldemex.dpxlibrary.utils.Log;

/**
 * 网页链接在 WebView 内打开；tel:、mailto: 等其他协议交给系统应用
 */
public class WebViewClientUtil extends WebViewClient {

    private final Activity activity;

    public WebViewClientUtil(Activity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        String scheme = Uri.parse(url).getScheme();
        if ("http".equals(scheme) || "https".equals(scheme) || "file".equals(scheme)) {
            return false;
        }
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            // When no app handles the scheme, the error is logged and true is still returned, so
            // the WebView does not try to load the link.
            Log.e("no app for " + url);
        }
        return true;
    }
}
