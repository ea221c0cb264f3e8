package com.tortavio.catpianojp.pianointerface;

/**
 * Hit area for one key; index points into the white or black list, chosen by white.
 */
public class UpperKey {
		public boolean white;
		public int keyNum, index; // the keyNum is 0 - 11, represents C - B
		public float left, right; // left and right x bounds of the touch area
		
		public UpperKey(boolean w, int key, float l, float r, int i) {
			white = w;
			keyNum = key;
			left = l;
			right = r;
			index = i; // indicates the index in the separate white/ black key lists
		}
		
	}
