package com.dratalia.times.ui.activity;

import android.media.MediaRecorder;
import android.os.Environment;

import com.dratalia.times.ui.util.Logger;

import java.io.File;
import java.io.IOException;

/**
 * 开始录像: 用预览中的前置摄像头录制到 exampleapp/cache/camera_record.mp4
 */
class StartRecordTask implements Runnable {
	private final CameraRecord activity;

	StartRecordTask(CameraRecord activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if (activity.camera == null || activity.cameraHolder == null) {
			return;
		}
		File dir = new File(Environment.getExternalStorageDirectory() + "/exampleapp/cache/");
		dir.mkdirs();
		MediaRecorder recorder = new MediaRecorder();
		activity.camera.unlock();
		recorder.setCamera(activity.camera);
		recorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
		recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
		recorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
		recorder.setOrientationHint(270);
		recorder.setOutputFile(new File(dir, "camera_record.mp4").getPath());
		recorder.setPreviewDisplay(activity.cameraHolder.getSurface());
		try {
			recorder.prepare();
			recorder.start();
			activity.recorder = recorder;
		} catch (IOException | RuntimeException e) {
			Logger.log(StartRecordTask.class, "录像启动失败: " + e);
			recorder.release();
			activity.camera.lock();
		}
	}
}
