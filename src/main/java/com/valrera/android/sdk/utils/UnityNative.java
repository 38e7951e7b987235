package com.valrera.android.sdk.utils;

/**
 * The bridge that the game calls: it hands over the user's WeChat nickname here.
 */
public class UnityNative {

    public static String userWxName;

    public static String getUserWxName() {
        return userWxName;
    }
}
