/*
 * Stand-in for the share service SDK (cn.sharesdk, not served; an outside service that is not
 * rebuilt): start and stop hooks with nothing to set up.
 */
package cn.sharesdk.framework;

import android.content.Context;

public class ShareSDK {
    public static void initSDK(Context context) {
    }

    public static void stopSDK(Context context) {
    }
}
