package com.dratalia.times.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dratalia.times.AppTestBase;
import com.dratalia.times.R;
import com.dratalia.times.backend.AgentApi;
import com.dratalia.times.backend.Backend;
import com.dratalia.times.bean.info.BankCardResInfo;
import com.dratalia.times.ui.util.PreferenceUtil;
import com.dratalia.times.ui.view.HandleEditText;
import com.dratalia.times.ui.view.MemberEditext;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The agent screens (usertype "2"): profit centre, withdrawal, recommendations, handlings, team. */
public class AgentScreensTest extends AppTestBase {
    private static final String CARD_ID = "110101199001011234";

    private Backend.User agent() {
        Backend.User me = loggedIn("13800000001", "111111");
        backend.agent.addCommission(me.userno, "张三", AgentApi.AGENT, 120.5, "2024-01-02");
        backend.agent.addCommission(me.userno, "李四", "转介绍", 30, "2024-01-03");
        return me;
    }

    private static String text(ListView list, int row, int id) {
        return ((TextView) list.getAdapter().getView(row, null, list).findViewById(id)).getText().toString();
    }

    @Test
    public void profitCentreShowsTheSummaryThenTheDetails() throws Exception {
        agent();
        ProfitCenterActivity centre = Robolectric.buildActivity(ProfitCenterActivity.class).setup().get();
        TextView total = centre.findViewById(R.id.profit_total_tv);
        waitFor(() -> "150.5".equals(total.getText().toString()));
        assertEquals("150.5", centre.remainProfit);
        assertEquals("120.5", ((TextView) centre.findViewById(R.id.direct_profit_tv)).getText().toString());
        assertEquals("30.0", ((TextView) centre.findViewById(R.id.indirect_profit_tv)).getText().toString());

        centre.findViewById(R.id.right_title).performClick();
        ProfitDetailActivity details = next(centre, ProfitDetailActivity.class);
        ListView list = details.findViewById(R.id.my_profit_detail_lv);
        waitFor(() -> list.getAdapter() != null);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("张三", text(list, 0, R.id.profit_detail_person_name_tv));
        assertEquals("120.5", text(list, 0, R.id.profit_detail_value_tv));
    }

