package com.dratalia.times.ui.activity;

import com.dratalia.times.ui.date.widget.DatePicker;
import com.dratalia.times.ui.util.Logger;

class DatePickerListener implements DatePicker.OnDateChangeListener {
    final ConfirmBookingActivity activity;

    DatePickerListener(ConfirmBookingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateSet(int year, int monthOfYear, int dayOfMonth, int len) {
        String month = monthOfYear < 10 ? "0" + monthOfYear : "" + monthOfYear;
        String day = dayOfMonth < 10 ? "0" + dayOfMonth : "" + dayOfMonth;
        activity.requestDate = year + "-" + month + "-" + day;
        Logger.log(ConfirmBookingActivity.class, "选择的日期：" + activity.requestDate);
    }
}
