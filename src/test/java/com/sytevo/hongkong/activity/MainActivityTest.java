/*
 * Robolectric tests for the main screen: its two web tabs, the companion-app tab, how links on
 * each tab are routed, and the back-key sequence that steps through page history and tabs before a
 * timed double-press exit. Each test builds a fresh activity, drives views or the WebView's client
 * directly, and checks started intents, the last loaded URL and toasts.
 */
package com.sytevo.hongkong.activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.support.v4.app.Fragment;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.sytevo.australia.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    static final String RECOMMEND_URL = "http://m.travel-shop.example/app/Australia.html?source=mobile&shell_app=true";
    static final String ORDERS_URL = "https://m.travel-shop.example/user/userorder.html?source=mobile&shell_app=true";

    private MainActivity main;
    private TextView recommendTab;
    private TextView personalTab;

    @Before
    public void start() {
        // setup() runs the activity through create, start, resume and visible, so the first tab's
        // page is already loaded when a test begins.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        recommendTab = main.findViewById(R.id.tab_recommend);
        personalTab = main.findViewById(R.id.tab_personal);
    }

    /**
     * Idles the main looper after the click, so anything the click posted to the main thread has
     * run before anything is asserted.
     */
    private void click(View view) {
        view.performClick();
        shadowOf(getMainLooper()).idle();
    }

    private WebView webView() {
        return main.findViewById(R.id.webview);
    }

    /**
     * Each call consumes one started intent, so a second call returns the next one or null.
     */
    private Intent started() {
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void tabsShowTheirPagesAndKeepTheRecommendFragment() {
        assertEquals("澳洲推荐", recommendTab.getText().toString());
        assertTrue(recommendTab.isSelected());
        assertEquals(RECOMMEND_URL, shadowOf(webView()).getLastLoadedUrl());
        // Kept so the test can show below that returning to the recommend tab reuses this same
        // fragment instance instead of building a new one.
        Fragment recommend = main.getSupportFragmentManager().findFragmentById(R.id.fragment_container);

        click(personalTab);
        assertTrue(personalTab.isSelected());
        assertFalse(recommendTab.isSelected());
        assertEquals(ORDERS_URL, shadowOf(webView()).getLastLoadedUrl());

        click(recommendTab);
        assertTrue(recommendTab.isSelected());
        assertSame(recommend, main.getSupportFragmentManager().findFragmentById(R.id.fragment_container));
    }

    @Test
    public void moreTabOpensCompanionAppOrItsDownloadPage() {
        click(main.findViewById(R.id.tab_more));
        // Without the companion package installed, the tab starts an intent for its download page.
        assertEquals("http://m.travelapp.example/appdownload.html?channel_code=shell_pm_Australia", started().getDataString());

        PackageInfo companion = new PackageInfo();
        companion.packageName = "cn.travelapp";
        // Once the package manager knows the package, the same tab instead opens the companion app
        // through its custom scheme.
        shadowOf(main.getPackageManager()).installPackage(companion);
        click(main.findViewById(R.id.tab_more));
        Intent intent = started();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("travelappsale://home_destination.example", intent.getDataString());
    }

    @Test
    public void recommendPageShowsSearchBarWhenLoadedAndOpensLinksAndSearch() {
        WebView webView = webView();
        WebViewClient client = shadowOf(webView).getWebViewClient();
        View progress = main.findViewById(R.id.progressBar);
        View searchBar = main.findViewById(R.id.rl_search);

        // The client is driven by hand: the search bar stays hidden while the page loads and
        // appears only after it finishes.
        client.onPageStarted(webView, RECOMMEND_URL, null);
        assertEquals(View.VISIBLE, progress.getVisibility());
        assertEquals(View.GONE, searchBar.getVisibility());
        client.onPageFinished(webView, RECOMMEND_URL);
        assertEquals(View.GONE, progress.getVisibility());
        assertEquals(View.VISIBLE, searchBar.getVisibility());

        // Returning true means the WebView doesn't follow the link itself; the page opens in
        // WebBrowserActivity under the "url" extra, and the tab keeps its own URL.
        assertTrue(client.shouldOverrideUrlLoading(webView, "http://m.travel-shop.example/tour/1.html"));
        Intent link = started();
        assertEquals(WebBrowserActivity.class.getName(), link.getComponent().getClassName());
        assertEquals("http://m.travel-shop.example/tour/1.html", link.getStringExtra("url"));
        assertEquals(RECOMMEND_URL, shadowOf(webView).getLastLoadedUrl());

        click(searchBar);
        assertEquals(SearchActivity.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void ordersPageOpensOrderDetailsInBrowserAndOtherLinksInPlace() {
        click(personalTab);
        WebView webView = webView();
        WebViewClient client = shadowOf(webView).getWebViewClient();

        String detail = "http://m.travel-shop.example/user/userchildorderdetail.html?id=7";
        // An order-detail link goes to the browser screen, while the other order link below loads
        // in this WebView itself and starts nothing.
        assertTrue(client.shouldOverrideUrlLoading(webView, detail));
        assertEquals(detail, started().getStringExtra("url"));
        assertEquals(ORDERS_URL, shadowOf(webView).getLastLoadedUrl());

        String other = "http://m.travel-shop.example/user/userorder.html?page=2";
        assertTrue(client.shouldOverrideUrlLoading(webView, other));
        assertNull(started());
        assertEquals(other, shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void backStepsThroughPageAndTabThenExitsOnSecondPressWithinWindow() {
        // Two history entries give one step back: after a single goBack the WebView can't go back
        // further, so the next press moves on to tab handling.
        shadowOf(webView()).pushEntryToHistory(RECOMMEND_URL);
        shadowOf(webView()).pushEntryToHistory("http://m.travel-shop.example/app/page2.html");
        main.onBackPressed();
        assertEquals(1, shadowOf(webView()).getGoBackInvocations());
        assertFalse(webView().canGoBack());

        click(personalTab);
        // With no page history on the personal tab, back returns to the recommend tab without a
        // toast.
        main.onBackPressed();
        shadowOf(getMainLooper()).idle();
        assertTrue(recommendTab.isSelected());
        assertEquals(0, ShadowToast.shownToastCount());

        // On the recommend tab, with nothing to go back to, the first press only warns. Waiting
        // 2500 ms lets that exit window lapse, so the next press warns again (two toasts) instead
        // of exiting.
        main.onBackPressed();
        assertEquals("再一次退出程序", ShadowToast.getTextOfLatestToast());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(2500));
        main.onBackPressed();
        assertEquals(2, ShadowToast.shownToastCount());
        assertFalse(main.isFinishing());

        CookieManager.getInstance().setCookie("http://m.travel-shop.example", "session=1");
        // This press falls inside the window opened by the second toast, so it shows no toast and
        // schedules the exit. Nothing happens at 199 ms; the screen is finishing at 199 + 1 = 200
        // ms, with the cookies removed.
        main.onBackPressed();
        assertEquals(2, ShadowToast.shownToastCount());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(199));
        assertFalse(main.isFinishing());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1));
        assertTrue(main.isFinishing());
        assertNull(CookieManager.getInstance().getCookie("http://m.travel-shop.example"));
    }
}
