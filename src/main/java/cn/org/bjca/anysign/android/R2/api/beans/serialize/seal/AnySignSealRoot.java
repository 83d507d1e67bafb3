package cn.org.bjca.anysign.android.R2.api.beans.serialize.seal;

import cn.org.bjca.anysign.android.R2.api.beans.serialize.GsonUtil;
import cn.org.bjca.anysign.serialize.annotation.FieldAnnotation;

/**
 * 上传数据包的根节点: EncData 是用会话密钥加密的数据, EncKey 是用服务端证书加密的会话密钥,
 * EncCertSN 是该证书的序列号.
 */
public class AnySignSealRoot {
	@FieldAnnotation
	public String Version;

	@FieldAnnotation
	public String EncKey;

	@FieldAnnotation
	public String EncCertSN;

	@FieldAnnotation
	public String EncData;

	@FieldAnnotation
	public SealDigest Digest;

	public String getJsonStr() {
		return GsonUtil.getInstance().getJsonStr(this, AnySignSealRoot.class);
	}
}
