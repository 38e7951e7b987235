/*
 * Shows a dialog telling the user they earned either a new-user withdraw chance or a draw chance,
 * with the current cash balance shown in red. Both variants differ only in text: the single button
 * dismisses the dialog and opens the withdraw screen.
 */
package com.valrera.android.sdk.view;

import android.app.Activity;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valrera.android.sdk.R;
import com.valrera.android.sdk.mediation.AdVideoHelper;
import com.valrera.android.xsbusi.XSBusiSdk;

/**
 * 描述：抽奖提示view
 */
public class LuckyDrawTipView extends BaseInterView {

    /**
     * Skips when the main activity is gone or finishing, and builds the dialog on the UI thread
     * because it creates views.
     */
    public static void showLuckyDrawTipView(final boolean isFirst) {
        if (AdVideoHelper.mainActivity == null||AdVideoHelper.mainActivity.get() == null|| AdVideoHelper.mainActivity.get().isFinishing())return;
        AdVideoHelper.mainActivity.get().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new LuckyDrawTipView(AdVideoHelper.mainActivity.get(), isFirst).show();
            }
        });
    }

    /**
     * True shows the withdraw wording, false the draw wording; both lead to the same action.
     */
    private boolean isWithdrawTip;//是否是新手提现

    private ViewGroup luckyDrawTipSpan;

    private TextView tvDrawTip;
    private TextView tvDrawOp;

    public LuckyDrawTipView(Activity activity, Boolean isFirst) {
        super(activity);
        this.isWithdrawTip = isFirst;
        setContentView(R.layout.mao_dialog_luckydrawtip_layout);
        initView();
    }

    @Override
    public View getContentView() {
        return luckyDrawTipSpan;
    }

    /**
     * Runs after setContentView, since the lookups search the layout it set.
     */
    private void initView() {

        luckyDrawTipSpan = findViewById(R.id.drawTipSpan);
        tvDrawTip = findViewById(R.id.drawTip);
        tvDrawTip.getPaint().setFakeBoldText(true);
        tvDrawOp = findViewById(R.id.drawOp);
        tvDrawOp.getPaint().setFakeBoldText(true);
        if (isWithdrawTip) {//新手提现
            tvDrawTip.setText(Html.fromHtml("获得<font color=#E21322>新手提现</font>机会<br/>当前账户余额:<font color=#E21322>" + XSBusiSdk.getCashAmount() + "</font>元"));
            tvDrawOp.setText("立即提现");
        } else {
            tvDrawTip.setText(Html.fromHtml("获得<font color=#E21322>抽奖</font>机会<br/>当前账户余额:<font color=#E21322>" + XSBusiSdk.getCashAmount() + "</font>元"));
            tvDrawOp.setText("立即抽奖");
        }
        // Dismisses before opening the withdraw screen, so the dialog does not remain over it.
        tvDrawOp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                XSBusiSdk.openWithdraw();
            }
        });
    }


}
