/*
 * These Robolectric tests cover the teacher app's wallet, withdrawal, bank card, bills, rewards
 * and orders. Each test runs against a TestBackend seeded from finance/finance.json and logged in
 * as PHONE. Screens are opened directly or followed from a click via follow, and the tests read
 * view texts and recycler rows. Some tests check what the app wrote into backend.server.data,
 * where account() returns the phone's finance record. RecyclerViews are measured and laid out by
 * hand in list so that findViewHolderForAdapterPosition has bound rows, since it returns null
 * otherwise. The last test round-trips two result classes through a Parcel.
 */
package com.peltaren.teacher.activity.personaccount;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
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
import com.peltaren.teacher.task.teacher.finance.incomeList.IncomeListResult;
import com.peltaren.teacher.task.teacher.finance.list.TotalRewardFineResult;
import com.peltaren.teacher.testing.TestBackend;

import java.util.ArrayList;
import java.util.List;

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

/** Wallet, withdrawal, bank card and orders, as the app opens them, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class FinanceTest {
    /**
     * Key of this teacher's records under both "finance" and "orders" in the backend data.
     */
    private static final String PHONE = "13800000017";
    private TestBackend backend;

    @Before
    public void setUp() throws Exception {
        // Unlike StudentsTest, settings are cleared before the backend starts; either way, the
        // clearing comes before the login.
        SettingsManager.getInstance().justClearData();
        backend = TestBackend.start("finance/finance.json");
        // Logs in through the backend as PHONE; the wallet and order requests below are made for
        // this account.
        backend.login(PHONE);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * Casts the found view to TextView, so a wrong or missing id throws instead of returning text.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Read after an action to see what the app sent, such as the balance after a withdrawal or the
     * card set on the mode screen.
     */
    private JsonObject account() {
        return backend.server.data.getAsJsonObject("finance").getAsJsonObject(PHONE);
    }

    /**
     * Opens the wallet directly with an explicit intent.
     */
    private MyWalletActivity wallet() {
        return open(MyWalletActivity.class, new Intent(org.robolectric.RuntimeEnvironment.getApplication(), MyWalletActivity.class));
    }

    /**
     * With the seed data, the wallet shows a balance of 123.45, the class-hour reward block and
     * the rebuy empty block.
     */
    @Test
    public void walletShowsTheAccount() {
        MyWalletActivity wallet = wallet();
        assertEquals("123.45", text(wallet, R.id.account_view));
        // Both containers are expected VISIBLE with this seed.
        assertEquals(View.VISIBLE, wallet.findViewById(R.id.class_hour_reward_no_empty_container).getVisibility());
        assertEquals(View.VISIBLE, wallet.findViewById(R.id.rebuy_empty_container).getVisibility());
    }

    /**
     * Withdrawing is tried first above and then within the balance of 123.45.
     */
    @Test
    public void withdrawRefusesMoreThanTheBalanceAndSendsCents() {
        MyWalletActivity wallet = wallet();
        // click(activity, id) taps the view with that id on the activity.
        click(wallet, R.id.start_withdraw_activity_view);
        // follow builds the activity that the wallet just started, typed as the class given.
        IWantWithdrawActivity withdraw = follow(wallet, IWantWithdrawActivity.class);
        TextView amount = withdraw.findViewById(R.id.withdraw_count);
        // 124 is more than the 123.45 balance, so setting the text alone must update the notice
        // and disable confirm.
        amount.setText("124");
        assertEquals("输入金额超出钱包可提现金额", text(withdraw, R.id.withdraw_notice));
        assertFalse(withdraw.findViewById(R.id.confirm_button).isEnabled());

        // 100 is within the balance, so the notice no longer blocks confirming.
        amount.setText("100");
        // 92 yuan over the threshold, taxed in the open top bracket
        assertEquals("本次提现个税34.04元", text(withdraw, R.id.tax_view));
        // Confirming sends the withdrawal to the backend, which lowers the stored balance.
        click(withdraw, R.id.confirm_button);
        // 123.45 minus 100 leaves 23.45, and the backend keeps it as 2345, that is, in cents.
        assertEquals(2345, account().get("balance").getAsInt());
        // The amount received is the amount withdrawn less the tax: 100 − 34.04 = 65.96.
        assertEquals("到手65.96元", text(follow(withdraw, WithdrawSuccessActivity.class), R.id.handy_money_view));
    }

    /**
     * The card screen is reached from the withdraw screen, which is opened directly.
     */
    @Test
    public void withdrawCardIsChangedWithAValidNumber() {
        IWantWithdrawActivity withdraw = open(IWantWithdrawActivity.class,
                new Intent(org.robolectric.RuntimeEnvironment.getApplication(), IWantWithdrawActivity.class));
        // The withdraw area opens the screen where the card number is entered.
        click(withdraw, R.id.withdraw_area);
        WithdrawModeActivity mode = follow(withdraw, WithdrawModeActivity.class);
        ((TextView) mode.findViewById(R.id.card_id)).setText("12345");
        // A five-digit number is refused with a toast, and the screen stays open.
        click(mode, R.id.confirm_button);
        assertEquals("请填写正确的银行卡号", ShadowToast.getTextOfLatestToast());

        ((TextView) mode.findViewById(R.id.card_id)).setText("6222999988887777");
        // A sixteen-digit number is accepted: the screen finishes and the backend stores the card
        // under card_info.
        click(mode, R.id.confirm_button);
        assertTrue(mode.isFinishing());
        assertEquals("6222999988887777", account().getAsJsonObject("card_info").get("card").getAsString());
    }

    /**
     * The order list is laid out by hand so that its first row has a bound view holder.
     */
    @Test
    public void orderListOpensTheOrderDetail() {
        OrderListActivity list = open(OrderListActivity.class,
                new Intent(org.robolectric.RuntimeEnvironment.getApplication(), OrderListActivity.class));
        RecyclerView orders = list.findViewById(R.id.order_list);
        // measure and layout are called directly; without them findViewHolderForAdapterPosition
        // returns null.
        orders.measure(0, 0);
        orders.layout(0, 0, 1000, 2000);
        // Three orders are seeded for PHONE.
        assertEquals(3, orders.getAdapter().getItemCount());
        // Clicking the item container of the first row starts the order detail.
        orders.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_container).performClick();
        Intent detail = shadowOf(list).getNextStartedActivity();
        // The started intent carries the first order's id as the "order_id" extra.
        assertEquals("901", detail.getStringExtra("order_id"));
    }

    /**
     * The phone's orders are grown to 23 before the list opens, so the first page is full and a
     * second page holds the rest.
     */
    @Test
    public void orderListLoadsTheNextPageBelowTheFirst() {
        // This is the phone's array in the backend data, so orders added to it are served to the
        // app.
        com.google.gson.JsonArray all = backend.server.data.getAsJsonObject("orders").getAsJsonArray(PHONE);
        // 2 seeded orders plus 21 copies make 23.
        for (int i = 0; i < 21; i++) { // 23 orders: a page of 20, then 3
            // A deep copy is taken so that changing the id below leaves the first order as it was.
            JsonObject order = all.get(0).getAsJsonObject().deepCopy();
            // The copies get ids 1000 to 1020, so the last one, at position 22, has id 1020.
            order.addProperty("id", String.valueOf(1000 + i));
            all.add(order);
        }
        OrderListActivity list = open(OrderListActivity.class,
                new Intent(org.robolectric.RuntimeEnvironment.getApplication(), OrderListActivity.class));
        // The list helper lays the list out at 1000×4000 before the observer is registered.
        RecyclerView orders = list(list, R.id.order_list);
        List<String> inserted = new ArrayList<>();
        // Each insertion is recorded as "start+count", so the assertion sees exactly the ranges
        // the adapter reported.
        orders.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int start, int count) {
                inserted.add(start + "+" + count);
            }
        });
        // Scrolling at the end of the list makes it settle and ask for the next page.
        orders.smoothScrollBy(0, 100); // at the end: the scroll settles and loads more
        // Idling the main looper for a second lets the smooth scroll run to its end.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        // Waits for the next-page request the scroll started.
        TestBackend.waitForRequests();
        // One insertion of 3 rows at position 20: the first page filled positions 0–19.
        assertEquals("[20+3]", inserted.toString()); // the rows the list is told of are the rows added
        // Layout, scroll and layout again, so that position 22 gets a bound view holder.
        orders.layout(0, 0, 1000, 4000);
        orders.scrollToPosition(22);
        orders.layout(0, 0, 1000, 4000);
        orders.findViewHolderForAdapterPosition(22).itemView.findViewById(R.id.item_container).performClick();
        // Row 22 is the last copy, with id 1000 + 20 = 1020.
        assertEquals("1020", shadowOf(list).getNextStartedActivity().getStringExtra("order_id"));
    }

    @Test
    public void orderDetailShowsTheOrder() {
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), OrderDetailActivity.class);
        OrderDetailActivity detail = open(OrderDetailActivity.class, intent.putExtra("order_id", "902"));
        assertTrue(text(detail, R.id.order_number_tv).contains("SN902"));
    }

    @Test
    public void orderDetailShowsADiscountWrittenWithCents() {
        // The second order in the phone's list, which the test then opens as 902, gets a
        // reduced_fee of "1250.00".
        backend.server.data.getAsJsonObject("orders").getAsJsonArray(PHONE).get(1).getAsJsonObject().addProperty("reduced_fee", "1250.00");
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), OrderDetailActivity.class);
        OrderDetailActivity detail = open(OrderDetailActivity.class, intent.putExtra("order_id", "902"));
        // "1250.00" shows as 12.50 in the reduced fee field, that is, it is read as cents; the
        // real price is shown next to it.
        assertEquals("12.50 987.50", text(detail, R.id.reduced_fee) + " " + text(detail, R.id.course_real_price_tv));
    }

    /**
     * Lays out the list found under the activity's decor view.
     */
    private static RecyclerView list(Activity activity, int id) {
        return list(activity.getWindow().getDecorView(), id);
    }

    /**
     * Measures the list and lays it out 4000 pixels tall, so several rows are bound before their
     * view holders are asked for.
     */
    private static RecyclerView list(View root, int id) {
        RecyclerView list = root.findViewById(id);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        return list;
    }

    /** The texts of the views with these ids in the row at position, "" for those not shown. */
    private static String row(RecyclerView list, int position, int... ids) {
        // findViewHolderForAdapterPosition returns null for a position that is not bound, so the
        // list must be laid out first.
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        List<CharSequence> texts = new ArrayList<>();
        for (int id : ids) {
            TextView view = row.findViewById(id);
            // A view that is not shown adds an empty string but still keeps its place. A bill in a
            // month already shown, with month and month total hidden, starts with two spaces, as
            // in "  上课迟到 -10.00 98.45".
            texts.add(view.isShown() ? view.getText() : "");
        }
        // Texts are joined with single spaces, in the order the ids were given.
        return String.join(" ", texts);
    }

    /**
     * Takes the tab's fragment from the bill activity's adapter and lays out the recycler view
     * inside it.
     */
    private static RecyclerView billTab(IncomeDetailActivity bills, int tab) {
        return list(bills.adapter.getFragment(tab).getView(), R.id.load_more_recycler_view);
    }

    /**
     * Bills, renew bonus and class-hour reward are all reached from one wallet instance, which
     * stays usable after each follow.
     */
    @Test
    public void walletOpensBillsRenewBonusAndClassHourReward() {
        MyWalletActivity wallet = wallet();
        click(wallet, R.id.income_detail_view);
        IncomeDetailActivity bills = follow(wallet, IncomeDetailActivity.class);
        // Tab 0 lists every bill: row 0 is the balance header, and the rows after it are bills.
        RecyclerView all = billTab(bills, 0);
        // The header pairs its label with the balance, 123.45.
        assertEquals("账户余额 123.45", row(all, 0, R.id.header_label, R.id.total_money));
        int[] bill = {R.id.month, R.id.month_money, R.id.type_view, R.id.money_view, R.id.balance_view};
        assertEquals("12月 45.00 课时收入 +25.00 123.45", row(all, 1, bill));
        // The second bill is in the same month as the first, so its month fields are hidden and
        // read as empty.
        assertEquals("  上课迟到 -10.00 98.45", row(all, 2, bill));
        assertEquals("11月 -150.00 提现 -200.00 78.45", row(all, 4, bill));
        // The other tabs: their total, first row and count (with the header and the load-more row).
        int[] head = {R.id.header_label, R.id.total_money}, first = {R.id.month, R.id.month_money, R.id.type_view};
        // The tabs are taken at positions 3, 4 and 1 of the bill pager.
        RecyclerView rewards = billTab(bills, 3), fines = billTab(bills, 4), incomes = billTab(bills, 1);
        // A count of 3 is the header, one reward and the load-more row.
        assertEquals("累计奖励 30.00|12月 30.00 新用户按时上课奖励|3",
                row(rewards, 0, head) + "|" + row(rewards, 1, first) + "|" + rewards.getAdapter().getItemCount());
        assertEquals("累计扣费 -10.00|12月 -10.00 上课迟到|3",
                row(fines, 0, head) + "|" + row(fines, 1, first) + "|" + fines.getAdapter().getItemCount());
        // The income tab holds four items: the header, the load-more row and two others.
        assertEquals("累计课收 75.00|4", row(incomes, 0, head) + "|" + incomes.getAdapter().getItemCount());
        // The wallet is clicked again after the bill screen was followed, because it is still the
        // activity that starts the next screen.
        click(wallet, R.id.rebuy_reward_container);
        RenewBonusActivity renew = follow(wallet, RenewBonusActivity.class);
        assertTrue(list(renew, R.id.load_more_recycler_view).getAdapter().getItemCount() > 0);
        click(wallet, R.id.class_hour_reward_container);
        LessonHourRewardActivity reward = follow(wallet, LessonHourRewardActivity.class);
        RecyclerView months = list(reward, R.id.reward_list);
        // Months are listed newest first; row 3 holds the November reward.
        assertEquals("2025年12月 12.00", row(months, 0, R.id.year_month_tv, R.id.reward_tv));
        assertEquals("2025年11月 15.00", row(months, 3, R.id.year_month_tv, R.id.reward_tv));
        // Six items in the month list.
        assertEquals(6, months.getAdapter().getItemCount());
    }

    @Test
    public void renewBonusDetailShowsTheBonus() {
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), RenewBonusDetailActivity.class);
        // The detail is opened directly with the "teacher_finance_id" extra.
        RenewBonusDetailActivity detail = open(RenewBonusDetailActivity.class, intent.putExtra("teacher_finance_id", "7"));
        assertTrue(text(detail, R.id.name_and_subject).contains("李同学"));
    }

    @Test
    public void financeMessageOpensTheLessonIncome() {
        FinancialAssistantActivity messages = open(FinancialAssistantActivity.class,
                new Intent(org.robolectric.RuntimeEnvironment.getApplication(), FinancialAssistantActivity.class));
        // Tapping the show-more view of the first message starts the lesson income screen.
        list(messages, R.id.main_list).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.show_more_view).performClick();
        LessonIncomeActivity income = follow(messages, LessonIncomeActivity.class);
        assertEquals("李同学", text(income, R.id.student_name));
    }

    /**
     * Writes the result into a new Parcel and reads it back through the creator.
     */
    private static <T extends Parcelable> T throughParcel(T result, Parcelable.Creator<T> creator) {
        Parcel parcel = Parcel.obtain();
        result.writeToParcel(parcel, 0);
        // The read position is reset to 0 after writing; without this, createFromParcel would
        // start at the end of the data.
        parcel.setDataPosition(0);
        return creator.createFromParcel(parcel);
    }

    @Test
    public void billResultsKeepTheirDataThroughAParcel() {
        // Both classes are parsed from the same JSON, so each one must keep total_money and the
        // first item's money.
        String json = "{\"state\":200,\"data\":{\"total_money\":\"30.00\",\"list\":[{\"money\":\"25.00\",\"created_at\":\"2025-12-01 10:00:00\"}]}}";
        IncomeListResult income = throughParcel(new Gson().fromJson(json, IncomeListResult.class), IncomeListResult.CREATOR);
        TotalRewardFineResult reward = throughParcel(new Gson().fromJson(json, TotalRewardFineResult.class), TotalRewardFineResult.CREATOR);
        // Both results must still report success after the round trip, as well as keep their data.
        assertTrue(income.isSuccess() && reward.isSuccess());
        assertEquals("30.00 25.00", income.getData().getTotal_money() + " " + income.getData().getList().get(0).getMoney());
        assertEquals("30.00 25.00", reward.getData().getTotal_money() + " " + reward.getData().getList().get(0).getMoney());
    }
}
