/*
 * Plays the borrow screen's zoom animations on seven images and then shows the stars, and gates
 * the next step on a protocol checkbox. Each onResume sets isSecondAnim and runs the zoom-in
 * entrance, and a StarsPulseTask is posted when it ends. Leaving uses the same showSecondAnim with
 * zoom-out effects and NEXT_PAGE_TIME_MILLS as the duration. After that delay the code posts
 * either FinishActivityTask (back or top-left) or OpenLoanActivityTask (anim_01 with the box
 * ticked). isSecondAnim is the shared switch that decides whether showSecondAnim also posts a
 * PulseAnimTask.
 */
package com.dratalia.times.ui.borrow;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.dratalia.times.R;
import com.dratalia.times.ui.BaseActivity;
import com.dratalia.times.ui.setting.SettingsDisclaimer;
import com.dratalia.times.ui.util.CommonUtils;
import com.dratalia.times.ui.util.Logger;
import com.dratalia.times.ui.util.ToastUtil;

/**
 * 借款
 *
 */
public class BorrowMoneyActivity extends BaseActivity implements View.OnClickListener {

    private ImageView anim_01;
    private ImageView anim_02;
    private ImageView anim_03;
    private ImageView anim_04;
    private ImageView anim_05;
    private ImageView anim_06;
    private ImageView anim_07;
    private ImageView anim_bg;
    private ImageView anim_star_big;
    private ImageView anim_star_small;
    private TextView user_rules;
    private CheckBox protocol_check;
    public static final String tag = "BorrowMoneyActivity";
    /**
     * True after onResume. exit() and the anim_01 click set it to false before the zoom-out, so
     * showSecondAnim does not post PulseAnimTask while the screen is leaving.
     */
    private boolean isSecondAnim;

