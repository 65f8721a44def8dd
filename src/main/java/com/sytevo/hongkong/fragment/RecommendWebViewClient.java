/*
 * Drives the recommend page's progress bar and search bar and hands link navigation to a new
 * browser screen.
 */
package com.sytevo.hongkong.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.sytevo.hongkong.activity.WebBrowserActivity;

/**
 * WebView 状态变更的时候, 处理布局变更
 */
class RecommendWebViewClient extends WebViewClient {

    final RecommendFragment fragment;

    RecommendWebViewClient(RecommendFragment recommendFragment) {
        fragment = recommendFragment;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        fragment.progressBar.setVisibility(View.GONE);
        // The search bar is revealed only here, on a finished load; an error alone does not show
        // it.
        fragment.rlSearch.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        fragment.progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        fragment.progressBar.setVisibility(View.GONE);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Every URL the WebView asks about opens in WebBrowserActivity through the url extra
        // instead of loading here.
        Intent intent = new Intent(fragment.getActivity(), WebBrowserActivity.class);
        intent.putExtra("url", url);
        fragment.startActivity(intent);
        // true marks the URL as handled, so this WebView does not navigate itself.
        return true;
    }

}
