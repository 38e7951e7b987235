/*
 * Runs the library as a host app would and prints what it shows, asserting nothing. It sets the
 * same statics and services that AppHarness resets, but with nonzero values. It then walks, in
 * order, the ad IDs, the withdraw grid and its taps, each reward toast variant and both lucky draw
 * tips. Toasts and dialogs appear through the main looper, so the looper is idled before the
 * latest one is read.
 */
package com.valrera.android.sdk;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.valrera.android.sdk.mediation.AdVideoHelper;
import com.valrera.android.sdk.mediation.msdk.GMAdID;
import com.valrera.android.sdk.mediation.topon.ATAdID;
import com.valrera.android.sdk.utils.UnityNative;
import com.valrera.android.sdk.view.CashWithdrawItems;
import com.valrera.android.sdk.view.ForecastToast;
import com.valrera.android.sdk.view.LuckyDrawTipView;
import com.valrera.android.xsbusi.ServiceManager;
import com.valrera.android.xsbusi.XSBusi;
import com.valrera.android.xsbusi.XSBusiSdk;
import com.valrera.android.xsbusi.module.WithdrawItemV3;
import com.valrera.android.xsbusi.service.InitConfigService;
import com.valrera.android.xsbusi.service.WithdrawServiceV5;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The start: plays the game's app that loads the library, and prints what the library shows. */
@RunWith(RobolectricTestRunner.class)
public class Example {

    @Test
    public void run() {
        // The app's part: its activity, context, the game's nickname, its channel, the server's state.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        XSBusi.context = activity.getApplication();
        AdVideoHelper.mainActivity = new WeakReference<>(activity);
        // Variant 2 of the reward toast names this payee only while wxBind is true, which is set
        // below.
        UnityNative.userWxName = "小明";
        Bundle metaData = new Bundle();
        metaData.putString("CHANNEL", "huawei");
        // The channel huawei matches the keys put in the ATAdID maps below, so FULL_VIDEO and
        // REWARD_VIDEO print the overrides and the other types print their defaults.
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName())
                .applicationInfo.metaData = metaData;
        // With this balance and amounts 0.3, 50, 300 and 500, the smallest amount above 287.6 is
        // 300, so variant 6 prints 12.4 left to earn.
        XSBusiSdk.balance = "287.6";
        XSBusiSdk.succCount = 3;
        // As ForecastToastTest traces, 62 answers today leave 18 in the variant 5 wording.
        XSBusiSdk.dailySuccCount = 62;
        // Five question marks exceed three successes, so the type-2 cell prints ??? instead of 20.
        XSBusiSdk.questionMarkNum = 5;
        XSBusiSdk.wxBind = true;
        ServiceManager.getService(InitConfigService.class).forecast = 50;
        ServiceManager.getService(WithdrawServiceV5.class).withdrawAmounts = Arrays.asList(0.3, 50.0, 300.0, 500.0);

        ATAdID.hashMapFull.put("huawei", "huawei_full");
        ATAdID.hashMapReward.put("huawei", "huawei_reward");
        for (String type : new String[] {ATAdID.FULL_VIDEO, ATAdID.REWARD_VIDEO, ATAdID.INTERSTITIAL, ATAdID.NATIVE_AD, ATAdID.BANNER_AD}) {
            System.out.println("ATAdID " + type + ": " + ATAdID.getAdID(type));
        }
        System.out.println("ATAdID inter/reward/reward2: " + ATAdID.getInterAdId() + " " + ATAdID.getRewardAdId() + " " + ATAdID.getReward2AdId());
        System.out.println("GMAdID inter/reward/reward2/full: " + GMAdID.getInterAdId() + " " + GMAdID.getRewardAdId() + " "
                + GMAdID.getReward2AdId() + " " + GMAdID.getFullAdId());

