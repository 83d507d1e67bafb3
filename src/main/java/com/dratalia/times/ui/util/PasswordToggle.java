/*
 * Switches an EditText between masked and plain password display and swaps the eye icon to match.
 */
package com.dratalia.times.ui.util;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;
import android.widget.ImageView;

import com.dratalia.times.R;

/**
 * 密码明文/暗文切换
 */
public class PasswordToggle {

	/**
	 * 切换明暗文
	 */
	public static void toggleVisibility(EditText editText, ImageView imageView) {
		// If the field uses neither method, for example none is set, nothing changes except the
		// cursor.
		if (editText.getTransformationMethod() instanceof HideReturnsTransformationMethod) {
			editText.setTransformationMethod(PasswordTransformationMethod
					.getInstance());
			imageView.setImageResource(R.mipmap.pic_eye_gray);
		} else if (editText.getTransformationMethod() instanceof PasswordTransformationMethod) {
			editText.setTransformationMethod(HideReturnsTransformationMethod
					.getInstance());
			imageView.setImageResource(R.mipmap.pic_eye_blue);
		}
		// Puts the cursor back at the end of the text after the switch.
		editText.setSelection(editText.length());
	}
}
