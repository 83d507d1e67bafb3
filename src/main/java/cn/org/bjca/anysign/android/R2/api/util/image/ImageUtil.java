package cn.org.bjca.anysign.android.R2.api.util.image;

import android.graphics.Bitmap;

import cn.org.bjca.anysign.android.R2.api.AnySignBuild;

import java.io.ByteArrayOutputStream;

/**
 * 图片工具.
 */
public final class ImageUtil {
	private ImageUtil() {
	}

	public static final class Encoder {
		private Encoder() {
		}

		/** 按格式压缩图片 (质量 AnySignBuild.DEFAULT_IMG_QUALITY). */
		public static byte[] encode(Bitmap.CompressFormat format, Bitmap bitmap) {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			bitmap.compress(format, AnySignBuild.DEFAULT_IMG_QUALITY, out);
			return out.toByteArray();
		}
	}
}
