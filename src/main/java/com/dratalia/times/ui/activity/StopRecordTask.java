package com.dratalia.times.ui.activity;

import com.dratalia.times.ui.util.Logger;

/**
 * 停止录像并交还摄像头
 */
class StopRecordTask implements Runnable {
	private final CameraRecord activity;

	StopRecordTask(CameraRecord activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if (activity.recorder == null) {
			return;
		}
		try {
			activity.recorder.stop();
		} catch (RuntimeException e) {
			// 没有录到数据时 stop 会抛出异常
			Logger.log(StopRecordTask.class, "录像停止失败: " + e);
		}
		activity.recorder.release();
		activity.recorder = null;
		if (activity.camera != null) {
			activity.camera.lock();
		}
	}
}
