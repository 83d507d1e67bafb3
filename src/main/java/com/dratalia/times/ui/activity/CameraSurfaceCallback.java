package com.dratalia.times.ui.activity;

import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.view.SurfaceHolder;

import java.io.IOException;

class CameraSurfaceCallback implements SurfaceHolder.Callback {

    final CameraRecord recorder;

    CameraSurfaceCallback(CameraRecord recorder) {
        this.recorder = recorder;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {

        try {
            recorder.cameraInfo = new Camera.CameraInfo();
            recorder.cameraId = Camera.getNumberOfCameras();
            for (int index = 0; index < recorder.cameraId; index++) {
                Camera.getCameraInfo(index, recorder.cameraInfo);
                if (recorder.cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                    try {
                        recorder.camera = Camera.open(index);
                    } catch (RuntimeException e) {
                        e.printStackTrace();
                    }
                }
            }
            recorder.camera.setDisplayOrientation(90);
            Camera.Parameters parameters = recorder.camera.getParameters();
            parameters.setPreviewFrameRate(5);
            parameters.setPictureFormat(ImageFormat.JPEG);
            parameters.set("jpeg-quality", 100);
            recorder.camera.setParameters(parameters);
            recorder.camera.setPreviewDisplay(holder);
            recorder.camera.startPreview();
            recorder.cameraHolder = holder;
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        recorder.cameraHolder = holder;
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        //release camera
        recorder.releaseCamera();
    }
}
