/*
 * Reacts to the camera readiness check. A true result continues capture. A false result closes the
 * activity with an error code after reporting the check as failed.
 */
package cn.org.bjca.anysign.android.R2.api;

import cn.org.bjca.anysign.android.R2.api.capture.camera.TaskCallback;

/**
 * 拍摄结果回调.
 * 
*/
final class CaptureResultCallback implements TaskCallback {

    /**
     * 相机容器页面.
     */
    private CameraActivity activity;

    /**
     * 构造.
     *
     * @param activity 相机容器页面
     */
    CaptureResultCallback(CameraActivity activity){

        this.activity = activity;
    }

    @Override
    public final void onSaved(boolean result) {

    }

    @Override
    public final void onReady(boolean result) {

        // On failure the result code is set and the check reported before finish().
        if(result){

            this.activity.continueCapture();

        }else{

            this.activity.setResult(301000103);

            this.activity.reportCheckResult(false);

            this.activity.finish();
        }

    }

    @Override
    public final boolean validate(Object percent) {

        // Accepts every picture, so while this callback is the validator, checkRejected stays
        // false.
        return true;
    }

}
