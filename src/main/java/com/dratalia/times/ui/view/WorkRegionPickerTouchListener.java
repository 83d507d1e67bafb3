/*
 * Dismisses the WorkRegionPickerPopup when a touch on its content view is released above the
 * pop_layout panel.
 */
package com.dratalia.times.ui.view;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

import com.dratalia.times.R;
import com.dratalia.times.ui.util.Logger;

class WorkRegionPickerTouchListener implements View.OnTouchListener {
	
	final WorkRegionPickerPopup workRegionPickerPopup;

	WorkRegionPickerTouchListener(WorkRegionPickerPopup popup) {
		workRegionPickerPopup = popup;
	}

	@Override
	@SuppressLint("ClickableViewAccessibility") public boolean onTouch(View v, MotionEvent event) {
        Logger.log(WorkRegionPickerPopup.class, "---onTouch-----事件!");
		// The panel's top is an offset within contentView, the same frame as event.getY, so y <
		// height means the finger lifted above the panel.
		int height = workRegionPickerPopup.contentView.findViewById(R.id.pop_layout).getTop();
		int y = (int) event.getY();
		// 点击弹窗内容以外的区域时关闭
		if (event.getAction() == MotionEvent.ACTION_UP) {
			if (y < height) {
                workRegionPickerPopup.dismiss();
			}
		}
        if (event.getAction() == MotionEvent.ACTION_BUTTON_PRESS) {
            Logger.log(WorkRegionPickerPopup.class, "---ACTION_BUTTON_PRESS-----事件!");
        }
		// Every event that reaches contentView is reported as handled.
		return true;
	}

}
