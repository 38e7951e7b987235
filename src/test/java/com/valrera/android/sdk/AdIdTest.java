/*
 * Checks the ad unit IDs that GMAdID and ATAdID return, compared as fixed strings. It also checks
 * that an ATAdID per-channel map overrides only its own ad type, for the channel set through the
 * harness's manifest meta-data.
 */
package com.valrera.android.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.valrera.android.sdk.mediation.msdk.GMAdID;
import com.valrera.android.sdk.mediation.topon.ATAdID;

import org.junit.Test;

public class AdIdTest extends AppHarness {

    @Test
    public void msdkIdsArePerPlacement() {
        assertEquals("102247441", GMAdID.getInterAdId());
        assertEquals("102247440", GMAdID.getRewardAdId());
        assertEquals("102247703", GMAdID.getReward2AdId());
        assertEquals("102247164", GMAdID.getFullAdId());
    }

    @Test
    public void eachTypeGivesItsDefaultAndUnknownGivesNull() {
        setChannel("huawei");
        // This entry is for a channel other than the current one, so it must not change any result
        // and every type still gives its default.
        ATAdID.hashMapFull.put("oppo", "oppo_full");
        assertEquals("b63b5a70989695", ATAdID.getAdID(ATAdID.FULL_VIDEO));
        assertEquals("b63b5a7089ffe4", ATAdID.getAdID(ATAdID.REWARD_VIDEO));
        assertEquals("b63b5a70a12378", ATAdID.getAdID(ATAdID.INTERSTITIAL));
        assertEquals("b6221b270ef682", ATAdID.getAdID(ATAdID.NATIVE_AD));
        assertEquals("b6221b271eda6d", ATAdID.getAdID(ATAdID.BANNER_AD));
        // A type outside the five constants yields null, not a default.
        assertNull(ATAdID.getAdID("splash"));
        assertEquals("b63b5a70919ddd", ATAdID.getReward2AdId());
    }

    @Test
    public void channelOverrideWinsOnlyForItsOwnType() {
        setChannel("huawei");
        // Once the current channel has an entry in hashMapFull, FULL_VIDEO gives it, while
        // REWARD_VIDEO keeps its default until hashMapReward gets an entry too.
        ATAdID.hashMapFull.put("huawei", "huawei_full");
        assertEquals("huawei_full", ATAdID.getAdID(ATAdID.FULL_VIDEO));
        assertEquals("b63b5a7089ffe4", ATAdID.getAdID(ATAdID.REWARD_VIDEO));
        ATAdID.hashMapReward.put("huawei", "huawei_reward");
        assertEquals("huawei_reward", ATAdID.getAdID(ATAdID.REWARD_VIDEO));
        assertEquals("b63b5a70a12378", ATAdID.getAdID(ATAdID.INTERSTITIAL));
        assertEquals("b6221b270ef682", ATAdID.getAdID(ATAdID.NATIVE_AD));
        assertEquals("b6221b271eda6d", ATAdID.getAdID(ATAdID.BANNER_AD));
    }
}
