package com.dratalia.times.ui.widget;

/**
 * 滚轮选中项改变的监听
 */
public interface WheelChangedListener {
	void onWheelChanged(WheelView wheel, int oldValue, int newValue);
}
