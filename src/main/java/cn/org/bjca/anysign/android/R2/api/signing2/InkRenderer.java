/*
 * Turns successive touch samples into ink on a canvas. addPoint slides a window of four points so
 * that pointA, pointB and pointC form a quadratic Bézier. drawStroke then stamps that curve dot by
 * dot, as round stroke points (PAINT) or a scaled brush bitmap (AAROUND), with the width moving
 * from pointA's to pointC's. resetStroke makes the next addPoint begin a new stroke. The class
 * also holds a check that parses a delimited block and verifies a signature over stroke data.
 */
package cn.org.bjca.anysign.android.R2.api.signing2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import cn.org.bjca.anysign.android.R2.api.config.ConfigManager;
import cn.org.bjca.anysign.android.R2.api.exceptions.ErrorLogger;
import cn.org.bjca.anysign.android.R2.api.signing.pen.PenStyle;
import cn.org.bjca.anysign.android.R2.api.util.crypto.CryptoUtil;
import cn.org.bjca.cert.CertManager;
import cn.org.bjca.cert.exception.CryptoException2;

import com.bjca.xinshoushu.utils.GraphicUtil;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

public class InkRenderer {
	private static final int STROKE_SAMPLES = 20;

	/**
	 * pointA is the curve start, pointB the control (the previous raw sample), pointC the end
	 * midpoint and pointD the newest raw sample.
	 */
	private TouchPoint pointA;
	private TouchPoint pointB;
	private TouchPoint pointC;
	private TouchPoint pointD;

	/**
	 * True until the first addPoint of a stroke, and set again by resetStroke.
	 */
	private boolean firstStroke;
	private int sampleCount;

	public InkRenderer() {
	}

	private PenStyle style;
	/**
	 * Set only for AAROUND. In PAINT mode it stays null, so setInkColor's read of it throws, is
	 * caught, and returns false.
	 */
	private Bitmap brushBitmap;
	private Matrix brushMatrix;

	public InkRenderer(Context context, PenStyle penStyle, float width) {
		firstStroke = true;
		style = penStyle;

		// AAROUND loads the round pen cap from the config and scales it to a width×width square,
		// for example 18×18 for width 18.0.
		switch (style) {
		case PAINT:
		default:
			break;

		case AAROUND:
			brushBitmap = ((BitmapDrawable) ConfigManager.getInstance(context, null).getAARoundPenCap()).getBitmap();
			brushMatrix = new Matrix();
			brushBitmap = Bitmap.createScaledBitmap(brushBitmap, (int) width, (int) width, true);
			GraphicUtil.preprocess(brushBitmap);
			break;
		}
	}

	private static float bezierLength(TouchPoint p1, TouchPoint c, TouchPoint p2) {
		return GraphicUtil.nBezierLength(p1.x, p1.y, c.x, c.y, p2.x, p2.y);
	}

	/**
	 * Works like drawStroke, but the caller passes the start and end widths instead of taking them
	 * from pointA and pointC.
	 */
	private void drawStrokeWithWidths(View view, Canvas canvas, Paint paint, float startWidth, float endWidth) {
		float oldStrokeWidth = paint.getStrokeWidth();
		float deltaWidth = endWidth - startWidth;

		computeSampleCount();

		TouchPoint curveStart = pointA;
		TouchPoint curveEnd = pointC;
		TouchPoint curveControl = pointB;
		int steps = sampleCount;

		switch (style) {
		case PAINT:
			for (int i = 0; i < steps; i++) {
				float t = (float) i / steps;
				float t2 = t * t;
				float t2_inv = 1.0f - t;
				float tc = t2_inv * t2_inv;

				float currentX = ((tc * curveStart.x + 2.0f * t * t2_inv * curveControl.x) + t2 * curveEnd.x);
				float currentY = (tc * curveStart.y + 2.0f * t * t2_inv * curveControl.y) + t2 * curveEnd.y;

				float currentWidth = t2 * deltaWidth + startWidth;

				paint.setStrokeWidth(currentWidth);
				canvas.drawPoint(currentX, currentY, paint);

				view.invalidate((int) (currentX - currentWidth), (int) (currentY - currentWidth),
						(int) (currentX + currentWidth), (int) (currentY + currentWidth));
			}
			break;

		case AAROUND:
			Bitmap brush = brushBitmap;
			float brushWidth = brush.getWidth();
			Matrix matrix = brushMatrix;

			for (int i = 0; i < steps; i++) {
				float t = (float) i / steps;
				float t2 = t * t;
				float t2_inv = 1.0f - t;
				float tc = t2_inv * t2_inv;

				float currentX = ((tc * curveStart.x + 2.0f * t * t2_inv * curveControl.x) + t2 * curveEnd.x);
				float currentY = (tc * curveStart.y + 2.0f * t * t2_inv * curveControl.y) + t2 * curveEnd.y;

				float currentWidth = t2 * deltaWidth + startWidth;

				float scale = currentWidth / brushWidth;
				matrix.reset();
				matrix.postScale(scale, scale);
				matrix.postTranslate((currentX - currentWidth / 2.0f), (currentY - currentWidth / 2.0f));

				canvas.drawBitmap(brush, matrix, paint);

				view.invalidate(Math.round(currentX - currentWidth), Math.round(currentY - currentWidth),
						Math.round(currentX + currentWidth), Math.round(currentY + currentWidth));
			}
			break;

		default:
			break;
		}

		paint.setStrokeWidth(oldStrokeWidth);
	}

