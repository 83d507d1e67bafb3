/*
 * Shows short toasts through one shared Toast. The first call creates it with that caller's
 * context, and later calls replace its text and show it again, so a new message replaces the one
 * on screen instead of queuing behind it.
 */
package com.dratalia.times.ui.util;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {

    static Toast toast;   //全局唯一的Toast对象
    public static void showToast(int txtRsId, Context ct) {
        // Only the context passed on the first call is used to create the Toast; contexts from
        // later calls are ignored.
        if(toast == null){
            toast = Toast.makeText(ct,txtRsId,Toast.LENGTH_SHORT);
        }else {
            toast.setText(txtRsId);   // 定义的Toast的显示内容
            toast.setDuration(Toast.LENGTH_SHORT);    // 定义的Toast的显示时间
        }
        toast.show();
    }

    public static void showToast(String txt , Context ct) {
        if(toast == null){
            toast = Toast.makeText(ct,txt,Toast.LENGTH_SHORT);
        }else {
            toast.setText(txt);   // 定义的Toast的显示内容
            toast.setDuration(Toast.LENGTH_SHORT);    // 定义的Toast的显示时间
        }
        toast.show();
    }
}
