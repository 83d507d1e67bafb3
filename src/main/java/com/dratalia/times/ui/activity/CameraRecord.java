package com.dratalia.times.ui.activity;

import android.app.Activity;
import android.hardware.Camera;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Handler;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.dratalia.times.R;

public class CameraRecord extends Activity {
	MediaRecorder recorder = null;
	private MediaRecorder secondRecorder = null;
	private SurfaceView previewView = null;
	private SurfaceView secondPreviewView = null;
	Camera camera = null;
	private Camera secondCamera = null;
	SurfaceHolder cameraHolder = null;
	private SurfaceHolder secondHolder = null;
	int cameraId = 0;
	Camera.CameraInfo cameraInfo = null;
	SurfaceHolder previewHolder = null ;
	Handler handler = new Handler();
	private int delayMillis = 2000;
	private int status = 0;
	Runnable firstTask = new StartRecordTask(this);
	Runnable secondTask = new StopRecordTask(this);
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_camera_record);
		handler.postDelayed(firstTask, delayMillis);
		handler.postDelayed(secondTask, delayMillis*3);
	
		previewView = (SurfaceView) findViewById(R.id.camerarecord);

		// 获得窗口的SurfaceHolder
		previewHolder = previewView.getHolder();
		previewHolder.addCallback(new CameraSurfaceCallback(CameraRecord.this));
		previewHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);

	}
	
	
	
	final void releaseCamera() {
		if (camera != null) {
			camera.setPreviewCallback(null);
			camera.stopPreview();
			camera.release();
			camera = null;
		}
	}

	 

}
