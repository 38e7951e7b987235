/*
 * Reads the CHANNEL string from the app's manifest meta-data through the context stored in
 * XSBusi.context, which must be set before the call. It returns null when the app has no meta-data
 * or the package lookup fails.
 */
package com.valrera.android.sdk.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.valrera.android.xsbusi.XSBusi;

/**
 * The app's distribution channel, from the meta-data CHANNEL in its manifest.
 */
public class ChannelTools {

    public static String getChannel() {
        Context context = XSBusi.context;
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            return info.metaData == null ? null : info.metaData.getString("CHANNEL");
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
