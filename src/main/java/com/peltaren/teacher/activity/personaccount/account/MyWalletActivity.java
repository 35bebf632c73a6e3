/*
 * Shows the wallet screen: the balance, this month's income, lesson income, reward and fine, plus
 * two reward sections. Each reward section switches between an amount view and an empty container
 * with rule text. The presenter loads the account and calls back showLoading, hideLoading and
 * showAccount. Pull-to-refresh triggers refreshAccount, and so does a resume after a "refresh"
 * string is posted on EventBus. The last non-null account is kept in accountModel and decides
 * whether tapping a reward section opens its list or its rules page. Most other clicks record an
 * analytics event, then open help, income detail or withdrawal screens.
 */
package com.peltaren.teacher.activity.personaccount.account;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hq.hqlib.util.DisplayUtils;
import com.zennotor.common.utils.DisplayFormatUtils;
import com.peltaren.teacher.R;
import com.peltaren.teacher.activity.lessonhourreward.LessonHourRewardActivity;
import com.peltaren.teacher.activity.personaccount.incomedetail.IncomeDetailActivity;
import com.peltaren.teacher.activity.personaccount.iwantwithdraw.IWantWithdrawActivity;
import com.peltaren.teacher.activity.renewbonuspool.renewbonuslist.RenewBonusActivity;
import com.peltaren.teacher.activity.webview.WebViewActivity;
import com.peltaren.teacher.basemodule.BaseAdaptActivity;
import com.peltaren.teacher.task.teacher.finance.AccountModel;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyWalletActivity extends BaseAdaptActivity implements MyWalletContract.View {

    @BindView(R.id.swiperefresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.account_view)
    TextView accountView;
    @BindView(R.id.month_income_view)
    TextView monthIncomeView;
    @BindView(R.id.month_hour_income_view)
    TextView monthHourIncomeView;
    @BindView(R.id.month_reward_view)
    TextView monthRewardView;
    @BindView(R.id.month_fine_view)
    TextView monthFineView;

    @BindView(R.id.rebuy_empty_container)
    RelativeLayout rebuyEmptyContainer;

    @BindView(R.id.rebuy_not_empty_container)
    LinearLayout rebuyNotEmptyContainer;

    @BindView(R.id.class_hour_reward_empty_container)
    RelativeLayout classHourRewardEmptyContainer;

    @BindView(R.id.class_hour_reward_no_empty_container)
    LinearLayout classHourRewardNoEmptyContainer;

    @BindView(R.id.rebuy_reward_money_view)
    TextView rebuyRewardMoneyView;
    @BindView(R.id.class_hour_reward_money_view)
    TextView classHourRewardMoneyView;

    @BindView(R.id.scroll_view)
    NestedScrollView scrollView;
    @BindView(R.id.rebuy_reward_indicator)
    TextView rebuyRewardIndicator;
    @BindView(R.id.class_hour_reward_indicator)
    TextView classHourRewardIndicator;


    private MyWalletContract.Presenter presenter;
    /**
     * Set only by a "refresh" EventBus event and read in onResume to reload the account.
     */
    private boolean needRefresh = false;
    //我的钱包页面的各种数据
    private AccountModel accountModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_wallet);
        super.setupBackButtons();
        // The layout must be set before binding, and binding must come before any use of
        // swipeRefreshLayout below, because bound fields are null until then.
        ButterKnife.bind(this);
        // Paired with unregister in onDestroy; otherwise the bus would keep delivering to, and
        // holding, the destroyed activity.
        EventBus.getDefault().register(this);
        setupStatusBar();
        // true scales the spinner in; its resting position is 80dp, converted to pixels for this
        // display.
        swipeRefreshLayout.setProgressViewEndTarget(true, DisplayUtils.dpToPx(this, 80));
        // Created before setupRefresh and loadAccount, since both call into the presenter.
        presenter = new MyWalletPresenter(this, this);
        setupRefresh();
        loadAccount();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void setupStatusBar() {
        // setStatusBarColor exists only from API 21; older devices keep the theme's status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimaryOrange));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (needRefresh) {
            presenter.refreshAccount();
        }
    }

    /**
     * Called on the main thread for any String posted to the default bus; only the exact text
     * "refresh" has an effect, and other strings are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String event) {
        switch (event) {
            case "refresh":
                needRefresh = true;
                break;
        }
    }


    private void setupRefresh() {
        swipeRefreshLayout.setColorSchemeResources(R.color.c1_1);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.refreshAccount();
            }
        });
    }

    private void loadAccount() {
        presenter.loadAccount();
    }

    @Override
    public void showLoading() {
        swipeRefreshLayout.setRefreshing(true);
    }

    @Override
    public void hideLoading() {
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void showAccount(AccountModel account) {
        // A null account only switches both reward sections to their empty state; the balance and
        // month texts and accountModel keep their earlier values.
        if (account != null) {
            bindAccountInfo(account);
            bindRebuyReward(account);
            bindClassHourReward(account);
        } else {
            //把再次购买的View切为文案
            toggleRebuyContainer(true);
            //更改课时奖励的文案信息
            toggleClassHourContainer(true);
        }
    }

    /**
     * 绑定基本信息(账户余额和其他)
     *
     * @param account 信息
     */
    private void bindAccountInfo(AccountModel account) {
        // Cached for the reward click handlers, which choose between list and rules page from it.
        accountModel = account;
        String balanceText = DisplayFormatUtils.formatFenAsYuan(account.getBalance());
        accountView.setText(balanceText);
        String currentMonthTotalIncomeText = DisplayFormatUtils.formatCentsWithZeroPad(account.getCurrentMonthTotalIncome());
        monthIncomeView.setText(currentMonthTotalIncomeText);
        String currentMonthLessonIncomeText = DisplayFormatUtils.formatCentsWithZeroPad(account.getCurrentMonthLessonIncome());
        monthHourIncomeView.setText(currentMonthLessonIncomeText);
        String currentMonthRewardText = DisplayFormatUtils.formatCentsWithZeroPad(account.getCurrentMonthReward());
        monthRewardView.setText(currentMonthRewardText);
        String currentMonthFineText = DisplayFormatUtils.formatCentsWithZeroPad(account.getCurrentMonthFine());
        monthFineView.setText(currentMonthFineText);
    }

    /**
     * 所有课时奖励的信息
     *
     * @param account 信息
     */
    private void bindClassHourReward(AccountModel account) {
        String classHoursRewardCent = DisplayFormatUtils.formatCentsWithZeroPad(account.getCurrentMonthHourReward());
        // The branch is decided by parsing the formatted text back to a number, so the check
        // matches what is shown. A null reward, or one that parses to 0 or less, shows the empty
        // container with the rule text.
        double classHoursRewardAmount = DisplayFormatUtils.parseDoubleSafe(classHoursRewardCent);
        if (account.getCurrentMonthHourReward() != null && classHoursRewardAmount > 0) {
            toggleClassHourContainer(false);
            classHourRewardIndicator.setText("本月课时奖励月底发放");
            classHourRewardMoneyView.setText(classHoursRewardCent);
        } else {
            classHourRewardIndicator.setText("查看规则");
            toggleClassHourContainer(true);
        }
    }

    /**
     * 所有重购奖励的信息
     *
     * @param account 信息
     */
    private void bindRebuyReward(AccountModel account) {
        String rebuyRewardCent = DisplayFormatUtils.formatCentsWithZeroPad(account.getWaitRebuyReward());
        double rebuyAmount = DisplayFormatUtils.parseDoubleSafe(rebuyRewardCent);
        if (account.getWaitRebuyReward() != null && rebuyAmount > 0) {
            toggleRebuyContainer(false);
            // With an amount present, the indicator text is cleared.
            rebuyRewardIndicator.setText("");
            rebuyRewardMoneyView.setText(rebuyRewardCent);
        } else {
            //把再次购买的View切为文案
            rebuyRewardIndicator.setText("查看规则");
            toggleRebuyContainer(true);
        }
    }

    /**
     * 根据有无再次购买的 Reward来配置
     *
     * @param noReBuyReward 是否没有再次购买的Reward
     */
    private void toggleRebuyContainer(boolean noReBuyReward) {
        // Exactly one of the two containers is visible at a time; GONE also removes the hidden one
        // from the layout.
        rebuyEmptyContainer.setVisibility(noReBuyReward ? View.VISIBLE : View.GONE);
        rebuyNotEmptyContainer.setVisibility(noReBuyReward ? View.GONE : View.VISIBLE);
    }

    /**
     * 显示课时奖励的部分
     *
     * @param noClassHourReward 是否没有课时奖励
     */
    private void toggleClassHourContainer(boolean noClassHourReward) {
        classHourRewardEmptyContainer.setVisibility(noClassHourReward ? View.VISIBLE : View.GONE);
        classHourRewardNoEmptyContainer.setVisibility(noClassHourReward ? View.GONE : View.VISIBLE);
    }

    /**
     * Launches the wallet screen with no extras.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, MyWalletActivity.class);
        activity.startActivity(intent);
    }

    @OnClick(R.id.question_title_view)
    public void gotoMyWalletHelp() {
        MobclickAgent.onEvent(this, "16040");
        WebViewActivity.startFaq(this);
    }

    @OnClick(R.id.income_detail_view)
    public void gotoFinanceDetailActivity() {
        MobclickAgent.onEvent(this, "16041");
        //跳转到收支明细的页面
        Intent intent = new Intent(this, IncomeDetailActivity.class);
        startActivity(intent);
    }

    /**
     * Same event and destination as the income detail view, so tapping either area opens income
     * detail.
     */
    @OnClick(R.id.income_detail_container)
    public void clickIncomeDetailContainer() {
        MobclickAgent.onEvent(this, "16041");
        Intent intent = new Intent(this, IncomeDetailActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.start_withdraw_activity_view)
    public void gotoWithdrawActivity() {
        MobclickAgent.onEvent(this, "16048");
        IWantWithdrawActivity.start(this);
    }

    /**
     * 点击再次购买的帮助图标触发的方法
     */
    @OnClick(R.id.rebuy_reward_help)
    public void gotoRebuyRewardHelp() {
        WebViewActivity.startRenewReward(this);
    }

    /**
     * 当前课时奖励的帮助界面
     */
    @OnClick(R.id.class_hour_reward_help)
    public void gotoTotalRewardHelp() {
        WebViewActivity.startClassReward(this);
    }

    /**
     * 打开再次购买奖励的列表
     */
    @OnClick(R.id.rebuy_reward_container)
    public void gotoTotalRebuyBonusActivity() {
        MobclickAgent.onEvent(this, "16049");
        // accountModel stays null until showAccount first receives a non-null account, so a tap
        // before that goes to the rules page.
        if (accountModel != null) {
            double totalBonusAmount = DisplayFormatUtils.parseDoubleSafe(DisplayFormatUtils.formatCentsWithZeroPad(accountModel.getTotalRebuyBonus()));
            double waitBonusAmount = DisplayFormatUtils.parseDoubleSafe(DisplayFormatUtils.formatCentsWithZeroPad(accountModel.getWaitRebuyReward()));
            //有累计，或者有已入账，就显示列表
            if (totalBonusAmount > 0 || waitBonusAmount > 0) {
                Intent intent = new Intent(this, RenewBonusActivity.class);
                startActivity(intent);
            } else {
                //跳转到规则页
                MobclickAgent.onEvent(this, "14027");
                WebViewActivity.startRenewReward(this);
            }
        } else {
            MobclickAgent.onEvent(this, "14027");
            WebViewActivity.startRenewReward(this);
        }
    }

    /**
     * 打开课时奖励的列表
     */
    @OnClick(R.id.class_hour_reward_container)
    public void gotoClassHourRewardActivity() {
        MobclickAgent.onEvent(this, "16050");
        if (accountModel != null) {
            // This check uses the total hour bonus, while bindClassHourReward uses the current
            // month's hour reward. With 0 this month and a total above 0, the section shows its
            // empty state but a tap opens the list.
            String classHourRewardCent = DisplayFormatUtils.formatCentsWithZeroPad(accountModel.getTotalHoursBonus());
            double classHourRewardAmount = DisplayFormatUtils.parseDoubleSafe(classHourRewardCent);
            //有累计的课时奖励，就显示列表
            if (classHourRewardAmount > 0) {
                Intent intent = new Intent(this, LessonHourRewardActivity.class);
                startActivity(intent);
            } else {
                //跳转到规则页面
                MobclickAgent.onEvent(this, "14029");
                WebViewActivity.startClassReward(this);
            }
        } else {
            MobclickAgent.onEvent(this, "14029");
            WebViewActivity.startClassReward(this);
        }
    }

}
