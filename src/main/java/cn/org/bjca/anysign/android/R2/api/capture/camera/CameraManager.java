package cn.org.bjca.anysign.android.R2.api.capture.camera;

/**
 * 当前拍照界面的回调登记处.
 */
public final class CameraManager {
	private static final CameraManager instance = new CameraManager();

	private TaskCallback callback;

	private CameraManager() {
	}

	public static CameraManager getInstance() {
		return instance;
	}

	public TaskCallback getCallback() {
		return this.callback;
	}

	public void setCallback(TaskCallback callback) {
		this.callback = callback;
	}
}
