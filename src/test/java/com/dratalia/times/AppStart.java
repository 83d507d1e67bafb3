package com.dratalia.times;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dratalia.times.ui.SplashActivity;
import com.dratalia.times.ui.login.UserLoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The start: `mvn -B test -Dtest=AppStart` (add -Dstart.version=2 for a server with a newer
 * version). It starts the backend stand-in, points the app at it and launches SplashActivity as a
 * new user would: first launch (the intro pages, then "enter" to the login screen), then a later
 * launch (the version check, then the login screen or the update dialog). Each screen shown is
 * saved as a PNG under target/start/ and its texts are printed.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart extends AppTestBase {
    private int shot;

    @Test
    public void start() throws Exception {
        backend.version.latestVersion = Integer.getInteger("start.version", 1);

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ViewPager pager = splash.findViewById(R.id.splash_viewpager);
        for (int page = 0; page < pager.getAdapter().getCount(); page++) {
            pager.setCurrentItem(page, false);
            show("intro page " + (page + 1), splash);
        }
        splash.findViewById(R.id.splash_enter).performClick();
        show("login (first launch)", next(splash, UserLoginActivity.class));

        SplashActivity later = Robolectric.buildActivity(SplashActivity.class).setup().get();
        show("splash (later launch)", later);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitFor(() -> shadowOf(later).peekNextStartedActivity() != null || later.isFinishing());
        UserLoginActivity login = Robolectric.buildActivity(UserLoginActivity.class,
                shadowOf(later).peekNextStartedActivity()).setup().get();
        Dialog update = ShadowDialog.getLatestDialog();
        if (update != null && update.isShowing()) {
            show("update dialog", update.getWindow().getDecorView());
        } else {
            show("login (later launch)", login);
        }
    }

    private void show(String name, Activity activity) throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        show(name, activity.getWindow().getDecorView());
    }

    private void show(String name, View root) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        root.draw(canvas);
        File dir = new File("target/start");
        dir.mkdirs();
        File file = new File(dir, String.format("%02d-%s.png", ++shot, name.replaceAll("\\W+", "-")));
        FileOutputStream out = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        StringBuilder texts = new StringBuilder();
        collectTexts(root, texts);
        System.out.println("[start] " + name + " -> " + file + "\n" + texts);
    }

    private static void collectTexts(View view, StringBuilder texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView tv = (TextView) view;
            CharSequence text = tv.getText().length() > 0 ? tv.getText() : tv.getHint();
            if (text != null && text.length() > 0) {
                texts.append("    ").append(text).append('\n');
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
