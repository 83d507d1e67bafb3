/*
 * Static helpers over the stores named by SharedPreferencesEnum. The overloads without arguments
 * default to INIT. setData writes one value by choosing the typed put method from the value's
 * runtime class, commits it synchronously and logs the result.
 */
package com.dratalia.times.data;

import android.content.SharedPreferences;

import com.dratalia.times.ui.util.Logger;

public class SharedPreferencesController {
    public static SharedPreferences.Editor getEditor() {
        return getEditor(SharedPreferencesEnum.INIT);
    }

    public static SharedPreferences.Editor getEditor(SharedPreferencesEnum root) {
        return root.getSharedEditor();
    }

    public static SharedPreferences getPreferences() {
        return getPreferences(SharedPreferencesEnum.INIT);
    }

    public static SharedPreferences getPreferences(SharedPreferencesEnum root) {
        return root.getSharedPreferences();
    }

    /**
     * 数据工具方法，插入指定对象到指定键下。
     *
     * @param inter 必须为基本类型
     */
    public static <T> void setData(SharedPreferencesEnum root, String key, T inter) {
        // Stays false when inter is null or of an unlisted type such as Double. In that case
        // nothing is written, and the log line shows false.
        boolean commit = false;
        if (inter instanceof String)
            commit = getEditor(root).putString(key, (String) inter).commit();
        else if (inter instanceof Integer)
            commit = getEditor(root).putInt(key, (Integer) inter).commit();
        else if (inter instanceof Float)
            commit = getEditor(root).putFloat(key, (Float) inter).commit();
        else if (inter instanceof Long)
            commit = getEditor(root).putLong(key, (Long) inter).commit();
        else if (inter instanceof Boolean)
            commit = getEditor(root).putBoolean(key, (Boolean) inter).commit();
        // Each branch opens a fresh editor through getEditor. commit() blocks until the write is
        // stored and returns whether it succeeded, which is what this line logs.
        Logger.log(SharedPreferencesController.class, "commit:" + key + "-" + inter + " is " + commit);
    }
}
