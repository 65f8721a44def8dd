/*
 * Resolves the install channel name in three tiers. It checks a static in-memory value, then a
 * value in default SharedPreferences, used only if it was saved under the current versionCode,
 * then the name of an APK entry under META-INF starting with hwchannel. A channel found in the APK
 * is saved together with the versionCode, so after an upgrade the APK is read again. When every
 * tier is empty the caller's default is returned but not cached, and the next call retries
 * preferences and the APK.
 */
package com.sytevo.hongkong.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ChannelUtils {
    private static String cachedChannel;

    public static String getChannel(Context context, final String def) {
        if (!TextUtils.isEmpty(cachedChannel)) {
            return cachedChannel;
        }
        cachedChannel = readSavedChannel(context);
        if (!TextUtils.isEmpty(cachedChannel)) {
            return cachedChannel;
        }
        cachedChannel = readChannelFromApk(context, "hwchannel");
        if (!TextUtils.isEmpty(cachedChannel)) {
            saveChannel(context, cachedChannel);
            return cachedChannel;
        }
        return def;
    }

    private static String readSavedChannel(Context context) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        int myVersion = getVersionCode(context);
        // -1 means the version lookup failed or nothing was saved, and in either case the saved
        // channel is not used.
        if (myVersion == -1) {
            return "";
        }
        int lastVersion = sp.getInt("hwchannel_version", -1);
        if (lastVersion == -1) {
            return "";
        }
        if (myVersion != lastVersion) {
            return "";
        }
        return sp.getString("hwchannel", "");
    }

    private static int getVersionCode(Context context) {
        PackageInfo pInfo;
        try {
            pInfo = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), 0);
            return pInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * Opens the installed APK as a zip and takes the first entry, in zip order, whose name starts
     * with META-INF/ plus prefix. IO errors leave the channel empty.
     */
    private static String readChannelFromApk(Context context, final String prefix) {
        final ApplicationInfo appinfo = context.getApplicationInfo();
        final String sourceDir = appinfo.sourceDir;
        final String path = "META-INF/" + prefix;
        ZipFile zipfile = null;
        String channel = "";
        try {
            zipfile = new ZipFile(sourceDir);
            Enumeration<?> entries = zipfile.entries();
            while (entries.hasMoreElements()) {
                final ZipEntry entry = ((ZipEntry) entries.nextElement());
                String entryName = entry.getName();
                if (entryName.startsWith(path)) {
                    channel = entryName;
                    break;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (zipfile != null) {
                    zipfile.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Example: "META-INF/hwchannel_web_store" splits into three parts, and the text after the
        // first underscore, "web_store", is returned. No match gives [""], and a name without an
        // underscore gives length 1, so both return "".
        String[] split = channel.split("_");
        if (split != null && split.length >= 2) {
            return channel.substring(split[0].length() + 1);

        }
        return "";
    }

    /**
     * Saves the channel with the current versionCode, or with -1 if lookup fails, which
     * readSavedChannel then rejects. commit writes synchronously.
     */
    private static void saveChannel(Context context, String hwchannel) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putString("hwchannel", hwchannel);
        int version = getVersionCode(context);
        editor.putInt("hwchannel_version", version);
        editor.commit();
    }
}
