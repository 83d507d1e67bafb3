/*
 * The single constant INIT resolves to the private file share_data_pref. That file is opened again
 * through the XAApp application context on every call.
 */
package com.dratalia.times.data;

import android.content.Context;
import android.content.SharedPreferences;

import com.dratalia.times.ui.XAApp;

public enum SharedPreferencesEnum {
    /**
     * 存放一些零散的字段在SharedPreferences中
     */

    INIT;

    protected SharedPreferences.Editor getSharedEditor() {
        return getSharedPreferences().edit();
    }

    protected SharedPreferences getSharedPreferences() {
        Context context = XAApp.getInstance();
        return context.getSharedPreferences("share_data_pref", Context.MODE_PRIVATE);
    }
}
