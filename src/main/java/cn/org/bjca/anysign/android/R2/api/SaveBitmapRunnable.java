/*
 * Writes the captured bitmap as a JPEG to the activity's outputPath. It clears capturing after a
 * successful write and reports success or failure through the CameraManager callback's onSaved.
 * Any exception, including failing to create or open the file, is caught and reported as false.
 */
package cn.org.bjca.anysign.android.R2.api;

import android.graphics.Bitmap;

import cn.org.bjca.anysign.android.R2.api.capture.camera.CameraManager;
import cn.org.bjca.anysign.android.R2.api.capture.camera.TaskCallback;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 完成最终结果后的 图片持久化 工作线程类.
 * 
*/
final class SaveBitmapRunnable implements Runnable{

    /**
     * 相机容器页面.
     */
    private CameraActivity activity;

    /**
     * 拍摄得到的图片.
     */
    private final Bitmap bitmap;

    /**
     * 构造.
     *
     * @param activity 相机容器页面
     * @param bitmap 拍摄得到的图片
     */
    SaveBitmapRunnable(CameraActivity activity, Bitmap bitmap){

        this.activity = activity;
        this.bitmap = bitmap;
    }

    @Override
    public final void run() {

        try {

            File file = new File(this.activity.outputPath);

            // createNewFile returns false rather than throwing when the file already exists, and
            // the stream below then overwrites it.
            file.createNewFile();

            FileOutputStream outputStream = new FileOutputStream(file);

            try {

                // Quality 100 is the maximum JPEG quality.
                this.bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);

                outputStream.flush();
            } finally {

                // The stream is closed even if compress or flush throws.
                outputStream.close();
            }

            // capturing is cleared only after a successful write.
            this.activity.capturing = false;

            TaskCallback callback = CameraManager.getInstance().getCallback();

            if(callback != null){

                callback.onSaved(true);
            }

        } catch (Exception e) {

            e.printStackTrace();

            TaskCallback callback = CameraManager.getInstance().getCallback();

            if(callback != null){

                callback.onSaved(false);
            }
        }
    }
}
