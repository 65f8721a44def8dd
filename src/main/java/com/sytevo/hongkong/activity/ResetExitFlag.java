/*
 * Runnable that resets the main screen's exitPending flag and so ends the window in which another
 * back press exits.
 */
package com.sytevo.hongkong.activity;

class ResetExitFlag implements Runnable{
    final MainActivity mainActivity;

    ResetExitFlag(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void run() {
        mainActivity.exitPending = false;
    }
}
