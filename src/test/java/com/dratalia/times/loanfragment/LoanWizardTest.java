package com.dratalia.times.loanfragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.org.bjca.anysign.android.R2.api.signing2.SignatureView;

import com.dratalia.times.AppTestBase;
import com.dratalia.times.R;
import com.dratalia.times.backend.Backend;
import com.dratalia.times.backend.LoanApi;
import com.dratalia.times.ui.LoanActivity;
import com.dratalia.times.ui.MainActivity;
import com.dratalia.times.ui.activity.CameraRecord;
import com.dratalia.times.ui.activity.ContactsActivity;
import com.dratalia.times.ui.borrow.BorrowMoneyActivity;
import com.dratalia.times.ui.setting.SettingsDisclaimer;
import com.dratalia.times.ui.util.DesCipher;
import com.dratalia.times.ui.util.PreferenceUtil;
import com.dratalia.times.ui.view.BaseInfoEditText;
import com.dratalia.times.ui.widget.WheelView;
import com.google.gson.JsonObject;
import com.megvii.demo.BankCardScanActivity;
import com.megvii.livenesslib.LivenessActivity;
import com.megvii.ocr.IDCardOcr;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;

/** The loan application from the home tab through the seven wizard steps, then its rules. */
public class LoanWizardTest extends AppTestBase {
    private static final String ID = "110101199003071234";
    private Backend.User user;
    private Activity activity;
    private Intent pending;
    /** A reply that decrypts but carries no return code. */
    private final Backend.Route noCode = request -> new Backend.Raw(DesCipher.encrypt("{}").getBytes("UTF-8"), "text/plain");

