package com.tortavio.catpianojp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Looper;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class CatPictureTest {
    private static final Uri PICTURE = Uri.parse("content://pictures/cat.png");
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void runImageTasksInPlace() {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    private void serve(Uri uri, byte[] bytes) {
        shadowOf(context.getContentResolver()).registerInputStreamSupplier(uri, () -> new ByteArrayInputStream(bytes));
    }

    private static byte[] png(int width, int height, int colour) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(colour);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, bytes);
        return bytes.toByteArray();
    }

    private static Bitmap shown(FirstScreenXmasActivity activity) {
        return ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.catImageView1)).getDrawable()).getBitmap();
    }

    /** The night or the day default picture, told by its placeholder colour. */
    private static void assertDefaultPictureShown(FirstScreenXmasActivity activity) {
        Bitmap bitmap = shown(activity);
        int centre = bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
        assertTrue(Integer.toHexString(centre), centre == 0xFF283593 || centre == 0xFFFFB300);
    }

    private static void pickPicture(FirstScreenXmasActivity activity, Uri picked) {
        activity.findViewById(R.id.catImageView1).performClick();
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.getAction());
        assertEquals("image/*", picker.getType());
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(picked));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void pickedPictureIsShownStoredAndRestoredOnTheNextStart() {
        serve(PICTURE, png(40, 20, Color.BLUE));
        FirstScreenXmasActivity activity = FirstScreenXmasActivityTest.start();
        assertDefaultPictureShown(activity);

        pickPicture(activity, PICTURE);
        assertEquals(40, shown(activity).getWidth());
        assertEquals(PICTURE, SharedPrefUtils.getImageUri(context));
        assertEquals(PICTURE, context.getContentResolver().getPersistedUriPermissions().get(0).getUri());
        assertTrue(activity.findViewById(R.id.backgroundLayout1).getBackground() instanceof GradientDrawable);
        assertEquals(11, SharedPrefUtils.getToolTip(context));

        FirstScreenXmasActivity restarted = FirstScreenXmasActivityTest.start();
        assertEquals(Color.BLUE, shown(restarted).getPixel(20, 10));
    }

    @Test
    public void unreadablePickShowsTheDefaultAndLongPressForgetsThePicture() {
        serve(PICTURE, png(40, 20, Color.BLUE));
        SharedPrefUtils.setImageUri(context, PICTURE);
        FirstScreenXmasActivity activity = FirstScreenXmasActivityTest.start();
        assertEquals(40, shown(activity).getWidth());

        Uri broken = Uri.parse("content://pictures/broken.png");
        serve(broken, new byte[]{1, 2, 3});
        pickPicture(activity, broken);
        assertEquals(activity.getString(R.string.cannot_open_image), ShadowToast.getTextOfLatestToast());
        assertDefaultPictureShown(activity);
        assertEquals(PICTURE, SharedPrefUtils.getImageUri(context));

        assertTrue(activity.findViewById(R.id.catImageView1).performLongClick());
        assertNull(SharedPrefUtils.getImageUri(context));
        assertDefaultPictureShown(activity);
    }

    @Test
    public void tooltipShowsAtMostFourTimes() {
        for (int start = 1; start <= 5; start++) {
            FirstScreenXmasActivityTest.start();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            assertEquals(Math.min(start, 4), SharedPrefUtils.getToolTip(context));
        }
        assertNotNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
    }
}
