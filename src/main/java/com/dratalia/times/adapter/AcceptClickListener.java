/*
 * Click handler for a message row's accept button. It keeps the adapter, the message and the row's
 * two views, and on click asks the adapter to send status code 20 for that message.
 */
package com.dratalia.times.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dratalia.times.bean.info.JpushContentInfo;

class AcceptClickListener implements View.OnClickListener {
    final MessageCenterAdapter adapter;
    final ImageView view;
    final JpushContentInfo info;
    final LinearLayout layout;

    AcceptClickListener(MessageCenterAdapter adapter, JpushContentInfo info, LinearLayout layout, ImageView view) {
        this.adapter = adapter;
        this.info = info;
        this.layout = layout;
        this.view = view;
    }


    @Override
    public void onClick(View v) {
        // The layout and image view go on to the request's callback so that the same row can be
        // updated afterwards.
        adapter.updateMessageStatus(20, info, layout, view);
    }
}
