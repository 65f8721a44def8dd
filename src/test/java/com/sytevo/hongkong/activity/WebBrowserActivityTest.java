/*
 * Robolectric tests for the in-app browser screen. It loads the page passed in the "url" extra,
 * shows a progress bar and the page title, and handles back through page history before closing.
 */
package com.sytevo.hongkong.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.sytevo.australia.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WebBrowserActivityTest {
    static final String URL = "http://m.travel-shop.example/tour/1.html";

    private WebBrowserActivity browser;
    private WebView webView;

    @Before
    public void start() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebBrowserActivity.class).putExtra("url", URL);
        // Built from an intent carrying the "url" extra, the same extra the main and search
        // screens put on the intents they start.
        browser = Robolectric.buildActivity(WebBrowserActivity.class, intent).setup().get();
        webView = browser.findViewById(R.id.webview);
    }

    @Test
    public void loadsUrlWithProgressAndTitle() {
        assertEquals(URL, shadowOf(webView).getLastLoadedUrl());
        WebViewClient client = shadowOf(webView).getWebViewClient();
        View progress = browser.findViewById(R.id.progressBar);

        client.onPageStarted(webView, URL, null);
        assertEquals(View.VISIBLE, progress.getVisibility());
        client.onPageFinished(webView, URL);
        assertEquals(View.GONE, progress.getVisibility());
        // An error after a start hides the bar, just as a finished load does.
        client.onPageStarted(webView, URL, null);
        client.onReceivedError(webView, WebViewClient.ERROR_CONNECT, "refused", URL);
        assertEquals(View.GONE, progress.getVisibility());
        // Returning false lets the WebView follow links itself, so navigation stays on this
        // screen.
        assertFalse(client.shouldOverrideUrlLoading(webView, "http://m.travel-shop.example/tour/2.html"));

        // The title comes from the chrome client, not the WebViewClient, and is copied into the
        // header.
        shadowOf(webView).getWebChromeClient().onReceivedTitle(webView, "悉尼一日游");
        assertEquals("悉尼一日游", ((TextView) browser.findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void backKeyStepsBackThroughPagesBeforeLeaving() {
        shadowOf(webView).pushEntryToHistory(URL);
        shadowOf(webView).pushEntryToHistory("http://m.travel-shop.example/tour/2.html");
        // With two history entries, the first press goes back once and keeps the screen open; the
        // second press has no history left and finishes the screen.
        browser.onBackPressed();
        assertEquals(1, shadowOf(webView).getGoBackInvocations());
        assertFalse(browser.isFinishing());
        browser.onBackPressed();
        assertTrue(browser.isFinishing());
    }

    @Test
    public void backArrowClosesScreen() {
        browser.findViewById(R.id.iv_back).performClick();
        assertTrue(browser.isFinishing());
    }
}
