package cn.org.bjca.anysign.android.R2.api.capture.camera;

/**
 * 拍照过程的回调: 摄像头是否就绪, 照片是否通过校验, 照片文件是否保存成功.
 */
public interface TaskCallback {

	void onReady(boolean result);

	/** @return false 时确认按钮拒绝这张照片 */
	boolean validate(Object photo);

	void onSaved(boolean result);
}
