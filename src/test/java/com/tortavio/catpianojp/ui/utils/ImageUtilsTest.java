/*
 * Checks that ImageUtils.openImage starts an image viewer for a content URI with exact flags, and
 * that it shows a toast when no app can handle it.
 */
package com.tortavio.catpianojp.ui.utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ImageUtilsTest {

    @Test
    public void opensThePictureInAViewerOrSaysThatNoneIsInstalled() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Uri picture = Uri.parse("content://pictures/cat.png");
        new ImageUtils().openImage(picture, activity);
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(picture, view.getData());
        assertEquals("image/*", view.getType());
        // The flags must match exactly: no history, plus read permission granted for the URI and
        // its prefix.
        assertEquals(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_GRANT_PREFIX_URI_PERMISSION
                | Intent.FLAG_GRANT_READ_URI_PERMISSION, view.getFlags());

        // With this check on, Robolectric throws ActivityNotFoundException for an intent that
        // nothing resolves. openImage answers that with the toast.
        shadowOf(activity.getApplication()).checkActivities(true);
        new ImageUtils().openImage(picture, activity);
        assertEquals("No picture viewing app found on the device.\nPlease install one in order to view the pictures.",
                ShadowToast.getTextOfLatestToast());
    }
}
