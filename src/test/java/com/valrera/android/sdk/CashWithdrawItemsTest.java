/*
 * Drives CashWithdrawItems with five withdraw options and checks its grid of rows, its selection
 * and the items it hands to its handler. The setup builds the view with a handler that appends to
 * a list, makes it the activity's content and feeds the items. Each test then reads single cells
 * through find, which maps a flat index to a row and a cell. Amount text, badges and selection
 * depend on each item's residue and type and on the XSBusiSdk counters, which the harness zeroes
 * before each test.
 */
package com.valrera.android.sdk;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valrera.android.sdk.view.CashWithdrawItems;
import com.valrera.android.xsbusi.XSBusiSdk;
import com.valrera.android.xsbusi.module.WithdrawItemV3;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CashWithdrawItemsTest extends AppHarness {

    /**
     * Cell, amount and badge view IDs by position in a row. Index i of each array belongs to the
     * same cell.
     */
    private static final int[] CELLS = {R.id.item1, R.id.item2, R.id.item3};
    private static final int[] AMOUNTS = {R.id.itemValue1, R.id.itemValue2, R.id.itemValue3};
    private static final int[] BADGES = {R.id.itemStatus1, R.id.itemStatus2, R.id.itemStatus3};

    private final List<WithdrawItemV3> handed = new ArrayList<>();
    private CashWithdrawItems view;
    private List<WithdrawItemV3> items;

    @Before
    public void showFiveItems() {
        // handed::add records every item the view passes to its handler, so tests see both which
        // item was handed and how many times.
        view = new CashWithdrawItems(activity, handed::add);
        activity.setContentView(view);
        // id 1 is claimed (type 1, no residue); id 3 is of another type
        items = new ArrayList<>();
        // Item 1 has residue 0 and is not choosable. Item 2, with residue 3, is the first that can
        // be chosen, so index 1 starts selected.
        items.add(item(1, 1, 0, "0.5"));
        items.add(item(2, 1, 3, "0.3"));
        items.add(item(3, 2, 1, "20"));
        items.add(item(4, 1, 1, "50"));
        items.add(item(5, 1, 2, "300"));
        view.updateItems(items);
    }

    private static WithdrawItemV3 item(int id, int type, int residue, String balance) {
        WithdrawItemV3 item = new WithdrawItemV3();
        item.id = id;
        item.type = type;
        item.residue = residue;
        item.balance = balance;
        return item;
    }

    private <T extends View> T find(int index, int[] ids) {
        // Rows hold three cells. For example, index 4 lands in row 4 / 3 = 1 at ids[4 % 3] =
        // ids[1], the 300 item.
        return view.getChildAt(index / 3).findViewById(ids[index % 3]);
    }

    @Test
    public void showsThreeARowAndSelectsTheFirstChoosable() {
        // Five items at three a row need two rows. The sixth cell, index 5, is expected INVISIBLE,
        // which still takes its space in the row, and not GONE.
        assertEquals(2, view.getChildCount());
        String[] texts = {"0.5元", "0.3元", "20元", "50元", "300元"};
        for (int i = 0; i < 5; i++) {
            assertEquals(View.VISIBLE, find(i, CELLS).getVisibility());
            assertEquals(texts[i], ((TextView) find(i, AMOUNTS)).getText().toString());
            assertEquals(i == 1 ? View.VISIBLE : View.GONE, find(i, BADGES).getVisibility());
            // Only index 1 expects a visible badge and a selected amount.
            assertEquals(i == 1, find(i, AMOUNTS).isSelected());
        }
        assertEquals(View.INVISIBLE, find(5, CELLS).getVisibility());
        ImageView badge = find(1, BADGES);
        assertEquals(R.mipmap.mao_ic_coner_withdraw_item, shadowOf(badge.getDrawable()).getCreatedFromResId());
        assertSame(items.get(1), view.getSelectedItem());
        // Feeding the items hands the selected item to the handler exactly once.
        assertEquals(Collections.singletonList(items.get(1)), handed);
    }

    @Test
    public void otherTypesHideTheirAmountWhileQuestionMarksExceedSuccesses() {
        // With 4 question marks against 3 successes, the type-2 item at index 2 shows ??? in place
        // of 20, while type-1 items keep their amounts.
        XSBusiSdk.questionMarkNum = 4;
        XSBusiSdk.succCount = 3;
        // Residue 0 makes index 1 claimed, so its badge switches to the hasdraw image.
        items.get(1).residue = 0;
        view.updateItems(items);
        assertEquals("???元", ((TextView) find(2, AMOUNTS)).getText().toString());
        assertEquals("50元", ((TextView) find(3, AMOUNTS)).getText().toString());
        ImageView badge = find(1, BADGES);
        assertEquals(R.mipmap.mao_ic_coner_withdraw_item_hasdraw, shadowOf(badge.getDrawable()).getCreatedFromResId());
        // the claimed 0.3 item can't stay selected: the next choosable one is
        assertSame(items.get(2), view.getSelectedItem());

        // At 4 successes the counts are equal and the amount shows again: the amount is hidden
        // only while question marks are strictly above successes.
        XSBusiSdk.succCount = 4;
        view.updateItems(items);
        assertEquals("20元", ((TextView) find(2, AMOUNTS)).getText().toString());
    }

    @Test
    public void tapSelectsAnotherItemAndHandsItOn() {
        // The setup already handed index 1, so the list is cleared to see only what the tap hands
        // on.
        handed.clear();
        find(3, AMOUNTS).performClick();
        assertSame(items.get(3), view.getSelectedItem());
        assertTrue(find(3, AMOUNTS).isSelected());
        assertFalse(find(1, AMOUNTS).isSelected());
        assertSame(items.get(3), handed.get(handed.size() - 1));
    }

    @Test
    public void tapOnClaimedItemOnlyShowsToast() {
        handed.clear();
        find(0, AMOUNTS).performClick();
        // The toast is posted on the main looper, and idling it lets ShadowToast record it.
        shadowOf(getMainLooper()).idle();
        assertEquals("已领取该福利", ShadowToast.getTextOfLatestToast());
        // A tap on a claimed item keeps the selection on index 1, selects no cell and hands
        // nothing on.
        assertSame(items.get(1), view.getSelectedItem());
        assertFalse(find(0, AMOUNTS).isSelected());
        assertTrue(handed.isEmpty());
    }

    @Test
    public void emptyListLeavesTheViews() {
        // An empty list and null both leave the rows, texts and selection from the setup
        // untouched.
        view.updateItems(new ArrayList<>());
        view.updateItems(null);
        assertEquals(2, view.getChildCount());
        assertEquals("300元", ((TextView) find(4, AMOUNTS)).getText().toString());
        assertSame(items.get(1), view.getSelectedItem());
    }
}
