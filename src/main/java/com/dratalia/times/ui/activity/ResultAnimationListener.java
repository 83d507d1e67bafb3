/*
 * Chains a second effect onto an Animator in ResultActivity. When the watched animation ends, the
 * scaleoutin view animation is loaded onto the given ImageView, and the image is made visible. The
 * start, cancel and repeat callbacks do nothing.
 */
package com.dratalia.times.ui.activity;

import android.animation.Animator;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.dratalia.times.R;

class ResultAnimationListener implements Animator.AnimatorListener {
    private final ResultActivity activity;
    private final ImageView imageView;

    ResultAnimationListener(ResultActivity activity, ImageView imageView) {
        this.activity = activity;
        this.imageView = imageView;
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Android calls onAnimationEnd after onAnimationCancel too, so a cancelled animation still
        // reveals the image.
        Animation imageAnim = AnimationUtils.loadAnimation(activity, R.anim.scaleoutin);
        imageView.startAnimation(imageAnim);
        imageView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
