package cn.org.bjca.anysign.android.R2.api.beans.serialize.seal;

import cn.org.bjca.anysign.serialize.annotation.FieldAnnotation;

/**
 * 一条存证信息的摘要.
 */
public class SealBioHash {
	@FieldAnnotation
	public int index;

	@FieldAnnotation
	public String Format;

	@FieldAnnotation
	public String Content;
}
