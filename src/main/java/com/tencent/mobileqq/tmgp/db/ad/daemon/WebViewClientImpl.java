/*
 * Watches the navigation of one load. A store details link ends the check by comparing the link's
 * id with the package, while a load error or a finished page ends it as invalid. report lets only
 * the first of these reach the callback.
 */
package com.tencent.mobileqq.tmgp.db.ad.daemon;

import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Follows one ad URL and reports once whether it leads to the store page of the checked package.
 */
public class WebViewClientImpl extends WebViewClient {
    public interface UrlValidationCallback {
        void onResult(String url, boolean isValid);
    }

    private final String pkgName;
    private final UrlValidationCallback callback;
    /**
     * Set by the first report; later events are dropped.
     */
    private boolean reported;

    public WebViewClientImpl(String pkgName, UrlValidationCallback callback) {
        this.pkgName = pkgName;
        this.callback = callback;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url.startsWith("market://details?") || url.startsWith("https://play.google.com/store/apps/details?")) {
            report(url, pkgName.equals(Uri.parse(url).getQueryParameter("id")));
            // Returning true keeps the WebView from opening the store link.
            return true;
        }
        return false;
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        report(failingUrl, false);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // Reached when a page loads without a store redirect first, so that URL counts as invalid;
        // after an earlier report it changes nothing.
        report(url, false);
    }

    private void report(String url, boolean isValid) {
        if (!reported) {
            reported = true;
            callback.onResult(url, isValid);
        }
    }
}
