package cn.org.bjca.anysign.android.R2.api.signing;

import android.content.Context;

/**
 * 印章构建器: 用印章图片生成签名印章数据 (格式见 {@link StampVerifier}).
 */
public interface StampBuilder {

	/** 构建方式 (1 本地密钥签名). */
	int getType();

	/** @return 印章数据, 失败时为 null */
	String buildStamp(Context context);
}
