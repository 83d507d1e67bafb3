/*
 * Takes the picture once autofocus finishes, with the activity's pictureCallback receiving the
 * image data.
 */
package cn.org.bjca.anysign.android.R2.api;

import android.hardware.Camera;

import cn.org.bjca.anysign.android.R2.api.capture.camera.PreviewView;

/**
 * 自动对焦事件的逻辑处理类.
 * <br/><br/>
 * 
*/
final class FocusCallback implements Camera.AutoFocusCallback{

    /**
     * 相机容器页面.
     */
    private CameraActivity activity;

    /**
     * 预览视图.
     */
    private final PreviewView preview;

    /**
     * 构造.
     *
     * @param activity 相机容器页面
     * @param preview 预览视图
     */
    FocusCallback(CameraActivity activity, PreviewView preview){

        this.activity = activity;
        this.preview = preview;
    }

    @Override
    public final void onAutoFocus(boolean result, Camera camera) {

        // The shot is taken whether focusing succeeded or not. camera may be null when called
        // directly from FocusClickListener.
        this.preview.takePicture(null, null, this.activity.pictureCallback);
    }

}
