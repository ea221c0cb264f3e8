/*
 * Drives PianoActivity under Robolectric with synthetic touch and accelerometer events and checks
 * which samples its SoundPool plays or unloads. Every test starts the activity with a theme extra,
 * dispatches MotionEvents straight to its pianoInterface view, and reads playback from the shadow
 * of the private soundPool field. Shake tests depend on wall-clock time, so they sleep between
 * readings.
 */
package com.tortavio.catpianojp.soundgenerator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.Sensor;
import android.media.SoundPool;
import android.view.MotionEvent;

import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.tortavio.catpianojp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PianoActivityTest {

    private static PianoActivity start(int theme) {
        // setup() runs the activity through create, start and resume, so the keyboard and sounds
        // exist before any touch.
        return Robolectric.buildActivity(PianoActivity.class, new Intent().putExtra("theme", theme)).setup().get();
    }

    private static ShadowSoundPool sounds(PianoActivity activity) {
        // soundPool is private, so it is read by reflection. Its shadow records every play by
        // resource id.
        return shadowOf((SoundPool) ReflectionHelpers.getField(activity, "soundPool"));
    }

    /** The middle of white key 0..6, low on the key where no black key reaches. */
    private static MotionEvent.PointerCoords onWhiteKey(PianoActivity activity, int whiteKey) {
        MotionEvent.PointerCoords coords = new MotionEvent.PointerCoords();
        // Integer division of the display width by seven. For example, a 700 px display gives 100
        // px keys, so key 2's centre is at 250.
        int keyWidth = activity.getWindowManager().getDefaultDisplay().getWidth() / 7;
        coords.x = whiteKey * keyWidth + keyWidth / 2f;
        // Five pixels above the bottom edge, below the reach of any black key, so only the white
        // key is hit.
        coords.y = activity.getWindowManager().getDefaultDisplay().getHeight() - 5;
        return coords;
    }

    private static void touch(PianoActivity activity, int action, MotionEvent.PointerCoords... fingers) {
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[fingers.length];
        for (int i = 0; i < fingers.length; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            // Pointer ids equal array positions, so finger i keeps id i across successive events.
            properties[i].id = i;
        }
        activity.pianoInterface.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, fingers.length, properties,
                fingers, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    private static void tilt(PianoActivity activity, float x) {
        // Only the x value varies. A jump in x between readings is what the shake tests use.
        activity.onSensorChanged(SensorEventBuilder.newBuilder()
                .setSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER))
                .setValues(new float[]{x, 0, 0}).build());
    }

    @Test
    public void touchesPlayTheSamplesOfTheTouchedKeys() {
        PianoActivity activity = start(2);
        ShadowSoundPool sounds = sounds(activity);
        // Theme 2's first bank maps white keys 2, 3 and 4 to xe2, xf2 and xg2.
        touch(activity, MotionEvent.ACTION_DOWN, onWhiteKey(activity, 2));
        assertTrue(sounds.wasResourcePlayed(R.raw.xe2));

        // The pointer index shifted into the action marks finger 1 as the one going down, while
        // finger 0 stays listed on key 2.
        touch(activity, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT),
                onWhiteKey(activity, 2), onWhiteKey(activity, 4));
        assertTrue(sounds.wasResourcePlayed(R.raw.xg2));

        // Moving within the same key plays nothing new. Moving to key 3 plays its note.
        touch(activity, MotionEvent.ACTION_MOVE, onWhiteKey(activity, 2));
        assertFalse(sounds.wasResourcePlayed(R.raw.xf2));
        touch(activity, MotionEvent.ACTION_MOVE, onWhiteKey(activity, 3));
        assertTrue(sounds.wasResourcePlayed(R.raw.xf2));
    }

    /** Records the samples that the app unloads. */
    @Implements(SoundPool.class)
    public static class UnloadingSoundPool extends ShadowSoundPool {
        final List<Integer> unloaded = new ArrayList<>();

        @Implementation
        protected boolean unload(int soundID) {
            // ArrayList.add always returns true, so unload reports success while recording the id.
            return unloaded.add(soundID);
        }
    }

    @Test
    public void eachTouchPlaysOnlyItsOwnNoteOnce() {
        PianoActivity activity = start(2);
        ShadowSoundPool sounds = sounds(activity);
        touch(activity, MotionEvent.ACTION_DOWN, onWhiteKey(activity, 2));
        touch(activity, MotionEvent.ACTION_MOVE, onWhiteKey(activity, 2));
        touch(activity, MotionEvent.ACTION_UP, onWhiteKey(activity, 2));
        touch(activity, MotionEvent.ACTION_DOWN, onWhiteKey(activity, 0));
        touch(activity, MotionEvent.ACTION_MOVE, onWhiteKey(activity, 0));
        // The down, move and up on key 2 and the later move on key 0 add no extra plays: key 0's
        // sample played exactly once.
        assertEquals(1, sounds.getResourcePlaybacks(R.raw.xc2).size());

        touch(activity, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT),
                onWhiteKey(activity, 0), onWhiteKey(activity, 4));
        // This event still lists finger 1 on key 4, yet only the new finger 2 sounds (key 6, xb2),
        // so xg2 stays at one playback.
        touch(activity, MotionEvent.ACTION_POINTER_DOWN | (2 << MotionEvent.ACTION_POINTER_INDEX_SHIFT),
                onWhiteKey(activity, 0), onWhiteKey(activity, 4), onWhiteKey(activity, 6));
        assertEquals(1, sounds.getResourcePlaybacks(R.raw.xg2).size());
        assertTrue(sounds.wasResourcePlayed(R.raw.xb2));
    }

    @Test
    @Config(shadows = UnloadingSoundPool.class)
    public void shakeStepsToTheNextBankOncePerSecondAndWraps() throws Exception {
        PianoActivity activity = start(2);
        List<Integer> firstBank = new ArrayList<>(activity.notes);
        tilt(activity, 0);
        // The first reading sets a baseline. The jump to 9 steps to bank 2 and unloads the first
        // bank's samples in order.
        tilt(activity, 9);
        assertEquals(2, activity.soundBank);
        assertEquals(firstBank, ((UnloadingSoundPool) sounds(activity)).unloaded);
        touch(activity, MotionEvent.ACTION_DOWN, onWhiteKey(activity, 0));
        // Bank 2 of theme 2 plays the same c4 sample that theme 0 starts with.
        assertTrue(sounds(activity).wasResourcePlayed(R.raw.c4));

        // A second jump within a second is ignored. After 1.5 s one jump steps to bank 3, and the
        // repeated reading of 9 adds nothing.
        tilt(activity, 0);
        assertEquals(2, activity.soundBank);
        Thread.sleep(1500);
        tilt(activity, 9);
        tilt(activity, 9);
        assertEquals(3, activity.soundBank);
        Thread.sleep(1500);
        tilt(activity, 0);
        // Past the last bank, the next shake wraps to bank 1.
        assertEquals(1, activity.soundBank);
    }

    @Test
    public void backReturnsFromTheKeyboard() {
        PianoActivity activity = start(2);
        activity.onBackPressed();
        // Back finishes with RESULT_OK and a fromKeyboard flag for the caller.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(shadowOf(activity).getResultIntent().getBooleanExtra("fromKeyboard", false));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void everyThemeLoadsItsFirstBankDrawsTheKeysAndShowsTheBanner() {
        // Each pair holds a theme number and the sample its first white key plays.
        int[][] firstC = {{0, R.raw.c4}, {1, R.raw.hc1}, {2, R.raw.xc2}, {3, R.raw.ec3}};
        for (int[] theme : firstC) {
            PianoActivity activity = start(theme[0]);
            touch(activity, MotionEvent.ACTION_DOWN, onWhiteKey(activity, 0));
            assertTrue("theme " + theme[0], sounds(activity).wasResourcePlayed(theme[1]));
            Bitmap screen = Bitmap.createBitmap(activity.pianoInterface.getWidth(), activity.pianoInterface.getHeight(),
                    Bitmap.Config.ARGB_8888);
            activity.pianoInterface.draw(new Canvas(screen));
            MotionEvent.PointerCoords onKey = onWhiteKey(activity, 2);
            // The top byte of the ARGB pixel is alpha. 255 means the drawn key covers the middle
            // of the screen fully.
            assertEquals(255, screen.getPixel((int) onKey.x, screen.getHeight() / 2) >>> 24);
            // The content view's second child is expected to be a LinearLayout.
            assertTrue(((android.view.ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(1)
                    instanceof android.widget.LinearLayout);
        }
    }
}
