package cn.org.bjca.anysign.android.R2.api.callback;

import cn.org.bjca.anysign.android.R2.api.signing.SignError;

/**
 * 印章任务的结果回调 (在主线程): code 为 0 时 data 是结果数据, 否则为错误码和说明.
 */
public interface OnResponse {
	void onResponse(SignError result);
}
