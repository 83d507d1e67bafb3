package cn.org.bjca.anysign.android.R2.api.signing;

import android.content.Context;

import cn.org.bjca.anysign.android.R2.api.config.ConfigManager;

/**
 * 签名载荷构建器。将 P10 申请载荷序列化为服务端可接受的格式。
 */
public interface PayloadBuilder {

    /**
     * 获取序列化类型。
     * 
     * @return 序列化类型
     */
    int getType();

    /**
     * 序列化出符合服务端格式要求的签名载荷。
     * 
     * @return 序列化结果（签名载荷字符串），失败时为 null
     */
    String buildPayload(Context context, ConfigManager config);
}
