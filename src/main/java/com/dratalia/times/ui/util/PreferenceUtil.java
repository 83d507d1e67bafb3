/*
 * Thin static wrappers over SharedPreferencesController. Reads go to the store given by
 * getPreferences() with no selector, while the one-argument-key putData always writes to the INIT
 * store.
 */
package com.dratalia.times.ui.util;

import com.dratalia.times.data.SharedPreferencesController;
import com.dratalia.times.data.SharedPreferencesEnum;

public class PreferenceUtil {
    public static int getInt2(String key, int def) {
        return SharedPreferencesController.getPreferences().getInt(key, def);
    }

    public static String getString2(String key, String def) {
        return SharedPreferencesController.getPreferences().getString(key, def);
    }

    /**
     * The first argument chooses which store is written; the overload below fixes it to INIT.
     */
    public static <T> void putData(SharedPreferencesEnum T, String key, T value) {
        SharedPreferencesController.setData(T, key, value);
    }

    public static <T> void putData(String key, T value) {
        putData(SharedPreferencesEnum.INIT, key, value);
    }

    public static boolean getBoolean2(String key, boolean def) {
        return SharedPreferencesController.getPreferences().getBoolean(key, def);
    }
}
