package com.dratalia.times.ui.activity;

import com.dratalia.times.ui.popup.BookingTimesPopupWindow;

import java.util.List;

class BookingTimeItemClickListener implements BookingTimesPopupWindow.OnItemClickListener {
    final ConfirmBookingActivity activity;
    final List items;

    BookingTimeItemClickListener(ConfirmBookingActivity activity, List items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public void onPopupWindowItemClick(int position) {
        activity.confirm_time_tv.setText("" + (String) items.get(position));
    }
}
