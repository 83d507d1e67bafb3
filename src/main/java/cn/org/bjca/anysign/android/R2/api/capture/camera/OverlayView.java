package cn.org.bjca.anysign.android.R2.api.capture.camera;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

/**
 * 预览上的取景框: 预览中央的圆角框, 拍摄时把人脸或证件放在框内.
 */
public final class OverlayView extends View {
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private PreviewView preview;

	public OverlayView(Activity activity) {
		super(activity);
		this.paint.setStyle(Paint.Style.STROKE);
		this.paint.setStrokeWidth(4);
		this.paint.setColor(Color.WHITE);
	}

	public void attachPreview(PreviewView preview) {
		this.preview = preview;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float w = this.preview.getWidth();
		float h = this.preview.getHeight();
		canvas.drawRoundRect(new RectF(w / 6, h / 6, w * 5 / 6, h * 5 / 6), 24, 24, this.paint);
	}
}
