package cn.org.bjca.anysign.android.R2.api.capture.camera;

import android.content.Context;
import android.graphics.ImageFormat;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import cn.org.bjca.anysign.android.R2.api.exceptions.ErrorLogger;

import java.io.IOException;
import java.util.Collections;

/**
 * 摄像头预览: 打开前置或后置摄像头, 对焦, 拍照, 缩放; 画面出来后开始预览.
 */
public final class PreviewView extends SurfaceView implements SurfaceHolder.Callback {
	public boolean autoFocusSupported;

	private Camera camera;
	private OverlayView overlay;
	private boolean surfaceReady;

	public PreviewView(Context context) {
		super(context);
		getHolder().addCallback(this);
	}

	/**
	 * @param front true 为前置摄像头, 否则为后置
	 * @return 没有这个摄像头或不能打开 (如没有权限) 时为 false
	 */
	public boolean open(boolean front) {
		try {
			if (front) {
				Camera.CameraInfo info = new Camera.CameraInfo();
				for (int id = 0; id < Camera.getNumberOfCameras() && this.camera == null; id++) {
					Camera.getCameraInfo(id, info);
					if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
						this.camera = Camera.open(id);
					}
				}
			} else {
				this.camera = Camera.open();
			}
		} catch (RuntimeException e) {
			ErrorLogger.log(e, "open camera");
		}
		if (this.camera == null) {
			return false;
		}
		this.autoFocusSupported = this.camera.getParameters().getSupportedFocusModes()
				.contains(Camera.Parameters.FOCUS_MODE_AUTO);
		return true;
	}

	public void release() {
		if (this.camera != null) {
			this.camera.stopPreview();
			this.camera.release();
			this.camera = null;
		}
	}

	/** 换到前置或后置摄像头; 换好后由 applyParams 开始预览. */
	public boolean switchCamera(boolean front) {
		release();
		return open(front);
	}

	/** 取最接近 size 的照片尺寸 (JPEG), 并开始预览. */
	public void applyParams(Point size) {
		if (this.camera == null) {
			return;
		}
		Camera.Parameters params = this.camera.getParameters();
		Camera.Size best = null;
		for (Camera.Size s : params.getSupportedPictureSizes()) {
			if (best == null || Math.abs(s.width - size.x) + Math.abs(s.height - size.y)
					< Math.abs(best.width - size.x) + Math.abs(best.height - size.y)) {
				best = s;
			}
		}
		if (best != null) {
			params.setPictureSize(best.width, best.height);
		}
		params.setPictureFormat(ImageFormat.JPEG);
		this.camera.setParameters(params);
		startPreview();
	}

	private void startPreview() {
		if (this.camera != null && this.surfaceReady) {
			try {
				this.camera.setPreviewDisplay(getHolder());
				this.camera.startPreview();
			} catch (IOException e) {
				ErrorLogger.log(e, "start preview");
			}
		}
	}

	/**
	 * @param area 对焦区域 (-1000..1000 的相机坐标), null 为整个画面
	 * @return 已开始对焦
	 */
	public boolean autoFocus(Rect area, Camera.AutoFocusCallback callback) {
		try {
			if (area != null && this.camera.getParameters().getMaxNumFocusAreas() > 0) {
				Camera.Parameters params = this.camera.getParameters();
				params.setFocusAreas(Collections.singletonList(new Camera.Area(area, 1000)));
				this.camera.setParameters(params);
			}
			this.camera.autoFocus(callback);
			return true;
		} catch (RuntimeException e) {
			ErrorLogger.log(e, "auto focus");
			return false;
		}
	}

	public void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
		this.camera.takePicture(shutter, raw, jpeg);
	}

	/** @return 最大缩放级别, 不能缩放时为 0 */
	public int getMaxZoom() {
		Camera.Parameters params = this.camera.getParameters();
		return params.isZoomSupported() ? params.getMaxZoom() : 0;
	}

	public void setZoom(int level) {
		Camera.Parameters params = this.camera.getParameters();
		params.setZoom(level);
		this.camera.setParameters(params);
	}

	public void setOverlay(OverlayView overlay) {
		this.overlay = overlay;
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		this.surfaceReady = true;
		startPreview();
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		if (this.overlay != null) {
			this.overlay.invalidate();
		}
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		this.surfaceReady = false;
		if (this.camera != null) {
			this.camera.stopPreview();
		}
	}
}
