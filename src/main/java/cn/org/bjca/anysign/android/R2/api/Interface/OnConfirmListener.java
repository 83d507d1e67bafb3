package cn.org.bjca.anysign.android.R2.api.Interface;

/**
 * 单个签名输入框的结果回调.
 */
public interface OnConfirmListener {

	void onConfirm();

	void onCancel();

	void onDismiss();
}
