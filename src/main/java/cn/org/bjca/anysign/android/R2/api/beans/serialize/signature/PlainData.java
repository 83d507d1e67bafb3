package cn.org.bjca.anysign.android.R2.api.beans.serialize.signature;

import cn.org.bjca.anysign.serialize.annotation.FieldAnnotation;

/**
 * 签名的明文数据: 笔迹和存证 (CertOID) 以及证书申请 (P10Data).
 */
public class PlainData {
	@FieldAnnotation
	public CertOID CertOID;

	@FieldAnnotation
	public P10Data P10Data;
}
