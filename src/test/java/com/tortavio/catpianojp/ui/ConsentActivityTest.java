/*
 * Checks ConsentActivity, which asks for ad consent once, stores the answer, and forwards to a
 * themed first screen. The stored answer travels as the npa extra. Shared preferences persist
 * between starts within one test, so later starts skip the dialog and reuse the answer. The
 * resetConsent extra forces the question again.
 */
package com.tortavio.catpianojp.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import com.tortavio.catpianojp.FirstScreenDefaultActivity;
import com.tortavio.catpianojp.FirstScreenXmasActivity;
import com.tortavio.catpianojp.SharedPrefUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ConsentActivityTest {

    private ConsentActivity start(Intent intent) {
        ConsentActivity activity = Robolectric.buildActivity(ConsentActivity.class, intent).setup().get();
        // Idling the main looper runs posted work, so the dialog or the next activity exists
        // before the test checks.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static void answer(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        // The click handler's follow-up work is posted, so it is flushed the same way.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void firstStartAsksThenLaterStartsFollowTheStoredAnswer() {
        ConsentActivity first = start(new Intent());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // While the dialog is open, nothing is started.
        assertNull(shadowOf(first).getNextStartedActivity());
        answer(DialogInterface.BUTTON_NEGATIVE);
        Intent opened = shadowOf(first).getNextStartedActivity();
        assertEquals(FirstScreenDefaultActivity.class.getName(), opened.getComponent().getClassName());
        // Declining sets npa to true and opens the default first screen.
        assertTrue(opened.getBooleanExtra("npa", false));
        assertTrue(first.isFinishing());

        ShadowDialog.reset();
        RuntimeEnvironment.getApplication().getSharedPreferences(SharedPrefUtils.KEY_THEME, Context.MODE_PRIVATE)
                .edit().putInt(SharedPrefUtils.KEY_THEME, SharedPrefUtils.THEME_XMAS).commit();
        ConsentActivity later = start(new Intent());
        assertNull(ShadowDialog.getLatestDialog());
        opened = shadowOf(later).getNextStartedActivity();
        assertEquals(FirstScreenXmasActivity.class.getName(), opened.getComponent().getClassName());
        // The stored XMAS theme picks the first screen, and the earlier "no" still gives npa true.
        assertTrue(opened.getBooleanExtra("npa", false));
    }

    @Test
    public void resetConsentAsksAgainAndStoresTheNewAnswer() {
        start(new Intent());
        answer(DialogInterface.BUTTON_NEGATIVE);
        ShadowDialog.reset();

        ConsentActivity reset = start(new Intent().putExtra("resetConsent", true));
        answer(DialogInterface.BUTTON_POSITIVE);
        // The default of true means a false result proves that npa was set to false.
        assertEquals(false, shadowOf(reset).getNextStartedActivity().getBooleanExtra("npa", true));

        ConsentActivity later = start(new Intent());
        // The new answer was stored, so a plain start now also passes false.
        assertEquals(false, shadowOf(later).getNextStartedActivity().getBooleanExtra("npa", true));
    }
}
