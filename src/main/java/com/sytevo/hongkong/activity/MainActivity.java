/*
 * Shows a two-tab screen in which a recommend tab and a personal tab swap their fragments into one
 * container, while a third tab opens a companion app or, if it is missing, its download page. The
 * shared state is currentTab. Both onClick and onBackPressed set it and then call
 * showCurrentFragment, which marks the tab views as selected and replaces the container's content.
 * The back key first walks the fragments' own histories, then returns to tab 1, and only on tab 1
 * asks for a second press within 2500 ms before clearing cookies and finishing.
 */
package com.sytevo.hongkong.activity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.webkit.CookieManager;
import android.widget.TextView;
import android.widget.Toast;

import com.sytevo.australia.R;
import com.sytevo.hongkong.fragment.PersonalFragment;
import com.sytevo.hongkong.fragment.RecommendFragment;

import java.util.List;

public class MainActivity extends BaseActivity implements View.OnClickListener{
    private FragmentManager fragmentManager = getSupportFragmentManager();
    /**
     * 1 selects the recommend fragment and 2 the personal fragment; this class sets no other
     * value.
     */
    private int currentTab = 1;
    private RecommendFragment recommendFragment;
    private PersonalFragment personalFragment;

    private TextView recommendTab;
    private TextView personalTab;
    private TextView moreTab;

    private void initViews() {
        moreTab = (TextView) findViewById(R.id.tab_more);
        recommendTab = (TextView) findViewById(R.id.tab_recommend);
        personalTab = (TextView) findViewById(R.id.tab_personal);

        moreTab.setOnClickListener(this);
        recommendTab.setOnClickListener(this);
        personalTab.setOnClickListener(this);
    }

    private void setRecommendTabText() {
            recommendTab.setText("澳洲推荐");
    }

    /**
     * Each fragment is created on its first show and reused afterwards. Replace detaches whatever
     * fragment sits in the container, so only one tab's fragment is attached at a time. Each call
     * begins and commits exactly one transaction.
     */
    private void showCurrentFragment() {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        switch (currentTab) {
            case 1:
                recommendTab.setSelected(true);
                personalTab.setSelected(false);
                if (null == recommendFragment) {
                    recommendFragment = new RecommendFragment();
                    transaction.replace(R.id.fragment_container, recommendFragment).commit();
                } else {
                    transaction.replace(R.id.fragment_container, recommendFragment).commit();
                }
                break;
            case 2:
                recommendTab.setSelected(false);
                personalTab.setSelected(true);
                if (null == personalFragment) {
                    personalFragment = new PersonalFragment();
                    transaction.replace(R.id.fragment_container, personalFragment).commit();
                } else {
                    transaction.replace(R.id.fragment_container, personalFragment).commit();
                }
                break;
        }
    }

    /**
     * Scans every installed package and stops at the first whose name matches, so the result is
     * false when no such package is found.
     */
    private boolean hasCompanionApp() {
        boolean hasCompanion = false;
        List<PackageInfo> pinfo = getPackageManager().getInstalledPackages(0);
        for (PackageInfo pi : pinfo) {
            if ("cn.travelapp".equals(pi.packageName)) {
                hasCompanion = true;
                break;
            }
        }
        return hasCompanion;
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.tab_recommend:
                // The fragment is swapped only when the tab actually changes, so tapping the
                // current tab does nothing.
                if (currentTab != 1) {
                    currentTab = 1;
                    showCurrentFragment();
                }
                break;
            case R.id.tab_personal:
                if (currentTab != 2) {
                    currentTab = 2;
                    showCurrentFragment();
                }
                break;
            case R.id.tab_more:
                // An installed companion app is opened through its custom URI scheme; otherwise
                // the download page goes to whatever app handles http links.
                if (hasCompanionApp()) {
                    intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    Uri content_url = Uri.parse("travelappsale://home_destination.example");
                    intent.setData(content_url);
                    startActivity(intent);
                } else {
                    intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    Uri content_url = Uri.parse("http://m.travelapp.example/appdownload.html?channel_code=shell_pm_Australia");
                    intent.setData(content_url);
                    startActivity(intent);
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // The views must be looked up first, because both the tab text and the first fragment
        // display use recommendTab and personalTab.
        initViews();
        setRecommendTabText();
        showCurrentFragment();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * Set by the first back press on tab 1 and cleared by ResetExitFlag 2500 ms later, so only a
     * second press inside that window exits.
     */
    boolean exitPending = false;

    @Override
    public void onBackPressed() {
        // Fragment histories are checked before tabs change: the recommend fragment first, then
        // the personal one, whichever tab is showing.
        if (null != recommendFragment && recommendFragment.canGoBack()) {
            recommendFragment.goBack();
        } else if(null != personalFragment && personalFragment.canGoBack()) {
            personalFragment.goBack();
        } else if (currentTab != 1) {
            currentTab = 1;
            showCurrentFragment();
        } else {
            if (exitPending) {
                // Cookies are cleared and the activity finished 200 ms later through
                // ClearCookiesAndFinish.
                new Handler().postDelayed(new ClearCookiesAndFinish(MainActivity.this), 200);
            } else {
                Toast.makeText(MainActivity.this, "再一次退出程序", Toast.LENGTH_SHORT).show();
                exitPending = true;
                new Handler().postDelayed(new ResetExitFlag(MainActivity.this), 2500);
            }
        }
    }

    /**
     * Empties the process-wide CookieManager, so every WebView in the app loses its cookies, not
     * just this screen's.
     */
    final void clearCookies() {
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeAllCookie();
    }

}
