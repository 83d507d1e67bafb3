package cn.org.bjca.anysign.android.R2.api.capture.camera;

import android.graphics.Point;

/**
 * 一次拍照的设置: 人脸检测 (每张照片都检测; 系统检测器见 AnySignBuild.useSysBuiltInFaceDetecion),
 * 是否必须拍到人脸, 以及照片尺寸 (预览参数).
 */
public final class CameraState {
	private final boolean faceMandatory;
	private final Point pictureSize;

	public CameraState(boolean faceMandatory, int width, int height) {
		this.faceMandatory = faceMandatory;
		this.pictureSize = new Point(width, height);
	}

	public boolean isFaceDetectionEnabled() {
		return true;
	}

	public boolean isFaceMandatory() {
		return this.faceMandatory;
	}

	public String getWarningMessage() {
		return "未检测到人脸, 请重新拍摄";
	}

	/** 想要的照片尺寸 (像素). */
	public Point getPreviewParams() {
		return this.pictureSize;
	}
}
