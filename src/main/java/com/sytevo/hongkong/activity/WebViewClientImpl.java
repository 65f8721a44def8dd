/*
 * Shows the owning browser activity's progress bar while a WebView page loads, and hides it again
 * when the page finishes or the load fails.
 */
package com.sytevo.hongkong.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 处理WebView, 显示加载进度条
 */
class WebViewClientImpl extends WebViewClient {

    /**
     * Read on every callback, so the activity's progressBar must be set before the first page
     * starts loading.
     */
    final WebBrowserActivity activity;

    WebViewClientImpl(WebBrowserActivity webBrowserActivity) {
        activity = webBrowserActivity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        activity.progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        activity.progressBar.setVisibility(View.VISIBLE);
    }

    /**
     * An error hides the bar too, so a failed load doesn't leave it showing.
     */
    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        activity.progressBar.setVisibility(View.GONE);
    }

}
