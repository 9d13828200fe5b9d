/*
 * Robolectric tests of the rating dialog raised on MainActivity launches. Config takes a day
 * count, then a launch count: (3, 5) shows on the fifth launch, (30, 2) on the second and (30, 1)
 * on the first. The dialog's three buttons are tested: negative opts out, positive opens the store
 * page and opts out, and neutral starts the counting over.
 */
package com.selravo.clocklw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AppRaterTest {

    @After
    public void tearDown() {
        // AppRater.init replaces criteria that outlast a single test, so each test ends by
        // restoring the 3-day, 5-launch pair.
        AppRater.init(new AppRater.Config(3, 5));
    }

    private static MainActivity launch() {
        return Robolectric.setupActivity(MainActivity.class);
    }

    private static MaterialDialog click(DialogAction action) {
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        dialog.getActionButton(action).performClick();
        // Idling the main looper lets the click's posted work finish before the test checks its
        // effects.
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    @Test
    public void dialogShowsOnceLaunchesOrDaysReachCriteria() {
        // Launches 1 to 4 are below the five-launch criterion, so no dialog appears yet.
        for (int i = 1; i < 5; i++) {
            launch();
            assertNull(ShadowDialog.getLatestDialog());
        }
        MainActivity main = launch();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // never after opt-out
        MaterialDialog dialog = click(DialogAction.NEGATIVE);
        launch();
        // The latest dialog is still the one just answered, so the launch after opting out made no
        // new dialog.
        assertSame(dialog, ShadowDialog.getLatestDialog());

        // three days after the first start
        main.getSharedPreferences("AppRaterClockLW", Context.MODE_PRIVATE).edit().clear()
                .putLong("ClockLW_install_date", System.currentTimeMillis() - 3 * 24 * 60 * 60 * 1000L).commit();
        // Clearing the preferences dropped the opt-out and the counts. The install date is set
        // three days back, so the day criterion alone makes the dialog due.
        AppRater.onStart(main);
        assertTrue(AppRater.showRateDialogIfNeeded(main));
    }

    @Test
    public void initReplacesCriteria() {
        AppRater.init(new AppRater.Config(30, 2));
        launch();
        // With criteria (30, 2), the first launch is one short and the second meets it.
        assertNull(ShadowDialog.getLatestDialog());
        launch();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void rateOpensStorePageAndOptsOut() {
        AppRater.init(new AppRater.Config(30, 1));
        MainActivity main = launch();
        MaterialDialog dialog = click(DialogAction.POSITIVE);
        Intent intent = shadowOf(main.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("market://details?id=com.selravo.clocklw", intent.getDataString());

        launch();
        // No new dialog after rating, so rating opts out as well.
        assertSame(dialog, ShadowDialog.getLatestDialog());
    }

    @Test
    public void laterClearsCounts() {
        AppRater.init(new AppRater.Config(30, 2));
        launch();
        launch();
        MaterialDialog dialog = click(DialogAction.NEUTRAL);

        // Neutral cleared the counts, so this launch is 1 of 2 and shows nothing, and the next
        // launch shows the dialog again.
        launch();
        assertSame(dialog, ShadowDialog.getLatestDialog());
        launch();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
