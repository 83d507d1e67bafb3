// Stand-in for the handwriting SDK's native graphics helper com.bjca.xinshoushu.utils.GraphicUtil
// (not served by any registry): pen-cap preprocessing and quadratic Bezier length in plain Java.
package com.bjca.xinshoushu.utils;

import android.graphics.Bitmap;
import android.graphics.Color;

public final class GraphicUtil {
	private static final int SEGMENTS = 16;

	private GraphicUtil() {
	}

	/**
	 * Turns the pen-cap image into an ink mask in place: dark pixels become opaque black, light pixels
	 * transparent, so the brush can be recoloured and stamped. The bitmap must be mutable.
	 */
	public static void preprocess(Bitmap bitmap) {
		for (int x = 0; x < bitmap.getWidth(); x++) {
			for (int y = 0; y < bitmap.getHeight(); y++) {
				int c = bitmap.getPixel(x, y);
				int lum = (Color.red(c) * 299 + Color.green(c) * 587 + Color.blue(c) * 114) / 1000;
				bitmap.setPixel(x, y, Color.argb(Color.alpha(c) * (255 - lum) / 255, 0, 0, 0));
			}
		}
	}

	/** Length of the quadratic Bezier curve (x0,y0) - control (cx,cy) - (x1,y1), by chords. */
	public static float nBezierLength(float x0, float y0, float cx, float cy, float x1, float y1) {
		float length = 0;
		float px = x0;
		float py = y0;
		for (int i = 1; i <= SEGMENTS; i++) {
			float t = (float) i / SEGMENTS;
			float u = 1 - t;
			float x = u * u * x0 + 2 * t * u * cx + t * t * x1;
			float y = u * u * y0 + 2 * t * u * cy + t * t * y1;
			length += (float) Math.hypot(x - px, y - py);
			px = x;
			py = y;
		}
		return length;
	}
}
