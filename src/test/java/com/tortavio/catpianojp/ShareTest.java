package com.tortavio.catpianojp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ShareTest {
    private static final String LINK = "https://play.google.com/store/apps/details?id=com.tortavio.catpianojp";

    private static Dialog openShareDialog(FirstScreenXmasActivity activity, int shareView) {
        activity.findViewById(shareView).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return ((ShareDialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("ShareDialogFragment")).getDialog();
    }

    private static String send(FirstScreenXmasActivity activity, Dialog dialog, String message) {
        ((EditText) dialog.findViewById(R.id.messageEditText)).setText(message);
        dialog.findViewById(R.id.sendButton).performClick();
        Intent send = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals(activity.getString(R.string.app_name), send.getStringExtra(Intent.EXTRA_SUBJECT));
        return send.getStringExtra(Intent.EXTRA_TEXT);
    }

    @Test
    public void sendSharesTheMessageAndTheStoreLink() {
        FirstScreenXmasActivity activity = FirstScreenXmasActivityTest.start();
        Dialog dialog = openShareDialog(activity, R.id.shareAppImage1);
        assertTrue(((RadioButton) dialog.findViewById(R.id.showImage)).isChecked());
        assertEquals("\nMeow!\n\n" + LINK + "\n\n", send(activity, dialog, "Meow!"));
        assertEquals("\n" + LINK + "\n\n", send(activity, dialog, ""));
    }

    @Test
    public void dismissingStoresTheChoiceAndShowsTheMatchingShareView() {
        FirstScreenXmasActivity activity = FirstScreenXmasActivityTest.start();
        Dialog dialog = openShareDialog(activity, R.id.shareAppImage1);
        dialog.findViewById(R.id.showIcon).performClick();
        dialog.findViewById(R.id.cancelButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, activity.findViewById(R.id.shareAppImage1).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.shareAppIcon1).getVisibility());

        dialog = openShareDialog(activity, R.id.shareAppIcon1);
        assertTrue(((RadioButton) dialog.findViewById(R.id.showIcon)).isChecked());
    }

    @Test
    public void soundsButtonLaunchesTheSoundsAppOrOffersItsStorePage() {
        FirstScreenXmasActivity activity = FirstScreenXmasActivityTest.start();
        activity.findViewById(R.id.soundsButton1).performClick();
        FirstScreenXmasActivityTest.assertStorePageOffered(activity, activity.getString(R.string.sounds_halloween),
                "com.tortavio.sounds");

        FirstScreenXmasActivityTest.installLauncher("com.tortavio.sounds");
        activity.findViewById(R.id.soundsButton1).performClick();
        assertEquals("com.tortavio.sounds", shadowOf(activity).getNextStartedActivity().getComponent().getPackageName());
    }
}
