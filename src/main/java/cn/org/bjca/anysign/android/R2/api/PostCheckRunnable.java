/*
 * Re-applies the activity's current preview parameters after a camera switch.
 */
package cn.org.bjca.anysign.android.R2.api;

import cn.org.bjca.anysign.android.R2.api.capture.camera.PreviewView;

/**
 * 前后摄像头切换后刷新预览的执行类.
 * 
*/
final class PostCheckRunnable implements Runnable{

    /**
     * 切换时处理的父类.
     */
    private ToggleCheckListener parent;

    /**
     * 预览视图.
     */
    private final PreviewView preview;

    /**
     * 构造.
     *
     * @param parent 切换时处理的父类
     * @param preview 预览视图
     */
    PostCheckRunnable(ToggleCheckListener parent, PreviewView preview){

        this.parent = parent;
        this.preview = preview; 
    }

    @Override
    public final void run() {

        // The activity is reached through the parent listener's package-visible field.
        this.preview.applyParams(this.parent.activity.cameraState.getPreviewParams());
    }

}
