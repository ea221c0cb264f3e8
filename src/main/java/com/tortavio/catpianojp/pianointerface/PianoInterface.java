/*
 * Turns a touch-screen view into a one-octave piano of seven white and five black keys, drawn as
 * bitmaps below a top strip. setImages lays out the keys once from the view size. It fills
 * matching up/down image lists plus a pitch-ordered hit list, and measures bitmap transparency to
 * place the black keys. update maps a touch point to a key, marks it pressed and records it in the
 * pointers slot for that touch. The release methods clear those slots and flags. onDraw paints
 * each key's up or down image, adds up to two paws over pressed keys, and invalidates to keep
 * redrawing.
 */
package com.tortavio.catpianojp.pianointerface;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.LightingColorFilter;
import android.graphics.Paint;
import android.view.SurfaceView;

import com.tortavio.catpianojp.R;

import java.util.ArrayList;
import java.util.List;

public class PianoInterface extends SurfaceView {
	
	/**
	 * Key number from the last successful update hit; the release methods never reset it, so it
	 * keeps the last key pressed.
	 */
	public int pressedKey = -1;
	/**
	 * The Up and Down lists share indices: the Up entry holds the rest image, the hit bounds and
	 * the pressed flag, and the Down entry at the same index holds the pressed image.
	 */
	List<Key> whiteKeysUp = new ArrayList<Key>(), whiteKeysDown = new ArrayList<Key>(), 
			blackKeysUp = new ArrayList<Key>(), blackKeysDown = new ArrayList<Key>();
	/**
	 * The constructor creates 12 slots, so pointer indices 0-11 are valid.
	 */
	List<Integer> pointers = new ArrayList<Integer>(); // indexed by pointer index; holds the pressed key or -1
	/**
	 * Entries are added in key order 0-11, so the list index equals keyNum; the release methods
	 * look keys up by the stored keyNum for this reason.
	 */
	List<UpperKey> upperKeys = new ArrayList<UpperKey>(); // list which only contains upper keys in increasing pitch 
	Paint paint = new Paint();
	Paint themeWhitePaint = new Paint(), themeBlackPaint = new Paint();
	/**
	 * Y offset where the keys start; touches at or above it fall outside the keyboard.
	 */
	float top; 
	/**
	 * Screen y dividing the upper hit area (black keys plus trimmed white keys) from the lower
	 * area where only white keys are hit.
	 */
	int blackBorder;
	int width, height;
	Bitmap paw, paw2;
	
	/**
	 * Non-null only for theme 3; holds one filter per white key index, 0-6.
	 */
	private ColorFilter[] easterColorFilters;
	