    /**
     * Serves as both the zoom-out duration and the delay before the follow-up task, so the finish
     * or the screen switch starts as the zoom-out ends.
     */
    private static final int NEXT_PAGE_TIME_MILLS = 1000;
    private static final int ANIM_DURATION_FIRST = 1500;
    private static final int ANIM_DURATION_SECOND = 1800;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_borrow_money);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Set before initAnim so the entrance run posts the pulse. It is reset on every resume,
        // which also covers returning from the loan screen after the click cleared it.
        isSecondAnim = true;
        initAnim();
    }

    /**
     * 初始化动画
     */
    private void initAnim() {
        showSecondAnim(Techniques.ZoomIn,Techniques.ZoomInLeft, Techniques.ZoomInRight,ANIM_DURATION_FIRST);
        // The literal 1500 matches ANIM_DURATION_FIRST, so StarsPulseTask runs as the zoom-in
        // ends. If the constant changes, this delay must change with it.
        new Handler().postDelayed(new StarsPulseTask(this), 1500);
    }

    /**
     * 初始化控件
     */
    private void initView() {
        setTopTitle("借款");
        anim_01 = (ImageView) findViewById(R.id.anim_01);

        anim_02 = (ImageView) findViewById(R.id.anim_02);
        anim_03 = (ImageView) findViewById(R.id.anim_03);
        anim_04 = (ImageView) findViewById(R.id.anim_04);
        anim_05 = (ImageView) findViewById(R.id.anim_05);
        anim_06 = (ImageView) findViewById(R.id.anim_06);
        anim_07 = (ImageView) findViewById(R.id.anim_07);

        anim_bg = (ImageView) findViewById(R.id.anim08_rotate_bg);
        anim_star_big = (ImageView) findViewById(R.id.anim_star1);
        anim_star_small = (ImageView) findViewById(R.id.anim_star2);

        user_rules = (TextView) findViewById(R.id.user_rules);
        protocol_check = (CheckBox) findViewById(R.id.protocol_check);
        anim_01.setOnClickListener(this);
        user_rules.setOnClickListener(this);
    }

    /**
     * 显示第二次动画
     */
    final synchronized void showSecondAnim(Techniques type1, Techniques type2, Techniques type3,final int DURATION) {
        // type1 plays only on anim_01, type2 on anim_02 to anim_04 and type3 on anim_05 to
        // anim_07, all for the same DURATION. The entrance passes the ZoomIn family and the exits
        // pass the ZoomOut family.
        Logger.log(BorrowMoneyActivity.class, "------showSecondAnim-------");
        YoYo.with(type1).duration(DURATION).playOn(anim_01);
        YoYo.with(type2).duration(DURATION).playOn(anim_02);
        YoYo.with(type2).duration(DURATION).playOn(anim_03);
        YoYo.with(type2).duration(DURATION).playOn(anim_04);

        YoYo.with(type3).duration(DURATION).playOn(anim_05);
        YoYo.with(type3).duration(DURATION).playOn(anim_06);
        YoYo.with(type3).duration(DURATION).playOn(anim_07);

        if (isSecondAnim) {
            Logger.log(BorrowMoneyActivity.class, "------showSecondAnim----isSecondAnim---");

            // The 1850 ms delay is measured from this call. With the 1500 ms entrance, the pulse
            // starts 350 ms after the zoom-in finishes.
            new Handler().postDelayed(new PulseAnimTask(this), 1850);
        }

    }

    final void loadStars() {
        Logger.log(BorrowMoneyActivity.class,"执行动画----------");
        // One Animation instance is started on both star views. The views are made visible right
        // after the start, so they appear with the animation instead of before it.
        Animation animShineStar = AnimationUtils.loadAnimation(this, R.anim.slide_bottom_in_borrow_01);
        anim_star_big.startAnimation(animShineStar);
        anim_star_small.startAnimation(animShineStar);
        anim_star_small.setVisibility(View.VISIBLE);
        anim_star_big.setVisibility(View.VISIBLE);
    }

    /**
     * 跳转到用户服务协议
     */
    private void toUserRules() {
        Intent intent = new Intent();
        intent.setClass(this, SettingsDisclaimer.class);
        intent.putExtra("classid", 2);
        startActivity(intent);
    }

    @Override
    public void top_left_onClick() {
        // exit runs only when CommonUtils.isRapidClick() returns false.
        if (!CommonUtils.isRapidClick()) {
            Logger.log(BorrowMoneyActivity.class, "-----------------top_left_onClick");
            exit();
        }
    }

    /**
     * 退出界面
     */
    private void exit() {
        // Cleared first so that the showSecondAnim call below does not post PulseAnimTask during
        // the exit.
        isSecondAnim = false;
        showSecondAnim(Techniques.ZoomOut,Techniques.ZoomOutLeft, Techniques.ZoomOutRight,NEXT_PAGE_TIME_MILLS);
        // The delay equals the zoom-out duration passed above. The activity is therefore finished
        // by FinishActivityTask, not here.
        new Handler().postDelayed(new FinishActivityTask(this), NEXT_PAGE_TIME_MILLS);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed() is not called. Closing the screen is left to exit's delayed
        // FinishActivityTask.
        if (!CommonUtils.isRapidClick()) {
            Logger.log(BorrowMoneyActivity.class, "-----------------backPressed");
            exit();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.base_top_left_iv:
                if (!CommonUtils.isRapidClick()) {
                    Logger.log(BorrowMoneyActivity.class, "-----------------top_left_onClick");
                    exit();
                }
                break;
            case R.id.anim_01:
                // With the checkbox unticked, only a toast is shown and no animation or navigation
                // starts.
                if (protocol_check.isChecked()) {
                    if (!CommonUtils.isRapidClick()) {
                        Logger.log(BorrowMoneyActivity.class, "-----------------anim_01");
                        isSecondAnim = false;
                        showSecondAnim(Techniques.ZoomOut,Techniques.ZoomOutLeft, Techniques.ZoomOutRight,NEXT_PAGE_TIME_MILLS);
                        // OpenLoanActivityTask is posted after the same 1000 ms used for the
                        // zoom-out, mirroring exit() but with a different follow-up task.
                        new Handler().postDelayed(new OpenLoanActivityTask(this), NEXT_PAGE_TIME_MILLS);
                    }
                } else{
                    ToastUtil.showToast("请先阅读并同意用户服务协议", this);
                }
                break;
            case R.id.user_rules:
                toUserRules();
                break;
        }

    }


}
