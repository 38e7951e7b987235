/*
 * Holds ad-type key strings and fixed placement IDs as constants. The static getters return the
 * interstitial, first and second reward, and full-video IDs directly, with no lookup or state, so
 * every call gives the same value. The two public maps are static mutable state shared by every
 * caller in the process.
 */
package com.valrera.android.sdk.mediation.msdk;

import java.util.HashMap;

public class GMAdID {

    public static final String BANNER_AD = "banner";
    public static final String FULL_VIDEO = "full_video";
    public static final String INTERSTITIAL = "interstitial";
    public static final String NATIVE_AD = "native";
    public static final String REWARD_VIDEO = "reward_video";


    private static final String FULL_PLACEMENTID = "102247164";
    private static final String INTERSTITIAL_PLACEMENTID = "102247441";

    private static final String REWARD_PLACEMENTID = "102247440";
    private static final String REWARD_PLACEMENTID2 = "102247703";

    private static final String BANNER_PLACEMENTID = "";

    private static final String NATIVE_PLACEMENTID = "";
    public static final String SPLASH = "102247521";
    public static final String ADKEY = "YOUR_GROMORE_APP_ID";

    public static  HashMap<String, String> hashMapFull = new HashMap<String, String>();
    public static  HashMap<String, String> hashMapReward = new HashMap<String, String>();

    public static void init() {
    }


    public static String getInterAdId() {
        return INTERSTITIAL_PLACEMENTID;
    }

    public static String getRewardAdId() {
        return REWARD_PLACEMENTID;
    }

    /**
     * Second reward placement, kept apart from getRewardAdId so a caller can use two distinct
     * reward slots.
     */
    public static String getReward2AdId() {
        return REWARD_PLACEMENTID2;
    }

    public static String getFullAdId() {
        return FULL_PLACEMENTID;
    }
}