	public PianoInterface(Context context, int w, int h, int themeId) {
		super(context);
		setFocusable(true);
		setFocusableInTouchMode(true);
		
		width = w;
		height = h;
		
		// Themes 1 and 2 tint both paints. Theme 3 tints white keys per key and draws black keys
		// unfiltered. Theme 0 nulls both paints so bitmaps draw untinted. Any other id keeps plain
		// paints with no filter.
		switch(themeId) {
		case 0:
			themeWhitePaint = null;
			themeBlackPaint = null;
			easterColorFilters = null;
			break;
		case 1:
			easterColorFilters = null;
			// LightingColorFilter multiplies each RGB channel by the given color and adds 0,
			// tinting the key images.
			ColorFilter hotCF = new LightingColorFilter(0xff9245, 0);
			themeWhitePaint.setColorFilter(hotCF);
			ColorFilter dhotCF = new LightingColorFilter(0x01be01, 0);
			themeBlackPaint.setColorFilter(dhotCF);
			break;
		case 2:
			easterColorFilters = null;
			ColorFilter coldCF = new LightingColorFilter(0x4c8b41, 0);
			themeWhitePaint.setColorFilter(coldCF);
			ColorFilter dcoldCF = new LightingColorFilter(0xff4141, 0);
			themeBlackPaint.setColorFilter(dcoldCF);
			break;
		case 3:
			easterColorFilters = new ColorFilter[7];
			Resources resources = getResources();
			easterColorFilters[0] = new LightingColorFilter(resources.getColor(R.color.easter_key1), 0);
			easterColorFilters[1] = new LightingColorFilter(resources.getColor(R.color.easter_key2), 0);
			easterColorFilters[2] = new LightingColorFilter(resources.getColor(R.color.easter_key3), 0);
			easterColorFilters[3] = new LightingColorFilter(resources.getColor(R.color.easter_key4), 0);
			easterColorFilters[4] = new LightingColorFilter(resources.getColor(R.color.easter_key5), 0);
			easterColorFilters[5] = new LightingColorFilter(resources.getColor(R.color.easter_key6), 0);
			easterColorFilters[6] = new LightingColorFilter(resources.getColor(R.color.easter_key7), 0);
			// themeWhitePaint stays non-null here because onDraw swaps its filter before drawing
			// each white key.
			themeBlackPaint = null;
		}
		
		// The top 12% of the height is left above the keys; for a height of 1000, top is 120.
		top = height * 0.12f;
		
		// SurfaceView skips onDraw by default; this turns it back on.
		setWillNotDraw(false);
		paint.setColor(0xffffffff);
		
		// Must run after width, height and top are set, since key sizes and blackBorder come from
		// them.
		setImages();
		
		for(int i = 0; i < 12; i++) pointers.add(-1);
		
	}
	
	/**
	 * Finds the first row, scanning down the column from getAlphaIndex, whose pixel is fully
	 * opaque. It returns -1 if there is no such column or row.
	 */
	int getBlackBorder(Bitmap bmp) {
		int k = getAlphaIndex(bmp);
		for(int i = 0; i < bmp.getHeight(); i++) {
			if(Color.alpha(bmp.getPixel(k, i)) == 255) return i;
		}
		return -1;
	}
	
	// first transparent column in the top row after an opaque stretch
	int getAlphaIndex(Bitmap bmp) {
		// A top row with alphas 0,255,255,0 starts non-opaque, turns opaque at column 1 and
		// returns 3.
		boolean opaque = true;
		for(int i = 0; i < bmp.getWidth(); i++) {
			int pixel = bmp.getPixel(i, 0);
			int a = Color.alpha(pixel);
			if(i == 0 && a < 255) opaque = false;
			if(i > 0 && !opaque && a == 255) opaque = true;
			if(opaque && a < 255) return i;
		}
		return -1;
	}
	
	/**
	 * Returns the first fully opaque column in the top row, or -1 if the row has none.
	 */
	int getSolidIndex(Bitmap bmp) {
		for(int i = 0; i < bmp.getWidth(); i++) {
			int pixel = bmp.getPixel(i, 0);
			int alpha = Color.alpha(pixel);
			if(alpha == 255) return i;
		}
		return -1;
	}
	
	// releases every key currently held by a pointer
	public void releaseAllKeys() {
		// Clears both the pointer slot and the key's pressed flag, reaching the flag through the
		// UpperKey index into the white or black list.
		for(int i = 0; i < pointers.size(); i++) {
			int keyInt = pointers.get(i);
			if(keyInt == -1) continue;
			
			// processing the keys
			UpperKey currentKey = upperKeys.get(keyInt);
			pointers.set(i, -1);
			if(currentKey.white) whiteKeysUp.get(currentKey.index).pressed = false;
			else blackKeysUp.get(currentKey.index).pressed = false;	
		}
	}
	
	/**
	 * Only pointer slot 0 is checked, and it is left alone if it holds key 0 (C) or 1 (C#).
	 */
	public void releaseAllKeysNotSecond() {
		int keyInt = pointers.get(0);
		if(keyInt != -1 && keyInt != 1 && keyInt != 0) {
		UpperKey currentKey = upperKeys.get(keyInt);
		pointers.set(0, -1);
		if(currentKey.white) whiteKeysUp.get(currentKey.index).pressed = false;
		else blackKeysUp.get(currentKey.index).pressed = false;
		}
	}
	
