/*
 * Base for the Robolectric tests. Before each test it builds a fresh activity and hands the
 * library the application context and the activity as main activity. It also resets the static
 * fields and service fields the library reads, because those live across tests and would otherwise
 * carry one test's state into the next.
 */
package com.valrera.android.sdk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;

import com.valrera.android.sdk.mediation.AdVideoHelper;
import com.valrera.android.sdk.mediation.topon.ATAdID;
import com.valrera.android.sdk.utils.UnityNative;
import com.valrera.android.xsbusi.ServiceManager;
import com.valrera.android.xsbusi.XSBusi;
import com.valrera.android.xsbusi.XSBusiSdk;
import com.valrera.android.xsbusi.service.InitConfigService;
import com.valrera.android.xsbusi.service.WithdrawServiceV5;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/** Joins the library as the app does, with the server's state reset before each test. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppHarness {

    protected Activity activity;

    @Before
    public void joinApp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        XSBusi.context = activity.getApplication();
        AdVideoHelper.mainActivity = new WeakReference<>(activity);
        UnityNative.userWxName = null;
        XSBusiSdk.balance = "0";
        XSBusiSdk.succCount = 0;
        XSBusiSdk.dailySuccCount = 0;
        XSBusiSdk.questionMarkNum = 0;
        XSBusiSdk.wxBind = false;
        XSBusiSdk.withdrawOpened = 0;
        // ServiceManager keeps one instance per class for the whole run, so the fields of the
        // existing service are reset instead of getting a new service.
        ServiceManager.getService(InitConfigService.class).forecast = 0;
        ServiceManager.getService(WithdrawServiceV5.class).withdrawAmounts = new ArrayList<>();
        // The channel maps are static, so clearing them keeps an override put by one test from
        // changing the IDs another test expects.
        ATAdID.hashMapFull.clear();
        ATAdID.hashMapReward.clear();
    }

    /** The CHANNEL meta-data, as the app's manifest would give it. */
    protected void setChannel(String channel) {
        // Writes the Bundle into the package info that Robolectric's package manager keeps for
        // this package, so a later meta-data lookup for it sees the channel. Any meta-data set
        // earlier is replaced.
        Bundle metaData = new Bundle();
        metaData.putString("CHANNEL", channel);
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName())
                .applicationInfo.metaData = metaData;
    }
}
