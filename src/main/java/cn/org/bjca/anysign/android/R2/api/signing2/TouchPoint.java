/*
 * A mutable touch sample holding position, ink width and time. The smoothers keep a few instances
 * and overwrite them in place through setXYW, setAll and copyFrom.
 */
package cn.org.bjca.anysign.android.R2.api.signing2;

public final class TouchPoint {
	public float x;
	public float y;
	public float width;
	/**
	 * Stays 0 unless a constructor or setter taking a timestamp sets it.
	 */
	public long time = 0;

	public TouchPoint() {
		x = 0.0F;
		y = 0.0F;
		width = 0.0F;
	}

	/**
	 * Leaves the width at 0 and the time at 0.
	 */
	private TouchPoint(float posX, float posY) {
		x = posX;
		y = posY;
	}

	private TouchPoint(float posX, float posY, long timestamp) {
		x = posX;
		y = posY;
		time = timestamp;
	}

	public TouchPoint(float posX, float posY, long timestamp, float strokeWidth) {
		x = posX;
		y = posY;
		time = timestamp;
		width = strokeWidth;
	}

	private TouchPoint(TouchPoint source) {
		x = source.x;
		y = source.y;
		time = source.time;
		width = source.width;
	}

	private void setXYTime(float posX, float posY, long timestamp) {
		x = posX;
		y = posY;
		time = timestamp;
	}

	public final void setXYW(float posX, float posY, float strokeWidth) {
		x = posX;
		y = posY;
		width = strokeWidth;
	}

	public final void setAll(float posX, float posY, long timestamp, float strokeWidth) {
		x = posX;
		y = posY;
		width = strokeWidth;
		time = timestamp;
	}

	/**
	 * Copies the position and width but not the time, so the target keeps its own timestamp.
	 */
	public final void copyFrom(TouchPoint other) {
		x = other.x;
		y = other.y;
		width = other.width;
	}
}
