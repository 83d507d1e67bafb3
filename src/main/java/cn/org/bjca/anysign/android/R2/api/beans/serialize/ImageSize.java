package cn.org.bjca.anysign.android.R2.api.beans.serialize;

import cn.org.bjca.anysign.serialize.annotation.FieldAnnotation;

/**
 * 签名图片在文档上的大小.
 */
public class ImageSize {
	@FieldAnnotation
	public int Width;

	@FieldAnnotation
	public int Height;

	@FieldAnnotation
	public String Unit = "dp";

	public ImageSize(int width, int height) {
		set(width, height);
	}

	public void set(int width, int height) {
		this.Width = width;
		this.Height = height;
	}
}
