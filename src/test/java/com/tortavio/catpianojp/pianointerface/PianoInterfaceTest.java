/*
 * Checks how PianoInterface maps touch points to key indices on a 700x400 layout. Above
 * blackBorder, black keys sit over the notches of the white key images; below it, only white keys
 * count; at or above top, nothing is hit. update(pointer, point) returns the chromatic index of
 * the key it presses (0 to 11), or -2 when nothing is hit, and getKey gives -1 for a pointer
 * holding no key. JUnit builds a fresh instance, and so a fresh piano, for each test.
 */
package com.tortavio.catpianojp.pianointerface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PianoInterfaceTest {
    // Seven white keys of 100 px; the key images have their notches 30 px wide.
    private final PianoInterface piano = new PianoInterface(RuntimeEnvironment.getApplication(), 700, 400, 0);

    @Test
    public void blackKeysSitOverTheNotchesOfTheWhiteKeyImages() {
        assertTrue(piano.blackBorder > piano.top);
        // Black key 1 spans the 30 px notches on either side of the 100 px boundary, from 70 to
        // 130. The upper part of white key 0 stops just short of it, at 69.
        assertEquals(70, piano.upperKeys.get(1).left, 1);
        assertEquals(130, piano.upperKeys.get(1).right, 1);
        assertEquals(69, piano.upperKeys.get(0).right, 1);
        float upper = piano.blackBorder - 5;
        assertEquals(0, piano.update(0, new PianoPoint(50, upper)));
        assertEquals(1, piano.update(1, new PianoPoint(75, upper)));
        assertEquals(1, piano.update(2, new PianoPoint(125, upper)));
        assertEquals(2, piano.update(3, new PianoPoint(150, upper)));
        assertEquals(6, piano.update(4, new PianoPoint(385, upper)));
        assertTrue(piano.blackKeysUp.get(2).pressed);
    }

    @Test
    public void lowerBandHitsOnlyWhiteKeysWithHalfOpenSpans() {
        float lower = piano.blackBorder + 5;
        // Spans are half-open. 99.5 is still key 0, 100 already starts D (2), and 699, the last
        // pixel, is B (11).
        assertEquals(0, piano.update(0, new PianoPoint(99.5f, lower)));
        assertEquals(2, piano.update(1, new PianoPoint(100, lower)));
        assertEquals(2, piano.update(2, new PianoPoint(125, lower)));
        assertEquals(11, piano.update(3, new PianoPoint(699, lower)));
        piano.releaseKey(3);
        assertFalse(piano.whiteKeysUp.get(6).pressed);
        assertEquals(-1, piano.getKey(3));
    }

    @Test
    public void aTouchAtOrAboveTheTopHitsNothing() {
        // y equal to top already misses, and getKey then reports the pointer as free.
        assertEquals(-2, piano.update(0, new PianoPoint(50, piano.top)));
        assertEquals(-2, piano.update(0, new PianoPoint(50, 0)));
        assertEquals(-1, piano.getKey(0));
    }

    @Test
    public void releaseSecondKeyReleasesABlackOrHighKeyAndFreesThePointer() {
        piano.update(0, new PianoPoint(75, piano.blackBorder - 5));
        piano.update(1, new PianoPoint(650, piano.blackBorder + 5));
        // Pointer 2 never touched the keys, and the assertions only look at pointers 0 and 1.
        piano.releaseSecondKey(0);
        piano.releaseSecondKey(1);
        piano.releaseSecondKey(2);
        assertFalse(piano.blackKeysUp.get(0).pressed);
        assertFalse(piano.whiteKeysUp.get(6).pressed);
        assertEquals(-1, piano.getKey(0));
        assertEquals(-1, piano.getKey(1));
    }
}
