/*
 * Decodes the taken picture into the activity's capturedBitmap and shows it unless the activity is
 * closing.
 */
package cn.org.bjca.anysign.android.R2.api;

import android.annotation.SuppressLint;
import android.graphics.BitmapFactory;
import android.hardware.Camera;

/**
 * 拍摄数据回调接口.
 * 
*/
final class PictureTakenCallback implements Camera.PictureCallback{

    /**
     * 相机容器页面.
     */
    private CameraActivity activity;

    /**
     * 构造.
     *
     * @param activity 相机容器页面
     */
    PictureTakenCallback(CameraActivity activity){

        this.activity = activity;
    }

    @SuppressLint("NewApi")
    @Override
    public final void onPictureTaken(byte[] pictureData, Camera camera) {

        BitmapFactory.Options options = new BitmapFactory.Options();

        // inMutable exists only from Honeycomb, hence the version check.
        if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB){
            options.inMutable = true;
        }

        this.activity.capturedBitmap = BitmapFactory.decodeByteArray(pictureData, 0, pictureData.length, options);

        // The bitmap is still stored while closing; it is just not shown.
        if(!this.activity.isClosing()){

            this.activity.showCapturedPicture(this.activity.capturedBitmap);
        }

        // Clearing capturing re-enables the shutter click.
        this.activity.capturing = false;
    }

}
