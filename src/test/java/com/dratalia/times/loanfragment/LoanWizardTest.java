package com.dratalia.times.loanfragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dratalia.times.AppTestBase;
import com.dratalia.times.R;
import com.dratalia.times.backend.Backend;
import com.dratalia.times.backend.LoanApi;
import com.dratalia.times.ui.LoanActivity;
import com.dratalia.times.ui.activity.ContactsActivity;
import com.dratalia.times.ui.util.PreferenceUtil;
import com.dratalia.times.ui.widget.WheelView;
import com.google.gson.JsonObject;
import com.megvii.demo.BankCardScanActivity;
import com.megvii.ocr.IDCardOcr;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

/** The loan wizard, steps 1 to 6, as LoanActivity joins them, against the backend stand-in. */
public class LoanWizardTest extends AppTestBase {
    private static final String ID = "110101199003071234";
    private Backend.User user;
    private LoanActivity activity;
    private Intent pending;

    @Before
    public void logIn() {
        user = loggedIn("13800000000", "abc12345");
        shadowOf(RuntimeEnvironment.getApplication())
                .grantPermissions(Manifest.permission.READ_SMS, Manifest.permission.READ_CONTACTS);
        IDCardOcr.name = "张三";
        IDCardOcr.idCardNumber = ID;
        IDCardOcr.address = "北京市东城区东长安街1号";
        IDCardOcr.issuedBy = "北京市公安局东城分局";
        IDCardOcr.validDate = "2015.01.01-2035.01.01";
    }

    /** An application past step 1, whose borrower works as given. */
    private LoanApi.Application applied(String hireType) {
        LoanApi.Application a = new LoanApi.Application("201801010000000001", user.userno);
        backend.loan.applications.put(a.no, a);
        a.basic = new JsonObject();
        a.basic.addProperty("EMPLOYEETYPE", hireType);
        PreferenceUtil.putData("serial_number", a.no);
        PreferenceUtil.putData("hire_type", hireType);
        return a;
    }