	public int getKey(int pointer) {
		return pointers.get(pointer);
	}
	
	public void releaseSecondKey(int pointer) {
		releaseKey(pointer);
	}
	
	// releases the given key and clears the pointer holding it
	public void releaseMoveKey(int keyInt) {
		// Clears the pressed flag, then frees only the first pointer slot found holding this key.
		UpperKey currentKey = upperKeys.get(keyInt);
		if(currentKey.white) whiteKeysUp.get(currentKey.index).pressed = false;
		else blackKeysUp.get(currentKey.index).pressed = false;
		for(int i = 0; i < pointers.size(); i++) {
			if(pointers.get(i) == keyInt) {
				pointers.set(i, -1);
				break;
			}
		}
	}
	
	public void releaseKey(int pointer) {
		// -1 means no pointer, and a slot holding -1 means no key, so both return without changes.
		if(pointer == -1) return;
		int keyInt = pointers.get(pointer); // get the int representing which key
		if(keyInt == -1) return;
		// processing the keys
		UpperKey currentKey = upperKeys.get(keyInt);
		pointers.set(pointer, -1);
		if(currentKey.white) whiteKeysUp.get(currentKey.index).pressed = false;
		else blackKeysUp.get(currentKey.index).pressed = false;
	}
	
	/**
	 * Returns -2 for touches at or above top. Inside the keyboard it returns pressedKey, which is
	 * the key just hit or an earlier one when nothing is hit. The previous key held by this
	 * pointer is not released; its slot is simply overwritten.
	 */
	public int update(int pointer, PianoPoint point) {
		// if on the cat images
		if(point.y > top) {
			
			if(pointer == -1) return pressedKey;
			// Below blackBorder, white keys are hit on full-width rectangles, with left inclusive
			// and right exclusive.
			if(point.y > blackBorder) {
				for(int i = 0; i < whiteKeysUp.size(); i++) { // testing the white keys
					Key currentKey = whiteKeysUp.get(i);
					// if inside a white key
					if(point.x >= currentKey.left && point.x < currentKey.right) {
						currentKey.pressed = true;
						pointers.set(pointer, currentKey.keyNum);
						pressedKey = currentKey.keyNum;
						break;
						}
					}
					
			}
	
			// Above blackBorder, hit testing uses upperKeys, where white keys are trimmed and
			// black keys come before the next white key. Where a black key overlaps the following
			// white key, the black key is matched first. With width 100 and C# at 70-130, x=110
			// hits C# rather than D.
			if(point.y <= blackBorder) {
				
				// find the upper key under the touch
				UpperKey currentKey = null;
				// If nothing matches, the loop ends holding the last entry, and the bounds check
				// below rejects it.
				for(int i = 0; i < upperKeys.size(); i++) {
					currentKey = upperKeys.get(i);
					if(point.x >= currentKey.left && point.x <= currentKey.right) {
						break;
					}
				}
				// no upper key under the touch: nothing is pressed
				if(point.x < currentKey.left || point.x > currentKey.right) return pressedKey;
				if(currentKey.white) {
					whiteKeysUp.get(currentKey.index).pressed = true;
					pointers.set(pointer, currentKey.keyNum);
					pressedKey = currentKey.keyNum;
					}
				else {
					blackKeysUp.get(currentKey.index).pressed = true;
					pointers.set(pointer, currentKey.keyNum);
					pressedKey = currentKey.keyNum;
					}
				
			}
		
			return pressedKey;
		}
		
	return -2;
	
	}
	
