/*
 * Displays the page whose address comes in the "url" intent extra, in a WebView with JavaScript,
 * window opening from scripts and DOM storage enabled. The title view and progress bar are
 * package-visible so TitleChromeClient and WebViewClientImpl can reach them. The back key and back
 * button leave the screen only when the WebView has no history left.
 */
package com.sytevo.hongkong.activity;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.sytevo.australia.R;

public class WebBrowserActivity extends BaseActivity {
    TextView titleView;
    private ImageView backButton;
    private WebView webView;
    ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_browser);
        backButton = (ImageView) findViewById(R.id.iv_back);
        titleView = (TextView) findViewById(R.id.tv_title);
        webView = (WebView) findViewById(R.id.webview);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);

        backButton.setOnClickListener(new CloseClickListener(WebBrowserActivity.this));

        String url = getIntent().getStringExtra("url");
        webView.loadUrl(url);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        webView.getSettings().setDomStorageEnabled(true);

        webView.setWebChromeClient(new TitleChromeClient(this));
        webView.setWebViewClient(new WebViewClientImpl(this));
    }

    @Override
    public void onBackPressed() {
        // The back key walks the WebView's history first and closes the screen only when nothing
        // is left to go back to.
        if (null == webView || !webView.canGoBack()) {
            super.onBackPressed();
        } else {
            webView.goBack();
        }
    }
}
