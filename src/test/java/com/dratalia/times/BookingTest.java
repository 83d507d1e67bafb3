package com.dratalia.times;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;

import com.dratalia.times.backend.Backend;
import com.dratalia.times.bean.info.RepaymentPlanResInfo;
import com.dratalia.times.ui.MainActivity;
import com.dratalia.times.ui.activity.AddBankCardActivity;
import com.dratalia.times.ui.activity.ApplyForStatusActivity;
import com.dratalia.times.ui.activity.ConfirmBookingActivity;
import com.dratalia.times.ui.activity.MyBankCardActivity;
import com.dratalia.times.ui.activity.MyOrderActivity;
import com.dratalia.times.ui.activity.OrderDetailActivity;
import com.dratalia.times.ui.activity.SearchBranchBankActivity;
import com.dratalia.times.ui.activity.SubmitBookingActivity;
import com.dratalia.times.ui.activity.SupportBankActivity;
import com.dratalia.times.ui.activity.ToSignTheBookingActivity;
import com.dratalia.times.ui.activity.UserLoanInfoActivity;
import com.dratalia.times.ui.setting.SettingsDisclaimer;
import com.dratalia.times.ui.util.PreferenceUtil;
import com.dratalia.times.ui.view.LoanEditText;
import com.megvii.demo.BankCardScanActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