    /** TakeMoneyActivity as ProfitCenterActivity.startTakeMoney opens it with the first card. */
    private TakeMoneyActivity takeMoney(String amount, boolean agreed) {
        BankCardResInfo card = new BankCardResInfo();
        card.setLOANCARDNO("6222020200112233445");
        card.setLOANBANKNAME("中国银行");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TakeMoneyActivity.class)
                .putExtra("bankInfo", card).putExtra("remain_profit", "150.5");
        TakeMoneyActivity take = Robolectric.buildActivity(TakeMoneyActivity.class, intent).setup().get();
        assertEquals("尾号3445储蓄卡", ((TextView) take.findViewById(R.id.bank_number_tv)).getText().toString());
        ((EditText) take.findViewById(R.id.take_money_account_et)).setText(amount);
        ((CheckBox) take.findViewById(R.id.protocol_check)).setChecked(agreed);
        take.findViewById(R.id.sure_to_take_money_bt).performClick();
        return take;
    }

    @Test
    public void withdrawalLowersTheBalance() throws Exception {
        Backend.User me = agent();
        TakeMoneyActivity take = takeMoney("50.5", true);
        waitFor(take::isFinishing);
        assertEquals(50.5, backend.agent.withdrawn.get(me.userno), 0);
        assertEquals("6222020200112233445", backend.received.get(backend.received.size() - 1).str("ACCOUNTNO"));

        ProfitCenterActivity centre = Robolectric.buildActivity(ProfitCenterActivity.class).setup().get();
        TextView remain = centre.findViewById(R.id.remain_profit_tv);
        waitFor(() -> "100.0".equals(remain.getText().toString()));
    }

    @Test
    public void withdrawalIsRefusedWithoutAgreementOrBeyondTheBalance() throws Exception {
        Backend.User me = agent();
        takeMoney("50", false);
        assertEquals("请阅读并同意提款须知", ShadowToast.getTextOfLatestToast());
        assertTrue(backend.received.isEmpty());

        TakeMoneyActivity take = takeMoney("150.6", true);
        waitFor(() -> "余额不足".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(take.isFinishing());
        assertNull(backend.agent.withdrawn.get(me.userno));
    }

    @Test
    public void recommendationsShowMyRefereeAndTheUsersIRecommended() throws Exception {
        Backend.User me = loggedIn("13800000001", "111111");
        Backend.User friend = backend.addUser("13800000002", "222222");
        friend.refereesNo = me.userno;
        friend.name = "王五";
        backend.addUser("13800000003", "333333").refereesNo = "13800000009";
        PreferenceUtil.putData("recommend_info",
                "{\"first\":\"01\",\"second\":\"13900000000\",\"third\":\"赵六\",\"fourth\":\"2024/01/02\"}");
        ManageRecommendActivity recommend = Robolectric.buildActivity(ManageRecommendActivity.class).setup().get();
        waitFor(() -> !recommend.manageInfos.isEmpty());
        assertEquals("赵六", text(recommend.listView1, 0, R.id.manage_recommend_name_tv));
        assertEquals(1, recommend.listView2.getAdapter().getCount());
        assertEquals("王五", text(recommend.listView2, 0, R.id.manage_recommend_name_tv));

        ((ViewGroup) recommend.findViewById(R.id.main_layout_list_tatle_layout)).getChildAt(2).performClick();
        assertEquals(1, recommend.viewPager.getCurrentItem());
    }

    @Test
    public void launchedHandlingIsListedWithItsClientsLoan() throws Exception {
        loggedIn("13800000001", "111111");
        Backend.User client = backend.addUser("13800000005", "555555");
        client.cardid = CARD_ID;
        client.loanApplicationNo = "L0001";
        client.loanAmount = 5000;
        ManageHandleActivity manage = Robolectric.buildActivity(ManageHandleActivity.class).setup().get();
        manage.findViewById(R.id.launch_handle_iv).performClick();
        Intent request = shadowOf(manage).peekNextStartedActivityForResult().intent;
        LaunchHandleActivity launch = next(manage, LaunchHandleActivity.class);
        ((EditText) launch.findViewById(R.id.launch_handle_name_et)).setText("张三");
        ((EditText) launch.findViewById(R.id.handle_phone_et)).setText("13800000005");
        ((EditText) launch.findViewById(R.id.handle_card_id_et)).setText(CARD_ID);
        launch.findViewById(R.id.submit).performClick();
        waitFor(launch::isFinishing);
        assertEquals(2, shadowOf(launch).getResultCode());

        shadowOf(manage).receiveResult(request, 2, new Intent());
        waitFor(() -> manage.handles.size() == 1 && manage.schedules.size() == 1);
        assertEquals("张三", text(manage.planListView, 0, R.id.manage_handle_name_tv));
        assertEquals("已提交", text(manage.planListView, 0, R.id.manage_handle_state_tv));
        assertEquals("5000.0", manage.schedules.get(0).getAPPLYAMT());
        assertEquals("张三", text(manage.scheduleListView, 0, R.id.manage_handle_name_tv));
    }

    @Test
    public void addedMemberIsListedUnderItsLetter() throws Exception {
        loggedIn("13800000001", "111111");
        ManageItemActivity team = Robolectric.buildActivity(ManageItemActivity.class).setup().get();
        team.findViewById(R.id.top_right_iv).performClick();
        Intent request = shadowOf(team).peekNextStartedActivityForResult().intent;
        AddMemberActivity add = next(team, AddMemberActivity.class);
        ((EditText) add.findViewById(R.id.add_bank_user_name_et)).setText("王小二");
        ((EditText) add.findViewById(R.id.add_reserved_phone_et)).setText("13800000004");
        ((EditText) add.findViewById(R.id.card_id_et)).setText(CARD_ID);
        add.findViewById(R.id.submit).performClick();
        waitFor(add::isFinishing);
        assertEquals(3, shadowOf(add).getResultCode());

        shadowOf(team).receiveResult(request, 3, new Intent());
        waitFor(() -> team.items.size() == 1);
        assertEquals("13800000004", team.items.get(0).getMOBILENO());
        assertEquals("[W]", team.memberAdapter.getIndexer().getSectionKeys().toString());
        assertEquals(1, team.memberAdapter.getChildrenCount(0));
    }

    @Test
    public void handlingAndMemberFieldsAreChecked() {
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
