package com.dratalia.times.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;

import com.dratalia.times.AppTestBase;
import com.dratalia.times.R;
import com.dratalia.times.backend.AgentApi;
import com.dratalia.times.backend.Backend;
import com.dratalia.times.ui.MainActivity;
import com.dratalia.times.ui.login.UserLoginActivity;
import com.dratalia.times.ui.login.UserRegisterActivity;
import com.dratalia.times.ui.setting.SettingsDisclaimer;
import com.dratalia.times.ui.util.PreferenceUtil;
import com.dratalia.times.ui.view.HandleEditText;
import com.dratalia.times.ui.view.MemberEditext;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.LinkedHashMap;
import java.util.Map;

/** The agent's jobs (usertype "2", held by the server) from the "me" tab, then their rules. */
public class AgentScreensTest extends AppTestBase {
    private static final String ME = "13800000001", CARD_ID = "110101199001011234";

    private void agent() {
        loggedIn(ME, "abc12345").usertype = "2";
        backend.agent.addCommission(ME, "张三", AgentApi.AGENT, 120.5, "2024-01-02");
        backend.agent.addCommission(ME, "李四", "转介绍", 30, "2024-01-03");
    }

    private void card(String number) {
        Map<String, Object> card = new LinkedHashMap<>();
        card.put("LOANCARDNO", number);
        card.put("LOANBANKNAME", "中国银行");
        backend.bankCard.cards(ME).add(card);
    }