	public final void addPoint(float x, float y, long t, float width) {
		// The first sample fills all four points, so the first curve of a stroke collapses to that
		// point.
		if (firstStroke) {
			pointA = new TouchPoint(x, y, t, width);
			pointB = new TouchPoint(x, y, t, width);
			pointC = new TouchPoint(x, y, t, width);
			pointD = new TouchPoint(x, y, t, width);
			firstStroke = false;
		}
		TouchPoint touchPoint = pointA;
		TouchPoint touchPoint2 = pointC;
		TouchPoint touchPoint3 = pointB;
		TouchPoint touchPoint4 = pointD;
		// The old end becomes the new start and the old raw sample the control. The new end is the
		// midpoint of the old and new samples, and it keeps the old sample's time; for example
		// (0,0) then (10,4) gives the end (5,2).
		touchPoint.copyFrom(touchPoint2);
		touchPoint3.copyFrom(touchPoint4);
		touchPoint2.setAll((touchPoint4.x + x) / 2.0f, (touchPoint4.y + y) / 2.0f, touchPoint4.time,
				(touchPoint4.width + width) / 2.0f);
		touchPoint4.setAll(x, y, t, width);
	}

	public final void resetStroke() {
		firstStroke = true;
	}

	/**
	 * Keeps each brush pixel's alpha and takes the RGB from color, so the cap keeps its shape and
	 * only its tint changes; 0x80000000 with 0xFFFF0000 gives 0x80FF0000. Any Throwable, such as
	 * running out of memory, is logged and returns false, and the old brush is left in place.
	 */
	public final boolean setInkColor(int color) {
		try {
			Bitmap bitmap = brushBitmap;
			int width = bitmap.getWidth();
			int height = bitmap.getHeight();
			Bitmap bitmap2 = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

			for (int x = 0; x < width; x++) {
				for (int y = 0; y < height; y++) {
					bitmap2.setPixel(x, y, (bitmap.getPixel(x, y) & 0xFF000000) | (0xFFFFFF & color));
				}
			}

			bitmap.recycle();
			brushBitmap = bitmap2;
			return true;
		} catch (Throwable e) {
			ErrorLogger.log("out of memory error.");
			return false;
		}
	}

