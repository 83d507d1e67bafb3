/*
 * A dialog whose Back key sends the user to the home screen instead of dismissing the dialog;
 * other keys get normal Dialog handling.
 */
package com.dratalia.times.ui.util;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;

/**
 * 返回键隐藏界面不关闭弹窗
 */
public class HomeOnBackDialog extends Dialog {
	
	private boolean dismissBlocked;
	private Context context;
	private Boolean homeEnabled = false;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (!dismissBlocked  && keyCode == KeyEvent.KEYCODE_BACK) {
			if (!homeEnabled) {
				Intent homeIntent = new Intent(Intent.ACTION_MAIN);
				homeIntent.addCategory(Intent.CATEGORY_HOME);
				homeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				getContext().startActivity(homeIntent);
			}
			// Returning false without calling super skips Dialog's own Back handling, so the
			// dialog stays open behind the home screen.
			return false;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	protected HomeOnBackDialog(Context context) {
		super(context);
	}
}
