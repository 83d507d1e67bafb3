package com.dratalia.times.ui.activity;

import android.view.View;

class PopupDismissClickListener implements View.OnClickListener {
    final ConfirmBookingActivity activity;

    PopupDismissClickListener(ConfirmBookingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.pw.dismiss();
    }
}
