/*
 * Drives the order page's progress bar and routes link clicks: the bar shows when a page starts
 * loading and hides on finish or error.
 */
package com.sytevo.hongkong.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.sytevo.hongkong.activity.WebBrowserActivity;

/**
 * 处理WebView, 显示加载进度条
 */
class OrderWebViewClient extends WebViewClient {

    final PersonalFragment fragment;

    OrderWebViewClient(PersonalFragment orderFragment) {
        fragment = orderFragment;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        fragment.progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        fragment.progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        // Hidden on error as well as on finish, so a failed load does not leave the bar showing.
        fragment.progressBar.setVisibility(View.GONE);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        System.out.println("订单详情URL = " + url);

        // URLs containing userchildorderdetail open in WebBrowserActivity with the URL as the url
        // extra; other links load in this WebView.
        if (url.contains("userchildorderdetail")) {
            Intent intent = new Intent(fragment.getActivity(), WebBrowserActivity.class);
            intent.putExtra("url", url);
            fragment.startActivity(intent);
        } else {
            view.loadUrl(url);
        }

        // Returning true marks the URL as handled here, so the WebView does not load it again
        // itself.
        return true;
    }

}
