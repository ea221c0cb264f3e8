/*
 * Plain touch coordinate passed to PianoInterface.update.
 */
package com.tortavio.catpianojp.pianointerface;

public class PianoPoint {
		public float x, y;
		
		public PianoPoint(float pianoX, float pianoY) {
			x = pianoX;
			y = pianoY;
		}
	}
