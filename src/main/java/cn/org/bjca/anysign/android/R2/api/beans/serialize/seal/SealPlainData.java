package cn.org.bjca.anysign.android.R2.api.beans.serialize.seal;

import cn.org.bjca.anysign.serialize.annotation.FieldAnnotation;

/**
 * 印章的明文数据.
 */
public class SealPlainData {
	@FieldAnnotation
	public SealCertOID CertOID;
}
