/*
 * Closes the PhotoPickPopup when a touch is released above pop_layout.
 */
package com.dratalia.times.ui.view;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

import com.dratalia.times.R;

class PhotoPickTouchListener implements View.OnTouchListener {
	final PhotoPickPopup photoPickPopup;
	PhotoPickTouchListener(PhotoPickPopup popup) {
		photoPickPopup = popup;
	}
	@Override
	@SuppressLint("ClickableViewAccessibility") public boolean onTouch(View v, MotionEvent event) {
		// Both the panel top and event.getY are measured inside contentView, so y < height means
		// the release was over the area above the panel.
		int height = photoPickPopup.contentView.findViewById(R.id.pop_layout).getTop();
		int y = (int) event.getY();
		// 点击弹窗内容以外的区域时关闭
		if (event.getAction() == MotionEvent.ACTION_UP) {
			if (y < height) {
                photoPickPopup.dismiss();
			}
		}
		// Every event reaching contentView is consumed.
		return true;
	}
}
