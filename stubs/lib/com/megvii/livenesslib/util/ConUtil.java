/*
 * Stand-in for the liveness SDK's helper (com.megvii; not served): the device's UUID, the same one
 * the bank-card scan SDK stand-in keeps.
 */
package com.megvii.livenesslib.util;

import android.content.Context;

import com.megvii.demo.util.Util;

public class ConUtil {
    public static String getUUIDString(Context context) {
        return Util.getUUIDString(context);
    }
}
