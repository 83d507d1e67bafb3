package com.dratalia.times.loanfragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Camera;
import android.media.MediaRecorder;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.TextView;

import cn.org.bjca.anysign.android.R2.api.signing2.SignatureView;

import com.dratalia.times.AppTestBase;
import com.dratalia.times.R;
import com.dratalia.times.backend.Backend;
import com.dratalia.times.backend.LoanApi;
import com.dratalia.times.ui.LoanActivity;
import com.dratalia.times.ui.MainActivity;
import com.dratalia.times.ui.activity.CameraRecord;
import com.dratalia.times.ui.setting.SettingsDisclaimer;
import com.dratalia.times.ui.util.PreferenceUtil;
import com.google.gson.JsonObject;
import com.megvii.livenesslib.LivenessActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.time.Duration;
import java.util.Base64;

/** Issue 6: loan step 7, face check, handwritten signature and submit (WriteSignFragment in LoanActivity). */
public class WriteSignTest extends AppTestBase {
    private static final String USER = "13800000007", CARD = "110101199001011234";
    private Backend.User user;
    private LoanApi.Application application;
    private LoanActivity loan;

    /** Logged in with steps 1-6 done, as they leave the server and the prefs; the wizard opens on step 7. */
    private void open(boolean faceChecked) {
        user = loggedIn(USER, "abc12345");
        user.name = "张三";
        user.cardid = CARD;
        application = ReflectionHelpers.callConstructor(LoanApi.Application.class,
                ClassParameter.from(String.class, "202601010000000001"), ClassParameter.from(String.class, USER));
        backend.loan.applications.put(application.no, application);
        user.loanApplicationNo = application.no;
        PreferenceUtil.putData("username", "张三");
        PreferenceUtil.putData("cardid", CARD);
        PreferenceUtil.putData("serial_number", application.no);
        PreferenceUtil.putData("card_info_id", "{\"first\":\"张三\",\"second\":\"" + CARD + "\"}");
        PreferenceUtil.putData("businessno", "B" + USER); // step 1 must leave one: the signing template needs it
        PreferenceUtil.putData("can_click_step", 6);
        if (faceChecked) {
            // A passed check leaves the pref and the best frame of the face.
            LivenessActivity.result = "人脸识别成功";
            Robolectric.buildActivity(LivenessActivity.class).setup();
            PreferenceUtil.putData("face_verify_succeed", true);
        }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_SMS,
                Manifest.permission.READ_CONTACTS, Manifest.permission.CAMERA);
        loan = Robolectric.buildActivity(LoanActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static <T extends View> T find(View v, Class<T> type, String text) {
        if (type.isInstance(v) && (text == null || text.equals(((TextView) v).getText().toString()))) {
            return type.cast(v);
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            T found = find(((ViewGroup) v).getChildAt(i), type, text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Taps the signature box and signs with one stroke in the dialog it opens. */
    private void sign() {
        loan.findViewById(R.id.sign_name).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        SignatureView pad = find(dialog, SignatureView.class, null);
        long t = SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, 40, 0));
        for (int i = 1; i <= 10; i++) {
            pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 16 * i, MotionEvent.ACTION_MOVE, 20 + 15 * i, 40 + 5 * i, 0));
        }
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 170, 90, 0));
        find(dialog, Button.class, "确定").performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void faceCheck() throws Exception {
        open(false);
        waitFor(() -> "联网授权失败！请检查网络或找服务商".equals(ShadowToast.getTextOfLatestToast()));

        LivenessActivity.result = "人脸识别成功";
        loan.findViewById(R.id.to_recognition_face).performClick();
        Intent asked = shadowOf(loan).peekNextStartedActivityForResult().intent;
        assertEquals(CARD, asked.getStringExtra("cardID"));
        LivenessActivity liveness = next(loan, LivenessActivity.class);
        shadowOf(loan).receiveResult(asked, shadowOf(liveness).getResultCode(), shadowOf(liveness).getResultIntent());
        assertEquals("人脸识别成功", ShadowToast.getTextOfLatestToast());
        assertTrue(PreferenceUtil.getBoolean2("face_verify_succeed", false));
        assertFalse(loan.findViewById(R.id.to_recognition_face).isEnabled());

        // 手动识别: the front camera's preview, recorded from 2 s to 6 s.
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        ShadowCamera.addCameraInfo(0, front);
        loan.findViewById(R.id.try_to_recognition_face).performClick();
        CameraRecord record = next(loan, CameraRecord.class);
        SurfaceView preview = record.findViewById(R.id.camerarecord);
        for (SurfaceHolder.Callback callback : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(preview.getHolder());
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        MediaRecorder recorder = ReflectionHelpers.getField(record, "recorder");
        assertEquals(ShadowMediaRecorder.STATE_RECORDING, shadowOf(recorder).getState());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, shadowOf(recorder).getState());
    }

    @Test
    public void signShowsTheSignature() {
        open(true);
        sign();
        assertEquals("", ((TextView) loan.findViewById(R.id.sign_name_tv)).getText().toString());
        assertNotNull(((BitmapDrawable) ((ImageButton) loan.findViewById(R.id.sign_name)).getDrawable()).getBitmap());
    }

    @Test
    public void submitUploadsAndApplies() throws Exception {
        open(true);
        sign();
        ((CheckBox) loan.findViewById(R.id.protocol_check)).setChecked(true);
        loan.findViewById(R.id.submit).performClick();
        waitFor(() -> loan.isFinishing() && application.images.containsKey("SHUA_APP"));
        assertEquals(MainActivity.class.getName(), shadowOf(loan).getNextStartedActivity().getComponent().getClassName());
        assertEquals("1", user.loanStatus);
        assertEquals("1", PreferenceUtil.getString2("loanonwaystaus", ""));
        assertEquals("", PreferenceUtil.getString2("card_info_id", null));
        assertFalse(PreferenceUtil.getBoolean2("face_verify_succeed", true));

        // The server opened the data gram with its key: the signature drawn, on the contract filled in.
        JsonObject plain = backend.sign.dataGrams.get(application.no);
        JsonObject sig = plain.getAsJsonArray("SignatureArray").get(1).getAsJsonObject();
        assertEquals(21, sig.get("Cid").getAsInt());
        assertFalse(sig.get("Image").getAsString().isEmpty());
        String contract = new String(Base64.getDecoder().decode(
                plain.getAsJsonArray("DataArray").get(0).getAsJsonObject().get("Data").getAsString()), "UTF-8");
        assertTrue(contract.contains(CARD) && contract.contains("授 权 人：") && !contract.contains("{唯一"));
    }

    @Test
    public void agreementPage() {
        open(false);
        loan.findViewById(R.id.credit_authorization_query_book_tv).performClick();
        SettingsDisclaimer page = next(loan, SettingsDisclaimer.class);
        assertEquals("file:///android_asset/query_book.html",
                shadowOf((WebView) page.findViewById(R.id.settings_disclaimer)).getLastLoadedUrl());
    }

    @Test
    public void submitRefusedWithoutFaceCheckSignatureOrAgreement() {
        open(false);
        View submit = loan.findViewById(R.id.submit);
        submit.performClick();
        assertEquals("请先进行人脸识别!", ShadowToast.getTextOfLatestToast());
        PreferenceUtil.putData("face_verify_succeed", true);
        submit.performClick();
        assertEquals("请先签名!", ShadowToast.getTextOfLatestToast());
        sign();
        submit.performClick();
        assertEquals("请同意协议!", ShadowToast.getTextOfLatestToast());
    }
}
