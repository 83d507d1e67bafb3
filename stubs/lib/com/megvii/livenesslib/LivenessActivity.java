/*
 * Stand-in for the liveness detection screen of a device SDK (com.megvii; not served, it needs the
 * front camera, a native detector and the vendor's liveness licence): it answers at once (resultCode
 * 1024, extra "result") with a failed detection. Without a licence held it detects nothing; the
 * licence server stand-in grants none, and with one there is still no camera or detector here.
 */
package com.megvii.livenesslib;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.megvii.livenessdetection.LivenessLicenseManager;

public class LivenessActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        boolean licensed = new LivenessLicenseManager(this).a() > 0;
        setResult(1024, new Intent().putExtra("result", licensed ? "活体检测失败，未检测到视频" : "活体检测失败"));
        finish();
    }
}
