/*
 * Builds a bitmap of the given size by drawing the source image three times side by side. Each
 * copy is stretched to half the target width and the full height. The row is shifted left by a
 * quarter width, which centers the middle copy. If creating or drawing fails, the exception is
 * logged and the source bitmap is returned unchanged.
 */
package com.seltador.wallpaper.creator;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.util.Log;

public class CustomView {

    /**
     * The output is RGB_565, so any transparency in the source is lost. Both the bitmap and the
     * canvas are set to high density.
     */
    public static Bitmap mobileBitmap(Bitmap baseBitmap, int width1, int height1) {
		Bitmap basebmp;
		int wid = width1;
		int hei = height1;
		int widthFactor = wid / 2;
		int effectHeight = hei;

		try {
			basebmp = Bitmap.createBitmap(wid, hei,
					Bitmap.Config.RGB_565);
			basebmp.setDensity(DisplayMetrics.DENSITY_HIGH);
			
			Canvas mCanvas = new Canvas(basebmp);
			mCanvas.setDensity(DisplayMetrics.DENSITY_HIGH);
			Rect destRect = new Rect();
			// Example: width 1080 gives copies at -270..270, 270..810 and 810..1350. Only the
			// right half of the first copy and the left half of the third fall inside the bitmap.
			destRect.left = -(widthFactor / 2);
			destRect.top = 0;
			destRect.right = widthFactor - (widthFactor / 2);
			destRect.bottom = effectHeight;

			Paint pt = new Paint();
			pt.setFilterBitmap(true);
			pt.setDither(true);

			Rect destRect2 = new Rect();
			destRect2.left = widthFactor - (widthFactor / 2);
			destRect2.top = 0;
			destRect2.right = wid - (widthFactor / 2);
			destRect2.bottom = effectHeight;

			Paint pt2 = new Paint();
			pt2.setFilterBitmap(true);
			pt2.setDither(true);

			Rect destRect3 = new Rect();
			destRect3.left = wid / 2 + (widthFactor / 2);
			destRect3.top = 0;
			destRect3.right = wid + (widthFactor / 2);
			destRect3.bottom = effectHeight;

			Paint pt3 = new Paint();
			pt3.setFilterBitmap(true);
			pt3.setDither(true);

			assert baseBitmap != null;
			mCanvas.drawBitmap(baseBitmap, null, destRect, pt);
			mCanvas.drawBitmap(baseBitmap, null, destRect2, pt2);
			mCanvas.drawBitmap(baseBitmap, null, destRect3, pt3);
		} catch (Exception ex) {
			Log.e("ex", ex.toString());
			basebmp = baseBitmap;
		}
		
		return basebmp;
	}
}
