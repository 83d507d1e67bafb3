package cn.org.bjca.anysign.android.R2.api.seal.data;

import cn.org.bjca.anysign.serialize.annotation.FieldAnnotation;

/**
 * 印章签名者信息
 */
public final class SealSignerInfo {
    /**
     * 印章签名者信息
     */
    @FieldAnnotation
    public SignerDetail signer;
    /**
     * 姓名
     */
    @FieldAnnotation
    public String name;
    /**
     * 签名者证书基本信息
     */
    @FieldAnnotation
    public String certNo;
    /**
     * 安全签参数
     */
    @FieldAnnotation
    public String token;
    /**
     * 安全签通道
     */
    @FieldAnnotation
    public String channel;
    /**
     * 会话密钥 (用服务端证书公钥加密), 用来解开 token
     */
    @FieldAnnotation
    public String encKey;
}
