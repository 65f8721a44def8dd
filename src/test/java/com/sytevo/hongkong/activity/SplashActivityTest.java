/*
 * Robolectric tests for the splash screen, and for how ChannelUtils reads a channel name from an
 * entry inside the APK file and saves it for the app version.
 */
package com.sytevo.hongkong.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.ImageView;

import com.sytevo.australia.R;
import com.sytevo.hongkong.util.ChannelUtils;

import org.junit.FixMethodOrder;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * ChannelUtils keeps a found channel in a static field for the whole sandbox, so the splash runs
 * first, while no channel is known, and the channel cases run after it, those giving the default
 * before the one that finds a channel.
 */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class SplashActivityTest {
    /**
     * Holds the fake APK files, which are deleted after each test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void test1SplashHandsOnChannelThenOpensMain() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        ImageView image = splash.findViewById(R.id.splash);
        assertEquals(R.mipmap.splash_australia, shadowOf(image.getDrawable()).getCreatedFromResId());
        // The sandbox's APK has no channel entry, so the splash hands the default "WEB" to a_2,
        // which keeps it in its static channel field.
        assertEquals("WEB", com.a.a.a_2.channel);

        // The handoff to MainActivity is timed: nothing is started at 2400 ms, and after 100 ms
        // more, 2500 ms in total, the main screen is started and the splash finishes.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(2400));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void test2ChannelComesFromApkEntrySavedForThisVersion() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);

        // An unrelated entry, a bare hwchannel entry with no suffix, and a saved value tagged with
        // version 2 each give the default.
        apkWithEntry(context, "META-INF/other_abc");
        assertEquals("WEB", ChannelUtils.getChannel(context, "WEB"));
        apkWithEntry(context, "META-INF/hwchannel");
        assertEquals("WEB", ChannelUtils.getChannel(context, "WEB"));
        prefs.edit().putString("hwchannel", "old").putInt("hwchannel_version", 2).commit();
        assertEquals("WEB", ChannelUtils.getChannel(context, "WEB"));

        // The part after "META-INF/hwchannel_" becomes the channel and is saved with version 1,
        // the version that the saved-value check compares against.
        apkWithEntry(context, "META-INF/hwchannel_abc_1");
        assertEquals("abc_1", ChannelUtils.getChannel(context, "WEB"));
        assertEquals("abc_1", prefs.getString("hwchannel", ""));
        assertEquals(1, prefs.getInt("hwchannel_version", -1));
    }

    private void apkWithEntry(Context context, String entry) throws Exception {
        // Writes a zip holding one empty entry and points the app's sourceDir at it, so
        // ChannelUtils scans it as the installed APK.
        File apk = folder.newFile();
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk))) {
            zip.putNextEntry(new ZipEntry(entry));
            zip.closeEntry();
        }
        context.getApplicationInfo().sourceDir = apk.getPath();
    }
}
