package cn.org.bjca.anysign.android.R2.api.seal.data;

import cn.org.bjca.anysign.serialize.annotation.FieldAnnotation;

/**
 * 印章签名者具体信息
 */
public final class SignerDetail {
    /**
     * 通用名
     */
    @FieldAnnotation
    public String commonName;
    /**
     * 证件号码类型
     */
    @FieldAnnotation
    private String idType;
    /**
     * 证件号码
     */
    @FieldAnnotation
    private String idNumber;
}
