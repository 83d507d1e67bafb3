/*
 * Drives the resend-code countdown across three views. While it ticks, the seconds and the hint
 * are shown and the action button is hidden. When it finishes, the button comes back with
 * finishText and becomes clickable again. The caller must call start(); this class only reacts to
 * the ticks and the finish.
 */
package com.dratalia.times.ui.util;

import android.content.Context;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import com.dratalia.times.R;

/**
 * 倒计时结束后可重新发送
 *
 */
public class CodeCountDownTimer extends CountDownTimer {
    private TextView countdownView;
    private TextView actionButton;
    private TextView hintView;
    private String finishText;
    Context context;

    /**
     * millisInFuture and countDownInterval go straight to CountDownTimer, so the tick rate is set
     * by the caller.
     */
    public CodeCountDownTimer(Context context, long millisInFuture, long countDownInterval,
                              TextView countdownView, TextView hintView, TextView actionButton, String finishText) {
        super(millisInFuture, countDownInterval);
        this.actionButton = actionButton;
        this.countdownView = countdownView;
        this.hintView = hintView;
        this.finishText = finishText;
        this.context = context;
    }

    @Override
    public void onFinish() {
        // Restores the button with the caller's text and the highlight color, then hides the
        // countdown and the hint it replaced.
        actionButton.setText(finishText);
        actionButton.setTextColor(context.getResources().getColor(R.color.onclick_button_color));
        actionButton.setVisibility(View.VISIBLE);
        actionButton.setClickable(true);
        countdownView.setVisibility(View.GONE);
        hintView.setVisibility(View.GONE);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Whole seconds come from integer division, so 59999 ms shows 59 and the last tick before
        // finishing can show 0.
        countdownView.setText(millisUntilFinished / 1000 + "");
        if (context != null)
            countdownView.setTextColor(context.getResources().getColor(R.color.onclick_button_color));
        hintView.setText("秒后重新发送");
        countdownView.setVisibility(View.VISIBLE);
        hintView.setVisibility(View.VISIBLE);
        actionButton.setVisibility(View.GONE);
    }
}
