package com.dratalia.times.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.dratalia.times.AppTestBase;
import com.dratalia.times.R;
import com.dratalia.times.backend.Backend;
import com.dratalia.times.backend.HomeApi;
import com.dratalia.times.ui.AppConstants;
import com.dratalia.times.ui.LoanActivity;
import com.dratalia.times.ui.MainActivity;
import com.dratalia.times.ui.activity.MessageDetailsActivity;
import com.dratalia.times.ui.activity.QRCodeActivity;
import com.dratalia.times.ui.activity.ReplaceBgActivity;
import com.dratalia.times.ui.borrow.BorrowMoneyActivity;
import com.dratalia.times.ui.util.PreferenceUtil;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.LuminanceSource;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import cn.jpush.android.api.JPushInterface;

/** Main tabs, dashboard refresh, messages, push, invite QR, borrow entry, "me" tab; then their rules. */
public class HomeTest extends AppTestBase {

    private static String pref(String key) {
        return PreferenceUtil.getString2(key, "");
    }

    /** A registered user with a session, who allowed storage on an earlier start. */
    private Backend.User user(String userno) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return loggedIn(userno, "abc12345");
    }

    /** Waits until the dashboard refresh has brought the server's user type, loan state and ID number into the prefs. */
    private void refreshed(Backend.User u) throws Exception {
        waitFor(() -> u.usertype.equals(pref("usertype")) && u.loanStatus.equals(pref("loanonwaystaus"))
                && u.loanSubStatus.equals(pref("loanonwaysubtaus")) && u.phaseNo.equals(pref("phaseno"))
                && u.cardid.equals(pref("cardid")));
    }

    private MainActivity start(Backend.User u) throws Exception {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        refreshed(u);
        return a;
    }

    /** Clicks the view; the simple name of the activity it started, or null. */
    private static String click(Activity a, int id) {
        a.findViewById(id).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        return next == null ? null : next.getComponent().getShortClassName().replaceAll(".*\\.", "");
    }

    /** Runs the main looper task by task for ms of its clock (idleFor spins on the borrow page's endless pulse). */
    private static void play(long ms) {
        for (long end = SystemClock.uptimeMillis() + ms; SystemClock.uptimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
    }

    private static TextView badge(Activity a) {
        return a.findViewById(R.id.mainui_message_count);
    }

    @Test
    public void storagePermissionTabsAndPagerBackTwiceExits() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Backend.User u = loggedIn("13800000001", "abc12345");
        MainActivity a = start(u);
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                shadowOf(a).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        a.finish();
        a = start(u);
        assertNull(shadowOf(a).getLastRequestedPermission());

        RadioGroup tabs = a.findViewById(R.id.radioGroup);
        ViewPager pager = a.findViewById(R.id.viewPager);
        a.findViewById(R.id.my_rb).performClick();
        assertEquals(2, pager.getCurrentItem());
        pager.setCurrentItem(1);
        assertEquals(R.id.msg_center_rb, tabs.getCheckedRadioButtonId());
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        a.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertFalse(a.isFinishing());
        a.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(a.isFinishing());
    }

    @Test
    public void dashboardRefreshFillsPrefsAndBadge() throws Exception {
        Backend.User u = user("13800000001");
        u.usertype = "2";
        u.name = "张三";
        u.cardid = "110101199001011234";
        u.loanStatus = "1";
        u.loanSubStatus = "1";
        u.phaseNo = "ph0030";
        u.quota = 50000;
        backend.home.putMessage(u.userno, "通知", "审批通过", "SMS001");
        backend.home.putMessage(u.userno, "通知", "请签约", "SMS001");
        MainActivity a = start(u);
        waitFor(() -> "张三".equals(pref("username")) && "50000.0".equals(pref("limit")));
        assertEquals("110101199001011234", pref("cardid"));
        assertEquals("2", pref("unreadmessage"));
        waitFor(() -> badge(a).getVisibility() == View.VISIBLE);
        assertEquals("2", badge(a).getText().toString());
        a.findViewById(R.id.my_rb).performClick();
        assertEquals("50000.0", ((TextView) a.findViewById(R.id.my_limit_content)).getText().toString());
    }

    @Test
    public void messagesListOpenAcceptRefuse() throws Exception {
        Backend.User u = user("13800000001");
        HomeApi.Message read = backend.home.putMessage(u.userno, "通知", "审批通过", "SMS001");
        HomeApi.Message accept = backend.home.putMessage(u.userno, "推荐", "是否接受推荐", "SMS002");
        HomeApi.Message refuse = backend.home.putMessage(u.userno, "推荐", "是否接受推荐", "SMS002");
        MainActivity a = start(u);
        a.findViewById(R.id.msg_center_rb).performClick();
        ListView list = a.findViewById(R.id.message_center_lv);
        waitFor(() -> list.getAdapter().getCount() == 3);
        View first = list.getAdapter().getView(0, null, list);
        assertEquals(View.GONE, first.findViewById(R.id.message_manage).getVisibility());
        View row = list.getAdapter().getView(1, null, list);
        assertEquals(View.VISIBLE, row.findViewById(R.id.message_manage).getVisibility());
        row.findViewById(R.id.message_center_accept).performClick();
        waitFor(() -> row.findViewById(R.id.message_manage).getVisibility() == View.GONE);
        assertEquals("20", accept.answer);
        list.getAdapter().getView(2, null, list).findViewById(R.id.message_center_refuse).performClick();
        waitFor(() -> "30".equals(refuse.answer));

        list.performItemClick(first, 0, 0);
        MessageDetailsActivity d = next(a, MessageDetailsActivity.class);
        assertEquals("审批通过", ((TextView) d.findViewById(R.id.message_content)).getText().toString());
        waitFor(() -> "1".equals(read.readflag));
    }

    @Test
    public void pushOpenShowsMessageAndBackGoesToMessagesTab() throws Exception {
        Backend.User u = user("13800000001");
        HomeApi.Message m = backend.home.putMessage(u.userno, "放款通知", "您的贷款已放款", "SMS001");
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED)
                .putExtra(JPushInterface.EXTRA_NOTIFICATION_TITLE, m.title)
                .putExtra(JPushInterface.EXTRA_ALERT, m.context)
                .putExtra(JPushInterface.EXTRA_EXTRA, "{\"SmsId\":\"" + m.id + "\",\"SendDate\":\"" + m.senddate
                        + "\",\"SMSTYPE\":\"SMS001\"}"));
        shadowOf(Looper.getMainLooper()).idle();
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(MessageDetailsActivity.class.getName(), open.getComponent().getClassName());
        MessageDetailsActivity d = Robolectric.buildActivity(MessageDetailsActivity.class, open).setup().get();
        assertEquals("您的贷款已放款", ((TextView) d.findViewById(R.id.message_content)).getText().toString());
        waitFor(() -> "1".equals(m.readflag));
        d.findViewById(R.id.base_top_left_rl).performClick();
        MainActivity main = next(d, MainActivity.class);
        assertEquals(1, ((ViewPager) main.findViewById(R.id.viewPager)).getCurrentItem());
    }

    @Test
    public void inviteQrIsSavedShownAndShared() throws Exception {
        Backend.User u = user("13800000001");
        PreferenceUtil.putData("username", "张三");
        MainActivity a = start(u);
        File qr = new File(Environment.getExternalStorageDirectory(), "exampleapp/cache/encode.jpg");
        waitFor(qr::exists);
        BufferedImage img = ImageIO.read(qr);
        int w = img.getWidth(), h = img.getHeight();
        LuminanceSource pixels = new RGBLuminanceSource(w, h, img.getRGB(0, 0, w, h, null, 0, w));
        assertEquals("http://www.loanapp.example/mobile/common/regist?refereesName=%E5%BC%A0%E4%B8%89&refereesPhone=13800000001",
                new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(pixels))).getText());
        assertEquals("QRCodeActivity", click(a, R.id.qr_code_ll));
        a.findViewById(R.id.add).performClick();
        QRCodeActivity q = next(a, QRCodeActivity.class);
        assertNotNull(((ImageView) q.findViewById(R.id.qrcode_image)).getDrawable());
        q.findViewById(R.id.base_top_right_rl).performClick();
        Intent send = shadowOf(q).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Uri.fromFile(qr), send.getParcelableExtra(Intent.EXTRA_STREAM));
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(AppConstants.registerUrl));
    }

    @Test
    public void borrowEntryOpensLoanAfterAgreement() throws Exception {
        MainActivity a = start(user("13800000001"));
        a.findViewById(R.id.show_me_the_money).performClick();
        BorrowMoneyActivity b = next(a, BorrowMoneyActivity.class);
        play(2000);
        assertNull(click(b, R.id.anim_01));
        b.findViewById(R.id.protocol_check).performClick();
        b.findViewById(R.id.anim_01).performClick();
        play(1500);
        assertEquals(LoanActivity.class.getName(), shadowOf(b).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void meBackgroundChosenInReplaceBg() throws Exception {
        MainActivity a = start(user("13800000001"));
        a.findViewById(R.id.my_rb).performClick();
        a.findViewById(R.id.fragment_me_iv).performClick();
        ReplaceBgActivity r = next(a, ReplaceBgActivity.class);
        r.findViewById(R.id.dratalia_bg_2).performClick();
        assertTrue(r.isFinishing());
        shadowOf(a).receiveResult(r.getIntent(), shadowOf(r).getResultCode(), shadowOf(r).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.mipmap.dratalia_bg_2,
                shadowOf(a.findViewById(R.id.fragment_me_iv).getBackground()).getCreatedFromResId());
    }

    @Test
    public void homeAndMeItemsFollowUserTypeAndLoanState() throws Exception {
        Backend.User agent = user("13800000002");
        agent.usertype = "2";
        MainActivity a = start(agent);
        a.findViewById(R.id.my_rb).performClick();
        assertEquals(View.VISIBLE, a.findViewById(R.id.visible_team_manage_ll).getVisibility());
        assertEquals("ProfitCenterActivity", click(a, R.id.profit_center_ll));
        a.findViewById(R.id.dratalia_rb).performClick();
        assertNull(click(a, R.id.show_me_the_money));
        assertNull(click(a, R.id.bank_card_ll));
        a.finish();

        Backend.User u = user("13800000001");
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        a = c.get();
        refreshed(u);
        a.findViewById(R.id.my_rb).performClick();
        assertEquals(View.GONE, a.findViewById(R.id.visible_team_manage_ll).getVisibility());
        assertNull(click(a, R.id.execute_plan_ll));
        assertNull(click(a, R.id.my_bank_card));

        u.loanStatus = "1";
        u.loanSubStatus = "1";
        u.phaseNo = "ph0030";
        u.cardid = "110101199001011234";
        c.pause().resume();
        refreshed(u);
        a.findViewById(R.id.dratalia_rb).performClick();
        assertNull(click(a, R.id.show_me_the_money));
        assertEquals("MyBankCardActivity", click(a, R.id.bank_card_ll));
        a.findViewById(R.id.my_rb).performClick();
        assertEquals("ApplyForStatusActivity", click(a, R.id.execute_plan_ll));
        assertEquals("ToSignTheBookingActivity", click(a, R.id.to_sign_the_booking_ll));
        assertNull(click(a, R.id.loan_info_ll));

        u.loanSubStatus = "3";
        c.pause().resume();
        refreshed(u);
        a.findViewById(R.id.dratalia_rb).performClick();
        a.findViewById(R.id.my_rb).performClick();
        assertEquals("UserLoanInfoActivity", click(a, R.id.loan_info_ll));
        assertNull(click(a, R.id.execute_plan_ll));
    }

    @Test
    public void badgeShowsEllipsisOverNinetyNineAndCountsDownOnAnswer() throws Exception {
        Backend.User u = user("13800000001");
        HomeApi.Message ask = backend.home.putMessage(u.userno, "推荐", "是否接受推荐", "SMS002");
        for (int i = 0; i < 99; i++) {
            backend.home.putMessage(u.userno, "通知", "第" + i + "条", "SMS001");
        }
        MainActivity a = start(u);
        waitFor(() -> "⋯".equals(badge(a).getText().toString()));
        ListView list = a.findViewById(R.id.message_center_lv);
        waitFor(() -> list.getAdapter().getCount() == 100);
        list.getAdapter().getView(0, null, list).findViewById(R.id.message_center_accept).performClick();
        waitFor(() -> "99".equals(badge(a).getText().toString()));
        assertEquals("20", ask.answer);
    }
}
