package cn.org.bjca.anysign.android.R2.api.beans.serialize.seal;

import cn.org.bjca.anysign.serialize.annotation.FieldAnnotation;

/**
 * 数据包完整性校验值.
 */
public class SealDigest {
	@FieldAnnotation
	public String Alg;

	@FieldAnnotation
	public String Value;
}
