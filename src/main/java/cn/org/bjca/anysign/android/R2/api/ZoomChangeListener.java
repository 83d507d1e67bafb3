/*
 * Applies zoom level changes to the camera only while zoom is enabled.
 */
package cn.org.bjca.anysign.android.R2.api;

import cn.org.bjca.anysign.android.R2.api.capture.camera.ZoomController;

/**
 * 缩放事件的处理逻辑.
 * 
*/
final class ZoomChangeListener implements ZoomController.ZoomListener{

    /**
     * 相机容器页面.
     */
    private CameraActivity activity;

    /**
     * 构造.
     *
     * @param activity 相机容器页面
     */
    ZoomChangeListener(CameraActivity activity){

        this.activity = activity;
    }

    @Override
    public final void onZoomChanged(int level) {

        // When zoom is disabled, the level is ignored and zoomLevel is left unchanged.
        if(this.activity.zoomEnabled){

            this.activity.applyZoom(level);

            this.activity.zoomLevel = level;
        }
    }

}
