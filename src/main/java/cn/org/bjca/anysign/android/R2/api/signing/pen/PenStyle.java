package cn.org.bjca.anysign.android.R2.api.signing.pen;

/**
 * 笔型: PAINT 画点, AAROUND 盖圆形笔头图片.
 */
public enum PenStyle {
	PAINT, AAROUND
}
