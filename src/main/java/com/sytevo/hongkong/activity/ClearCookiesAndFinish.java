/*
 * Runnable used by the main screen's double-back exit: it removes every web cookie and then closes
 * that activity.
 */
package com.sytevo.hongkong.activity;

class ClearCookiesAndFinish implements Runnable{
    final MainActivity mainActivity;

    ClearCookiesAndFinish(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void run() {
        mainActivity.clearCookies();
        mainActivity.finish();
    }
}
