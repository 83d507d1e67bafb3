package cn.org.bjca.anysign.android.R2.api;

/**
 * 签名接口界面上的文字.
 */
final class UiText {
	private UiText() {
	}

	static String okText = "确定";
}
