package cn.org.bjca.anysign.android.R2.api.beans.serialize.signature;

import cn.org.bjca.anysign.serialize.annotation.FieldAnnotation;

/**
 * 证书申请 (PKCS#10) 数据.
 */
public class P10Data {
	@FieldAnnotation
	public String Channel;

	@FieldAnnotation
	public String RawHash;

	@FieldAnnotation
	public String Dn;

	@FieldAnnotation
	public String Hashalg;

	@FieldAnnotation
	public String Value;

	@FieldAnnotation
	public String ValueType;
}
