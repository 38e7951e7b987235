/*
 * Picks a reward toast message from the user's balance and shows it as a centered custom-view
 * toast on the main activity's UI thread. The no-argument method chooses a message number from the
 * balance against the configured forecast amount, a 300 threshold and the daily correct count,
 * then calls the numbered overload. That overload inflates the layout, fills two text lines for
 * the chosen number and shows the toast, reporting any failure through XSSDKDebug instead of
 * throwing.
 */
package com.valrera.android.sdk.view;

import android.app.Activity;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.valrera.android.sdk.R;
import com.valrera.android.sdk.mediation.AdVideoHelper;
import com.valrera.android.sdk.utils.SafeToast;
import com.valrera.android.sdk.utils.UnityNative;
import com.valrera.android.xsbusi.ServiceManager;
import com.valrera.android.xsbusi.XSBusi;
import com.valrera.android.xsbusi.XSBusiSdk;
import com.valrera.android.xsbusi.service.InitConfigService;
import com.valrera.android.xsbusi.service.WithdrawServiceV5;
import com.valrera.android.xsbusi.utils.Utils;
import com.valrera.android.xsbusi.utils.XSSDKDebug;

import java.math.BigDecimal;
import java.util.Random;

public class ForecastToast {


    /**
     * Buckets: balance below forecast gives a random 1 to 3; from forecast up to below 300 gives a
     * random 1 to 4, e.g. forecast 100 and balance 120; 300 and above gives 5 while the daily
     * count is below 80, else 6 only if a next withdraw amount exists.
     */
    public static void showRewardToast(){
        int forecast = ServiceManager.getService(InitConfigService.class).forecastAmount();
        float cash = Utils.getFloatValue(XSBusiSdk.getUserAmount());
        if (cash < forecast) { //小于预测提现金额
            //这里随机 1 -> 打款申请已提交 2 -> 请再次核对收款信息 3 -> 距离提现更近一步
            int num = new Random().nextInt(3) + 1;
            showRewardToast(num);
        } else if (cash < 300f) { //得到或者以上
            // Number 4 has no branch of its own and takes the final else, which shows the amount
            // still needed to reach 300.
            int num = new Random().nextInt(4) + 1;
            showRewardToast(num);
            //这里随机  1 -> 打款申请已提交 2 -> 请再次核对收款信息 3 -> 距离提现更近一步 4 -> 再赚X元
        } else {
           //小于80 算法
            if (XSBusiSdk.getDailySUCCount() < 80) {
                showRewardToast(5);
            } else {
                WithdrawServiceV5 withdrawServiceV5 = ServiceManager.getService(WithdrawServiceV5.class);
                double nextWithdrawAmount = withdrawServiceV5.hasNextWithdrawAmount();
                // No toast at all when the next withdraw amount is 0 or less.
                if (nextWithdrawAmount > 0) {
                    showRewardToast(6);
                }
            }

        }
    }
    public static void showRewardToast(final int num){
        // Returns silently when there is no main activity reference or it has been collected.
        if (AdVideoHelper.mainActivity == null||AdVideoHelper.mainActivity.get() == null)return;
        final Activity mainActivity = AdVideoHelper.mainActivity.get();
        mainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Any failure, including a balance string that parseDouble rejects, is caught and
                // reported, so the caller never sees an exception.
                try {
                    View view = LayoutInflater.from(mainActivity).inflate(R.layout.mao_layout_toast_forecast_new, null);
                    Toast toast = new Toast(XSBusi.context);
                    SafeToast.hook(toast);
                    TextView t1 = view.findViewById(R.id.rewardTip1);
                    TextView t2 = view.findViewById(R.id.rewardTip2);
                    if (num == 1) {
                        t1.setText("打款申请已提交");
                        t2.setText(Html.fromHtml("即可微信提现<font color='#f37961'>300元</font>"));
                    } else if (num == 2) {
                        t1.setText("请再次核对收款信息 ");
                        if (XSBusiSdk.isWXBind() && !TextUtils.isEmpty(UnityNative.getUserWxName())) {
                            t2.setText("收款账户：" + UnityNative.getUserWxName());
                        } else {
                            t2.setText(Html.fromHtml("收款账户：<font color='#f37961'>微信未登录</font>"));
                        }
                    } else if (num == 3) {
                        t1.setText("距离提现更近一步");
                        t2.setText(Html.fromHtml("打款渠道：<font color='#f37961'>微信零钱</font>"));
                    } else if (num == 5) {
                        // Remaining count is 80 minus today's correct count, e.g. 65 correct shows
                        // 15.
                        t1.setText(Html.fromHtml("今日再答对<font color='#f37961'>" + (80 - XSBusiSdk.getDailySUCCount()) + "题</font>"));
                        t2.setText(Html.fromHtml("即可微信提现<font color='#f37961'>300元</font>"));
                    } else if (num == 6) {
                        WithdrawServiceV5 withdrawServiceV5 = ServiceManager.getService(WithdrawServiceV5.class);
                        double nextWithdrawAmount = withdrawServiceV5.hasNextWithdrawAmount();

                        // E.g. next amount 50 and balance 32.5 shows 17.5 still to earn.
                        t1.setText(Html.fromHtml("再赚<font color='#f37961'>" + sub(nextWithdrawAmount, Double.parseDouble(XSBusiSdk.getUserAmount())) + "元</font>"));
                        t2.setText(Html.fromHtml("可<font color='#f37961'>提现" + nextWithdrawAmount + "元</font>"));
                    }
                    else {
                        // Covers 4 and any number other than 1, 2, 3, 5 and 6.
                        t1.setText(Html.fromHtml("再赚<font color='#f37961'>" + sub(300, Double.parseDouble(XSBusiSdk.getUserAmount())) + "元</font>"));
                        t2.setText(Html.fromHtml("可<font color='#f37961'>提现300元</font>"));
                    }
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.setDuration(Toast.LENGTH_SHORT);
                    toast.setView(view);
                    toast.show();
                } catch (Throwable ex) {
                    XSSDKDebug.onError("REWARDTOAST_ERROR");
                }
            }
        });
    }
    /**
     * BigDecimal.valueOf uses each double's shortest decimal form, so 0.3 minus 0.1 gives 0.2
     * rather than 0.19999999999999998.
     */
    private static double sub(double val1, double val2) {return BigDecimal.valueOf(val1).subtract(BigDecimal.valueOf(val2)).doubleValue();}

}
