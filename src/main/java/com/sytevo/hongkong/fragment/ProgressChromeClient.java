/*
 * Chrome client tied to the recommend fragment; its progress callback only hands the value on to
 * the default WebChromeClient handling.
 */
package com.sytevo.hongkong.fragment;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class ProgressChromeClient extends WebChromeClient {

    final RecommendFragment fragment;

    ProgressChromeClient(RecommendFragment recommendFragment) {
        fragment = recommendFragment;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
    }

}
