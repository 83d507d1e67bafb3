package cn.org.bjca.anysign.android.R2.api.util;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.io.OutputStream;

/**
 * 印章图片输出: 把印章位图按格式 (1 JPEG, 2 PNG) 写到输出流; PNG 中背景色 (键色) 的像素写成透明.
 */
public final class StampImageBuilder {
	private int backgroundColor = Color.TRANSPARENT;
	private int format = 2;
	private OutputStream out;
	private Bitmap bitmap;

	public void setBackgroundColor(int color) {
		this.backgroundColor = color;
	}

	public void setFormat(int format) {
		this.format = format;
	}

	public void writeTo(OutputStream out) {
		this.out = out;
	}

	public void setBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
	}

	/** 把位图写到 writeTo 给出的输出流. */
	public void build() {
		int w = this.bitmap.getWidth();
		int h = this.bitmap.getHeight();
		int[] pixels = new int[w * h];
		this.bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
		if (this.format == 2) {
			for (int i = 0; i < pixels.length; i++) {
				if (pixels[i] == this.backgroundColor) {
					pixels[i] = Color.TRANSPARENT;
				}
			}
		}
		Bitmap image = Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888);
		image.compress(this.format == 1 ? Bitmap.CompressFormat.JPEG : Bitmap.CompressFormat.PNG, 100, this.out);
		image.recycle();
	}
}
