/*
 * Small static helpers for screens: a five-digit random code, hiding the keyboard, a re-login
 * dialog shown when a server result code says the session is over, a network check, a test for
 * whether a touch falls outside an EditText, password rules, and a debounce for repeated clicks.
 * The only shared state is the last accepted click time used by isRapidClick.
 */
package com.dratalia.times.ui.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.IBinder;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.dratalia.times.R;
import com.dratalia.times.ui.login.UserLoginActivity;

import java.util.Random;

public class CommonUtils {
    /**
     * Holds the time of the last click that was not rejected, and is read and written only under
     * the class lock in isRapidClick.
     */
    private static long lastClickTime;

    public static long generateRandomCode() {
        Random random = new Random();
        // nextInt(90000) gives 0 to 89999. Adding 10000 makes the range 10000 to 99999, so the
        // code always has five digits.
        return random.nextInt(90000) + 10000;
    }

    /**
     * 隐藏键盘
     */
    public static void hideKeyboard(IBinder binder, Context c) {
        // A null window token means there is no window to hide the keyboard from, so nothing is
        // done.
        if (binder != null) {
            ((InputMethodManager) c.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(binder, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 验证是否需要重新登录
     */
    public static void redirectToLogin(String resultCode, final Activity activity, String userno) {
        // 结果码为00006时提示重新登录
        if ("00006".equals(resultCode)) {
            // The login screen receives the user number under the "userno" extra, so it can
            // prefill or reuse it.
            final Intent intent = new Intent(activity, UserLoginActivity.class);
            intent.putExtra("userno", userno);

            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle("退出");
            builder.setMessage(R.string.to_reLogin);
            builder.setPositiveButton("确定", new LoginRedirectListener(activity, intent));
            AlertDialog dialog = builder.create();
            dialog.show();
            // Because of this, touching outside the dialog does not close it; the user has to
            // press the button, which leads to the login screen.
            dialog.setCanceledOnTouchOutside(false);
        }
    }


    /**
     * 判断网络是否可以连接
     */
    public static boolean isNetworkAvailable(Context c) {
        // Returns true only when an active network exists and reports itself available; no active
        // network gives false.
        ConnectivityManager connectivity = (ConnectivityManager) c.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connectivity.getActiveNetworkInfo();
        if (info != null) {
            if (info.isAvailable()) {
                return true;
            }
        }
        return false;
    }

    public static boolean isTouchOutsideEditText(View v, MotionEvent event) {
        if (v != null && v instanceof EditText) {
            // The field's top-left corner in window coordinates is filled into this array, and the
            // field's size then gives the right and bottom edges.
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            // The comparisons are strict, so a touch exactly on an edge counts as outside. A view
            // that is null or not an EditText always gives false.
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // 点击的是输入框区域，保留点击EditText的事件
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    /**
     * 检查密码是否合法
     */
    public static boolean isValidPassword(String password) {
        boolean hasDigit = false;
        boolean hasLetter = false;
        for (int i = 0; i < password.length(); i++) {
            char pas = password.charAt(i);
            if (Character.isDigit(pas))// 判断是否为数字
                hasDigit = true;
            if (Character.isLetter(pas))// 判断是否为字母
                hasLetter = true;
        }
        // Requires at least one digit and one letter, and only ASCII letters and digits. For
        // example, "abc123" passes, while "abcdef", "abc 12" and the empty string fail.
        return hasDigit && hasLetter && password.matches("^[a-zA-Z0-9]+$");
    }

    public synchronized static boolean isRapidClick() {
        long currentTime = System.currentTimeMillis();
        boolean isRapid = false;
        // A rejected click does not move lastClickTime, so the 800 ms window counts from the last
        // accepted click. With clicks at 0, 500 and 900 ms, only the one at 500 is rapid.
        if ((currentTime - lastClickTime) < 800) {
            isRapid = true;
        } else
            lastClickTime = currentTime;
        return isRapid;
    }
}
