/*
 * A callback that reports a selected index to its listener.
 */
package com.dratalia.times.ui.util;

public interface OnIndexSelectedListener {

	void onIndexSelected(int index);
}
