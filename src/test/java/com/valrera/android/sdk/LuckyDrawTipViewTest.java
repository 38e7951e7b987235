/*
 * Shows LuckyDrawTipView's dialog for both kinds of tip and checks its wording, which carries the
 * balance. It also checks that its button closes the dialog and asks XSBusiSdk once to open the
 * withdraw screen.
 */
package com.valrera.android.sdk;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.TextView;

import com.valrera.android.sdk.view.LuckyDrawTipView;
import com.valrera.android.xsbusi.XSBusiSdk;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class LuckyDrawTipViewTest extends AppHarness {

    /**
     * The dialog appears through the main looper, so the looper is idled before the latest dialog
     * is taken.
     */
    private Dialog show(boolean isFirst) {
        LuckyDrawTipView.showLuckyDrawTipView(isFirst);
        shadowOf(getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void wordingFollowsTheKindOfTip() {
        XSBusiSdk.balance = "12.5";
        Dialog first = show(true);
        assertEquals("获得新手提现机会\n当前账户余额:12.5元", text(first, R.id.drawTip));
        assertEquals("立即提现", text(first, R.id.drawOp));
        Dialog draw = show(false);
        assertEquals("获得抽奖机会\n当前账户余额:12.5元", text(draw, R.id.drawTip));
        assertEquals("立即抽奖", text(draw, R.id.drawOp));
    }

    @Test
    public void buttonClosesTheTipAndOpensWithdraw() {
        Dialog dialog = show(true);
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.drawOp).performClick();
        shadowOf(getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        // The harness resets withdrawOpened to 0, so exactly one request came from this click.
        assertEquals(1, XSBusiSdk.withdrawOpened);
    }
}
