package com.a.a;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the analytics SDK's page tracker, which no registry serves: it keeps and logs the
 * screen that was paused or resumed, and sends nothing.
 */
public class b {
    public static String lastPaused;
    public static String lastResumed;

    public static void a(Context context) {
        lastPaused = context.getClass().getName();
        Log.i("analytics", "pause " + lastPaused);
    }

    public static void b(Context context) {
        lastResumed = context.getClass().getName();
        Log.i("analytics", "resume " + lastResumed);
    }
}
