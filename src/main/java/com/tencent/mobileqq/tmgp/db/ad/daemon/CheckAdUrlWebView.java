/*
 * checkUrl installs a fresh WebViewClientImpl for the package and then loads the URL, so each
 * check reports on its own.
 */
package com.tencent.mobileqq.tmgp.db.ad.daemon;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * A WebView that checks where an ad URL leads.
 */
public class CheckAdUrlWebView extends WebView {
    /**
     * The AttributeSet constructor lets the view be inflated from a layout.
     */
    public CheckAdUrlWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void checkUrl(String url, String pkgName, WebViewClientImpl.UrlValidationCallback callback) {
        // A new client per call resets the report-once flag, and setting it before loadUrl means
        // the first navigation is already watched.
        setWebViewClient(new WebViewClientImpl(pkgName, callback));
        loadUrl(url);
    }
}
