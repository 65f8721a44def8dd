/*
 * Fragment hosting a WebView that shows the user's order page, with a progress bar that
 * OrderWebViewClient toggles through the package-visible field. The hosting activity can call
 * canGoBack and goBack to step back through the page history.
 */
package com.sytevo.hongkong.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.sytevo.australia.R;

public class PersonalFragment extends Fragment {
    /**
     * Read directly by OrderWebViewClient, so it is assigned before that client is attached.
     */
    ProgressBar progressBar;
    private WebView webView;

    /**
     * Unlike canGoBack, no null check; call only after onCreateView, normally once canGoBack
     * returned true.
     */
    public void goBack() {
        webView.goBack();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                  Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_personal, container, false);
        webView = (WebView) view.findViewById(R.id.webview);

        progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
        webView.loadUrl("https://m.travel-shop.example/user/userorder.html?source=mobile&shell_app=true");

        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);// 设置弹出窗口
        webView.getSettings().setJavaScriptEnabled(true);// 启用Js
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        webView.getSettings().setDomStorageEnabled(true);// 支持数据存储

        webView.setWebViewClient(new OrderWebViewClient(this));

        return view;
    }

    public boolean canGoBack() {
        // Before the view is created the field is null, and this reports no history rather than
        // throwing.
        if (webView == null) {
            return false;

        }
        return webView.canGoBack();
    }
}
