package com.tortavio.catpianojp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;

@RunWith(RobolectricTestRunner.class)
public class GraphicsUtilsTest {

    @Test
    public void readsAStreamLongerThanOneBuffer() throws Exception {
        byte[] data = new byte[20000];
        for (int i = 0; i < data.length; i++) data[i] = (byte) i;
        assertArrayEquals(data, GraphicsUtils.bytesFromInputStream(new ByteArrayInputStream(data)));
    }

    @Test
    public void resizeFitsWithinTheBoundsKeepingTheRatioAndLeavesASmallerBitmap() {
        Bitmap wide = GraphicsUtils.getResizedBitmap(Bitmap.createBitmap(2560, 1000, Bitmap.Config.ARGB_8888), 1280, 1280);
        assertEquals(1280, wide.getWidth());
        assertEquals(500, wide.getHeight());
        Bitmap tall = GraphicsUtils.getResizedBitmap(Bitmap.createBitmap(300, 3000, Bitmap.Config.ARGB_8888), 1280, 1280);
        assertEquals(128, tall.getWidth());
        assertEquals(1280, tall.getHeight());
        Bitmap small = Bitmap.createBitmap(100, 1280, Bitmap.Config.ARGB_8888);
        assertSame(small, GraphicsUtils.getResizedBitmap(small, 1280, 1280));
    }

    @Test
    public void dominantColourIsTheColourThatCoversMostOfTheBitmap() {
        Bitmap bitmap = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF2E7D32);
        Paint red = new Paint();
        red.setColor(Color.RED);
        new Canvas(bitmap).drawRect(0, 0, 100, 200, red);
        assertEquals(0xFF2E7D32, GraphicsUtils.getDominantColor(bitmap));
    }
}
