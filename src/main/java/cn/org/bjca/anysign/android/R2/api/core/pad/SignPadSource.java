/*
 * Declares a signing pad that renders text to a bitmap of a given size, with lifecycle, state and
 * image access.
 */
package cn.org.bjca.anysign.android.R2.api.core.pad;

import android.graphics.Bitmap;

public interface SignPadSource {
	Bitmap render(int width, int height, int format, String text);

	void start();

	void stop();

	void pause();

	void resume();

	void reset();

	int getState();

	Bitmap getImage();

	boolean isReady();
}
