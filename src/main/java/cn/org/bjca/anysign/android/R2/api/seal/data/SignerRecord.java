package cn.org.bjca.anysign.android.R2.api.seal.data;

import cn.org.bjca.anysign.serialize.annotation.FieldAnnotation;

/**
 * 用来解析印章信息
 */

public class SignerRecord {

    /**
     * 印章信息
     */
    @FieldAnnotation
    public SealSignerInfo sealInfo;
}