    /** MainActivity (storage already granted) shown before the server answers, as on a device. */
    private MainActivity main(Activity from) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        synchronized (backend) {
            return from == null ? Robolectric.buildActivity(MainActivity.class).setup().get() : next(from, MainActivity.class);
        }
    }

    /** The "me" tab once the dashboard refresh has answered; the team items show for an agent only. */
    private View meTab(MainActivity main) throws Exception {
        waitFor(() -> ME.equals(PreferenceUtil.getString2("mobile", "")));
        main.findViewById(R.id.my_rb).performClick();
        return main.findViewById(R.id.visible_team_manage_ll);
    }

    private <T extends Activity> T open(MainActivity main, int item, Class<T> type) throws Exception {
        assertEquals(View.VISIBLE, meTab(main).getVisibility());
        main.findViewById(item).performClick();
        return next(main, type);
    }

    @Test
    public void profitCentreShowsTheSummaryThenTheDetails() throws Exception {
        agent();
        ProfitCenterActivity centre = open(main(null), R.id.profit_center_ll, ProfitCenterActivity.class);
        waitFor(() -> "150.5".equals(text(centre, R.id.profit_total_tv)));
        assertEquals("120.5", text(centre, R.id.direct_profit_tv));
        assertEquals("30.0", text(centre, R.id.indirect_profit_tv));

        centre.findViewById(R.id.right_title).performClick();
        ProfitDetailActivity details = next(centre, ProfitDetailActivity.class);
        ListView list = details.findViewById(R.id.my_profit_detail_lv);
        waitFor(() -> list.getAdapter() != null);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("张三", text(list, 0, R.id.profit_detail_person_name_tv));
        assertEquals("120.5", text(list, 0, R.id.profit_detail_value_tv));
    }

    @Test
    public void withdrawalGoesToTheFirstCard() throws Exception {
        agent();
        card("6216610200112233445");
        card("6222020200199887766");
        ProfitCenterActivity centre = open(main(null), R.id.profit_center_ll, ProfitCenterActivity.class);
        waitFor(() -> "150.5".equals(centre.remainProfit));
        TakeMoneyActivity take = takeMoney(centre, "50.5", true);
        assertEquals("尾号3445储蓄卡", text(take, R.id.bank_number_tv));
        waitFor(take::isFinishing);
        assertEquals(50.5, backend.agent.withdrawn.get(ME), 0);
        assertEquals("6216610200112233445", backend.received.get(backend.received.size() - 1).str("ACCOUNTNO"));
    }

    /** Take money from the profit centre: the first card of XA031, the amount, the agreement. */
    private TakeMoneyActivity takeMoney(ProfitCenterActivity centre, String amount, boolean agreed) throws Exception {
        centre.findViewById(R.id.take_my_money).performClick();
        waitFor(() -> shadowOf(centre).peekNextStartedActivity() != null);
        TakeMoneyActivity take = next(centre, TakeMoneyActivity.class);
        type(take, R.id.take_money_account_et, amount);
        ((CheckBox) take.findViewById(R.id.protocol_check)).setChecked(agreed);
        take.findViewById(R.id.sure_to_take_money_bt).performClick();
        return take;
    }

    @Test
    public void withdrawalNeedsACardTheAgreementAndTheBalance() throws Exception {
        agent();
        ProfitCenterActivity centre = Robolectric.buildActivity(ProfitCenterActivity.class).setup().get();
        waitFor(() -> "150.5".equals(centre.remainProfit));
        centre.findViewById(R.id.take_my_money).performClick();
        waitFor(() -> "请先绑定银行卡!".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(centre).peekNextStartedActivity());

        card("6216610200112233445");
        int sent = backend.received.size();
        TakeMoneyActivity unread = takeMoney(centre, "50", false);
        assertEquals("请阅读并同意提款须知", ShadowToast.getTextOfLatestToast());
        assertEquals(sent + 1, backend.received.size());
        unread.findViewById(R.id.user_rules).performClick();
        assertEquals("提款须知", text(next(unread, SettingsDisclaimer.class), R.id.base_top_title_tv));

        TakeMoneyActivity take = takeMoney(centre, "150.6", true);
        waitFor(() -> "余额不足".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(take.isFinishing());
        assertNull(backend.agent.withdrawn.get(ME));
    }

    /** From the start: registered with a referee, made an agent by the server, logged in. */
    @Test
    public void recommendationsShowMyRefereeAndTheUsersIRecommended() throws Exception {
        backend.addUser("13900000000", "abc12345");
        UserLoginActivity login = Robolectric.buildActivity(UserLoginActivity.class).setup().get();
        login.findViewById(R.id.base_top_right_tv).performClick();
        UserRegisterActivity register = next(login, UserRegisterActivity.class);
        type(register, R.id.sign_name, ME);
        register.findViewById(R.id.timecounttext).performClick();
        waitFor(() -> !register.codeID.isEmpty());
        type(register, R.id.message_auth_ev, backend.account.captchas.get(ME)[1]);
        type(register, R.id.sign_pwd, "abc12345");
        ((CheckBox) register.findViewById(R.id.have_recommender)).setChecked(true);
        type(register, R.id.et_recommender_name, "赵六");
        type(register, R.id.et_recommender_phone, "13900000000");
        ((CheckBox) register.findViewById(R.id.protocol_check)).setChecked(true);
        register.findViewById(R.id.submit_bt).performClick();
        waitFor(() -> shadowOf(register).peekNextStartedActivity() != null);
        backend.users.get(ME).usertype = "2";
        Backend.User friend = backend.addUser("13800000002", "abc12345");
        friend.refereesNo = ME;
        friend.name = "王五";

        UserLoginActivity again = next(register, UserLoginActivity.class);
        type(again, R.id.sign_name, ME);
        type(again, R.id.sign_pwd, "abc12345");
        again.findViewById(R.id.user_login).performClick();
        waitFor(() -> shadowOf(again).peekNextStartedActivity() != null);
        ManageRecommendActivity recommend = open(main(again), R.id.recommend_manage_ll, ManageRecommendActivity.class);
        waitFor(() -> !recommend.manageInfos.isEmpty());
        assertEquals(1, recommend.listView2.getCount());
        assertEquals("13900000000", text(recommend.listView1, 0, R.id.manage_recommend_number_tv));
        assertEquals("赵六", text(recommend.listView1, 0, R.id.manage_recommend_name_tv));
        ((ViewGroup) recommend.findViewById(R.id.main_layout_list_tatle_layout)).getChildAt(2).performClick();
        assertEquals(1, recommend.viewPager.getCurrentItem());
        assertEquals(View.VISIBLE, recommend.listView2.getVisibility());
        assertEquals("王五", text(recommend.listView2, 0, R.id.manage_recommend_name_tv));
    }

    @Test
    public void launchedHandlingIsListedWithItsClientsProgress() throws Exception {
        agent();
        Backend.User client = backend.addUser("13800000005", "abc12345");
        client.cardid = CARD_ID;
        backend.booking.putLoan(client, 5000, 12, 0.12);
        ManageHandleActivity manage = open(main(null), R.id.handle_manage_ll, ManageHandleActivity.class);
        manage.findViewById(R.id.launch_handle_iv).performClick();
        Intent request = shadowOf(manage).peekNextStartedActivityForResult().intent;
        LaunchHandleActivity launch = next(manage, LaunchHandleActivity.class);
        type(launch, R.id.launch_handle_name_et, "张三");
        type(launch, R.id.handle_phone_et, "13800000005");
        type(launch, R.id.handle_card_id_et, CARD_ID);
        launch.findViewById(R.id.submit).performClick();
        waitFor(launch::isFinishing);

        shadowOf(manage).receiveResult(request, shadowOf(launch).getResultCode(), null);
        waitFor(() -> manage.handles.size() == 1 && manage.schedules.size() == 1);
        assertEquals("张三", text(manage.planListView, 0, R.id.manage_handle_name_tv));
        assertEquals("已提交", text(manage.planListView, 0, R.id.manage_handle_state_tv));
        assertEquals("张三", text(manage.scheduleListView, 0, R.id.manage_handle_name_tv));
        assertEquals("审批通过，待预约面签", text(manage.scheduleListView, 0, R.id.manage_handle_state_tv));
        assertEquals("5000.00", manage.schedules.get(0).getAPPLYAMT());
    }

    /** Adds 王小二 from the team screen's top-right button. */
    private AddMemberActivity addMember(ManageItemActivity team) {
        team.findViewById(R.id.top_right_iv).performClick();
        AddMemberActivity add = next(team, AddMemberActivity.class);
        type(add, R.id.add_bank_user_name_et, "王小二");
        type(add, R.id.add_reserved_phone_et, "13800000004");
        type(add, R.id.card_id_et, CARD_ID);
        add.findViewById(R.id.submit).performClick();
        return add;
    }

    @Test
    public void addedMemberIsListedUnderItsLetterOnce() throws Exception {
        agent();
        ManageItemActivity team = open(main(null), R.id.team_manage_ll, ManageItemActivity.class);
        AddMemberActivity add = addMember(team);
        Intent request = shadowOf(team).getNextStartedActivityForResult().intent;
        waitFor(add::isFinishing);

        shadowOf(team).receiveResult(request, shadowOf(add).getResultCode(), null);
        waitFor(() -> team.items.size() == 1);
        assertEquals("13800000004", team.items.get(0).getMOBILENO());
        assertEquals("[W]", team.memberAdapter.getIndexer().getSectionKeys().toString());
        assertEquals(1, team.memberAdapter.getChildrenCount(0));

        AddMemberActivity again = addMember(team);
        String refused = again.getString(R.string.out_of_network);
        waitFor(() -> refused.equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(again.isFinishing());
        assertEquals(1, backend.agent.members.get(ME).size());
    }

    @Test
    public void teamItemsAreForAgentsAndFieldsAreChecked() throws Exception {
        loggedIn(ME, "abc12345");
        assertEquals(View.GONE, meTab(main(null)).getVisibility());

        LaunchHandleActivity launch = Robolectric.buildActivity(LaunchHandleActivity.class).setup().get();
        HandleEditText name = launch.findViewById(R.id.launch_handle_name_et);
        HandleEditText phone = launch.findViewById(R.id.handle_phone_et);
        HandleEditText card = launch.findViewById(R.id.handle_card_id_et);
        name.setText("张三丰李四");
        phone.setText("1380000000");
        card.setText("11010119900101123");
        assertTrue(name.hasError() && phone.hasError() && card.hasError());
        name.setText("Li");
        phone.setText("13800000000");
        assertFalse(name.hasError() || phone.hasError());
        assertFalse(launch.findViewById(R.id.submit).isEnabled());
        card.setText(CARD_ID);
        assertTrue(launch.findViewById(R.id.submit).isEnabled());

        AddMemberActivity add = Robolectric.buildActivity(AddMemberActivity.class).setup().get();
        MemberEditext member = add.findViewById(R.id.add_bank_user_name_et);
        member.setText("Li");
        assertTrue(member.isError());
        member.setText("欧阳小明");
        assertFalse(member.isError());
        member.setText("");
        assertTrue(member.isError());
    }
}
