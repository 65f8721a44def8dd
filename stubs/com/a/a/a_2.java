package com.a.a;

import android.util.Log;

/**
 * Stand-in for the analytics SDK's channel setting, which the Umeng analytics jars on Maven Central
 * don't make public: it keeps and logs the channel that it is given, and sends nothing.
 */
public class a_2 {
    public static String channel;

    public static void a(String channel) {
        a_2.channel = channel;
        Log.i("analytics", "channel " + channel);
    }
}
