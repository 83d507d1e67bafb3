/*
 * Sets a view's width to a share of the screen width stored under "width" in the INIT preferences,
 * or 800 if none is stored. All three methods use integer division, and a count of 0 throws.
 */
package com.dratalia.times.ui.util;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.dratalia.times.data.SharedPreferencesController;
import com.dratalia.times.data.SharedPreferencesEnum;

public class ViewWidthUtil {
    public static void setViewWidth(Context c, View view, int count) {
        ViewGroup.LayoutParams mParams = view.getLayoutParams();
        // For example, 1080 / 4 gives 270. The added dpToPx of 0 dp leaves the result as it is.
        mParams.width = SharedPreferencesController.getPreferences(SharedPreferencesEnum.INIT).getInt("width", 800) / count + DensityUtils.dpToPx(c, 0);
        view.setLayoutParams(mParams);
    }

    public static void setViewWidthScaled(Context c, View view, int count, int scale) {
        ViewGroup.LayoutParams mParams = view.getLayoutParams();
        // The division happens before the multiplication, so 1000 / 3 * 2 gives 666, not 667.
        mParams.width = SharedPreferencesController.getPreferences(SharedPreferencesEnum.INIT).getInt("width", 800) / count * scale + DensityUtils.dpToPx(c, 0);
        view.setLayoutParams(mParams);
    }

    public static void setViewWidthPadded(Context c, View view, int count, int scale, int padding) {
        ViewGroup.LayoutParams mParams = view.getLayoutParams();
        // Same as the scaled version, plus the given padding in dp converted to pixels.
        mParams.width = SharedPreferencesController.getPreferences(SharedPreferencesEnum.INIT).getInt("width", 800) / count * scale + DensityUtils.dpToPx(c, padding);
        view.setLayoutParams(mParams);
    }
}
