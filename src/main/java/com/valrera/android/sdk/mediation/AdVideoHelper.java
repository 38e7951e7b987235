package com.valrera.android.sdk.mediation;

import android.app.Activity;

import java.lang.ref.WeakReference;

public class AdVideoHelper {

    /**
     * The app's main activity, handed in by the app.
     */
    public static WeakReference<Activity> mainActivity;
}