        List<WithdrawItemV3> items = new ArrayList<>();
        // Each row is id, type and residue, the same as the CashWithdrawItemsTest setup. Item 1 is
        // claimed, so item 2 starts selected and its handler prints first.
        int[][] rows = {{1, 1, 0}, {2, 1, 3}, {3, 2, 1}, {4, 1, 1}, {5, 1, 2}};
        String[] balances = {"0.5", "0.3", "20", "50", "300"};
        for (int i = 0; i < rows.length; i++) {
            WithdrawItemV3 item = new WithdrawItemV3();
            item.id = rows[i][0];
            item.type = rows[i][1];
            item.residue = rows[i][2];
            item.balance = balances[i];
            items.add(item);
        }
        CashWithdrawItems view = new CashWithdrawItems(activity, item -> System.out.println("  handler got item " + item.id));
        activity.setContentView(view);
        view.updateItems(items);
        // Each row's child 0 is read as the amount text and child 1 as the badge, by position.
        for (int row = 0; row < view.getChildCount(); row++) {
            ViewGroup cells = (ViewGroup) view.getChildAt(row);
            for (int cell = 0; cell < 3; cell++) {
                ViewGroup cellView = (ViewGroup) cells.getChildAt(cell);
                TextView amount = (TextView) cellView.getChildAt(0);
                System.out.println("  cell " + row + "." + cell + ": " + amount.getText() + " shown=" + (cellView.getVisibility() == View.VISIBLE)
                        + " selected=" + amount.isSelected() + " badge=" + (cellView.getChildAt(1).getVisibility() == View.VISIBLE));
            }
        }
        ((ViewGroup) ((ViewGroup) view.getChildAt(1)).getChildAt(0)).getChildAt(0).performClick();
        // The tap on row 1, cell 0 selects item 4 (50元), and its handler has printed it before
        // this line.
        System.out.println("after tapping 50元, selected item " + view.getSelectedItem().id);
        ((ViewGroup) ((ViewGroup) view.getChildAt(0)).getChildAt(0)).getChildAt(0).performClick();
        // The tap on claimed item 1 only posts a toast. Idling lets it be read, and the selection
        // stays on item 4.
        shadowOf(getMainLooper()).idle();
        System.out.println("after tapping the claimed item: toast \"" + ShadowToast.getTextOfLatestToast()
                + "\", selected item " + view.getSelectedItem().id);

        // Variants 1 to 6 are shown directly, and the call without an argument then picks the
        // variant from the balance.
        for (int n = 1; n <= 6; n++) {
            ForecastToast.showRewardToast(n);
            printToast("reward toast " + n);
        }
        ForecastToast.showRewardToast();
        printToast("reward toast for the balance " + XSBusiSdk.balance);

        // true gives the first-withdraw wording and false the lucky draw wording. Each button
        // press closes the dialog and counts one openWithdraw call, so the second pass prints 2.
        for (boolean isFirst : new boolean[] {true, false}) {
            LuckyDrawTipView.showLuckyDrawTipView(isFirst);
            shadowOf(getMainLooper()).idle();
            Dialog dialog = ShadowDialog.getLatestDialog();
            TextView op = dialog.findViewById(R.id.drawOp);
            System.out.println("lucky draw tip (" + isFirst + "): " + ((TextView) dialog.findViewById(R.id.drawTip)).getText() + " | " + op.getText());
            op.performClick();
            shadowOf(getMainLooper()).idle();
            System.out.println("  after its button: showing=" + dialog.isShowing() + ", withdraw screen asked " + XSBusiSdk.withdrawOpened + " time(s)");
        }
    }

    /**
     * Reads the two lines of the latest toast after idling. It needs a toast with rewardTip1 and
     * rewardTip2 to have been shown, or the calls on null fail.
     */
    private static void printToast(String what) {
        shadowOf(getMainLooper()).idle();
        Toast toast = ShadowToast.getLatestToast();
        System.out.println(what + ": " + ((TextView) toast.getView().findViewById(R.id.rewardTip1)).getText()
                + " | " + ((TextView) toast.getView().findViewById(R.id.rewardTip2)).getText());
    }
}
