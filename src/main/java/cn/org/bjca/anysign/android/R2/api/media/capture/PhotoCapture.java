package cn.org.bjca.anysign.android.R2.api.media.capture;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.SparseArray;

import cn.org.bjca.anysign.android.R2.api.CameraActivity;

/**
 * 照片存证的采集: 打开拍照界面 (CameraActivity) 拍一张照片, 按签名对象的 cid 保存;
 * 过程和结果交给 RecordingCallback.
 */
public final class PhotoCapture {

	/** 一次拍照的设置: 照片最大宽高 (像素), 拍照界面可否取消, 是否必须拍到人脸. */
	public static final class Config {
		public final int width;
		public final int height;
		public final boolean cancelable;
		public final boolean faceMandatory;

		public Config(int width, int height, boolean cancelable, boolean faceMandatory) {
			this.width = width;
			this.height = height;
			this.cancelable = cancelable;
			this.faceMandatory = faceMandatory;
		}

		public Bitmap.CompressFormat getFormat() {
			return Bitmap.CompressFormat.JPEG;
		}
	}

	private static PhotoCapture instance;
	private static final SparseArray<Config> configs = new SparseArray<Config>();

	private final Context context;
	private final SparseArray<Bitmap> photos = new SparseArray<Bitmap>();
	private RecordingCallback callback;

	private PhotoCapture(Context context) {
		this.context = context;
	}

	public static synchronized PhotoCapture getInstance(Context context) {
		if (instance == null || instance.context != context.getApplicationContext()) {
			instance = new PhotoCapture(context.getApplicationContext());
		}
		return instance;
	}

	public static Config getConfig(int cid) {
		return configs.get(cid);
	}

	public Bitmap getPhoto(int cid) {
		return this.photos.get(cid);
	}

	public RecordingCallback getCallback() {
		return this.callback;
	}

	/** 打开拍照界面, 为 cid 拍一张照片. */
	public void capture(int cid, Config config, RecordingCallback callback) {
		configs.put(cid, config);
		this.photos.remove(cid);
		this.callback = callback;
		this.context.startActivity(new Intent(this.context, CameraActivity.class)
				.putExtra(CameraActivity.EXTRA_CID, cid).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
	}

	/** 保存拍到的照片, 除非回调拒绝了它. */
	public void putPhoto(int cid, Bitmap photo) {
		if (this.callback.onInterceptData(photo)) {
			this.photos.put(cid, photo);
		}
	}
}
