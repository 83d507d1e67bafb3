/*
 * Stand-in for the liveness detection screen of a device SDK (com.megvii; not served, it needs the
 * front camera and a native detector): it answers at once with the outcome the run gave it in
 * result (resultCode 1024, extra "result") and leaves the best frame of the face it saw,
 * image_best.jpg, in the cache directory the app reads it from.
 */
package com.megvii.livenesslib;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class LivenessActivity extends Activity {
    /** What the detection of the face in front of the camera ends with, e.g. "人脸识别成功". */
    public static String result = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bitmap face = Bitmap.createBitmap(240, 320, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(face);
        canvas.drawColor(0xFFE0E0E0);
        Paint paint = new Paint();
        paint.setColor(0xFFF2C9A0);
        canvas.drawOval(50, 60, 190, 260, paint);
        File dir = new File(Environment.getExternalStorageDirectory() + "/xiaoantimes/cache/");
        try {
            dir.mkdirs();
            FileOutputStream out = new FileOutputStream(new File(dir, "image_best.jpg"));
            face.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        setResult(1024, new Intent().putExtra("result", result));
        finish();
    }
}
