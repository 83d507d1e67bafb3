/*
 * Starts a capture on click, through autofocus when the preview supports it.
 */
package cn.org.bjca.anysign.android.R2.api;

import android.hardware.Camera;
import android.view.View;

import cn.org.bjca.anysign.android.R2.api.capture.camera.PreviewView;

/**
 * 响应对焦事件的处理逻辑.
 * 
*/
final class FocusClickListener implements View.OnClickListener{

    /**
     * 相机容器页面.
     */
    private CameraActivity activity;

    /**
     * 预览视图.
     */
    private final PreviewView preview;

    /**
     * 对焦回调自动触发的方法.
     */
    private final Camera.AutoFocusCallback focusCallback;

    /**
     * 构造.
     *
     * @param activity 相机容器页面
     * @param preview 预览视图
     * @param focusCallback 对焦回调自动触发的方法
     */
    FocusClickListener(CameraActivity activity, PreviewView preview, Camera.AutoFocusCallback focusCallback){

        this.activity = activity;
        this.preview = preview;
        this.focusCallback = focusCallback;
    }

    @Override
    public final void onClick(View view) {

        // capturing blocks repeat clicks until a picture is handled or capture is cancelled.
        if(!this.activity.capturing){

            this.activity.capturing = true;

            if(this.preview.autoFocusSupported){

                // A false return from autoFocus clears capturing, so the next click can try again.
                this.activity.capturing = this.preview.autoFocus(null, this.focusCallback);

            }else {

                // Without autofocus, the focus callback is called directly, which takes the
                // picture at once.
                this.focusCallback.onAutoFocus(true, null);
            }
        }
    }

}
