package cn.org.bjca.anysign.android.R2.api.beans.serialize.signature;

import cn.org.bjca.anysign.serialize.annotation.FieldAnnotation;

public class CertOID {
	@FieldAnnotation
	public BioFeature BioFeature;

	@FieldAnnotation
	public String RawHash;
}
