/*
 * Background check of a captured photo before it can be confirmed. It lets the registered
 * TaskCallback approve or reject the bitmap, setting checkRejected. When face detection is on and
 * system face detection is allowed, it also replaces faceCount with the number of faces found.
 * ButtonClickListener reads both fields when the user confirms.
 */
package cn.org.bjca.anysign.android.R2.api;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.FaceDetector;

import cn.org.bjca.anysign.android.R2.api.ui.BaseAsyncTask;
import cn.org.bjca.anysign.android.R2.api.capture.camera.CameraManager;
import cn.org.bjca.anysign.android.R2.api.capture.camera.TaskCallback;

/**
 * 人脸侦测任务.
 * 
*/
final class FaceDetectTask extends BaseAsyncTask {

    /**
     * 相机容器页面.
     */
    private CameraActivity activity;

    /**
     * 图片数据.
     */
    private final Bitmap bitmap;

    /**
     * 构造.
     *
     * @param activity 相机容器页面
     * @param context 上下文
     * @param text 任务文字
     * @param bitmap 图片数据
     */
    FaceDetectTask(CameraActivity activity, Context context, String text, Bitmap bitmap){

        super(context, text);
        this.activity = activity;
        this.bitmap = bitmap;
    }
    
    private String detectFaces() {

		TaskCallback taskCallback = CameraManager.getInstance().getCallback();
		
		if(taskCallback != null){

		    this.activity.checkRejected = !taskCallback.validate(this.bitmap);
		}
		
	    if(this.activity.cameraState.isFaceDetectionEnabled() && AnySignBuild.useSysBuiltInFaceDetecion){

            Bitmap rBitMap = this.bitmap.copy(Bitmap.Config.RGB_565, true);

            FaceDetector.Face detectFaces[] = new FaceDetector.Face[this.activity.faceCount];

            FaceDetector faceDetector = new FaceDetector(rBitMap.getWidth(), rBitMap.getHeight(),
                    this.activity.faceCount);

            this.activity.faceCount = faceDetector.findFaces(rBitMap, detectFaces);
        }
        
        return null;
    }

    @Override
	protected final Object doInBackground(Object... params) {
		
    	// A false validate result marks the photo rejected. With no callback registered,
    	// checkRejected keeps its previous value.
    	TaskCallback taskCallback = CameraManager.getInstance().getCallback();
		
		if(taskCallback != null){

		    this.activity.checkRejected = !taskCallback.validate(this.bitmap);
		}
		
		
	    // useSysBuiltInFaceDetecion defaults to false, so this step is skipped unless that flag is
	    // set.
	    if(this.activity.cameraState.isFaceDetectionEnabled() && AnySignBuild.useSysBuiltInFaceDetecion){

            // Android's FaceDetector works on RGB_565 bitmaps, so a converted copy is searched
            // instead of the original.
            Bitmap rBitMap = this.bitmap.copy(Bitmap.Config.RGB_565, true);

            FaceDetector.Face detectFaces[] = new FaceDetector.Face[this.activity.faceCount];

            FaceDetector faceDetector = new FaceDetector(rBitMap.getWidth(), rBitMap.getHeight(),
                    this.activity.faceCount);

            // faceCount is used first as the array size and detector limit, then overwritten with
            // the number of faces found.
            this.activity.faceCount = faceDetector.findFaces(rBitMap, detectFaces);
        }
        
        return null;
	}

}
