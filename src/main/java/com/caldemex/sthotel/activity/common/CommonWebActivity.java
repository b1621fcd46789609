/*
 * Sets up the WebView through WebViewUtil with a JSBridgeModule as its JavaScript interface, then
 * loads what the intent carries, checked in this order: a URL, a full HTML document, or body
 * content wrapped in a page with a mobile viewport. The title comes from the intent, and finish
 * may apply a closing animation passed in the intent.
 */
package com.caldemex.sthotel.activity.common;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.caldemex.dpxlibrary.utils.WebViewUtils.JSBridgeModule;
import com.caldemex.dpxlibrary.utils.WebViewUtils.WebViewUtil;
import com.caldemex.sthotel.R;
import com.caldemex.sthotel.base.BaseActivity;

/**
 * Shows a page from JumpUtil: a URL (or office file path), a whole HTML document, or an HTML body
 * fragment as content, under the given title.
 */
public class CommonWebActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.web_view)
    WebView webView;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_common_web);
        ButterKnife.bind(this);
        WebViewUtil.initWebView(this, webView);
        WebViewUtil.addJavascripteInterface(new JSBridgeModule(this, webView));
    }

    @Override
    protected void initData() {
        tvTitle.setText(getIntent().getStringExtra(JumpUtil.WEB_TITLE));
        String url = getIntent().getStringExtra(JumpUtil.WEB_URL);
        String html = getIntent().getStringExtra(JumpUtil.WEB_HTML);
        String content = getIntent().getStringExtra(JumpUtil.WEB_CONTENT);
        // Only the first non-null extra is used; if all three are null, the WebView stays empty.
        if (url != null) {
            webView.loadUrl(url);
        } else if (html != null) {
            // With no base URL, relative links and resources in the HTML have nothing to resolve
            // against.
            webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
        } else if (content != null) {
            // Wraps the fragment with a viewport meta tag, so it is laid out at device width and
            // scale 1 instead of as a desktop-width page.
            webView.loadDataWithBaseURL(null, "<html><head><meta name=\"viewport\" content=\"width=device-width,initial-scale=1\"></head><body>"
                    + content + "</body></html>", "text/html", "utf-8", null);
        }
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void finish() {
        super.finish();
        // -1 means none was passed; otherwise this screen exits with the given animation while the
        // one below enters with anim_house_scale_max.
        int inAnima = getIntent().getIntExtra(JumpUtil.WEB_DISMISS_ANIMATION, -1);
        if (inAnima != -1) {
            overridePendingTransition(R.anim.anim_house_scale_max, inAnima);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_back:
                onBackPressed();
                break;
        }
    }
}