	public final void drawStroke(View view, Canvas canvas, Paint paint) {
		float strokeWidth = pointA.width;
		float endWidth = pointC.width;

		float oldStrokeWidth = paint.getStrokeWidth();
		float deltaWidth = endWidth - strokeWidth;

		TouchPoint startPoint = pointA;
		TouchPoint controlPoint = pointB;
		TouchPoint endPoint = pointC;

		// The stamp count is four times the curve length over the thinner end width, with 20 as
		// the minimum. For example, length 50 with widths 10 and 5 gives 200/5 = 40.
		float approxLength = bezierLength(startPoint, controlPoint, endPoint);
		float li = 4.0f * approxLength;

		sampleCount = (int) Math.max(li / Math.min(pointA.width, pointC.width), 20.0F);

		TouchPoint curveStart = pointA;
		TouchPoint curveEnd = pointC;
		TouchPoint curveControl = pointB;
		int steps = sampleCount;

		switch (style) {
		case PAINT:
			for (int i = 0; i < steps; i++) {
				// Points sit on (1-t)²·start + 2t(1-t)·control + t²·end. t stops at
				// (steps-1)/steps, so the end point is left for the next curve's t=0.
				float t = (float) i / steps;
				float t2 = t * t;
				float t2_inv = 1.0f - t;
				float tc = t2_inv * t2_inv;

				float currentX = ((tc * curveStart.x + 2.0f * t * t2_inv * curveControl.x) + t2 * curveEnd.x);
				float currentY = (tc * curveStart.y + 2.0f * t * t2_inv * curveControl.y) + t2 * curveEnd.y;

				// Width follows t², so most of the change comes late in the curve. Start 10 and
				// end 6 at t=0.5 give 10 − 4·0.25 = 9.
				float currentWidth = t2 * deltaWidth + strokeWidth;

				paint.setStrokeWidth(currentWidth);
				canvas.drawPoint(currentX, currentY, paint);

				view.invalidate((int) (currentX - currentWidth), (int) (currentY - currentWidth),
						(int) (currentX + currentWidth), (int) (currentY + currentWidth));
			}
			break;

		case AAROUND:
			Bitmap brush = brushBitmap;
			float brushWidth = brush.getWidth();
			Matrix matrix = brushMatrix;

			for (int i = 0; i < steps; i++) {
				float t = (float) i / steps;
				float t2 = t * t;
				float t2_inv = 1.0f - t;
				float tc = t2_inv * t2_inv;

				float currentX = ((tc * curveStart.x + 2.0f * t * t2_inv * curveControl.x) + t2 * curveEnd.x);
				float currentY = (tc * curveStart.y + 2.0f * t * t2_inv * curveControl.y) + t2 * curveEnd.y;

				float currentWidth = t2 * deltaWidth + strokeWidth;

				// Scales the brush to currentWidth and moves its top-left so the stamp is centred
				// on the point; a brush of 18 px at width 9 gives a scale of 0.5.
				float scale = currentWidth / brushWidth;
				matrix.reset();
				matrix.postScale(scale, scale);
				matrix.postTranslate((currentX - currentWidth / 2.0f), (currentY - currentWidth / 2.0f));

				canvas.drawBitmap(brush, matrix, paint);

				view.invalidate(Math.round(currentX - currentWidth), Math.round(currentY - currentWidth),
						Math.round(currentX + currentWidth), Math.round(currentY + currentWidth));
			}
			break;

		default:
			break;
		}

		// The PAINT loop changed the width for each dot, so the caller's width is restored here.
		paint.setStrokeWidth(oldStrokeWidth);
	}

	/**
	 * Returns false on null input or when any marker is missing. certData is the text before the
	 * first "````", imageData is the text between the second and third "````", and signedData runs
	 * from after the first "[`~][`~]" to the next "[`~]".
	 */
	private static boolean verifySealBlock(Context context, String strokeData, String blockString)
			throws CryptoException2, IOException {
		if (strokeData != null) {
			if (blockString == null) {
				return false;
			}

			int blockStart = "````".length();
			int dataEnd = blockString.indexOf("[`~][`~]");
			if (dataEnd == -1) {
				return false;
			}

			// 8 is the length of "[`~][`~]".
			int hashIndex = dataEnd + 8;

			try {
				int sigStart = hashIndex;

				Integer hashEndPos = blockString.indexOf("[`~]", sigStart);
				if (hashEndPos == -1) {
					return false;
				}

				int hashEnd = hashEndPos;
				String signedData = blockString.substring(sigStart, hashEnd);

				Integer certEndPos = blockString.indexOf("````");
				if (certEndPos == -1) {
					return false;
				}

				int sigIndexStart = certEndPos;
				String certData = blockString.substring(0, sigIndexStart);

				int cursor = sigIndexStart + blockStart;

				Integer verifyIndex = blockString.indexOf("````", cursor);
				if (verifyIndex == -1) {
					return false;
				}

				int verifyStart = verifyIndex + blockStart;
				Integer finalSeg = blockString.indexOf("````", verifyStart);
				if (finalSeg == -1) {
					return false;
				}

				String imageData = blockString.substring(verifyStart, finalSeg);

				CertManager certManager = CryptoUtil.getCertManager(context);

				String src = String.format("[`~]%s[`~]%s[`~]", strokeData, signedData);

				// Verifies over the GBK bytes. If GBK is unsupported, this returns false;
				// CryptoException2 and IOException pass to the caller.
				return certManager.verifySignature(src.getBytes("gbk"), certData, 26, imageData);
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
				return false;
			}
		}
		return false;
	}

	private void computeSampleCount() {
		TouchPoint startPoint = pointA;
		TouchPoint controlPoint = pointB;
		TouchPoint endPoint = pointC;

		float approxLength = bezierLength(startPoint, controlPoint, endPoint);
		float li = 4.0f * approxLength;

		sampleCount = (int) Math.max(li / Math.min(pointA.width, pointC.width), 20.0F);
	}
}
