/*
 * Leaves the splash screen: starts MainActivity, then finishes the splash activity so it is
 * removed from the back stack.
 */
package com.sytevo.hongkong.activity;

import android.content.Intent;

/**
 * 启动程序主页
 */
class LaunchMainRunnable implements Runnable {

    final SplashActivity activity;

    LaunchMainRunnable(SplashActivity splashActivity) {
        activity = splashActivity;
    }

    @Override
    public void run() {
        Intent home = new Intent(activity, MainActivity.class);
        activity.startActivity(home);
        activity.finish();
    }

}
