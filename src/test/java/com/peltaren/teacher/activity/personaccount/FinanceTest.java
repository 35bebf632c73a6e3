package com.peltaren.teacher.activity.personaccount;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.peltaren.teacher.R;
import com.peltaren.teacher.activity.financialassistant.FinancialAssistantActivity;
import com.peltaren.teacher.activity.lessonhourreward.LessonHourRewardActivity;
import com.peltaren.teacher.activity.lessonincome.LessonIncomeActivity;
import com.peltaren.teacher.activity.order.orderdetail.OrderDetailActivity;
import com.peltaren.teacher.activity.order.orderlist.OrderListActivity;
import com.peltaren.teacher.activity.personaccount.incomedetail.IncomeDetailActivity;
import com.peltaren.teacher.activity.renewbonuspool.renewbonusdetial.RenewBonusDetailActivity;
import com.peltaren.teacher.activity.renewbonuspool.renewbonuslist.RenewBonusActivity;
import com.peltaren.teacher.activity.personaccount.account.MyWalletActivity;
import com.peltaren.teacher.activity.personaccount.iwantwithdraw.IWantWithdrawActivity;
import com.peltaren.teacher.activity.personaccount.withdrawmode.WithdrawModeActivity;
import com.peltaren.teacher.activity.personaccount.withdrawsuccess.WithdrawSuccessActivity;
import com.peltaren.teacher.manager.SettingsManager;
import com.peltaren.teacher.testing.TestBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.peltaren.teacher.testing.TestBackend.click;
import static com.peltaren.teacher.testing.TestBackend.follow;
import static com.peltaren.teacher.testing.TestBackend.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Wallet, withdrawal, bank card and orders (P17), as the app opens them, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class FinanceTest {
    private static final String PHONE = "13800000017";
    private TestBackend backend;

    @Before
    public void setUp() throws Exception {
        SettingsManager.getInstance().justClearData();
        backend = TestBackend.start("finance/finance.json");
        backend.login(PHONE);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private JsonObject account() {
        return backend.server.data.getAsJsonObject("finance").getAsJsonObject(PHONE);
    }

    private MyWalletActivity wallet() {
        return open(MyWalletActivity.class, new Intent(org.robolectric.RuntimeEnvironment.getApplication(), MyWalletActivity.class));
    }

    @Test
    public void walletShowsTheAccount() {
        MyWalletActivity wallet = wallet();
        assertEquals("123.45", text(wallet, R.id.account_view));
        assertEquals(View.VISIBLE, wallet.findViewById(R.id.class_hour_reward_no_empty_container).getVisibility());
        assertEquals(View.VISIBLE, wallet.findViewById(R.id.rebuy_empty_container).getVisibility());
    }

    @Test
    public void withdrawRefusesMoreThanTheBalanceAndSendsCents() {
        MyWalletActivity wallet = wallet();
        click(wallet, R.id.start_withdraw_activity_view);
        IWantWithdrawActivity withdraw = follow(wallet, IWantWithdrawActivity.class);
        TextView amount = withdraw.findViewById(R.id.withdraw_count);
        amount.setText("124");
        assertEquals("输入金额超出钱包可提现金额", text(withdraw, R.id.withdraw_notice));
        assertFalse(withdraw.findViewById(R.id.confirm_button).isEnabled());

        amount.setText("100");
        click(withdraw, R.id.confirm_button);
        assertEquals(2345, account().get("balance").getAsInt());
        follow(withdraw, WithdrawSuccessActivity.class);
    }

    @Test
    public void withdrawCardIsChangedWithAValidNumber() {
        IWantWithdrawActivity withdraw = open(IWantWithdrawActivity.class,
                new Intent(org.robolectric.RuntimeEnvironment.getApplication(), IWantWithdrawActivity.class));
        click(withdraw, R.id.withdraw_area);
        WithdrawModeActivity mode = follow(withdraw, WithdrawModeActivity.class);
        ((TextView) mode.findViewById(R.id.card_id)).setText("12345");
        click(mode, R.id.confirm_button);
        assertEquals("请填写正确的银行卡号", ShadowToast.getTextOfLatestToast());

        ((TextView) mode.findViewById(R.id.card_id)).setText("6222999988887777");
        click(mode, R.id.confirm_button);
        assertTrue(mode.isFinishing());
        assertEquals("6222999988887777", account().getAsJsonObject("card_info").get("card").getAsString());
    }

    @Test
    public void orderListOpensTheOrderDetail() {
        OrderListActivity list = open(OrderListActivity.class,
                new Intent(org.robolectric.RuntimeEnvironment.getApplication(), OrderListActivity.class));
        RecyclerView orders = list.findViewById(R.id.order_list);
        orders.measure(0, 0);
        orders.layout(0, 0, 1000, 2000);
        assertEquals(3, orders.getAdapter().getItemCount());
        orders.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_container).performClick();
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals("901", detail.getStringExtra("order_id"));
    }

    @Test
    public void orderDetailShowsTheOrder() {
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), OrderDetailActivity.class);
        OrderDetailActivity detail = open(OrderDetailActivity.class, intent.putExtra("order_id", "902"));
        assertTrue(text(detail, R.id.order_number_tv).contains("SN902"));
    }

    private static RecyclerView list(Activity activity, int id) {
        RecyclerView list = activity.findViewById(id);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        return list;
    }

    @Test
    public void walletOpensBillsRenewBonusAndClassHourReward() {
        MyWalletActivity wallet = wallet();
        click(wallet, R.id.income_detail_view);
        IncomeDetailActivity bills = follow(wallet, IncomeDetailActivity.class);
        assertTrue(list(bills, R.id.load_more_recycler_view).getAdapter().getItemCount() > 0);
        click(wallet, R.id.rebuy_reward_container);
        RenewBonusActivity renew = follow(wallet, RenewBonusActivity.class);
        assertTrue(list(renew, R.id.load_more_recycler_view).getAdapter().getItemCount() > 0);
        click(wallet, R.id.class_hour_reward_container);
        LessonHourRewardActivity reward = follow(wallet, LessonHourRewardActivity.class);
        assertEquals(1, list(reward, R.id.reward_list).getAdapter().getItemCount());
    }

    @Test
    public void renewBonusDetailShowsTheBonus() {
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), RenewBonusDetailActivity.class);
        RenewBonusDetailActivity detail = open(RenewBonusDetailActivity.class, intent.putExtra("teacher_finance_id", "7"));
        assertTrue(text(detail, R.id.name_and_subject).contains("李同学"));
    }

    @Test
    public void financeMessageOpensTheLessonIncome() {
        FinancialAssistantActivity messages = open(FinancialAssistantActivity.class,
                new Intent(org.robolectric.RuntimeEnvironment.getApplication(), FinancialAssistantActivity.class));
        list(messages, R.id.main_list).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.show_more_view).performClick();
        LessonIncomeActivity income = follow(messages, LessonIncomeActivity.class);
        assertEquals("李同学", text(income, R.id.student_name));
    }
}
