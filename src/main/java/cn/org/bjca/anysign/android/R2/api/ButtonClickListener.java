/*
 * Handles the confirm and cancel buttons shown after a photo is taken. Confirm either blocks with
 * a warning dialog or saves the picture and finishes capture. Any exception on that path ends the
 * activity with an error result. Cancel returns to the live preview so another shot can be taken.
 */
package cn.org.bjca.anysign.android.R2.api;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.org.bjca.anysign.android.R2.api.capture.camera.CameraState;
import cn.org.bjca.anysign.android.R2.api.exceptions.ErrorLogger;

/**
 * 当单次动作拍摄后确认或者取消的逻辑.
 * 
*/
final class ButtonClickListener implements View.OnClickListener{

    /**
     * 相机容器页面.
     */
    private CameraActivity activity;

    /**
     * 确定按钮.
     */
    private final Button confirmButton;

    /**
     * 拍摄得到的图片.
     */
    private final Bitmap bitmap;

    /**
     * 取消按钮.
     */
    private final Button cancelButton;

    /**
     * 构造.
     *
     * @param activity 相机容器页面
     * @param confirmButton 确定按钮
     * @param bitmap 拍摄得到的图片
     * @param cancelButton 取消按钮
     */
    ButtonClickListener(CameraActivity activity,
            Button confirmButton,
            Bitmap bitmap,
            Button cancelButton){

        this.activity = activity;
        this.confirmButton = confirmButton;
        this.bitmap = bitmap;
        this.cancelButton = cancelButton;
    }

    @Override
    public final void onClick(View v) {

    	if(v.equals(confirmButton)){

            try {
                final CameraState object = this.activity.cameraState;
                // Confirm is refused in two cases. The first is when face detection is on, a face
                // is mandatory and FaceDetectTask left faceCount at 0. The second is when the
                // capture callback's validate rejected the picture (checkRejected).
                if ((object.isFaceDetectionEnabled() && this.activity.faceCount == 0 && object.isFaceMandatory()) || this.activity.checkRejected) {
                	
                        // show() comes before findViewById because the message TextView is looked
                        // up from the shown dialog. It is then centered.
                        final AlertDialog.Builder ad = new AlertDialog.Builder(activity);
                    	final TextView tv = (TextView)ad
                                .setMessage(this.activity.cameraState.getWarningMessage())
                                .setPositiveButton(
                                                UiText.okText,
                                                null)
                                .show().findViewById(android.R.id.message);
                    	tv.setGravity(Gravity.CENTER);
                	
                }else{

                    // The picture is saved before finishCapture is called.
                    this.activity.saveCapturedPicture(this.bitmap);

                    this.activity.finishCapture(null);
                    
                }

            } catch (Exception e) {

                e.printStackTrace();

                // 统一记录异常
                ErrorLogger.log(e, true);

                // A failure sets this fixed result code, reports the capture as failed and closes
                // the activity.
                this.activity.setResult(301000104);

                this.activity.reportCaptureResult(false);

                this.activity.finish();
            }

        }else if(v.equals(this.cancelButton)){

            // Clearing capturing lets FocusClickListener accept the next shutter click.
            this.activity.restartPreview();
            this.activity.capturing = false;
            
        }

    }

}
