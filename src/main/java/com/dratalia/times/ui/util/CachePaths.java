package com.dratalia.times.ui.util;

import android.os.Environment;

/**
 * These paths are built once, when the class loads, from the external storage root.
 */
public class CachePaths {
    // 应用程序缓存目录
    public final static String cacheDir = Environment.getExternalStorageDirectory() + "/demoapp/cache/";
    public static String apkFileName = "demoapp.apk";
    public final static String welcomeImagePath = Environment.getExternalStorageDirectory().getAbsoluteFile() + "/.demoapp/welcome.png";
    public final static String appDataDir = Environment.getExternalStorageDirectory().getAbsoluteFile() + "/.demoapp";
    public static int defaultCount = 2;
    public static String imagePath;
    public static String encodeImageName = "encode.jpg";
    public static String userImageName = "user.jpg";
    /**
     * imagePath is null until something assigns it. qrPath is the preference key of the saved QR
     * image's path.
     */
    public static String qrPath = "qr_path";
    public static String flagName = "flag";
    /** Extra that hands the login screen the download address of a newer version. */
    public static final String EXTRA_UPDATE_URL = "update_url";
}
