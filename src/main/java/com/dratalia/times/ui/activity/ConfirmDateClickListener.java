package com.dratalia.times.ui.activity;

import android.view.View;

import com.dratalia.times.ui.util.Logger;

class ConfirmDateClickListener implements View.OnClickListener {
    final ConfirmBookingActivity activity;

    ConfirmDateClickListener(ConfirmBookingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.confirm_day.setText("" + activity.requestDate);
        Logger.log(ConfirmBookingActivity.class, "确定选择的日期：" + activity.requestDate);
        activity.initData("" + activity.requestDate);
        activity.pw.dismiss();
    }
}
