/*
 * Click handler that closes the browser page by calling finish on the activity it was built with,
 * whatever view was tapped.
 */
package com.sytevo.hongkong.activity;

import android.view.View;

/**
 * 关闭当前页面
 */
class CloseClickListener implements View.OnClickListener {

    final WebBrowserActivity activity;

    CloseClickListener(WebBrowserActivity webBrowserActivity) {
        activity = webBrowserActivity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

}
