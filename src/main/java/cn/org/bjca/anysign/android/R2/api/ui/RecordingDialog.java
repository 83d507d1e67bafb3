package cn.org.bjca.anysign.android.R2.api.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;

import cn.org.bjca.anysign.android.R2.api.config.ConfigManager;
import cn.org.bjca.anysign.android.R2.api.recorder.MediaRecorderBase;
import cn.org.bjca.anysign.android.R2.api.recorder.RecordManager;

/**
 * 录音中的提示框: 随音量起落的提示图 (InformerView) 和 "停止录音" 按钮.
 */
public final class RecordingDialog {
	private static final int LEVEL_PERIOD = 100;

	private final Dialog dialog;
	private final InformerView informer;
	private final MediaRecorderBase recorder;
	private final Runnable level = new Runnable() {
		@Override
		public void run() {
			try {
				informer.setProgress(1 + recorder.getMaxAmplitude() * 99 / 32767);
				informer.postDelayed(this, LEVEL_PERIOD);
			} catch (IllegalStateException stopped) {
				// the recorder has stopped
			}
		}
	};

	public RecordingDialog(Context context, MediaRecorderBase recorder, final RecordManager manager) {
		this.recorder = recorder;
		int size = ConfigManager.getInstance(context, null).dipToPixel(180);
		this.informer = new InformerView(context, size, size);
		LinearLayout root = new LinearLayout(context);
		root.setOrientation(LinearLayout.VERTICAL);
		root.addView(this.informer);
		Button stop = new Button(context);
		stop.setText("停止录音");
		stop.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				manager.stopRecording();
			}
		});
		root.addView(stop);
		this.dialog = new Dialog(context);
		this.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.dialog.setContentView(root);
		this.dialog.setCancelable(false);
	}

	public void show() {
		this.dialog.show();
		this.informer.post(this.level);
	}

	/** 关闭提示框; 录音线程上调用时转到主线程. */
	public void dismiss() {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				informer.removeCallbacks(level);
				dialog.dismiss();
				informer.release();
			}
		});
	}
}