    private View open(int step, Class<? extends Fragment> page) {
        PreferenceUtil.putData("can_click_step", step);
        activity = Robolectric.buildActivity(LoanActivity.class).setup().get();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (page.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError(page.getSimpleName());
    }

    private void next(View page, int button, final int step) throws Exception {
        page.findViewById(button).performClick();
        waitFor(() -> PreferenceUtil.getInt2("can_click_step", 0) == step);
        assertEquals(step, ((ViewPager) activity.findViewById(R.id.viewPager)).getCurrentItem());
    }

    private PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Opens the field's list popup and picks an entry. */
    private void choose(View field, int position) {
        field.performClick();
        ListView list = (ListView) popup().getContentView().findViewById(R.id.popupwindow);
        list.performItemClick(list, position, position);
    }

    private void text(View page, int id, String text) {
        ((TextView) page.findViewById(id)).setText(text);
    }

    /** Runs the activity the wizard started for a result. */
    private <T extends Activity> T started(Class<T> type) {
        pending = shadowOf(activity).getNextStartedActivityForResult().intent;
        return Robolectric.buildActivity(type, pending).setup().get();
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

    @Test
    public void idCardStep() throws Exception {
        View page = open(0, GetIDCardFragment.class);
        photo(page, R.id.loading_front_iv, false);
        photo(page, R.id.loading_back_iv, true);
        assertEquals(ID, ((TextView) page.findViewById(R.id.id_card_et)).getText().toString());
        next(page, R.id.next_step, 1);
        LoanApi.Application a = backend.loan.applications.get(PreferenceUtil.getString2("serial_number", ""));
        assertEquals(ID, a.card.get("CERTID").getAsString());
        assertEquals("1", a.card.get("SEX").getAsString());
        assertEquals("北京市公安局东城分局", a.card.get("CREDITISSUEQRG").getAsString());
        assertEquals("[IDCARD_FRONT, IDCARD_BACK]", a.images.keySet().toString());
        assertEquals(a.no, user.loanApplicationNo);
    }

    @Test
    public void idNumberUnlikeTheRegisteredOneIsRejected() throws Exception {
        PreferenceUtil.putData("cardid", "110101198001011111");
        View page = open(0, GetIDCardFragment.class);
        photo(page, R.id.loading_front_iv, false);
        assertEquals("身份证号与注册信息不一致", ShadowToast.getTextOfLatestToast());
        assertEquals("", ((TextView) page.findViewById(R.id.id_card_et)).getText().toString());
        photo(page, R.id.loading_back_iv, true);
        text(page, R.id.name_et, "张三");
        text(page, R.id.id_card_et, ID);
        page.findViewById(R.id.next_step).performClick();
        assertEquals("身份证号与注册信息不一致", ShadowToast.getTextOfLatestToast());
        assertTrue(backend.received.isEmpty());
    }

    @Test
    public void bankCardStep() throws Exception {
        LoanApi.Application a = applied("工薪");
        BankCardScanActivity.cardNumber = "6222 0202 0011 2233 445";
        View page = open(1, GetBankCardFragment.class);
        page.findViewById(R.id.loading_camera_bt).performClick();
        Activity scan = started(BankCardScanActivity.class);
        handBack(shadowOf(scan).getResultCode(), shadowOf(scan).getResultIntent());
        choose(page.findViewById(R.id.bank_name_tv), 0);
        text(page, R.id.reserved_phone_et, "13900000000");
        next(page, R.id.next_step, 2);
        assertEquals("6222020200112233445", a.bank.get("LOANCARDNO").getAsString());
        assertEquals("中国工商银行北京分行", a.bank.get("LOANBANKNAME").getAsString());
        assertTrue(a.images.containsKey("BANKCARD"));
    }

    @Test
    public void bankCardAndPhoneLengthsAreChecked() {
        applied("工薪");
        View page = open(1, GetBankCardFragment.class);
        choose(page.findViewById(R.id.bank_name_tv), 0);
        text(page, R.id.bank_card_number_et, "622202020011223");
        text(page, R.id.reserved_phone_et, "13900000000");
        page.findViewById(R.id.next_step).performClick();
        assertEquals("请输入正确的银行卡号!", ShadowToast.getTextOfLatestToast());
        text(page, R.id.bank_card_number_et, "6222020200112233");
        text(page, R.id.reserved_phone_et, "1390000000");
        page.findViewById(R.id.next_step).performClick();
        assertEquals("请输入正确的预留手机号!", ShadowToast.getTextOfLatestToast());
        assertTrue(backend.received.isEmpty());
    }

    @Test
    public void personalInfoStep() throws Exception {
        LoanApi.Application a = applied("工薪");
        View page = open(2, LoanPersonFragment.class);
        page.findViewById(R.id.live_address_tv).performClick();
        ((WheelView) popup().getContentView().findViewById(R.id.id_province)).setCurrentItem(1);
        popup().getContentView().findViewById(R.id.btn_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("广东省广州市越秀区", ((TextView) page.findViewById(R.id.live_address_tv)).getText().toString());
        int[] selects = {R.id.education_tv, R.id.marital_status_tv, R.id.children_tv, R.id.house_tv,
                R.id.dwelling_condition_tv, R.id.register_house_tv, R.id.hire_type_tv};
        for (int id : selects) {
            choose(page.findViewById(id), 1);
        }
        text(page, R.id.live_address_detail_et, "天河路100号");
        text(page, R.id.email_et, "zhangsan@example.com");
        next(page, R.id.next_step, 3);
        assertEquals("自雇", PreferenceUtil.getString2("hire_type", ""));
        assertEquals("越秀区", a.basic.get("HOMEBOROUGH").getAsString());
        assertEquals("硕士", a.basic.get("EDUEXPERIENCE").getAsString());
    }

    @Test
    public void salariedWorkInfoStep() throws Exception {
        LoanApi.Application a = applied("工薪");
        View page = open(3, WorkInfoFragment.class);
        assertEquals(View.GONE, page.findViewById(R.id.boss_payroll_scrollView).getVisibility());
        choose(page.findViewById(R.id.company_property_tv), 0);
        choose(page.findViewById(R.id.job_type_tv), 1);
        text(page, R.id.company_name_et, "示例科技有限公司");
        text(page, R.id.company_address_detail_et, "科技园1号");
        text(page, R.id.monthly_income_et, "8000");
        text(page, R.id.gjj_take_money_et, "960");
        next(page, R.id.next_step, 4);
        assertEquals("示例科技有限公司", a.work.get("WORKCORP").getAsString());
        assertEquals("科技园1号", a.work.get("COMPANYADDRES").getAsString());
        assertEquals("教师", a.work.get("HEADSHIP").getAsString());
        assertEquals(8000, a.work.get("MONTHCONSUPTION").getAsDouble(), 0);
    }

    @Test
    public void selfEmployedFillTheOwnersForm() throws Exception {
        LoanApi.Application a = applied("自雇");
        View page = open(3, WorkInfoFragment.class);
        assertEquals(View.GONE, page.findViewById(R.id.payroll_scrollView).getVisibility());
        text(page, R.id.boss_company_name_et, "示例商行");
        text(page, R.id.boss_company_survive_years_et, "5");
        text(page, R.id.boss_company_address_detail_et, "商业街8号");
        text(page, R.id.boss_monthly_income_et, "60");
        text(page, R.id.boss_private_equity_et, "30");
        next(page, R.id.boss_next_step, 4);
        assertEquals("合伙人", a.work.get("HEADSHIP").getAsString());
        assertEquals(50000, a.work.get("MONTHCONSUPTION").getAsDouble(), 0);
        assertEquals("商业街8号", a.work.get("COMPANYADDRES").getAsString());
        assertEquals(30, a.work.get("SHAREPERCENT").getAsDouble(), 0);
    }

    @Test
    public void contactPersonStep() throws Exception {
        LoanApi.Application a = applied("工薪");
        View page = open(4, ContactPersonInfoFragment.class);
        String[] names = {"赵一", "钱二", "孙三", "李四", "周五"};
        ViewGroup rows = (ViewGroup) page.findViewById(R.id.contact_list_ll);
        for (int i = 0; i < names.length; i++) {
            View row = rows.getChildAt(i);
            choose(row.findViewById(R.id.relation_tv), i);
            row.findViewById(R.id.contact_name_tv).performClick();
            RoboCursor phones = new RoboCursor();
            phones.setColumnNames(Arrays.asList(Phone.DISPLAY_NAME, Phone.NUMBER));
            phones.setResults(new Object[][] {{names[i], "+86 1380000000" + i}, {"王六", "13900000006"}});
            shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).setCursor(Phone.CONTENT_URI, phones);
            ContactsActivity contacts = started(ContactsActivity.class);
            ExpandableListView list = (ExpandableListView) contacts.findViewById(R.id.my_manage_item_lv);
            for (int c = 0; c < list.getChildCount(); c++) {
                TextView name = (TextView) list.getChildAt(c).findViewById(R.id.tv_name);
                if (name != null && name.getText().toString().contains(names[i])) {
                    list.getChildAt(c).performClick();
                }
            }
            handBack(shadowOf(contacts).getResultCode(), shadowOf(contacts).getResultIntent());
        }
        next(page, R.id.next_step, 5);
        assertEquals(5, a.contacts.size());
        JsonObject third = a.contacts.get(2).getAsJsonObject();
        assertEquals("孙三", third.get("FULLNAME").getAsString());
        assertEquals("13800000002", third.get("CONTACTNO").getAsString());
        assertEquals("子女", third.get("RELATION").getAsString());
    }

    @Test
    public void loanDetailsStep() throws Exception {
        LoanApi.Application a = applied("工薪");
        View page = open(5, LoanFragment.class);
        text(page, R.id.loan_amount_et, "50000");
        page.findViewById(R.id.two_year).performClick();
        choose(page.findViewById(R.id.user_loan_tv), 0);
        next(page, R.id.next_step, 6);
        assertEquals(24, a.loan.get("APPLYTERM").getAsInt());
        assertEquals("否", a.loan.get("MORTGAGEFLAG").getAsString());
        assertEquals(50000, user.loanAmount, 0);
    }

    @Test
    public void onlyStepsReachedSoFarCanBeChosen() {
        applied("工薪");
        open(2, LoanPersonFragment.class);
        assertTrue(activity.findViewById(R.id.loan_person_info_rb).isEnabled());
        assertFalse(activity.findViewById(R.id.work_info_rb).isEnabled());
        assertEquals(2, ((ViewPager) activity.findViewById(R.id.viewPager)).getCurrentItem());
    }
}
