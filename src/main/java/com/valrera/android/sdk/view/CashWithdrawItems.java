/*
 * Lays out withdraw options as rows of three cells, caching each inflated row by row index so
 * later list updates rebind existing rows instead of inflating new ones. updateItems fills the
 * rows, records each item id's cell views in itemIdView, then calls setSelected to resolve which
 * cell is highlighted. A cell click changes selectedId, reruns setSelected and reports the
 * selected item through ActionHandler.showItemTip. Selection state lives in selectedId and depends
 * on itemIdView and mWithdrawItems, so it is only meaningful after updateItems has run with a
 * non-empty list.
 */
package com.valrera.android.sdk.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.valrera.android.sdk.R;
import com.valrera.android.sdk.utils.SafeToast;
import com.valrera.android.xsbusi.XSBusiSdk;
import com.valrera.android.xsbusi.module.WithdrawItemV3;
import com.valrera.android.xsbusi.utils.Utils;

import java.util.List;

public class CashWithdrawItems extends LinearLayout {

    /**
     * Groups the three cells of one row; item[pos] gives that column's container, amount text and
     * status icon at the INDEX_* slots, so updateItems can address a cell by column 0 to 2.
     */
    class ViewHolder {
        public final static int INDEX_ITEMVIEW = 0;
        public final static int INDEX_TVAMOUNT = 1;
        public final static int INDEX_IVSTATUS = 2;
        public View[][] item;
        public View item1[], item2[], item3[];
        public ImageView ivStatus1, ivStatus2, ivStatus3;
        public TextView tvAmount1, tvAmount2, tvAmount3;
        public View itemView1, itemView2, itemView3, itemView;

        public ViewHolder(View view) {
            itemView = view;
            itemView1 = view.findViewById(R.id.item1);
            itemView2 = view.findViewById(R.id.item2);
            itemView3 = view.findViewById(R.id.item3);
            tvAmount1 = view
                    .findViewById(R.id.itemValue1);
            tvAmount1.getPaint().setFakeBoldText(true);
            tvAmount2 = view
                    .findViewById(R.id.itemValue2);
            tvAmount2.getPaint().setFakeBoldText(true);
            tvAmount3 = view
                    .findViewById(R.id.itemValue3);
            tvAmount3.getPaint().setFakeBoldText(true);
            ivStatus1 = view
                    .findViewById(R.id.itemStatus1);
            ivStatus2 = view
                    .findViewById(R.id.itemStatus2);
            ivStatus3 = view
                    .findViewById(R.id.itemStatus3);

            item1 = new View[3];
            item2 = new View[3];
            item3 = new View[3];
            item = new View[][] {item1, item2, item3};
            item1[INDEX_ITEMVIEW] = itemView1;
            item1[INDEX_TVAMOUNT] = tvAmount1;
            item1[INDEX_IVSTATUS] = ivStatus1;
            item2[INDEX_ITEMVIEW] = itemView2;
            item2[INDEX_TVAMOUNT] = tvAmount2;
            item2[INDEX_IVSTATUS] = ivStatus2;
            item3[INDEX_ITEMVIEW] = itemView3;
            item3[INDEX_TVAMOUNT] = tvAmount3;
            item3[INDEX_IVSTATUS] = ivStatus3;
        }

        /**
         * INVISIBLE rather than GONE keeps each cell's layout space, so a last row with only one
         * or two items keeps its cells in the same columns.
         */
        public void clearView() {
            itemView1.setVisibility(INVISIBLE);
            itemView2.setVisibility(INVISIBLE);
            itemView3.setVisibility(INVISIBLE);
        }

    }

    private List<WithdrawItemV3> mWithdrawItems;
    private ActionHandler mHandler;
    /**
     * Row index to row root; never cleared, so rows inflated for a longer list are reused by later
     * shorter or longer lists.
     */
    private SparseArray<View> withdrawItemViewCache = new SparseArray<>();
    /**
     * Item id to that cell's view triple, rebuilt on every update; if two items share an id, the
     * later one overwrites the earlier entry.
     */
    private SparseArray<View[]> itemIdView = new SparseArray<>();

    /**
     * -1 means nothing is selected; starting at 0 makes the first setSelected look for id 0 and
     * otherwise fall back to the first selectable item.
     */
    private int selectedId = 0;

