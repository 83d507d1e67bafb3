/*
 * Smooths a stream of (x, y, width) samples into quadratic Bézier segments. Each addSample slides
 * a window of four points, and p0, p1 and p2 form the current curve that the interpolate methods
 * evaluate at t from 0 to 1.
 */
package cn.org.bjca.anysign.android.R2.api.signing2;

public final class BezierSmoother {
	private TouchPoint p1 = new TouchPoint();
	private TouchPoint p0 = new TouchPoint();
	private TouchPoint p3 = new TouchPoint();
	private TouchPoint p2 = new TouchPoint();
	private boolean initialized = false;

	private float interpolateWidth(double time) {
		return quadraticInterpolate(p0.width, p1.width, p2.width, time);
	}

	/**
	 * Expanded form of (1-t)²a + 2t(1-t)b + t²c. t=0 gives value1 and t=1 gives value3; for
	 * example 0, 10, 20 at t=0.5 gives 0 + 20·0.5 + 0·0.25 = 10.
	 */
	private static float quadraticInterpolate(double value1, double value2, double value3, double time) {
		return (float) ((value2 * 2.0 - value1 * 2.0) * time + value1 + (value1 - value2 * 2.0 + value3)
				* time * time);
	}

	private void reset() {
		initialized = false;
	}

	private void addSample(float x, float y, float width) {
		// The first sample fills all four points, so the shifts below leave them equal and the
		// first curve collapses to that one point.
		if (!initialized) {
			p0.setXYW(x, y, width);
			p2.setXYW(x, y, width);
			p1.setXYW(x, y, width);
			p3.setXYW(x, y, width);
			initialized = true;
		}

		p0.copyFrom(p1);
		p1.copyFrom(p2);

		// p1 now holds the old p2 and p3 still holds the previous sample, so the new end point
		// sits halfway between them.
		p2.setXYW((p1.x + p3.x) / 2.0f, (p1.y + p3.y) / 2.0f, (p1.width + p3.width) / 2.0f);
		p3.setXYW(x, y, width);
	}

	private void interpolatePoint(TouchPoint point, double time) {
		if (initialized) {
			point.setXYW(quadraticInterpolate(p0.x, p1.x, p2.x, time), quadraticInterpolate(p0.y, p1.y, p2.y, time),
					quadraticInterpolate(p0.width, p1.width, p2.width, time));
		}
	}

	private float interpolateX(double time) {
		return quadraticInterpolate(p0.x, p1.x, p2.x, time);
	}

	private float interpolateY(double time) {
		return quadraticInterpolate(p0.y, p1.y, p2.y, time);
	}
}
