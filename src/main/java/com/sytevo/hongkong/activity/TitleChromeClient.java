/*
 * Chrome client that logs each page title the WebView reports and then writes it into the browser
 * activity's title view, which must already exist when the first title arrives.
 */
package com.sytevo.hongkong.activity;

import android.util.Log;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * WebChromeClient 设置标题
 */
class TitleChromeClient extends WebChromeClient {

    final WebBrowserActivity activity;

    TitleChromeClient(WebBrowserActivity webBrowserActivity) {
        activity = webBrowserActivity;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        Log.i("WebBrowser title = ", title);
        activity.titleView.setText(title);
    }

}
