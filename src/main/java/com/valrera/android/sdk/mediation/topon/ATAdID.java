package com.valrera.android.sdk.mediation.topon;

import com.valrera.android.sdk.utils.ChannelTools;

import java.util.HashMap;

public class ATAdID {
    public static final String BANNER_AD = "banner";
    public static final String FULL_VIDEO = "full_video";
    public static final String INTERSTITIAL = "interstitial";
    public static final String NATIVE_AD = "native";
    public static final String REWARD_VIDEO = "reward_video";
    public static final String SPLASH_PLACEMENTID = "b63b5a70a8eeb0";

    private static final String FULL_PLACEMENTID = "b63b5a70989695";
    private static final String INTERSTITIAL_PLACEMENTID = "b63b5a70a12378";

    private static final String REWARD_PLACEMENTID = "b63b5a7089ffe4";
    private static final String REWARD_PLACEMENTID2 = "b63b5a70919ddd";

    private static final String BANNER_PLACEMENTID = "b6221b271eda6d";


    private static final String NATIVE_PLACEMENTID = "b6221b270ef682";

    public static final String APPID =  "YOUR_TOPON_APP_ID";
    public static final String APP_SECRET = "YOUR_TOPON_APP_SECRET";

    /**
     * Per-channel overrides, keyed by ChannelTools.getChannel(). While a map has no entry for the
     * channel, getAdID returns the built-in default.
     */
    public static  HashMap<String, String> hashMapFull = new HashMap<String, String>();
    public static  HashMap<String, String> hashMapReward = new HashMap<String, String>();

    public static void init() {
    }

    /**
     * Maps an ad type string to a placement ID. For full and reward video, a non-null channel entry
     * wins over the default; the other types have no overrides and always get their default. An
     * unrecognised type returns null. A null type throws NullPointerException because equals is
     * called on it.
     */
    public static String getAdID( String type){
        String channel = ChannelTools.getChannel();
        if(type.equals(FULL_VIDEO)){
            // A missing key and a stored null both fall back to the default.
            if(hashMapFull.get(channel) == null)return FULL_PLACEMENTID;
            return hashMapFull.get(channel);
        }else if(type.equals(REWARD_VIDEO)){
            if(hashMapReward.get(channel) == null)return REWARD_PLACEMENTID;
            return hashMapReward.get(channel);
        }else if(type.equals(INTERSTITIAL)){
            return INTERSTITIAL_PLACEMENTID;
        }else if(type.equals(NATIVE_AD)){
            return NATIVE_PLACEMENTID;
        }else if(type.equals( BANNER_AD)){
            return BANNER_PLACEMENTID;
        }
        return null;
    }

    /**
     * These getters ignore the channel maps and always return the defaults.
     */
    public static String getInterAdId() {
        return INTERSTITIAL_PLACEMENTID;
    }

    public static String getRewardAdId() {
        return REWARD_PLACEMENTID;
    }

    public static String getReward2AdId() {
        return REWARD_PLACEMENTID2;
    }
}
