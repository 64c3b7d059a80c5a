/*
 * Checks the dialog helpers in DialogUtil on a bare Robolectric activity: confirm dialogs, action
 * sheets and a progress HUD. Each test shows a dialog, taps its buttons or items, and asserts on
 * listener calls and whether the dialog is still showing. Taps that close a dialog are followed by
 * idling the main looper, and the assertions on showing state rely on that step. findText locates
 * action sheet entries by their visible text in the shown dialog's view tree.
 */
package com.taldabex.qddialog;

import android.app.Application;
import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taldabex.qddialog.actionsheet.ActionSheet;
import com.taldabex.qddialog.colordialog.ColorDialog;
import com.taldabex.qddialog.kprogresshud.KProgressHUD;
import com.taldabex.qddialog.util.DialogUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class DialogsTest {

    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void confirmShowsTextsAndPositiveButtonCallsListener() {
        // Collects each dialog the positive listener receives, to check it was called once and
        // with the shown dialog.
        final List<ColorDialog> clicked = new ArrayList<>();
        Dialog dialog = DialogUtil.showConfirm(activity, "删除这条记录？", new ColorDialog.OnPositiveListener() {
            @Override
            public void onClick(ColorDialog d) {
                clicked.add(d);
            }
        });
        assertTrue(dialog.isShowing());
        // The title defaults to 提示 when only content is passed.
        assertEquals("删除这条记录？", ((TextView) dialog.findViewById(R.id.tvContent)).getText().toString());
        assertEquals("提示", ((TextView) dialog.findViewById(R.id.tvTitle)).getText().toString());

        dialog.findViewById(R.id.btnPositive).performClick();

        assertEquals(1, clicked.size());
        assertSame(dialog, clicked.get(0));
        // the button closes the dialog after its listener has run
        shadowOf(activity.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void buttonWithoutListenerClosesDialog() {
        // Passing null as the listener; the negative button must still close the dialog.
        Dialog dialog = DialogUtil.showNewConfirmWithoutTitle(activity, "内容", null);
        assertEquals(View.GONE, dialog.findViewById(R.id.tvTitle).getVisibility());

        dialog.findViewById(R.id.btnNegative).performClick();
        shadowOf(activity.getMainLooper()).idle();

        assertFalse(dialog.isShowing());
    }

    @Test
    public void confirmWithViewShowsTheViewInsteadOfText() {
        TextView content = new TextView(activity);
        // The given view must be placed inside llContent, and the text content view must be
        // hidden.
        Dialog dialog = DialogUtil.showConfirmWithView(activity, content, null);
        LinearLayout contentLayout = (LinearLayout) dialog.findViewById(R.id.llContent);
        assertSame(contentLayout, content.getParent());
        assertEquals(View.GONE, dialog.findViewById(R.id.tvContent).getVisibility());
    }

    @Test
    public void finishingActivityGetsNoDialog() {
        // With a finishing activity the helper returns null instead of showing an alert.
        activity.finish();
        assertNull(DialogUtil.showAlert(activity, "x"));
    }

    @Test
    public void actionSheetItemCallsListenerAndCloses() {
        final int[] picked = {-1};
        final boolean[] dismissed = {false};
        // Opens a sheet with no title, two items, an item listener, a cancel label with no cancel
        // listener, and a dismiss listener.
        ActionSheet sheet = DialogUtil.showActionSheet(activity, null, new String[]{"图库", "拍照"},
                new ActionSheet.ItemClikListener() {
                    @Override
                    public void onItemClick(ActionSheet actionSheet, int index) {
                        picked[0] = index;
                    }
                }, "取消", null, new ActionSheet.DismissListener() {
                    @Override
                    public void onDismiss(ActionSheet actionSheet) {
                        dismissed[0] = true;
                    }
                }, true);
        assertTrue(sheet.isShown());

        // The sheet is shown through a Dialog, so its entries are searched for in that dialog's
        // decor view.
        Dialog shown = ShadowDialog.getLatestDialog();
        TextView item = findText(shown.getWindow().getDecorView(), "拍照");
        item.performClick();
        shadowOf(activity.getMainLooper()).idle();

        // Index 1 is the second item, 拍照. Tapping an item closes the sheet and also fires the
        // dismiss listener.
        assertEquals(1, picked[0]);
        assertFalse(sheet.isShown());
        assertTrue(dismissed[0]);
    }

    @Test
    public void actionSheetCancelCallsCancelListener() {
        final boolean[] cancelled = {false};
        // This overload takes items, no item listener, a cancel label and a cancel listener.
        ActionSheet sheet = DialogUtil.showActionSheet(activity, new String[]{"a"}, null, "取消",
                new ActionSheet.CancelClickListener() {
                    @Override
                    public void onCancelClick(ActionSheet actionSheet) {
                        cancelled[0] = true;
                    }
                });
        findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "取消").performClick();
        shadowOf(activity.getMainLooper()).idle();

        assertTrue(cancelled[0]);
        assertFalse(sheet.isShown());
    }

    @Test
    public void progressHudClosesItselfAtMaxProgress() {
        // A HUD with maximum 10 stays up at progress 5 and closes as soon as progress reaches 10.
        KProgressHUD hud = DialogUtil.showProgress(activity, 10);
        assertTrue(hud.isShowing());
        hud.setProgress(5);
        assertTrue(hud.isShowing());
        hud.setProgress(10);
        assertFalse(hud.isShowing());
    }

    /**
     * Searches depth first in child order and returns the first TextView whose text equals text
     * exactly, or null when none matches.
     */
    private static TextView findText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
