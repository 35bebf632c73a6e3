/*
 * Tabbed bill detail screen with five tabs; for each tab position the base class asks for an
 * adapter, a request binding, an empty-list config and request parameters, so the four switches
 * must use the same position numbers. Positions 0, 3 and 4 share one task and one result type and
 * differ only in the "type" parameter set in setTabParams, while positions 1 and 2 each have their
 * own task.
 */
package com.peltaren.teacher.activity.personaccount.incomedetail;

import android.os.Bundle;
import android.view.View;

import com.zennotor.common.activtiy.basemodule.baselist.baselist.ApiBinding;
import com.zennotor.common.activtiy.basemodule.baselist.baselist.BaseListAdapter;
import com.zennotor.common.activtiy.basemodule.baselist.baselist.BaseListConfig;
import com.zennotor.common.activtiy.basemodule.baselist.basetab.BaseTabActivity;
import com.peltaren.teacher.R;
import com.peltaren.teacher.activity.personaccount.incomedetail.adapter.BalanceAdapter;
import com.peltaren.teacher.activity.personaccount.incomedetail.adapter.FineAdapter;
import com.peltaren.teacher.activity.personaccount.incomedetail.adapter.LessonIncomeAdapter;
import com.peltaren.teacher.activity.personaccount.incomedetail.adapter.RewardAdapter;
import com.peltaren.teacher.activity.personaccount.incomedetail.adapter.WithdrawAdapter;
import com.peltaren.teacher.activity.webview.WebViewActivity;
import com.peltaren.teacher.task.teacher.finance.incomeList.IncomeListResult;
import com.peltaren.teacher.task.teacher.finance.incomeList.IncomeListTask;
import com.peltaren.teacher.task.teacher.finance.list.TotalRewardFineResult;
import com.peltaren.teacher.task.teacher.finance.list.TotalRewardFineTask;
import com.peltaren.teacher.task.teacher.withdrawals.list.WithdrawalListResult;
import com.peltaren.teacher.task.teacher.withdrawals.list.WithdrawalListTask;

import java.util.Map;

/**
 * 账单明细
 */
public class IncomeDetailActivity extends BaseTabActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The help icon on the right of the toolbar opens the FAQ web page.
        vHelper.setToolBarRightIcon(R.drawable.ic_help_white_select, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebViewActivity.startFaq(IncomeDetailActivity.this);
            }
        });
        vHelper.showToolBar();

        configActivityHeaderColor(R.color.colorPrimaryOrange);
    }

    @Override
    protected CharSequence getTitleText() {
        return "账单明细";
    }

    @Override
    protected String[] getTabTitles() {
        // This order fixes the position numbers used by every switch below: 0 all, 1 lesson
        // income, 2 withdrawals, 3 rewards, 4 fees.
        return new String[]
                {"全部", "课收", "提现", "奖励", "扣费"
                };
    }


    @Override
    protected BaseListAdapter createListAdapter(int tabPosition) {
        BaseListAdapter adapter = null;
        // A position outside 0 to 4 matches no case and the method returns null.
        switch (tabPosition) {
            case 0:
                adapter = new BalanceAdapter(this);
                break;
            case 1:
                adapter = new LessonIncomeAdapter();
                break;
            case 2:
                adapter = new WithdrawAdapter();
                break;
            case 3:
                adapter = new RewardAdapter(this);
                break;
            case 4:
                adapter = new FineAdapter();
                break;
        }

        return adapter;
    }

    @Override
    protected ApiBinding getTabBinding(int tabPosition) {
        ApiBinding binding = null;

        // Lesson income and withdrawals each use their own task and result type; all, rewards and
        // fees share TotalRewardFineTask and are told apart by setTabParams. A position outside 0
        // to 4 gets null.
        switch (tabPosition) {
            case 1:
                binding = new ApiBinding(IncomeListTask.class, IncomeListResult.class);
                break;
            case 2:
                binding = new ApiBinding(WithdrawalListTask.class, WithdrawalListResult.class);
                break;
            case 0:
            case 3:
            case 4:
                binding = new ApiBinding(TotalRewardFineTask.class, TotalRewardFineResult.class);
                break;
        }

        return binding;
    }

    @Override
    public BaseListConfig getTabConfig(int tabPosition) {
        // Every tab gets the same color; only the empty-list title depends on the tab, and a
        // position outside 0 to 4 gets no title here.
        BaseListConfig config = new BaseListConfig();
        config.setColorRes(R.color.c1_2);
        switch (tabPosition) {
            case 0:
                config.setTitle("您暂时没有收支明细哦~");
                break;
            case 1:
                config.setTitle("您暂时没有课收记录哦~");
                break;
            case 2:
                config.setTitle("您暂时没有提现记录哦~");
                break;
            case 3:
                config.setTitle("您暂时没有奖励记录哦~");
                break;
            case 4:
                config.setTitle("您暂时没有扣费记录哦~");
                break;
        }
        return config;
    }

    @Override
    protected void setTabParams(int tabPosition, Map<String, Object> params) {
        // Only the tabs that share TotalRewardFineTask add a "type" value, passed as a string: "0"
        // for position 0, "2" for 3 and "22" for 4. Tabs 1 and 2 add nothing because their tasks
        // already tell them apart.
        switch (tabPosition) {
            case 0:
                params.put("type", "0");
                break;
            case 3:
                params.put("type", "2");
                break;
            case 4:
                params.put("type", "22");
                break;
        }
    }
}
