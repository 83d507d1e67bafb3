package cn.org.bjca.anysign.android.R2.api.beans.serialize.seal;

import cn.org.bjca.anysign.android.R2.api.Signer;
import cn.org.bjca.anysign.serialize.annotation.FieldAnnotation;

/**
 * 一个印章: 图片 (Base64 PNG)、是否加盖时间戳、签名者和证件信息.
 */
public class SealUSignArray {
	@FieldAnnotation
	public String Image;

	@FieldAnnotation
	public boolean IsTSS;

	@FieldAnnotation
	public Signer Signer;

	@FieldAnnotation
	public SealPlainData Points;
}