	void setImages() {
				
			Bitmap cupOG = BitmapFactory.decodeResource(getResources(), R.drawable.cup);
			Bitmap pawOG = BitmapFactory.decodeResource(getResources(), R.drawable.paw2);

			// Ratio of the cup bitmap height to the space below top, used so each key fills that
			// space.
			float imageResizeFactor = (float) (cupOG.getHeight()) / (height - top);

			// width / 7 is integer division before the rounding, so a width of 1000 gives 142.
			int cupTargetWidth = Math.round(width / 7),
				cupTargetHeight = Math.round(cupOG.getHeight() / imageResizeFactor);

			// a seventh of the width, scaled to fill the height below top
			Bitmap cup = Bitmap.createScaledBitmap(cupOG, cupTargetWidth, cupTargetHeight, true);

			// Paws are as wide as a white key and half its height.
			paw = Bitmap.createScaledBitmap(pawOG, cupTargetWidth, cupTargetHeight / 2, true);
			Bitmap paw2OG = BitmapFactory.decodeResource(getResources(), R.drawable.paw21);
			paw2 = Bitmap.createScaledBitmap(paw2OG, cupTargetWidth, cupTargetHeight / 2, true);

			float currentLeft;
			float currentRight;

			/*
			 * setting up the upper and lower C key
			 */
			
			whiteKeysUp.add(new Key(0, cupTargetWidth, cup, 0));
			cupOG.recycle();
			
			Bitmap cupImageDown = BitmapFactory.decodeResource(getResources(), R.drawable.cdown);
			Bitmap cupDown = Bitmap.createScaledBitmap(cupImageDown, cupTargetWidth, cupTargetHeight, true);
			
			whiteKeysDown.add(new Key(0, cupTargetWidth, cupDown, 0));
			// UpperKey arguments are white flag, keyNum, bounds and index in the white or black
			// list; C is white index 0.
			upperKeys.add(new UpperKey(true, 0, 0, cupTargetWidth, 0));
			cupImageDown.recycle();
			
			/*
			 *  setting up upper and lower black keys
			 */
			
			// finding blackBorder
			Bitmap blackBorderBmp = BitmapFactory.decodeResource(getResources(), R.drawable.cup);
			Bitmap blackBorderScaled = Bitmap.createScaledBitmap(blackBorderBmp, cupTargetWidth, cupTargetHeight, true);
			int cMarginRight = getAlphaIndex(blackBorderScaled);
			// Converts the row inside the scaled C image into a screen y by adding top.
			blackBorder = (int) (top + getBlackBorder(blackBorderScaled));
			
			blackBorderBmp.recycle();
			
			int blackWidth;
			Bitmap dUpForWidthOG = BitmapFactory.decodeResource(getResources(), R.drawable.dup);
			Bitmap dUpForWidth = Bitmap.createScaledBitmap(dUpForWidthOG, cupTargetWidth, cupTargetHeight, true);
			int dMarginSolid = getSolidIndex(dUpForWidth);
			// C# runs from cMarginRight to where D's top row turns opaque. With width 100,
			// cMarginRight 70 and dMarginSolid 30, blackWidth is 60 and the span is 70-130. All black
			// keys share this width.
			blackWidth = -cMarginRight + cupTargetWidth + dMarginSolid;
			dUpForWidthOG.recycle();
			dUpForWidth.recycle();
			blackBorderBmp.recycle();
		
			// C# starts where C's top row turns transparent.
			currentLeft = cMarginRight;
			
			Bitmap csharpUpOG = BitmapFactory.decodeResource(getResources(), R.drawable.csup);
			Bitmap csharpUp = Bitmap.createScaledBitmap(csharpUpOG, blackWidth, cupTargetHeight, true);

			currentRight = currentLeft + blackWidth;
			blackKeysUp.add(new Key(currentLeft, currentRight, csharpUp, 1));
			csharpUpOG.recycle();
			
			Bitmap csharpDownOG = BitmapFactory.decodeResource(getResources(), R.drawable.csdown);
			Bitmap csharpDown = Bitmap.createScaledBitmap(csharpDownOG, blackWidth, cupTargetHeight, true);
			blackKeysDown.add(new Key(currentLeft, currentRight, csharpDown, 1));
			upperKeys.add(new UpperKey(false, 1, currentLeft, currentRight, 0));
			csharpDownOG.recycle();	
			
			Bitmap dupOG = BitmapFactory.decodeResource(getResources(), R.drawable.dup);
			
			// White keys sit side by side at multiples of cupTargetWidth: D at 1x, E at 2x, up to
			// B at 6x.
			currentLeft = cupTargetWidth;
			
			Bitmap dUp = Bitmap.createScaledBitmap(dupOG, cupTargetWidth, cupTargetHeight, true);
			currentRight = currentLeft + cupTargetWidth;
			whiteKeysUp.add(new Key(currentLeft, currentRight, dUp, 2));
			dupOG.recycle();
			
			Bitmap dDownOG = BitmapFactory.decodeResource(getResources(), R.drawable.ddown);
			Bitmap dDown = Bitmap.createScaledBitmap(dDownOG, cupTargetWidth, cupTargetHeight, true);
			whiteKeysDown.add(new Key(currentLeft, currentRight, dDown, 2));
			upperKeys.add(new UpperKey(true, 2, currentLeft, currentRight, 1));
			dDownOG.recycle();
			// Taken from the scaled down image of D and used as the offset of the E-flat key from
			// D's left edge; F and G down images are measured the same way below.
			int dMarginLeft = getAlphaIndex(dDown);
			
			Bitmap eflatUpOG = BitmapFactory.decodeResource(getResources(), R.drawable.dsup);
			Bitmap eflatUp = Bitmap.createScaledBitmap(eflatUpOG, blackWidth, cupTargetHeight, true);
			currentLeft = cupTargetWidth + dMarginLeft;
			currentRight = currentLeft + blackWidth;
			blackKeysUp.add(new Key(currentLeft, currentRight, eflatUp, 3));
			eflatUpOG.recycle();
			
			Bitmap eflatDownOG = BitmapFactory.decodeResource(getResources(), R.drawable.dsdown);
			Bitmap eflatDown = Bitmap.createScaledBitmap(eflatDownOG, blackWidth, cupTargetHeight, true);
			blackKeysDown.add(new Key(currentLeft, currentRight, eflatDown, 3));
			upperKeys.add(new UpperKey(false, 3,currentLeft, currentRight, 1));
			eflatDownOG.recycle();
			
			Bitmap eUpOG = BitmapFactory.decodeResource(getResources(), R.drawable.eup);
    		
    		currentLeft = cupTargetWidth + cupTargetWidth;
    		
    		Bitmap eUp = Bitmap.createScaledBitmap(eUpOG, cupTargetWidth, cupTargetHeight, true);
    		currentRight = currentLeft + cupTargetWidth;
    		whiteKeysUp.add(new Key(currentLeft, currentRight, eUp, 4));
    		eUpOG.recycle();
    		
    		Bitmap eDownOG = BitmapFactory.decodeResource(getResources(), R.drawable.edown);
    		Bitmap eDown = Bitmap.createScaledBitmap(eDownOG, cupTargetWidth, cupTargetHeight, true);
    		whiteKeysDown.add(new Key(currentLeft, currentRight, eDown, 4));
    		upperKeys.add(new UpperKey(true, 4, currentLeft, currentRight, 2));
    		eDownOG.recycle();
    		
    		Bitmap fUpOG = BitmapFactory.decodeResource(getResources(), R.drawable.fup);
    		
    		currentLeft = 3 * cupTargetWidth;
    		
    		Bitmap fUp = Bitmap.createScaledBitmap(fUpOG, cupTargetWidth, cupTargetHeight, true);
    		currentRight = currentLeft + cupTargetWidth;
    		whiteKeysUp.add(new Key(currentLeft, currentRight, fUp, 5));
    		fUpOG.recycle();
    		
    		Bitmap fDownOG = BitmapFactory.decodeResource(getResources(), R.drawable.fdown);
    		Bitmap fDown = Bitmap.createScaledBitmap(fDownOG, cupTargetWidth, cupTargetHeight, true);
    		whiteKeysDown.add(new Key(currentLeft, currentRight, fDown, 5));
    		upperKeys.add(new UpperKey(true, 5, currentLeft, currentRight, 3));
    		fDownOG.recycle();
    		int fMarginLeft = getAlphaIndex(fDown);
    		
    		Bitmap fisUpOG = BitmapFactory.decodeResource(getResources(), R.drawable.fsup);
			Bitmap fisUp = Bitmap.createScaledBitmap(fisUpOG, blackWidth, cupTargetHeight, true);
			currentLeft = 3 * cupTargetWidth + fMarginLeft;
			currentRight = currentLeft + blackWidth;
			blackKeysUp.add(new Key(currentLeft, currentRight, fisUp, 6));
			fisUpOG.recycle();
			
			Bitmap fisDownOG = BitmapFactory.decodeResource(getResources(), R.drawable.fsdown);
			Bitmap fisDown = Bitmap.createScaledBitmap(fisDownOG, blackWidth, cupTargetHeight, true);
			blackKeysDown.add(new Key(currentLeft, currentRight, fisDown, 6));
			upperKeys.add(new UpperKey(false, 6, currentLeft, currentRight, 2));
			fisDownOG.recycle();
			
			Bitmap gUpOG = BitmapFactory.decodeResource(getResources(), R.drawable.gup);
    		
    		currentLeft = 3 * cupTargetWidth + cupTargetWidth;
    		
    		Bitmap gUp = Bitmap.createScaledBitmap(gUpOG, cupTargetWidth, cupTargetHeight, true);
    		currentRight = currentLeft + cupTargetWidth;
    		whiteKeysUp.add(new Key(currentLeft, currentRight, gUp, 7));
    		gUpOG.recycle();
    		
    		Bitmap gDownOG = BitmapFactory.decodeResource(getResources(), R.drawable.gdown);
    		Bitmap gDown = Bitmap.createScaledBitmap(gDownOG, cupTargetWidth, cupTargetHeight, true);
    		whiteKeysDown.add(new Key(currentLeft, currentRight, gDown, 7));
    		upperKeys.add(new UpperKey(true, 7, currentLeft, currentRight, 4));
    		gDownOG.recycle();
    		int gMarginLeft = getAlphaIndex(gDown);
    		
    		Bitmap gisUpOG = BitmapFactory.decodeResource(getResources(), R.drawable.gsup);
			Bitmap gisUp = Bitmap.createScaledBitmap(gisUpOG, blackWidth, cupTargetHeight, true);
			currentLeft = 3 * cupTargetWidth + cupTargetWidth + gMarginLeft;
			currentRight = currentLeft + blackWidth;
			blackKeysUp.add(new Key(currentLeft, currentRight, gisUp, 8));
			gisUpOG.recycle();
			
			Bitmap gisDownOG = BitmapFactory.decodeResource(getResources(), R.drawable.gsdown);
			Bitmap gisDown = Bitmap.createScaledBitmap(gisDownOG, blackWidth, cupTargetHeight, true);
			blackKeysDown.add(new Key(currentLeft, currentRight, gisDown, 8));
			upperKeys.add(new UpperKey(false, 8, currentLeft, currentRight, 3));
			gisDownOG.recycle();
			
			Bitmap aUpOG = BitmapFactory.decodeResource(getResources(), R.drawable.aup);
    		
    		currentLeft = 3 * cupTargetWidth + cupTargetWidth + cupTargetWidth;
    		
    		Bitmap aUp = Bitmap.createScaledBitmap(aUpOG, cupTargetWidth, cupTargetHeight, true);
    		currentRight = currentLeft + cupTargetWidth;
    		whiteKeysUp.add(new Key(currentLeft, currentRight, aUp, 9));
    		aUpOG.recycle();
    		
    		Bitmap aDownOG = BitmapFactory.decodeResource(getResources(), R.drawable.adown);
    		Bitmap aDown = Bitmap.createScaledBitmap(aDownOG, cupTargetWidth, cupTargetHeight, true);
    		whiteKeysDown.add(new Key(currentLeft, currentRight, aDown, 9));
    		upperKeys.add(new UpperKey(true, 9, currentLeft, currentRight, 5));
    		aDownOG.recycle();
    		int aMarginLeft = getAlphaIndex(aDown);
    		
    		Bitmap aisUpOG = BitmapFactory.decodeResource(getResources(), R.drawable.asup);
			Bitmap aisUp = Bitmap.createScaledBitmap(aisUpOG, blackWidth, cupTargetHeight, true);
			currentLeft = 3 * cupTargetWidth + cupTargetWidth + cupTargetWidth + aMarginLeft;
			currentRight = currentLeft + blackWidth;
			blackKeysUp.add(new Key(currentLeft, currentRight, aisUp, 10));
			aisUpOG.recycle();
			
			Bitmap aisDownOG = BitmapFactory.decodeResource(getResources(), R.drawable.asdown);
			Bitmap aisDown = Bitmap.createScaledBitmap(aisDownOG, blackWidth, cupTargetHeight, true);
			blackKeysDown.add(new Key(currentLeft, currentRight, aisDown, 10));
			upperKeys.add(new UpperKey(false, 10, currentLeft, currentRight, 4));
			aisDownOG.recycle();
			
			Bitmap bUpOG = BitmapFactory.decodeResource(getResources(), R.drawable.bup);
    		
    		currentLeft = 3 * cupTargetWidth + cupTargetWidth + cupTargetWidth + cupTargetWidth;
    		
    		Bitmap bUp = Bitmap.createScaledBitmap(bUpOG, cupTargetWidth, cupTargetHeight, true);
    		currentRight = currentLeft + cupTargetWidth;
    		whiteKeysUp.add(new Key(currentLeft, currentRight, bUp, 11));
    		bUpOG.recycle();
    		
    		Bitmap bDownOG = BitmapFactory.decodeResource(getResources(), R.drawable.bdown);
    		Bitmap bDown = Bitmap.createScaledBitmap(bDownOG, cupTargetWidth, cupTargetHeight, true);
    		whiteKeysDown.add(new Key(currentLeft, currentRight, bDown, 11));
    		upperKeys.add(new UpperKey(true, 11, currentLeft, currentRight, 6));
    		bDownOG.recycle();
    		
    		// Trims the preceding white key in upperKeys. With C at 0-100 and C# starting at 70,
    		// C's upper bounds become 0-69.
    		for(int i = 0; i < upperKeys.size(); i++) {
    			UpperKey upperKey = upperKeys.get(i);
    			if(!upperKey.white) {
    				upperKeys.get(i - 1).right = upperKey.left - 1; // the key before a black key ends just left of it
    			}
    		}
		
		
	}
	
