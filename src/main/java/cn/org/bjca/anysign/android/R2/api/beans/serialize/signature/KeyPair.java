package cn.org.bjca.anysign.android.R2.api.beans.serialize.signature;

import cn.org.bjca.anysign.serialize.annotation.FieldAnnotation;

/**
 * 本地密钥对: 类型和证书申请载荷.
 */
public class KeyPair {
	public enum Type {
		RSA_1024
	}

	@FieldAnnotation
	public Type KeyType;

	@FieldAnnotation
	public String Payload;
}
