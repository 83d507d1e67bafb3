package cn.org.bjca.anysign.android.R2.api.beans.serialize.seal;

import cn.org.bjca.anysign.serialize.annotation.FieldAnnotation;

import java.util.ArrayList;

/**
 * 印章签名者的证件和生物特征摘要.
 */
public class SealCertOID {
	@FieldAnnotation
	public String IDType;

	@FieldAnnotation
	public String IDNumber;

	@FieldAnnotation
	public ArrayList<SealBioHash> BioHash;
}
