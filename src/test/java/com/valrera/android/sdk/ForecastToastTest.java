/*
 * Checks the two text lines of ForecastToast's reward toasts for chosen variants and for the
 * variant picked from the balance. It also checks that nothing is shown without a main activity or
 * with a balance that is not a number. Each test sets only the XSBusiSdk fields and services it
 * needs on top of the harness's zeroed state, then reads the result through shown.
 */
package com.valrera.android.sdk;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;
import android.widget.Toast;

import com.valrera.android.sdk.mediation.AdVideoHelper;
import com.valrera.android.sdk.utils.UnityNative;
import com.valrera.android.sdk.view.ForecastToast;
import com.valrera.android.xsbusi.ServiceManager;
import com.valrera.android.xsbusi.XSBusiSdk;
import com.valrera.android.xsbusi.service.WithdrawServiceV5;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

public class ForecastToastTest extends AppHarness {

    /** The two lines of the latest toast, or null when none was shown. */
    private static String shown() {
        // Idling runs the posted show first, so the latest toast is the one just requested.
        shadowOf(getMainLooper()).idle();
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        return ((TextView) toast.getView().findViewById(R.id.rewardTip1)).getText() + "|"
                + ((TextView) toast.getView().findViewById(R.id.rewardTip2)).getText();
    }

    @Test
    public void variantFiveCountsTheAnswersLeftToday() {
        XSBusiSdk.dailySuccCount = 62;
        ForecastToast.showRewardToast(5);
        // 62 answers today leave 80 - 62 = 18.
        assertEquals("今日再答对18题|即可微信提现300元", shown());
    }

    @Test
    public void variantSixGivesWhatIsLeftToTheNextAmount() {
        XSBusiSdk.balance = "287.6";
        // The list need not be sorted: 300 is the smallest amount above 287.6, giving 300 - 287.6
        // = 12.4.
        ServiceManager.getService(WithdrawServiceV5.class).withdrawAmounts = Arrays.asList(50.0, 500.0, 300.0);
        ForecastToast.showRewardToast(6);
        assertEquals("再赚12.4元|可提现300.0元", shown());
    }

    @Test
    public void variantTwoShowsTheNicknameOnlyWhenWeChatIsBound() {
        UnityNative.userWxName = "小明";
        ForecastToast.showRewardToast(2);
        assertEquals("请再次核对收款信息 |收款账户：微信未登录", shown());
        XSBusiSdk.wxBind = true;
        ForecastToast.showRewardToast(2);
        assertEquals("请再次核对收款信息 |收款账户：小明", shown());
    }

    @Test
    public void balanceTiersPickTheVariant() {
        // At balance 300 with 79 answers, the answer-count wording shows 1 left. At 80 no toast
        // shows, until an amount of 500 brings the next-amount wording with 500 - 300 = 200.0.
        XSBusiSdk.balance = "300";
        XSBusiSdk.dailySuccCount = 79;
        ForecastToast.showRewardToast();
        assertEquals("今日再答对1题|即可微信提现300元", shown());

        // Clears the earlier toast so that shown() returns null when the next call shows none.
        ShadowToast.reset();
        XSBusiSdk.dailySuccCount = 80;
        ForecastToast.showRewardToast();
        assertNull(shown());
        ServiceManager.getService(WithdrawServiceV5.class).withdrawAmounts = Arrays.asList(500.0);
        ForecastToast.showRewardToast();
        assertEquals("再赚200.0元|可提现500.0元", shown());
    }

    @Test
    public void withoutMainActivityNothingIsShown() {
        // Without a main activity no toast is built, seen as null from shown().
        AdVideoHelper.mainActivity = null;
        ForecastToast.showRewardToast(1);
        assertNull(shown());
    }

    @Test
    public void balanceThatIsNoNumberShowsNothingAndReportsIt() {
        XSBusiSdk.balance = "abc";
        ForecastToast.showRewardToast(4);
        assertNull(shown());
        // The unparsable balance is logged under the XSSDKDebug tag with the code
        // REWARDTOAST_ERROR.
        assertTrue(ShadowLog.getLogsForTag("XSSDKDebug").stream().anyMatch(log -> "REWARDTOAST_ERROR".equals(log.msg)));
    }
}
