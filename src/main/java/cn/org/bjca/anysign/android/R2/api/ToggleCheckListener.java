/*
 * Switches between the front and back cameras when the checkbox changes. On success with face
 * detection on, it queues a preview parameter refresh. On failure it puts the checkbox back.
 */
package cn.org.bjca.anysign.android.R2.api;

import android.widget.CheckBox;
import android.widget.CompoundButton;

import cn.org.bjca.anysign.android.R2.api.capture.camera.PreviewView;

/**
 * 前后摄像头切换事件的处理逻辑.
 * 
*/
final class ToggleCheckListener implements CompoundButton.OnCheckedChangeListener{

    /**
     * 相机容器页面.
     */
    CameraActivity activity;

    /**
     * 切换按钮.
     */
    private final CheckBox checkBox;

    /**
     * 相机预览视图.
     */
    private final PreviewView preview;

    /**
     * 构造.
     *
     * @param activity 相机容器页面
     * @param switcher 切换按钮
     * @param preview 预览视图
     */
    ToggleCheckListener(CameraActivity activity, CheckBox switcher, PreviewView preview){

        this.activity = activity;
        this.checkBox = switcher;
        this.preview = preview;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean checked) {

        // The checkbox is disabled during the switch so it cannot be toggled again mid-switch.
        this.checkBox.setEnabled(false);

        if(this.preview.switchCamera(checked)){

            if(this.activity.cameraState != null && this.activity.cameraState.isFaceDetectionEnabled()){

                // Posting queues the refresh on the view's thread to run after this handler
                // returns.
                this.preview.post(
                        new PostCheckRunnable(this, this.preview));
            }

        }else{

            // Reverting with setChecked fires this listener again with the opposite value, so a
            // switch back is attempted inside this call.
            this.checkBox.setChecked(!checked ? true : false);
        }

        this.checkBox.setEnabled(true);
    }

}
