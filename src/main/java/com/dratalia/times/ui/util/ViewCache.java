/*
 * Caches child lookups in the parent view's tag, as a map from id to view, so repeated lookups
 * skip findViewById.
 */
package com.dratalia.times.ui.util;

import android.util.SparseArray;
import android.view.View;

public class ViewCache {
    public static <T extends View> T findCachedView(View v, int id) {
        SparseArray<View> cached = (SparseArray<View>) v.getTag();
        if (cached == null) {
            cached = new SparseArray<>();
            v.setTag(cached);
        }
        View result = cached.get(id);
        // A missing view is stored as null and looked up again on the next call. The tag must be
        // unset or already hold this map, or the cast above fails.
        if (result == null) {
            result = v.findViewById(id);
            cached.put(id, result);
        }
        return (T) result;
    }

}
