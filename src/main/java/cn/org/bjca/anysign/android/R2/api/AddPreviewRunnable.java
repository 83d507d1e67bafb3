/*
 * Creates an OverlayView over the camera preview. The overlay takes the preview's measured width
 * and height, is centered in the given RelativeLayout, and is linked to the preview both ways
 * (overlay to preview, preview to overlay) before being added to the layout.
 */
package cn.org.bjca.anysign.android.R2.api;

import android.app.Activity;
import android.widget.RelativeLayout;

import cn.org.bjca.anysign.android.R2.api.capture.camera.OverlayView;
import cn.org.bjca.anysign.android.R2.api.capture.camera.PreviewView;

/**
 * 增加预览覆盖层的工作线程类.
 * 
*/
final class AddPreviewRunnable implements Runnable{

    /**
     * 相机容器页面.
     */
    private CameraActivity activity;

    /**
     * 预览视图.
     */
    private final PreviewView preview;

    /**
     * 宿主Activity.
     */
    private final Activity host;

    /**
     * 承载覆盖层的布局.
     */
    private final RelativeLayout layout;

    /**
     * 构造.
     *
     * @param activity 相机容器页面
     * @param preview 预览视图
     * @param host 宿主Activity
     * @param layout 承载覆盖层的布局
     */
    AddPreviewRunnable(CameraActivity activity,
            PreviewView preview,
            Activity host,
            RelativeLayout layout){

        this.preview = preview;
        this.host = host;
        this.layout = layout;
    }

    @Override
    public final void run() {

        // Measured sizes are read when run() executes. Before the preview has been measured they
        // are 0, so the overlay would get no size.
        RelativeLayout.LayoutParams layoutParam =
                new RelativeLayout.LayoutParams(
                        this.preview.getMeasuredWidth(),
                        this.preview.getMeasuredHeight());

        layoutParam.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);

        OverlayView overlayView = new OverlayView(this.host);

        overlayView.attachPreview(this.preview);

        this.preview.setOverlay(overlayView);

        this.layout.addView(overlayView, layoutParam);
    }

}
