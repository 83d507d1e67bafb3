/*
 * Toggles a layout between VISIBLE and INVISIBLE on each click.
 */
package cn.org.bjca.anysign.android.R2.api;

import android.view.View;
import android.widget.FrameLayout;

/**
 * 切换布局可见性的点击处理.
 * 
*/
final class VisibilityToggleListener implements View.OnClickListener{

    /**
     * 相机容器页面.
     */
    private CameraActivity activity;

    /**
     * 切换显示的布局.
     */
    private final FrameLayout layout;

    /**
     * 构造.
     *
     * @param activity 相机容器页面
     * @param layout 切换显示的布局
     */
    VisibilityToggleListener(CameraActivity activity, FrameLayout layout){

        this.layout = layout;
    }

    @Override
    public final void onClick(View v) {

        // Any state other than INVISIBLE, including GONE, leads to INVISIBLE.
        if(this.layout.getVisibility() == View.INVISIBLE){

            this.layout.setVisibility(View.VISIBLE);

        }else{

            this.layout.setVisibility(View.INVISIBLE);
        }
    }

}