    public interface ActionHandler {

        void showItemTip(WithdrawItemV3 item);

    }

    public CashWithdrawItems(Context context, ActionHandler handler) {
        super(context);
        mHandler = handler;
        init();
    }


    public void init() {
        this.setOrientation(LinearLayout.VERTICAL);
    }

    public void updateItems(List<WithdrawItemV3> items) {

        // A null or empty list keeps the previous views, items and selection unchanged.
        if (items == null || items.isEmpty()) {
            return;
        }
        this.mWithdrawItems = items;

        // Rows are detached here but stay in withdrawItemViewCache and are re-added below when
        // needed.
        this.removeAllViews();

        View root;
        ViewHolder viewHolder;
        itemIdView.clear();
        int i = 0;
        for (final WithdrawItemV3 item: items) {

            // each row view holds three items
            root = withdrawItemViewCache.get(i / 3);
            // Item index i maps to row i / 3 and column i % 3, e.g. i = 4 is row 1, column 1.
            if (root == null) {
                root = LayoutInflater.from(getContext()).inflate(R.layout.mao_item_withdraw_layout, null);
                viewHolder = new ViewHolder(root);
                root.setTag(viewHolder);
                withdrawItemViewCache.put(i / 3, root);
            } else {
                viewHolder = (ViewHolder) root.getTag();
            }
            int pos = i % 3;

            // The first item of a row hides all three reused cells and re-adds the row with a 4dp
            // top margin; cells with no item stay invisible, so five items show 3 cells in row 0
            // and 2 in row 1.
            if (pos == 0) {
                viewHolder.clearView();
                LayoutParams params =  new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                params.topMargin = Utils.dip2px(getContext(), 4);
                addView(viewHolder.itemView, params);
            }

            View[] views = viewHolder.item[pos];
            final View itemView = views[ViewHolder.INDEX_ITEMVIEW];
            final TextView tvAmount = (TextView) views[ViewHolder.INDEX_TVAMOUNT];
            final ImageView ivStatus = (ImageView) views[ViewHolder.INDEX_IVSTATUS];

            // Clears any highlight left on a reused cell; setSelected at the end decides the real
            // highlight.
            tvAmount.setSelected(false);
            // The listener is replaced on each update because cells are reused, so it always
            // captures the current item.
            tvAmount.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    showScaleAnim(itemView);
                    // A type-1 item with residue 0 counts as already claimed: the click only
                    // animates and toasts, and selection does not change.
                    if (item.type == 1 && item.residue == 0) {
                       SafeToast.show(getContext(), "已领取该福利", Toast.LENGTH_SHORT);
                       return;
                    }
                    // setSelected reruns only when the id changes, but the tip is reported on
                    // every accepted click.
                    if (item.id != selectedId) {
                        selectedId = item.id;
                        setSelected();
                    }
                    showItemTip(getSelectedItem());
                }
            });
            itemView.setVisibility(VISIBLE);
            itemIdView.put(item.id, views);
            tvAmount.setText(item.balance + "元");

            // Exact string match, so the corner icon appears only when balance is exactly "0.3";
            // its image depends on whether residue remains.
            if ("0.3".equals(item.balance)) {
                ivStatus.setVisibility(VISIBLE);
                if (item.residue > 0) {
                    ivStatus.setImageResource(R.mipmap.mao_ic_coner_withdraw_item);
                } else {
                    ivStatus.setImageResource(R.mipmap.mao_ic_coner_withdraw_item_hasdraw);
                }
            } else {
                ivStatus.setVisibility(GONE);
            }

            // Type-1 items take a greyed claimed style once residue reaches 0; other types always
            // get the selectable style.
            if (item.type == 1) {
                if (item.residue > 0)  {
                    tvAmount.setTextColor(getResources().getColorStateList(R.drawable.mao_withdraw_text2_selector));
                    tvAmount.setBackgroundResource(R.drawable.mao_withdraw_btn1_selector);
                } else {
                    tvAmount.setTextColor(Color.parseColor("#898989"));
                    tvAmount.setBackgroundResource(R.mipmap.mao_ic_withdrawitem_hasdraw);
                }
            } else {
                // The amount is masked as "???" while getQuestionMarkNum exceeds getSUCCCount.
                if (XSBusiSdk.getQuestionMarkNum() > XSBusiSdk.getSUCCCount()) {
                    tvAmount.setText("???元");
                }

                tvAmount.setTextColor(getResources().getColorStateList(R.drawable.mao_withdraw_text2_selector));
                tvAmount.setBackgroundResource(R.drawable.mao_withdraw_btn1_selector);
            }
            i++;
        }

        // Selection is resolved once after every cell is bound, because setSelected reads
        // itemIdView.
        setSelected();

    }


    AnimatorSet animatorSet;
    /**
     * Cancels any running set so rapid clicks do not stack; the cell scales from 1.1 back to 1.0
     * over 200ms.
     */
    private void showScaleAnim(View view) {
        if (animatorSet != null) {
            animatorSet.cancel();
            animatorSet = null;
        }
        this.animatorSet = new AnimatorSet();

        ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", 1.1f, 1.0f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", 1.1f, 1.0f);
        scaleX.setRepeatMode(ValueAnimator.REVERSE);
        scaleY.setRepeatMode(ValueAnimator.REVERSE);

        animatorSet.setDuration(200);
        animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
        animatorSet.play(scaleX).with(scaleY);
        animatorSet.start();
    }
    /**
     * onNoItemSelected passes null, so the handler is only ever called with a real item.
     */
    private void showItemTip(WithdrawItemV3 item) {
        if (item == null) {
            return;
        }
        mHandler.showItemTip(item);
    }
    private void setSelected() {
        // First highlight only the cell for selectedId; if that is absent or claimed, fall back to
        // the first selectable item; if nothing qualifies, clear the selection.
        if (selectedId == -1 || itemIdView.size() == 0 || mWithdrawItems == null || mWithdrawItems.isEmpty()) {
            onNoItemSelected();
            return;
        }

        int size = itemIdView.size();
        View[] item;
        boolean touched = false;
        for (int i = 0; i < size; i++) {
            item = itemIdView.valueAt(i);
            if (itemIdView.keyAt(i) == selectedId) {
                WithdrawItemV3 item1 = getSelectedItem();
                // A claimed selected item stays unhighlighted and leaves touched false, which
                // sends control to the fallback below.
                if (item1.type == 1 && item1.residue == 0) {
                    //已提现
                    item[ViewHolder.INDEX_TVAMOUNT].setSelected(false);
                } else {
                    item[ViewHolder.INDEX_TVAMOUNT].setSelected(true);
                    onItemSelected(item1);
                    touched = true;
                }

            } else {
                item[ViewHolder.INDEX_TVAMOUNT].setSelected(false);
            }
        }
        // E.g. selectedId 0 with items of ids 5 and 6: no key matches, so id 5 becomes selected
        // and is reported.
        if (!touched) {
            // fall back to the first item that can still be chosen
            for (WithdrawItemV3 item1 : this.mWithdrawItems) {
                if (item1.type == 1 && item1.residue == 0) {
                    //已提现
                    continue;
                }
                item = itemIdView.get(item1.id);
                if (item != null) {
                    selectedId = item1.id;
                    item[ViewHolder.INDEX_TVAMOUNT].setSelected(true);
                    onItemSelected(item1);
                    touched = true;
                }
                // The loop stops at the first unclaimed item even when no cell was registered for
                // it, which leaves touched false.
                break;
            }

        }

        if (!touched) {
            onNoItemSelected();
        }

    }

    /**
     * Resets selectedId to -1; the null tip is dropped by showItemTip, so the handler is not
     * called.
     */
    private void onNoItemSelected() {
        selectedId = -1;
        showItemTip(null);
    }

    private void onItemSelected(WithdrawItemV3 item) {
        showItemTip(item);
    }

    /**
     * Linear search by selectedId; returns null for an empty list or when selectedId is -1 or
     * unmatched.
     */
    public WithdrawItemV3 getSelectedItem() {

        if (this.mWithdrawItems == null || this.mWithdrawItems.isEmpty()) {
            return null;
        }

        for (WithdrawItemV3 item1 : this.mWithdrawItems) {
            if (item1.id == selectedId) {
                return item1;
            }
        }
        return null;
    }


}
