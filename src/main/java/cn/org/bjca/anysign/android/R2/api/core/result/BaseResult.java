package cn.org.bjca.anysign.android.R2.api.core.result;

/**
 * 结果: 状态码 (0 成功) 和数据 (成功时的结果, 失败时的说明).
 */
public class BaseResult {
	public int code;

	public Object data;

	public BaseResult(int code, Object data) {
		this.code = code;
		this.data = data;
	}
}