	@Override
	public void onDraw(Canvas canvas) {
		
		// Default paw position, fully visible at the bottom; it is used when the first pressed key
		// is black.
		float pawTop = height - paw.getHeight();
		float pawLeft = 0, pawLeft2 = 0, pawTop2 = height - paw.getHeight();
		
		// The first pressed key found gets paw and the second gets paw2. White keys are scanned
		// before black ones, and any later pressed key moves paw2 again.
		boolean drawPaw2 = false, drawPaw = false;
		
		if(easterColorFilters == null) {
			for(int i = 0; i < whiteKeysUp.size(); i++) {
				Key currentKey = whiteKeysUp.get(i);
				if(currentKey.pressed) { // draw the down version
					canvas.drawBitmap(whiteKeysDown.get(i).image, currentKey.left, top, themeWhitePaint);
					if(!drawPaw) {
						// For a white key the paw is lowered so that a third of it falls below the
						// bottom edge; with a paw height of 150, pawTop is height - 100.
						pawTop = height - (float) paw.getHeight() / 1.5f;
						pawLeft = currentKey.left;
						drawPaw = true;
					}
					else {
						pawTop2 = height - (float) paw.getHeight() / 1.5f;
						pawLeft2 = currentKey.left;
						drawPaw2 = true;
					}
					
				}
				else {
					canvas.drawBitmap(currentKey.image, currentKey.left, top, themeWhitePaint);
				}
			}
		}
		else {
			// Same as the branch above, except that the shared white paint gets the filter for
			// this white key's index before drawing.
			for(int i = 0; i < whiteKeysUp.size(); i++) {
				ColorFilter cf = easterColorFilters[i];
				themeWhitePaint.setColorFilter(cf);
				Key currentKey = whiteKeysUp.get(i);
				
				if(currentKey.pressed) { // draw the down version
					canvas.drawBitmap(whiteKeysDown.get(i).image, currentKey.left, top, themeWhitePaint);
					if(!drawPaw) {
						pawTop = height - (float) paw.getHeight() / 1.5f;
						pawLeft = currentKey.left;
						drawPaw = true;
					}
					else {
						pawTop2 = height - (float) paw.getHeight() / 1.5f;
						pawLeft2 = currentKey.left;
						drawPaw2 = true;
					}
					
				}
				else {
					canvas.drawBitmap(currentKey.image, currentKey.left, top, themeWhitePaint);
				}
			}
		}
		
		for(int i = 0; i < blackKeysUp.size(); i++) {
			Key currentKey = blackKeysUp.get(i);
			
			if(currentKey.pressed) { // draw the down version
				if(!drawPaw) {
					canvas.drawBitmap(blackKeysDown.get(i).image, currentKey.left, top, themeBlackPaint);
					// The paw is centred on the black key's left edge, half the key image's width
					// further left, using integer division.
					pawLeft = currentKey.left - blackKeysDown.get(i).image.getWidth() / 2;
					drawPaw = true;
				}
				else {
					canvas.drawBitmap(blackKeysDown.get(i).image, currentKey.left, top, themeBlackPaint);
					pawLeft2 = currentKey.left - blackKeysDown.get(i).image.getWidth() / 2;
					drawPaw2 = true;
				}
			}
			else {
				canvas.drawBitmap(currentKey.image, currentKey.left, top, themeBlackPaint);
			}
		}
		if(drawPaw)canvas.drawBitmap(paw, pawLeft, pawTop, null);
		if(drawPaw2) canvas.drawBitmap(paw2, pawLeft2, pawTop2, null);
		// Schedules the next draw, so the view redraws on every frame rather than only when a key
		// changes.
		invalidate();
		}
	
