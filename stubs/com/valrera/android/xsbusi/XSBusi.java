/*
 * Stand-in for the maker's server-backed business SDK, which can't be had here: only what this
 * library calls.
 */
package com.valrera.android.xsbusi;

import android.content.Context;

public class XSBusi {

    /** The app's context, handed in by the app. */
    public static Context context;
}
