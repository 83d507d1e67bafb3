/*
 * When its dialog button is pressed, opens the prepared login intent and finishes the current
 * activity, so that screen is removed from the back stack.
 */
package com.dratalia.times.ui.util;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

final class LoginRedirectListener implements DialogInterface.OnClickListener {
    final Activity activity;
    final Intent intent;

    LoginRedirectListener(Activity activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.startActivity(intent);
        // The new screen is started before this one finishes, so the intent is launched from a
        // running activity.
        activity.finish();
    }
}
