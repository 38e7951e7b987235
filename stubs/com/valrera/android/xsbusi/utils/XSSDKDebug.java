/*
 * Stand-in for the maker's server-backed business SDK, which can't be had here: its error report,
 * written to the log.
 */
package com.valrera.android.xsbusi.utils;

import android.util.Log;

public class XSSDKDebug {

    public static void onError(String code) {
        Log.e("XSSDKDebug", code);
    }
}
