package com.dratalia.times.ui.popup;

import android.view.View;
import android.widget.AdapterView;

/**
 * Dismisses the popup before calling back. With no listener set, a click only closes the popup.
 * The select listener gets the clicked entry's text as well.
 */
class BookingTimesItemClickListener implements AdapterView.OnItemClickListener {
    final BookingTimesPopupWindow popup;

    BookingTimesItemClickListener(BookingTimesPopupWindow popup) {
        this.popup = popup;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        popup.dismiss();
        if (popup.itemClickListener != null) {
            popup.itemClickListener.onPopupWindowItemClick(position);
        }
        if (popup.itemSelectListener != null) {
            popup.itemSelectListener.getValue(position, (String) parent.getItemAtPosition(position));
        }
    }
}
