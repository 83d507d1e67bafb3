package com.dratalia.times.ui.util;

import android.content.Context;

/**
 * dp与px转换
 */
public class DensityUtils {
	public static int dpToPx(Context context, int dp) {
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}
}
