package com.dratalia.times.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.dratalia.times.AppTestBase;
import com.dratalia.times.R;
import com.dratalia.times.ui.login.UserLoginActivity;
import com.dratalia.times.ui.util.PreferenceUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

/** The start: intro pages on the first launch, the version check and update on later ones. */
public class StartTest extends AppTestBase {

    @Test
    public void firstLaunchGoesThroughIntroToLogin() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ViewPager pager = splash.findViewById(R.id.splash_viewpager);
        View enter = splash.findViewById(R.id.splash_enter);
        assertEquals(4, pager.getAdapter().getCount());
        for (int page = 1; page < 4; page++) {
            pager.setCurrentItem(page);
            assertEquals(page == 3 ? View.VISIBLE : View.GONE, enter.getVisibility());
        }
        enter.performClick();
        next(splash, UserLoginActivity.class);
        assertFalse(PreferenceUtil.getBoolean2("introduce_first", true));
    }

    @Test
    public void laterLaunchWithNewerVersionOffersUpdate() throws Exception {
        PreferenceUtil.putData("introduce_first", false);
        backend.version.latestVersion = 2;
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        next(splash, UserLoginActivity.class);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("检测到有新版本，是否现在更新?", shadowOf(dialog).getMessage().toString());

        // The download is checked against the installed app's signature; the served package is unsigned.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> "安装包校验失败".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(new File(Environment.getExternalStorageDirectory(), "demo.apk").length() > 0);
    }
}
