package cn.org.bjca.anysign.android.R2.api.capture.camera;

import android.content.Context;
import android.widget.SeekBar;

/**
 * 缩放条: 拖动时把缩放级别 (0 到最大级别) 告诉 ZoomListener.
 */
public final class ZoomController extends SeekBar implements SeekBar.OnSeekBarChangeListener {

	public interface ZoomListener {
		void onZoomChanged(int level);
	}

	private final ZoomListener listener;

	public ZoomController(Context context, int maxLevel, ZoomListener listener) {
		super(context);
		this.listener = listener;
		setMax(maxLevel);
		setOnSeekBarChangeListener(this);
	}

	@Override
	public void onProgressChanged(SeekBar bar, int level, boolean fromUser) {
		this.listener.onZoomChanged(level);
	}

	@Override
	public void onStartTrackingTouch(SeekBar bar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar bar) {
	}
}
