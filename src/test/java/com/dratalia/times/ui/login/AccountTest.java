package com.dratalia.times.ui.login;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.widget.CheckBox;

import com.dratalia.times.AppTestBase;
import com.dratalia.times.R;
import com.dratalia.times.backend.Backend;
import com.dratalia.times.ui.MainActivity;
import com.dratalia.times.ui.activity.ReplaceBgActivity;
import com.dratalia.times.ui.setting.SettingsDisclaimer;
import com.dratalia.times.ui.util.CommonUtils;
import com.dratalia.times.ui.util.PreferenceUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Paths;

/** The account jobs (register, log in, forgot password, personal centre, password, log out, "me" background). */
public class AccountTest extends AppTestBase {
    private static final String PHONE = "13800000001";

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    private void waitForToast(final String text) throws Exception {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private UserLoginActivity login() {
        return Robolectric.buildActivity(UserLoginActivity.class).setup().get();
    }

    /** From the login screen to the register screen, with a captcha asked for the phone. */
    private UserRegisterActivity registerScreen(String phone) throws Exception {
        UserLoginActivity login = login();
        click(login, R.id.base_top_right_tv);
        UserRegisterActivity register = next(login, UserRegisterActivity.class);
        type(register, R.id.sign_name, phone);
        click(register, R.id.timecounttext);
        return register;
    }

    private void fillAndSubmit(UserRegisterActivity register, String code) {
        type(register, R.id.message_auth_ev, code);
        type(register, R.id.sign_pwd, "abc12345");
        ((CheckBox) register.findViewById(R.id.protocol_check)).setChecked(true);
        click(register, R.id.submit_bt);
    }

    @Test
    public void register() throws Exception {
        UserRegisterActivity register = registerScreen(PHONE);
        waitFor(() -> !register.codeID.isEmpty());
        click(register, R.id.user_rules);
        SettingsDisclaimer rules = next(register, SettingsDisclaimer.class);
        assertEquals("file:///android_asset/user_service.html",
                shadowOf((android.webkit.WebView) rules.findViewById(R.id.settings_disclaimer)).getLastLoadedUrl());

        fillAndSubmit(register, backend.account.captchas.get(PHONE)[1]);
        waitFor(() -> shadowOf(register).peekNextStartedActivity() != null);
        next(register, UserLoginActivity.class);
        assertEquals("abc12345", backend.users.get(PHONE).password);
        assertEquals(PHONE, PreferenceUtil.getString2("userno", ""));
    }

    @Test
    public void registerRules() throws Exception {
        // A wrong captcha is refused and nobody is stored.
        UserRegisterActivity register = registerScreen(PHONE);
        waitFor(() -> !register.codeID.isEmpty());
        fillAndSubmit(register, "000000");
        waitForToast("您输入的验证码有误!");
        assertFalse(backend.users.containsKey(PHONE));

        // A phone already registered gets no captcha and goes to the login screen.
        backend.addUser("13800000002", "abc12345");
        UserRegisterActivity again = registerScreen("13800000002");
        waitFor(() -> shadowOf(again).peekNextStartedActivity() != null);
        next(again, UserLoginActivity.class);
        assertEquals("13800000002", PreferenceUtil.getString2("userno", ""));
    }

    @Test
    public void logIn() throws Exception {
        Backend.User user = backend.addUser(PHONE, "abc12345");
        UserLoginActivity login = login();
        type(login, R.id.sign_name, PHONE);
        type(login, R.id.sign_pwd, "abc12345");
        click(login, R.id.user_login);
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        next(login, MainActivity.class);
        assertTrue(PreferenceUtil.getBoolean2("isLogin", false));
        assertEquals(user.token, PreferenceUtil.getString2("token", ""));
    }

    @Test
    public void logInRules() throws Exception {
        backend.addUser(PHONE, "abc12345");
        UserLoginActivity login = login();
        // An empty field sends nothing.
        type(login, R.id.sign_name, PHONE);
        click(login, R.id.user_login);
        assertEquals("用户名和密码不能为空", ShadowToast.getTextOfLatestToast());
        assertTrue(backend.received.isEmpty());
        // A wrong password is refused.
        type(login, R.id.sign_pwd, "abc99999");
        click(login, R.id.user_login);
        waitForToast("密码错误");
        assertNull(shadowOf(login).getNextStartedActivity());
        // An unknown user (00014) is sent to register with the phone filled in.
        type(login, R.id.sign_name, "13800000009");
        click(login, R.id.user_login);
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        UserRegisterActivity register = next(login, UserRegisterActivity.class);
        assertEquals("13800000009", text(register, R.id.sign_name));
    }

    @Test
    public void forgotPasswordOpens() {
        UserLoginActivity login = login();
        click(login, R.id.forget_code);
        FindCodeActivity find = next(login, FindCodeActivity.class);
        assertEquals("找回密码", text(find, R.id.base_top_title_tv));
    }

    /** The personal centre, opened from the "me" tab's avatar of MainActivity with a logged-in user. */
    private PersonCenterActivity centre() {
        loggedIn(PHONE, "abc12345");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(main).clearNextStartedActivities();
        click(main, R.id.my_rb);
        click(main, R.id.user_icon);
        return next(main, PersonCenterActivity.class);
    }

    @Test
    public void avatarUpload() throws Exception {
        PersonCenterActivity centre = centre();
        assertEquals(PHONE, text(centre, R.id.person_nickname));
        click(centre, R.id.user_icon);
        centre.menuWindow.getContentView().findViewById(R.id.takePhotoBtn).performClick();
        shadowOf(centre).receiveResult(shadowOf(centre).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        assertNull(shadowOf(centre).getNextStartedActivity());
        click(centre, R.id.user_icon);
        centre.menuWindow.getContentView().findViewById(R.id.pickPhotoBtn).performClick();
        Intent pick = shadowOf(centre).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(centre).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/1")));
        Intent crop = shadowOf(centre).getNextStartedActivity();
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        Bitmap photo = Bitmap.createBitmap(30, 30, Bitmap.Config.ARGB_8888);
        shadowOf(centre).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", photo));

        waitFor(() -> !backend.account.images.isEmpty());
        String name = backend.account.images.keySet().iterator().next();
        waitForToast(backend.url() + "img/uploadfile/2016-01-25/" + name);
        assertArrayEquals(Files.readAllBytes(Paths.get(centre.urlpath)), backend.account.images.get(name));
        // A second upload that cannot reach the server does not show the first one's answer.
        centre.imgUrl = "http://127.0.0.1:1/";
        shadowOf(centre).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", photo));
        waitForToast("上传头像失败");
    }

    @Test
    public void clearSavedDataAndShare() {
        PersonCenterActivity centre = centre();
        PreferenceUtil.putData("loan_message", "{}");
        click(centre, R.id.cler_save);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", PreferenceUtil.getString2("loan_message", "x"));

        click(centre, R.id.modify_share);
        Intent send = shadowOf(centre).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
    }

    @Test
    public void changePassword() throws Exception {
        PersonCenterActivity centre = centre();
        click(centre, R.id.modify_password);
        ModifyPasswordActivity modify = next(centre, ModifyPasswordActivity.class);
        type(modify, R.id.passwoed_old, "abc12345");
        type(modify, R.id.passwoed_new, "xyz67890");
        type(modify, R.id.passwoed_new_again, "xyz67890");
        click(modify, R.id.submit_bt);
        waitFor(() -> shadowOf(modify).peekNextStartedActivity() != null);
        next(modify, UserLoginActivity.class);
        assertEquals("xyz67890", backend.users.get(PHONE).password);
    }

    @Test
    public void logOut() throws Exception {
        PersonCenterActivity centre = centre();
        click(centre, R.id.log_out);
        waitFor(centre::isFinishing);
        assertNull(backend.users.get(PHONE).token);
        assertFalse(PreferenceUtil.getBoolean2("isLogin", true));
    }

    @Test
    public void replaceBackground() {
        loggedIn(PHONE, "abc12345");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.my_rb);
        click(main, R.id.fragment_me_iv);
        Intent pick = shadowOf(main).peekNextStartedActivity();
        ReplaceBgActivity replace = next(main, ReplaceBgActivity.class);
        click(replace, R.id.dratalia_bg_2);
        assertTrue(replace.isFinishing());
        shadowOf(main).receiveResult(pick, shadowOf(replace).getResultCode(), shadowOf(replace).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.mipmap.dratalia_bg_2,
                shadowOf(main.findViewById(R.id.fragment_me_iv).getBackground()).getCreatedFromResId());
    }

    @Test
    public void passwordRule() {
        assertTrue(CommonUtils.isValidPassword("abc12345"));
        assertFalse(CommonUtils.isValidPassword("12345678"));
        assertFalse(CommonUtils.isValidPassword("abcdefgh"));
        assertFalse(CommonUtils.isValidPassword("abc_1234"));
    }

    @Test
    public void staleTokenRedirectsToLogin() throws Exception {
        Backend.User user = loggedIn(PHONE, "abc12345");
        backend.newToken(user);
        ModifyPasswordActivity modify = Robolectric.buildActivity(ModifyPasswordActivity.class).setup().get();
        type(modify, R.id.passwoed_old, "abc12345");
        type(modify, R.id.passwoed_new, "xyz67890");
        type(modify, R.id.passwoed_new_again, "xyz67890");
        click(modify, R.id.submit_bt);
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(PHONE, next(modify, UserLoginActivity.class).getIntent().getStringExtra("userno"));
        assertTrue(modify.isFinishing());
        assertEquals("abc12345", user.password);
    }
}