	boolean up = true;
	int val = 1;
	
	// draws a Mandelbrot set whose iteration start value cycles on every call
	void plotMandelbrot(double x1, double x2, double y1, double y2, short max, Canvas canvas) {
        short i, j, n;
        
		// val walks up to 256, then down to 0, then back up, changing by one per call.
		if(up) val++;
		else val--;
		if(val > 255) up = false;
		if(val < 1) up = true;
		
        double r2, i2, x, y, zr, zi;
        // Plane step per pixel, taken from the width and height fields, while the loops below run
        // over the canvas size.
        double px = (x2 - x1)/width;
        double py = (y2 - y1)/height;
        	Paint paint = new Paint();
            for(i = 0, y = y1; i < canvas.getHeight(); i++, y += py)
            {
                    for(j = 0, x = x1; j < canvas.getWidth(); j++, x += px)
                    {
                            n = (short) val;
                            zr = zi = 0;
                            do {
                                    n++;
                                    r2 = zr*zr;
                                    i2 = zi*zi;
                                    zi = 2*zr*zi + y;
                                    zr = r2 - i2 + x;
                            } while(n < max && r2 + i2 < 4);
                            // 256/max is integer division, so a max of 64 multiplies n by 4; the
                            // result is then capped at 1000.
                            n *= 256/max;
                            if(n > 1000) n = 1000;
                            
                            paint.setColor(n * -67777);
                            canvas.drawPoint(j, i, paint);
                    }
            }
    }

}
