package cn.org.bjca.anysign.android.R2.api;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.org.bjca.anysign.android.R2.api.capture.camera.CameraManager;
import cn.org.bjca.anysign.android.R2.api.capture.camera.CameraState;
import cn.org.bjca.anysign.android.R2.api.capture.camera.PreviewView;
import cn.org.bjca.anysign.android.R2.api.capture.camera.ZoomController;
import cn.org.bjca.anysign.android.R2.api.exceptions.StoragePaths;
import cn.org.bjca.anysign.android.R2.api.media.capture.PhotoCapture;

/**
 * 拍照界面 (由 PhotoCapture 打开, 横屏): 预览 (点击画面隐藏或显示按钮, 可切换前置摄像头和缩放), 拍照,
 * 显示照片并检测人脸, 确定后保存, 重拍则回到预览. 过程和结果经 PhotoCapture 的回调交给调用方.
 */
public class CameraActivity extends Activity {
	public static final String EXTRA_CID = "cid";

	boolean capturing;
	boolean checkRejected;
	boolean zoomEnabled;
	int faceCount;
	int zoomLevel;
	CameraState cameraState;
	Bitmap capturedBitmap;
	Camera.PictureCallback pictureCallback;
	String outputPath;

	private int cid;
	private PreviewView preview;
	private RelativeLayout layout;
	private FrameLayout controls;
	private View result;
	private boolean reported;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.cid = getIntent().getIntExtra(EXTRA_CID, 0);
		PhotoCapture.Config config = PhotoCapture.getConfig(this.cid);
		this.cameraState = new CameraState(config.faceMandatory, config.width, config.height);
		this.outputPath = StoragePaths.getRecordPath(this) + this.cid + ".jpg";
		this.pictureCallback = new PictureTakenCallback(this);
		this.layout = new RelativeLayout(this);
		this.layout.setBackgroundColor(Color.BLACK);
		setContentView(this.layout);
		this.preview = new PreviewView(this);
		CameraManager.getInstance().setCallback(new CaptureResultCallback(this));
		CameraManager.getInstance().getCallback().onReady(this.preview.open(false));
	}

	/** 摄像头已就绪: 放上预览、取景框和按钮. */
	void continueCapture() {
		reportCheckResult(true);
		RelativeLayout.LayoutParams full = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		full.addRule(RelativeLayout.CENTER_IN_PARENT);
		this.layout.addView(this.preview, full);
		this.preview.post(new AddPreviewRunnable(this, this.preview, this, this.layout));
		this.preview.post(new PreviewRefreshRunnable(this, this.preview));

		LinearLayout bar = new LinearLayout(this);
		CheckBox front = new CheckBox(this);
		front.setText("前置摄像头");
		front.setTextColor(Color.WHITE);
		front.setOnCheckedChangeListener(new ToggleCheckListener(this, front, this.preview));
		bar.addView(front);
		Button shutter = new Button(this);
		shutter.setText("拍照");
		shutter.setOnClickListener(new FocusClickListener(this, this.preview, new FocusCallback(this, this.preview)));
		bar.addView(shutter);
		int maxZoom = this.preview.getMaxZoom();
		this.zoomEnabled = maxZoom > 0;
		if (this.zoomEnabled) {
			bar.addView(new ZoomController(this, maxZoom, new ZoomChangeListener(this)),
					new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
		}
		this.controls = new FrameLayout(this);
		this.controls.addView(bar);
		RelativeLayout.LayoutParams bottom = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		bottom.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		this.layout.addView(this.controls, bottom);
		this.preview.setOnClickListener(new VisibilityToggleListener(this, this.controls));
	}

	/** 显示拍到的照片和 确定 / 重拍 按钮, 并检测照片上的人脸. */
	void showCapturedPicture(Bitmap bitmap) {
		this.controls.setVisibility(View.INVISIBLE);
		RelativeLayout shown = new RelativeLayout(this);
		shown.setBackgroundColor(Color.BLACK);
		ImageView image = new ImageView(this);
		image.setImageBitmap(bitmap);
		shown.addView(image, new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		LinearLayout buttons = new LinearLayout(this);
		Button retake = new Button(this);
		retake.setText("重拍");
		Button confirm = new Button(this);
		confirm.setText(UiText.okText);
		ButtonClickListener listener = new ButtonClickListener(this, confirm, bitmap, retake);
		retake.setOnClickListener(listener);
		confirm.setOnClickListener(listener);
		buttons.addView(retake);
		buttons.addView(confirm);
		RelativeLayout.LayoutParams bottom = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		bottom.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		bottom.addRule(RelativeLayout.CENTER_HORIZONTAL);
		shown.addView(buttons, bottom);
		this.result = shown;
		this.layout.addView(shown, new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		this.faceCount = AnySignBuild.MAX_DETECTED_FACES_STATIC_PHOTO;
		this.checkRejected = false;
		new FaceDetectTask(this, this, "正在检测人脸...", bitmap).execute();
	}

	/** 重拍: 收起照片, 回到预览. */
	void restartPreview() {
		this.layout.removeView(this.result);
		this.controls.setVisibility(View.VISIBLE);
		this.preview.post(new PreviewRefreshRunnable(this, this.preview));
	}

	void applyZoom(int level) {
		this.preview.setZoom(level);
	}

	/** 把照片缩到设置的尺寸以内, 交给 PhotoCapture 保存, 并写入 outputPath. */
	void saveCapturedPicture(Bitmap bitmap) {
		PhotoCapture.Config config = PhotoCapture.getConfig(this.cid);
		float scale = Math.min(1f, Math.min((float) config.width / bitmap.getWidth(), (float) config.height / bitmap.getHeight()));
		Bitmap photo = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
				Math.round(bitmap.getHeight() * scale), true);
		PhotoCapture.getInstance(this).putPhoto(this.cid, photo);
		this.capturing = true;
		new Thread(new SaveBitmapRunnable(this, photo)).start();
	}

	void finishCapture(Intent data) {
		reportCaptureResult(true);
		setResult(RESULT_OK, data);
		finish();
	}

	void reportCheckResult(boolean result) {
		this.reported = !result;
		PhotoCapture.getInstance(this).getCallback().onPermissionResult(result);
	}

	void reportCaptureResult(boolean result) {
		if (!this.reported) {
			this.reported = true;
			PhotoCapture.getInstance(this).getCallback().onFinished(result);
		}
	}

	boolean isClosing() {
		return isFinishing();
	}

	@Override
	public void onBackPressed() {
		if (PhotoCapture.getConfig(this.cid).cancelable) {
			reportCaptureResult(false);
			setResult(RESULT_CANCELED);
			finish();
		}
	}

	@Override
	protected void onDestroy() {
		this.preview.release();
		reportCaptureResult(false);
		super.onDestroy();
	}
}
