package com.sytevo.hongkong.activity;

import android.support.v4.app.FragmentActivity;

/**
 * Every activity passes its pause and resume to com.a.a.b.
 */
public class BaseActivity extends FragmentActivity {
    @Override
    public void onPause() {
        super.onPause();
        com.a.a.b.a(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        com.a.a.b.b(this);
    }
}
