/*
 * Handles the back button on the message details screen: if the screen holds a push payload it
 * starts MainActivity before finishing, otherwise it just finishes.
 */
package com.dratalia.times.ui.activity;

import android.content.Intent;
import android.view.View;

import com.dratalia.times.ui.MainActivity;

class BackClickListener implements View.OnClickListener {

    final MessageDetailsActivity activity;

    BackClickListener(MessageDetailsActivity messageDetailsActivity) {
        activity = messageDetailsActivity;
    }

    //返回按钮点击事件

    @Override
    public void onClick(View v) {

        // Both branches finish the activity; they differ only in first launching MainActivity.
        if (activity.jpushSendBean != null) {

            Intent intent = new Intent(activity, MainActivity.class);
            activity.startActivity(intent);
            activity.finish();
        } else {
            activity.finish();
        }
    }
}
