package cn.org.bjca.anysign.android.R2.api.signing2;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;

import cn.org.bjca.anysign.android.R2.api.config.ConfigManager;
import cn.org.bjca.anysign.android.R2.api.signing.pen.PenStyle;

/**
 * Captures touches into an offscreen bitmap (600×300 unless sized by the caller) and draws ink whose
 * width shrinks as pointer speed rises. It keeps the track (x,y,time,pen-down per event) for the
 * signature data.
 */
public final class SignatureView extends View {
	private static int inkColor = Color.RED;

	private static final double ZERO = 0.0;

	private float speed;
	private float previousSpeed;
	private int strokeCount = 0;

	private float minWidth = 2.5f;
	private float baseWidth = 18;
	private int width = 600;
	private int height = 300;

	private SignatureView(Context context, AttributeSet attributes) {
		super(context, attributes);
		new TouchPoint();
		previousSpeed = 0.0f;
		lastWidth = 2.0f;
		strokePaint = new Paint();
		strokePaint.setColor(Color.RED);
		strokePaint.setStyle(Paint.Style.STROKE);
		strokePaint.setStrokeCap(Paint.Cap.ROUND);
		strokePaint.setStrokeWidth(baseWidth);
		strokePaint.setAntiAlias(true);
		inkRenderer = new InkRenderer(context, PenStyle.PAINT, baseWidth);
	}

	/** True once the user has touched the input area since the last clear. */
	public boolean hasDrawn = false;
	private boolean logTrack;
	private final StringBuilder track = new StringBuilder();

	/**
	 * @param antialias AAROUND pen (round anti-aliased pen cap) instead of PAINT
	 */
	public SignatureView(Activity activity, ConfigManager config, int areaWidth, int areaHeight, boolean logTrack,
			int position, boolean antialias, boolean fixed) {
		super(activity);
		width = areaWidth;
		height = areaHeight;
		this.logTrack = logTrack;
		new TouchPoint();
		previousSpeed = 0.0f;
		lastWidth = 2.0f;
		strokePaint = new Paint();
		strokePaint.setColor(Color.RED);
		strokePaint.setStyle(Paint.Style.STROKE);
		strokePaint.setStrokeCap(Paint.Cap.ROUND);
		strokePaint.setStrokeWidth(baseWidth);
		strokePaint.setAntiAlias(true);
		inkRenderer = new InkRenderer(activity, antialias ? PenStyle.AAROUND : PenStyle.PAINT, baseWidth);
	}

	private float lastWidth;
	private InkRenderer inkRenderer;
	private Canvas strokeCanvas;
	private Bitmap strokeBitmap;
	private Paint strokePaint;
	private VelocityTracker velocityTracker;

	private TouchPoint touchStart;
	private TouchPoint touchEnd;

	private float touchSpeed;

	/**
	 * Speed is averaged with the previous value. Width is then (18 − 0.026·speed + lastWidth)/2,
	 * with a floor of 2.5. For example, averaged speed 200 and lastWidth 10 give (18−5.2+10)/2 =
	 * 11.4.
	 */
	private float computeStrokeWidth() {
		float xVelocity = velocityTracker.getXVelocity();
		float yVelocity = velocityTracker.getYVelocity();
		double xSpeedSq = Math.pow(xVelocity, 2.0);
		double speedSq = Math.pow(yVelocity, 2.0) + xSpeedSq;
		speed = (float) Math.pow(speedSq, 0.5);
		speed = (previousSpeed + speed) / 2.0f;
		previousSpeed = speed;
		float widthFactor = 0.026f;
		float widthCalc = (baseWidth - speed * widthFactor + lastWidth) / 2.0f;
		return (widthCalc > minWidth) ? widthCalc : minWidth;
	}

	private static float magnitude(float value1, float value2) {
		return (float) Math.pow(Math.pow(value1, 2.0) + Math.pow(value2, 2.0), 0.5);
	}

	@Override
	protected final void onDraw(Canvas canvas) {
		canvas.drawBitmap(strokeBitmap, 0.0f, 0.0f, strokePaint);

		super.onDraw(canvas);
	}

	@Override
	protected final void onMeasure(int widthSpec, int heightSpec) {
		// Ignores both specs and always measures 600×300. The bitmap is created on the first measure
		// pass and kept, so ink drawn so far survives later passes.
		if (strokeBitmap == null) {
			strokeBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
			strokeCanvas = new Canvas(strokeBitmap);
			strokeCanvas.drawColor(0);
		}

		setMeasuredDimension(width, height);
	}

	@Override
	public final boolean onTouchEvent(MotionEvent event) {
		if (velocityTracker == null) {
			velocityTracker = VelocityTracker.obtain();
		}
		float x = event.getX();
		float y = event.getY();
		int actionType = event.getActionMasked();
		if (actionType == MotionEvent.ACTION_DOWN) {
			strokeCount++;
			velocityTracker.clear();
			velocityTracker.addMovement(event);
		}
		hasDrawn = true;
		if (logTrack) {
			track.append((int) x).append(',').append((int) y).append(',').append(event.getEventTime()).append(',')
					.append(actionType == MotionEvent.ACTION_UP ? 0 : 1).append(';');
		}

		// ACTION_UP sets the paint width to 14 and resets the renderer, so the next touch starts a
		// new segment chain.
		if (actionType == MotionEvent.ACTION_UP) {
			lastWidth = minWidth;
			strokePaint.setStrokeWidth(14.0f);
			inkRenderer.resetStroke();
		} else {
			// Every action except UP, including DOWN and CANCEL, feeds the renderer with the width
			// left from the previous event.
			inkRenderer.addPoint(x, y, event.getDownTime(), strokePaint.getStrokeWidth());

			if (actionType == MotionEvent.ACTION_MOVE) {
				// Width is computed after this event is added to the tracker. Velocity is in
				// pixels per second, capped at 3000.
				velocityTracker.addMovement(event);
				velocityTracker.computeCurrentVelocity(1000, 3000.0F);
				float strokeWidth = computeStrokeWidth();

				strokePaint.setStrokeWidth(strokeWidth);
				inkRenderer.drawStroke(this, strokeCanvas, strokePaint);
				lastWidth = strokeWidth;
			}
		}
		return true;
	}

	/** Erases the ink and the track. */
	public final void clear() {
		if (strokeCanvas != null) {
			strokeCanvas.drawColor(0, PorterDuff.Mode.CLEAR);
		}
		track.setLength(0);
		strokeCount = 0;
		hasDrawn = false;
		inkRenderer.resetStroke();
		invalidate();
	}

	public final void release() {
		if (strokeBitmap != null) {
			strokeBitmap.recycle();
			strokeBitmap = null;
			strokeCanvas = null;
		}
		if (velocityTracker != null) {
			velocityTracker.recycle();
			velocityTracker = null;
		}
	}

	public final String getTrackString() {
		return track.toString();
	}

	/** The number of strokes drawn. */
	public final int getTrackInfo() {
		return strokeCount;
	}

	/** A copy of the ink, of the given part or (null) of the whole input area. */
	public final Bitmap getSignatureBitmap(Rect bounds) {
		if (bounds == null) {
			return strokeBitmap.copy(Bitmap.Config.ARGB_8888, false);
		}
		return Bitmap.createBitmap(strokeBitmap, bounds.left, bounds.top, bounds.width(), bounds.height());
	}
}