/** Loan progress, signing appointments, my loan; bank cards. */
public class BookingTest extends AppTestBase {
    private static final String USER = "13800000001";
    private final String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());

    /** A logged-in user whose real name the server holds (step 1 of the loan wizard puts it there). */
    private Backend.User user() {
        Backend.User user = loggedIn(USER, "abc12345");
        user.name = "张三";
        user.cardid = "440301199001011234";
        return user;
    }

    private Backend.User applied() {
        Backend.User user = user();
        backend.booking.putLoan(user, 12000, 12, 0.12);
        return user;
    }

    /**
     * Starts MainActivity as after the log-in, lets its dashboard refresh fill the prefs from the
     * server, then clicks the tab and the entry on it: the screen the entry opened.
     */
    private <T extends Activity> T open(int tab, int entry, Class<T> type) throws Exception {
        Backend.User user = backend.users.get(USER);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> user.cardid.equals(PreferenceUtil.getString2("cardid", ""))
                && user.loanSubStatus.equals(PreferenceUtil.getString2("loanonwaysubtaus", "")));
        main.findViewById(tab).performClick();
        main.findViewById(entry).performClick();
        return next(main, type);
    }

    /** Waits until the loading dialog the last action showed is gone: its answer has been handled. */
    private void settle() throws Exception {
        final Dialog loading = ShadowDialog.getLatestDialog();
        waitFor(() -> !loading.isShowing());
    }

    /** Hands the result of a screen started for a result back to the screen that started it. */
    private static void back(Activity to, Activity done) {
        shadowOf(to).receiveResult(done.getIntent(), shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
    }

    private static int count(Activity a, int id) {
        ListView list = a.findViewById(id);
        return list.getAdapter() == null ? 0 : list.getAdapter().getCount();
    }

    private void take(String date, String time) {
        backend.booking.taken.add(backend.booking.centerId + "|" + date + "|" + time);
    }

    @Test
    public void progressListsTheStepsOfTheApplication() throws Exception {
        applied();
        ApplyForStatusActivity a = open(R.id.my_rb, R.id.execute_plan_ll, ApplyForStatusActivity.class);
        settle();
        ListView steps = a.findViewById(R.id.apply_for_status_list_lv);
        assertEquals(View.VISIBLE, steps.getVisibility());
        assertEquals(2, steps.getAdapter().getCount());
        assertEquals("审批通过，待预约面签", text(steps, 1, R.id.apply_status_tv));
        assertEquals("申请金额：12000.00元", text(steps, 1, R.id.apply_amount_tv));
    }

    @Test
    public void bookASigningAppointment() throws Exception {
        applied();
        ToSignTheBookingActivity sign = open(R.id.my_rb, R.id.to_sign_the_booking_ll, ToSignTheBookingActivity.class);
        settle();
        assertEquals("网点名称：深圳分行营业部", text(sign, R.id.bank_branch_tv));
        sign.findViewById(R.id.call_phone_ll).performClick();
        assertEquals("tel:4000000000", shadowOf(sign).getNextStartedActivity().getDataString());
        sign.findViewById(R.id.sign_rules_tv).performClick();
        assertEquals("面签预约须知", text(next(sign, SettingsDisclaimer.class), R.id.base_top_title_tv));
        sign.findViewById(R.id.order_business).performClick();
        ConfirmBookingActivity confirm = next(sign, ConfirmBookingActivity.class);
        settle();
        assertEquals(today, text(confirm, R.id.confirm_day));

        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, 1);
        String tomorrow = new SimpleDateFormat("yyyy-MM-dd").format(day.getTime());
        confirm.findViewById(R.id.booking_day_rl).performClick();
        View picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((DatePicker) picker.findViewById(R.id.dp_test)).updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        picker.findViewById(R.id.tv_ok).performClick();
        settle();
        assertEquals(tomorrow, text(confirm, R.id.confirm_day));
        choose(confirm.findViewById(R.id.booking_time_rl), 1);
        assertEquals("10:00-11:00", text(confirm, R.id.confirm_time_tv));

        confirm.findViewById(R.id.confirm_order_business).performClick();
        settle();
        SubmitBookingActivity done = next(confirm, SubmitBookingActivity.class);
        assertEquals(backend.booking.orders.get(USER).get("CENTERSERIALNO"), text(done, R.id.booking_number_tv));
        assertEquals(tomorrow, text(done, R.id.booking_day_tv));
        assertEquals("10:00-11:00", text(done, R.id.booking_time_tv));
        done.findViewById(R.id.make_sure).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(done).getNextStartedActivity().getComponent().getClassName());
    }

    /** Also the rule that a cancel changes the server's state: the booking is gone and its slot free. */
    @Test
    public void myBookingsShowsTheDetailAndCancels() throws Exception {
        Map<String, Object> order = backend.booking.book(applied(), today, "14:00-15:00");
        MyOrderActivity orders = open(R.id.my_rb, R.id.my_bookings_ll, MyOrderActivity.class);
        settle();
        ListView list = orders.findViewById(R.id.my_order_listView);
        assertEquals(order.get("CENTERSERIALNO"), text(list, 0, R.id.my_order_number));
        list.performItemClick(null, 0, 0);
        OrderDetailActivity detail = next(orders, OrderDetailActivity.class);
        assertEquals("14:00-15:00", text(detail, R.id.booking_time_tv));
        detail.findViewById(R.id.cancel_booking).performClick();
        settle();
        assertTrue(detail.isFinishing());
        back(orders, detail);
        waitFor(() -> list.getAdapter().getCount() == 0);
        assertEquals("0", order.get("ISINUSE"));
        assertTrue(backend.booking.taken.isEmpty());
    }

    /** Also the rule that the plan's principal sums to the loan, in equal payments. */
    @Test
    public void myLoanShowsThePlanAndTheRecords() throws Exception {
        Calendar paidOut = Calendar.getInstance();
        paidOut.add(Calendar.MONTH, -2);
        backend.booking.lend(applied(), paidOut.getTime(), 2);
        UserLoanInfoActivity loan = open(R.id.my_rb, R.id.loan_info_ll, UserLoanInfoActivity.class);
        settle();
        assertEquals("12", text(loan, R.id.repayment_periods_tv));
        assertEquals("3", text(loan, R.id.current_repayment_periods_tv));
        assertEquals(View.VISIBLE, loan.findViewById(R.id.repay_money_history_two_ll).getVisibility());
        loan.findViewById(R.id.repayment_plan).performClick();
        settle();
        ListView plan = ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.plan_lv);
        assertEquals(12, plan.getAdapter().getCount());
        double principal = 0;
        for (int i = 0; i < 12; i++) {
            RepaymentPlanResInfo term = (RepaymentPlanResInfo) plan.getAdapter().getItem(i);
            principal += term.getPAYPRIN();
            assertEquals(1066.19, term.getPAYAMT(), i == 11 ? 0.05 : 0.001);
        }
        assertEquals(12000, principal, 0.001);
        assertEquals(120.0, ((RepaymentPlanResInfo) plan.getAdapter().getItem(0)).getPAYINT(), 0.001);
        loan.findViewById(R.id.repayment_record).performClick();
        settle();
        ListView records = ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.history_lv);
        assertEquals("第2期", text(records, 1, R.id.record_term_tv));
    }

    @Test
    public void myBankCardsListsTheUsersCards() throws Exception {
        user();
        Map<String, Object> card = new LinkedHashMap<String, Object>();
        card.put("LOANCARDNO", "6222021234567890123");
        card.put("LOANBANKNAME", "中国工商银行");
        backend.bankCard.cards(USER).add(card);
        MyBankCardActivity cards = open(R.id.dratalia_rb, R.id.bank_card_ll, MyBankCardActivity.class);
        settle();
        ListView list = cards.findViewById(R.id.my_bank_card_lv);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("尾号0123 储蓄卡", text(list, 0, R.id.card_number_tv));
    }

    @Test
    public void addACardByScanBinAndBranch() throws Exception {
        user();
        MyBankCardActivity cards = open(R.id.my_rb, R.id.my_bank_card, MyBankCardActivity.class);
        settle();
        assertEquals(View.VISIBLE, cards.findViewById(R.id.have_no_bank_card_rl).getVisibility());
        cards.findViewById(R.id.base_top_right_rl).performClick();
        AddBankCardActivity add = scan(next(cards, AddBankCardActivity.class), "6222 0212 3456 7890 123");
        waitFor(() -> "中国工商银行".equals(text(add, R.id.bank_name_tv)));
        assertEquals("6222021234567890123", text(add, R.id.add_bank_card_number_et));
        ((EditText) add.findViewById(R.id.add_reserved_phone_et)).setText("13800000001");

        add.findViewById(R.id.subbranch_of_a_bank_ll).performClick();
        SearchBranchBankActivity search = next(add, SearchBranchBankActivity.class);
        assertEquals(2, count(search, R.id.main_lv_search_results));
        EditText input = search.findViewById(R.id.search_et_input);
        input.setText("火星");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(View.VISIBLE, search.findViewById(R.id.cannot_support_bank_tips).getVisibility());
        input.setText("上海");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(View.GONE, search.findViewById(R.id.cannot_support_bank_tips).getVisibility());
        ListView results = search.findViewById(R.id.main_lv_search_results);
        assertEquals(1, results.getAdapter().getCount());
        results.performItemClick(null, 0, 0);
        back(add, search);
        assertEquals("中国工商银行上海分行", text(add, R.id.branch_bank_name_tv));

        add.findViewById(R.id.submit).performClick();
        settle();
        back(cards, add);
        settle();
        assertEquals(1, count(cards, R.id.my_bank_card_lv));
        assertEquals("102290000015", backend.bankCard.cards(USER).get(0).get("BRANCHNO"));
    }

    @Test
    public void supportedBanksAreListed() throws Exception {
        user();
        AddBankCardActivity add = addScreen();
        add.findViewById(R.id.look_support_bank_tv).performClick();
        assertEquals(6, count(next(add, SupportBankActivity.class), R.id.support_bank_lv));
    }

    /** The add screen, opened from the user's (empty) card list. */
    private AddBankCardActivity addScreen() throws Exception {
        MyBankCardActivity cards = open(R.id.my_rb, R.id.my_bank_card, MyBankCardActivity.class);
        settle();
        cards.findViewById(R.id.base_top_right_rl).performClick();
        return next(cards, AddBankCardActivity.class);
    }

    /** Scans a card on the add screen: the scan screen answers with the number it was shown. */
    private AddBankCardActivity scan(AddBankCardActivity add, String number) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        BankCardScanActivity.cardNumber = number;
        add.findViewById(R.id.loading_camera_bt).performClick();
        back(add, next(add, BankCardScanActivity.class));
        return add;
    }

    @Test
    public void aTakenSlotIsNotOfferedAndIsRefused() throws Exception {
        applied();
        take(today, "09:00-10:00");
        ToSignTheBookingActivity sign = open(R.id.my_rb, R.id.to_sign_the_booking_ll, ToSignTheBookingActivity.class);
        sign.findViewById(R.id.order_business).performClick();
        ConfirmBookingActivity confirm = next(sign, ConfirmBookingActivity.class);
        settle();
        assertEquals("10:00-11:00", text(confirm, R.id.confirm_time_tv));
        take(today, "10:00-11:00");
        confirm.findViewById(R.id.confirm_order_business).performClick();
        settle();
        assertFalse(confirm.isFinishing());
        assertNull(backend.booking.orders.get(USER));
    }

    @Test
    public void anUnknownBinFindsNoBank() throws Exception {
        user();
        AddBankCardActivity add = scan(addScreen(), "6011000000000004");
        waitFor(() -> add.getString(R.string.out_of_network).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", text(add, R.id.bank_name_tv));
        add.findViewById(R.id.subbranch_of_a_bank_ll).performClick();
        assertEquals("请重新扫描银行卡!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theCardFieldsAreChecked() throws Exception {
        user();
        AddBankCardActivity add = addScreen();
        LoanEditText number = add.findViewById(R.id.add_bank_card_number_et);
        LoanEditText phone = add.findViewById(R.id.add_reserved_phone_et);
        View submit = add.findViewById(R.id.submit);
        number.setText("622202123456789");
        phone.setText("13800000001");
        assertTrue(number.hasError());
        assertFalse(submit.isEnabled());
        number.setText("6222021234567890");
        assertTrue(submit.isEnabled());
        phone.setText("1380000000");
        assertTrue(phone.hasError());
        assertFalse(submit.isEnabled());
        phone.setText("13800000001");
        submit.performClick();
        assertEquals("请获取分行名称", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aCardIsAddedOnlyOnce() throws Exception {
        user();
        Map<String, Object> card = new LinkedHashMap<String, Object>();
        card.put("LOANCARDNO", "6222021234567890123");
        backend.bankCard.cards(USER).add(card);
        AddBankCardActivity add = scan(addScreen(), "6222021234567890123");
        waitFor(() -> "中国工商银行".equals(text(add, R.id.bank_name_tv)));
        ((EditText) add.findViewById(R.id.add_reserved_phone_et)).setText("13800000001");
        add.findViewById(R.id.subbranch_of_a_bank_ll).performClick();
        SearchBranchBankActivity search = next(add, SearchBranchBankActivity.class);
        ((ListView) search.findViewById(R.id.main_lv_search_results)).performItemClick(null, 0, 0);
        back(add, search);
        add.findViewById(R.id.submit).performClick();
        settle();
        assertEquals("银行卡已经添加!", ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());
        assertEquals(1, backend.bankCard.cards(USER).size());
    }
}
