package com.tortavio.catpianojp.pianointerface;

import android.graphics.Bitmap;

/**
 * One key image with its x span and pitch; pressed selects the down image.
 */
public class Key {
	public float left, right; // represents the left and right x values of key
	public Bitmap image;
	public int keyNum; // represents which key: 0 - 11, C - B
	
	public boolean pressed = false;
	
	public Key(float l, float r, Bitmap i, int k) {
		left = l;
		right = r;
		image = i;
		keyNum = k;
	}
	
	
}
