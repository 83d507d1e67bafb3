/*
 * Re-applies the activity's current preview parameters to the preview view when run.
 */
package cn.org.bjca.anysign.android.R2.api;

import cn.org.bjca.anysign.android.R2.api.capture.camera.PreviewView;

/**
 * 刷新预览的工作线程类.
 * 
*/
final class PreviewRefreshRunnable implements Runnable{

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
    PreviewRefreshRunnable(CameraActivity activity, PreviewView preview){

        this.activity = activity;
        this.preview = preview;
    }

    @Override
    public final void run() {

        // Parameters are read when run() executes, so changes made before then are picked up.
        this.preview.applyParams(this.activity.cameraState.getPreviewParams());
    }

}
