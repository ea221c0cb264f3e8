package com.tortavio.catpianojp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.tortavio.catpianojp.soundgenerator.PianoActivity;
import com.tortavio.catpianojp.ui.ConsentActivity;
import com.tortavio.catpianojp.ui.PrivacyPolicyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.atomic.AtomicBoolean;

@RunWith(RobolectricTestRunner.class)
public class FirstScreenXmasActivityTest {

    static FirstScreenXmasActivity start() {
        FirstScreenXmasActivity activity = Robolectric.buildActivity(FirstScreenXmasActivity.class,
                new Intent().putExtra("npa", true)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    static void installLauncher(String packageName) {
        ComponentName component = new ComponentName(packageName, packageName + ".MainActivity");
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(component);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(component, filter);
    }

    static void assertStorePageOffered(Activity activity, String title, String packageName) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(title, shadowOf(dialog).getTitle().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=" + packageName, store.getDataString());
    }

    @Test
    public void opensWithEveryViewAndTheActionBar() {
        FirstScreenXmasActivity activity = start();
        int[] ids = {R.id.backgroundLayout1, R.id.catImageView1, R.id.sbutton1, R.id.defaultButton1,
                R.id.catsWatch1, R.id.catBomb1, R.id.miceCatchButton1, R.id.catTapButton1, R.id.catCalcButton1,
                R.id.catMeowButton1, R.id.pianoGameButton1, R.id.dogPianoButton1, R.id.soundsButton1,
                R.id.shareAppImage1, R.id.shareAppIcon1, R.id.adManagerAdView};
        for (int id : ids) {
            assertNotNull(activity.getResources().getResourceEntryName(id), activity.findViewById(id));
        }
        assertTrue(activity.getSupportActionBar().isShowing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void sisterAppIsLaunchedWhenInstalledAndOfferedInTheStoreWhenNot() {
        FirstScreenXmasActivity activity = start();
        activity.findViewById(R.id.catsWatch1).performClick();
        assertStorePageOffered(activity, activity.getString(R.string.cats_watch), "com.tortavio.cats_watch");

        installLauncher("com.tortavio.cats_watch");
        activity.findViewById(R.id.catsWatch1).performClick();
        assertEquals("com.tortavio.cats_watch", shadowOf(activity).getNextStartedActivity().getComponent().getPackageName());
    }

    @Test
    public void menuOpensThePrivacyPolicyAndTheConsentQuestion() {
        FirstScreenXmasActivity activity = start();
        ShadowActivity shadow = shadowOf(activity);
        assertTrue(shadow.clickMenuItem(R.id.privacy_policy));
        Intent privacy = shadow.getNextStartedActivity();
        assertEquals(PrivacyPolicyActivity.class.getName(), privacy.getComponent().getClassName());
        PrivacyPolicyActivity policy = Robolectric.buildActivity(PrivacyPolicyActivity.class, privacy).setup().get();
        assertEquals(activity.getString(R.string.privacy_policy), policy.getTitle().toString());
        ScrollView scrollView = (ScrollView) ((ViewGroup) policy.findViewById(android.R.id.content)).getChildAt(0);
        TextView text = (TextView) scrollView.getChildAt(0);
        assertEquals(activity.getString(R.string.gdpr), text.getText().toString());

        assertTrue(shadow.clickMenuItem(R.id.action_gdpr_compliance));
        Intent consent = shadow.getNextStartedActivity();
        assertEquals(ConsentActivity.class.getName(), consent.getComponent().getClassName());
        assertTrue(consent.getBooleanExtra("resetConsent", false));
    }

    @Test
    public void startButtonOpensThePianoAndItsResultIsRecorded() {
        FirstScreenXmasActivity activity = start();
        activity.findViewById(R.id.sbutton1).performClick();
        Intent piano = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(PianoActivity.class.getName(), piano.getComponent().getClassName());
        assertEquals(SharedPrefUtils.THEME_XMAS, piano.getIntExtra("theme", -1));

        shadowOf(activity).receiveResult(piano, Activity.RESULT_OK, new Intent().putExtra("fromKeyboard", true));
        assertTrue(((AtomicBoolean) ReflectionHelpers.getField(activity, "fromPianoActivity")).get());
    }
}
