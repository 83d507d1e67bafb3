package cn.org.bjca.anysign.android.R2.api.media.capture;

/**
 * 一次存证采集 (拍照) 的过程和结果.
 */
public interface RecordingCallback {

	/** 采集结束; true 时结果已保存. */
	void onFinished(boolean result);

	/** @return 是否保存这份采集到的数据 */
	boolean onInterceptData(Object data);

	/** 设备 (摄像头) 是否可用; false 时采集到此结束. */
	void onPermissionResult(boolean result);
}