    @Before
    public void logIn() {
        user = loggedIn("13800000000", "abc12345");
        // The user grants what the wizard asks for.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_SMS,
                Manifest.permission.READ_CONTACTS, Manifest.permission.CAMERA);
        IDCardOcr.name = "张三";
        IDCardOcr.idCardNumber = ID;
        IDCardOcr.address = "北京市东城区东长安街1号";
        IDCardOcr.issuedBy = "北京市公安局东城分局";
        IDCardOcr.validDate = "2015.01.01-2035.01.01";
    }

    /** Starts the activity the given one started last (passing over permission requests), as the system would. */
    private <T extends Activity> T start(Activity from, Class<T> type) {
        for (Intent i; (i = shadowOf(from).getNextStartedActivity()) != null; ) {
            if (i.getComponent() != null && type.getName().equals(i.getComponent().getClassName())) {
                return Robolectric.buildActivity(type, i).setup().get();
            }
        }
        throw new AssertionError(type.getSimpleName());
    }

    /** The wizard opened as a user who saved the given step earlier. */
    private void open(int step) {
        PreferenceUtil.putData("can_click_step", step);
        activity = Robolectric.buildActivity(LoanActivity.class).setup().get();
    }

    private View page(Class<? extends Fragment> type) {
        for (Fragment f : ((LoanActivity) activity).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError(type.getSimpleName());
    }

    private void step(View page, int button, final int step) throws Exception {
        page.findViewById(button).performClick();
        waitFor(() -> PreferenceUtil.getInt2("can_click_step", 0) == step);
        assertEquals(step, ((ViewPager) activity.findViewById(R.id.viewPager)).getCurrentItem());
    }

    private PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static void text(View page, int id, String text) {
        ((TextView) page.findViewById(id)).setText(text);
    }

    private String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Runs the activity the wizard started for a result and hands its result back. */
    private <T extends Activity> T result(Class<T> type) {
        pending = shadowOf(activity).getNextStartedActivityForResult().intent;
        T started = Robolectric.buildActivity(type, pending).setup().get();
        handBack(shadowOf(started).getResultCode(), shadowOf(started).getResultIntent());
        return started;
    }

    private void handBack(int code, Intent data) {
        shadowOf(activity).receiveResult(pending, code, data);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Takes a photo of one side of the card by camera or from the gallery. */
    private void photo(View page, int side, boolean camera) throws Exception {
        page.findViewById(side).performClick();
        popup().getContentView().findViewById(camera ? R.id.takePhotoBtn : R.id.pickPhotoBtn).performClick();
        pending = shadowOf(activity).getNextStartedActivityForResult().intent;
        File file = File.createTempFile("card", ".jpg");
        Files.write(file.toPath(), new byte[] {1, 2, 3});
        handBack(Activity.RESULT_OK, camera ? new Intent().putExtra("data", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888))
                : new Intent().setData(Uri.fromFile(file)));
    }

    private static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v) && (type != Button.class || "确定".equals(((Button) v).getText().toString()))) {
            return type.cast(v);
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            T found = find(((ViewGroup) v).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Taps the signature box and signs with one stroke in the dialog it opens. */
    private void sign(View page) {
        page.findViewById(R.id.sign_name).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        SignatureView pad = find(dialog, SignatureView.class);
        long t = SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, 40, 0));
        for (int i = 1; i <= 10; i++) {
            pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 16 * i, MotionEvent.ACTION_MOVE, 20 + 15 * i, 40 + 5 * i, 0));
        }
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 170, 90, 0));
        find(dialog, Button.class).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void newUserAppliesFromTheHomeTab() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> "0".equals(PreferenceUtil.getString2("loanonwaystaus", "")));
        main.findViewById(R.id.show_me_the_money).performClick();
        BorrowMoneyActivity borrow = start(main, BorrowMoneyActivity.class);
        ((CheckBox) borrow.findViewById(R.id.protocol_check)).setChecked(true);
        borrow.findViewById(R.id.anim_01).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        activity = start(borrow, LoanActivity.class);

        // 1: the card's front from the gallery, its back by camera, read by the OCR stand-in.
        View page = page(GetIDCardFragment.class);
        photo(page, R.id.loading_front_iv, false);
        photo(page, R.id.loading_back_iv, true);
        assertEquals(ID, ((TextView) page.findViewById(R.id.id_card_et)).getText().toString());
        step(page, R.id.next_step, 1);
        LoanApi.Application a = backend.loan.applications.get(user.loanApplicationNo);
        assertEquals(a.no, PreferenceUtil.getString2("serial_number", ""));
        assertEquals("1", a.card.get("SEX").getAsString());
        assertEquals("北京市公安局东城分局", a.card.get("CREDITISSUEQRG").getAsString());
        assertEquals("[IDCARD_FRONT, IDCARD_BACK]", a.images.keySet().toString());

        // 2: the card number from the scan stand-in.
        BankCardScanActivity.cardNumber = "6222 0202 0011 2233 445";
        page = page(GetBankCardFragment.class);
        page.findViewById(R.id.loading_camera_bt).performClick();
        result(BankCardScanActivity.class);
        choose(page.findViewById(R.id.bank_name_tv), 0);
        text(page, R.id.reserved_phone_et, "13900000000");
        step(page, R.id.next_step, 2);
        assertEquals("6222020200112233445", a.bank.get("LOANCARDNO").getAsString());
        assertEquals("中国工商银行北京分行", a.bank.get("LOANBANKNAME").getAsString());
        assertTrue(a.images.containsKey("BANKCARD"));

        // 3: the home address from the region popup, the rest from list popups; salaried.
        page = page(LoanPersonFragment.class);
        page.findViewById(R.id.live_address_tv).performClick();
        ((WheelView) popup().getContentView().findViewById(R.id.id_province)).setCurrentItem(1);
        popup().getContentView().findViewById(R.id.btn_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("广东省广州市越秀区", ((TextView) page.findViewById(R.id.live_address_tv)).getText().toString());
        for (int id : new int[] {R.id.education_tv, R.id.marital_status_tv, R.id.children_tv, R.id.house_tv,
                R.id.dwelling_condition_tv, R.id.register_house_tv, R.id.hire_type_tv}) {
            choose(page.findViewById(id), 0);
        }
        text(page, R.id.live_address_detail_et, "天河路100号");
        text(page, R.id.email_et, "zhangsan@example.com");
        Backend.Route basicInfo = backend.routes.put("approval/basicInfo.do", noCode);
        page.findViewById(R.id.next_step).performClick();
        waitFor(() -> "请求失败，请稍后再试".equals(toast()));
        backend.routes.put("approval/basicInfo.do", basicInfo);
        step(page, R.id.next_step, 3);
        assertEquals("越秀区", a.basic.get("HOMEBOROUGH").getAsString());
        assertEquals("工薪", a.basic.get("EMPLOYEETYPE").getAsString());

        // 4: the salaried form.
        page = page(WorkInfoFragment.class);
        assertEquals(View.GONE, page.findViewById(R.id.boss_payroll_scrollView).getVisibility());
        choose(page.findViewById(R.id.company_property_tv), 0);
        choose(page.findViewById(R.id.job_type_tv), 1);
        text(page, R.id.company_name_et, "示例科技有限公司");
        text(page, R.id.company_address_detail_et, "科技园1号");
        text(page, R.id.monthly_income_et, "8000");
        text(page, R.id.gjj_take_money_et, "960");
        step(page, R.id.next_step, 4);
        assertEquals("示例科技有限公司", a.work.get("WORKCORP").getAsString());
        assertEquals("教师", a.work.get("HEADSHIP").getAsString());

        // 5: five contacts picked from the phone's contacts.
        page = page(ContactPersonInfoFragment.class);
        String[] names = {"赵一", "钱二", "孙", "李四", "周五"};
        ViewGroup rows = (ViewGroup) page.findViewById(R.id.contact_list_ll);
        for (int i = 0; i < names.length; i++) {
            View row = rows.getChildAt(i);
            choose(row.findViewById(R.id.relation_tv), i);
            RoboCursor phones = new RoboCursor();
            phones.setColumnNames(Arrays.asList(Phone.DISPLAY_NAME, Phone.NUMBER));
            phones.setResults(new Object[][] {{names[i], "+86 1380000000" + i}, {"王六", "13900000006"}});
            shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).setCursor(Phone.CONTENT_URI, phones);
            row.findViewById(R.id.contact_name_tv).performClick();
            pending = shadowOf(activity).getNextStartedActivityForResult().intent;
            ContactsActivity contacts = Robolectric.buildActivity(ContactsActivity.class, pending).setup().get();
            ExpandableListView list = (ExpandableListView) contacts.findViewById(R.id.my_manage_item_lv);
            for (int c = 0; c < list.getChildCount(); c++) {
                TextView name = (TextView) list.getChildAt(c).findViewById(R.id.tv_name);
                if (name != null && name.getText().toString().contains(names[i])) {
                    list.getChildAt(c).performClick();
                }
            }
            handBack(shadowOf(contacts).getResultCode(), shadowOf(contacts).getResultIntent());
        }
        step(page, R.id.next_step, 5);
        // Step 7's page, built beside step 6, asks the licence server, which refuses.
        waitFor(() -> "联网授权失败！请检查网络或找服务商".equals(toast()));
        JsonObject third = a.contacts.get(2).getAsJsonObject();
        assertEquals("孙", third.get("FULLNAME").getAsString());
        assertEquals("13800000002", third.get("CONTACTNO").getAsString());
        assertEquals("子女", third.get("RELATION").getAsString());

        // 6: amount, term and use.
        page = page(LoanFragment.class);
        text(page, R.id.loan_amount_et, "50000");
        page.findViewById(R.id.two_year).performClick();
        choose(page.findViewById(R.id.user_loan_tv), 0);
        step(page, R.id.next_step, 6);
        assertEquals(24, a.loan.get("APPLYTERM").getAsInt());

        // 7: the face check stays behind the liveness licence the server refused: it fails, and
        // submitting is refused, signed and agreed as it is.
        page = page(WriteSignFragment.class);
        page.findViewById(R.id.to_recognition_face).performClick();
        result(LivenessActivity.class);
        assertEquals("人脸扫描失败,请重新检测", toast());
        assertTrue(page.findViewById(R.id.to_recognition_face).isEnabled());
        sign(page);
        assertEquals("", ((TextView) page.findViewById(R.id.sign_name_tv)).getText().toString());
        page.findViewById(R.id.credit_authorization_query_book_tv).performClick();
        assertEquals("file:///android_asset/query_book.html", shadowOf((WebView) start(activity, SettingsDisclaimer.class)
                .findViewById(R.id.settings_disclaimer)).getLastLoadedUrl());
        ((CheckBox) page.findViewById(R.id.protocol_check)).setChecked(true);
        int sent = backend.received.size();
        page.findViewById(R.id.submit).performClick();
        assertEquals("请先进行人脸识别!", toast());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(sent, backend.received.size());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void idNumberUnlikeTheRegisteredOneIsRejected() throws Exception {
        PreferenceUtil.putData("cardid", "110101198001011111");
        open(0);
        View page = page(GetIDCardFragment.class);
        photo(page, R.id.loading_front_iv, false);
        assertEquals("身份证号与注册信息不一致", toast());
        assertEquals("", ((TextView) page.findViewById(R.id.id_card_et)).getText().toString());
        photo(page, R.id.loading_back_iv, true);
        text(page, R.id.name_et, "张三");
        text(page, R.id.id_card_et, ID);
        page.findViewById(R.id.next_step).performClick();
        assertEquals("身份证号与注册信息不一致", toast());
        assertTrue(backend.received.isEmpty());
    }

    @Test
    public void bankCardAndPhoneLengthsAreChecked() {
        open(1);
        View page = page(GetBankCardFragment.class);
        choose(page.findViewById(R.id.bank_name_tv), 0);
        text(page, R.id.bank_card_number_et, "622202020011223");
        text(page, R.id.reserved_phone_et, "13900000000");
        page.findViewById(R.id.next_step).performClick();
        assertEquals("请输入正确的银行卡号!", toast());
        text(page, R.id.bank_card_number_et, "6222020200112233");
        text(page, R.id.reserved_phone_et, "1390000000");
        page.findViewById(R.id.next_step).performClick();
        assertEquals("请输入正确的预留手机号!", toast());
        assertTrue(backend.received.isEmpty());
    }

    @Test
    public void selfEmployedFillTheOwnersForm() throws Exception {
        // Steps 1-3 done by a self-employed borrower, as they leave the server and the prefs.
        LoanApi.Application a = new LoanApi.Application("201801010000000001", user.userno);
        backend.loan.applications.put(a.no, a);
        a.basic = new JsonObject();
        a.basic.addProperty("EMPLOYEETYPE", "自雇");
        PreferenceUtil.putData("serial_number", a.no);
        PreferenceUtil.putData("hire_type", "自雇");
        open(3);
        View page = page(WorkInfoFragment.class);
        assertEquals(View.GONE, page.findViewById(R.id.payroll_scrollView).getVisibility());
        text(page, R.id.boss_company_name_et, "示例商行");
        text(page, R.id.boss_company_survive_years_et, "5");
        text(page, R.id.boss_company_address_detail_et, "商业街8号");
        text(page, R.id.boss_monthly_income_et, "60");
        BaseInfoEditText equity = page.findViewById(R.id.boss_private_equity_et);
        equity.setText(".");
        equity.getOnFocusChangeListener().onFocusChange(equity, false);
        assertTrue(equity.hasError());
        equity.setText("30");
        step(page, R.id.boss_next_step, 4);
        assertEquals("合伙人", a.work.get("HEADSHIP").getAsString());
        assertEquals(50000, a.work.get("MONTHCONSUPTION").getAsDouble(), 0);
        assertEquals(30, a.work.get("SHAREPERCENT").getAsDouble(), 0);
    }

    /** Step 6 asks again for an amount or car price with no digit; a reply without a return code, or
     *  one that comes after the user left, neither moves the wizard on nor crashes it. */
    @Test
    public void loanStepRefusesAmountsWithoutDigitsAndRepliesItCannotUse() throws Exception {
        PreferenceUtil.putData("can_click_step", 5);
        ActivityController<LoanActivity> wizard = Robolectric.buildActivity(LoanActivity.class).setup();
        activity = wizard.get();
        View page = page(LoanFragment.class);
        text(page, R.id.loan_amount_et, ".");
        page.findViewById(R.id.next_step).performClick();
        assertEquals("请填写申请金额!", toast());
        text(page, R.id.loan_amount_et, "50000");
        ((RadioGroup) page.findViewById(R.id.charge_car_rg)).check(R.id.yes_rb);
        text(page, R.id.car_price_et, ".");
        page.findViewById(R.id.next_step).performClick();
        assertEquals("请填写购车价格!", toast());
        text(page, R.id.car_price_et, "120000");
        backend.routes.put("approval/loanInfo.do", noCode);
        page.findViewById(R.id.next_step).performClick();
        waitFor(() -> "网络请求超时，请稍后再试".equals(toast()));
        assertEquals(5, PreferenceUtil.getInt2("can_click_step", 0));
        page.findViewById(R.id.next_step).performClick();
        Dialog loading = ShadowDialog.getLatestDialog();
        wizard.pause().stop().destroy();
        waitFor(() -> !loading.isShowing());
    }

    @Test
    public void reopenedWizardOffersOnlyStepsReached() {
        open(2);
        assertTrue(activity.findViewById(R.id.loan_person_info_rb).isEnabled());
        assertFalse(activity.findViewById(R.id.work_info_rb).isEnabled());
        assertEquals(2, ((ViewPager) activity.findViewById(R.id.viewPager)).getCurrentItem());
    }

    @Test
    public void manualFaceCheckRecordsTheFrontCamera() {
        open(6);
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        org.robolectric.shadows.ShadowCamera.addCameraInfo(0, front);
        page(WriteSignFragment.class).findViewById(R.id.try_to_recognition_face).performClick();
        CameraRecord record = start(activity, CameraRecord.class);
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
}
