/*
 * Shows a fixed list of banks and returns the user's pick to the screen that started it. start
 * sends the current CardInfo with request code 1. onCreate reads that card's bank into
 * selectedBank, builds the bank list, marks the entries whose name matches, and hands the list to
 * SelectBankAdapter. A row click finishes the activity with RESULT_OK, adding a bank_name extra
 * only when the tapped bank differs from the card's bank. The activity's click handler and the
 * adapter share the same list instance.
 */
package com.peltaren.teacher.activity.personaccount.selectbank;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.peltaren.teacher.R;
import com.peltaren.teacher.basemodule.BaseAdaptActivity;
import com.peltaren.teacher.model.withdraw.CardInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择银行Activity
 */
public class SelectBankActivity extends BaseAdaptActivity {
    /**
     * Filled by ButterKnife.bind in onCreate and null before that call.
     */
    @BindView(R.id.recycle_view) RecyclerView recyclerView;
    /** 预选择的银行 */
    private String selectedBank = "";
    private SelectBankAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_bank);
        // Must follow setContentView so that the RecyclerView can be found in the inflated layout.
        ButterKnife.bind(this);
        tintStatusBar();
        setupBackButtons();
        // readCardInfo has to run before markPreSelected, which compares against selectedBank. The
        // flags must be set before setupAdapter so that the first bind already shows the
        // highlighted row.
        readCardInfo();
        List<BankModel> bankList = createBankList();
        markPreSelected(bankList);
        setupLayoutManager();
        setupAdapter(bankList);
    }

    /**
     * 调整状态栏颜色
     */
    private void tintStatusBar() {
        // Window.setStatusBarColor exists only from API 21, so older devices keep the theme's
        // status bar color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.setStatusBarColor(getResources().getColor(R.color.colorPrimaryOrange));
        }
    }

    /**
     * 启动SelectBankActivity
     * @param baseAdaptActivity Activity
     * @param cardInfo 信息
     */
    public static void start(BaseAdaptActivity baseAdaptActivity, CardInfo cardInfo) {
        Intent intent = new Intent(baseAdaptActivity, SelectBankActivity.class);
        // CardInfo travels as a Parcelable under the key card_info, the same key readCardInfo
        // reads back.
        intent.putExtra("card_info", cardInfo);
        // The caller's onActivityResult receives request code 1 together with the result that the
        // click handler sets.
        baseAdaptActivity.startActivityForResult(intent,1);
    }
    /**
     * 读取CardInfo
     */
    private void readCardInfo() {
        CardInfo cardInfo = getIntent().getParcelableExtra("card_info");
        // A missing extra, or a card with no bank, leaves selectedBank at its initial value.
        if(cardInfo != null && cardInfo.getBank() != null){
            selectedBank = cardInfo.getBank();
        }
    }

    /**
     * 标记预选的银行名称
     * @param bankList 银行列表
     */
    private void markPreSelected(List<BankModel> bankList) {
        if(selectedBank != null) {
            for(final BankModel bankModel : bankList){
                // This is an exact, case-sensitive match on the full name, so the card's bank must
                // be spelled exactly as in createBankList to be highlighted. Every matching entry
                // is marked, not just the first.
                if( bankModel.getBankName().equals(selectedBank) ) {
                    bankModel.setPreSelected(true);
                }
            }
        }
    }

    /**
     * 初始化适配器
     */
    private void setupAdapter(final List<BankModel> bankList) {
        adapter = new SelectBankAdapter(this,bankList);
        adapter.setOnItemClickListener(new SelectBankAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, int id) {
                // position comes from getLayoutPosition in the adapter and indexes the same list
                // the adapter shows. The two stay aligned as long as the list is not changed after
                // setup.
                BankModel bankModel = bankList.get(position);
                Intent  intent = new Intent();
                // Picking the bank already on the card returns RESULT_OK with no bank_name extra,
                // so the caller can read an absent extra as no change. For example, a card whose
                // bank is the second entry plus a tap on that row gives a result intent without
                // extras.
                if( ! bankModel.getBankName().equals(selectedBank)) {
                    intent.putExtra("bank_name",bankList.get(position).getBankName());
                }
                setResult(RESULT_OK,intent);
                finish();
            }
        });
        recyclerView.setAdapter(adapter);
    }

    /**
     * 初始化布局管理器
     */
    private void setupLayoutManager() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // VERTICAL is already the LinearLayoutManager default and is set here explicitly.
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
    }

    /**
     * 创建银行列表
     */
    private List<BankModel> createBankList() {
        // Builds the 15 entries in display order. Each name here is what markPreSelected and the
        // click handler compare with CardInfo.getBank, and each logo is a drawable resource id.
        List<BankModel> bankList = new ArrayList<BankModel>();
        /** 中国工商银行 */
        BankModel  gongshangBankModel = new BankModel();
        gongshangBankModel.setBankImageId(R.drawable.zhongguogongshang_bank);
        gongshangBankModel.setBankName("\u4e2d\u56fd\u5de5\u5546\u94f6\u884c");
        bankList.add(gongshangBankModel);
        /** 中国银行 */
        BankModel  zhongguoBankModel = new BankModel();
        zhongguoBankModel.setBankImageId(R.drawable.china_bank);
        zhongguoBankModel.setBankName("\u4e2d\u56fd\u94f6\u884c");
        bankList.add(zhongguoBankModel);

        /** 交通银行 */
        BankModel  jiaotongBankModel = new BankModel();
        jiaotongBankModel.setBankImageId(R.drawable.jiaotong_bank);
        jiaotongBankModel.setBankName("\u4ea4\u901a\u94f6\u884c");
        bankList.add(jiaotongBankModel);
        /** 平安银行 */
        BankModel  pinganBankModel = new BankModel();
        pinganBankModel.setBankImageId(R.drawable.pingan_bank);
        pinganBankModel.setBankName("\u5e73\u5b89\u94f6\u884c");
        bankList.add(pinganBankModel);

        /** 民生银行 */
        BankModel  minshengBankModel = new BankModel();
        minshengBankModel.setBankImageId(R.drawable.minsheng_bank);
        minshengBankModel.setBankName("\u6c11\u751f\u94f6\u884c");
        bankList.add(minshengBankModel);

        /** 华夏银行 */
        BankModel  huaxiaBankModel = new BankModel();
        huaxiaBankModel.setBankImageId(R.drawable.huaxia_bank);
        huaxiaBankModel.setBankName("\u534e\u590f\u94f6\u884c");
        bankList.add(huaxiaBankModel);

        /** 中国农业银行 */
        BankModel  zhongguonongyeBankModel = new BankModel();
        zhongguonongyeBankModel.setBankImageId(R.drawable.zhongguonongye_bank);
        zhongguonongyeBankModel.setBankName("\u4e2d\u56fd\u519c\u4e1a\u94f6\u884c");
        bankList.add(zhongguonongyeBankModel);

        /** 中国邮政储蓄银行 */
        BankModel  zhongguodepositBankModel = new BankModel();
        zhongguodepositBankModel.setBankImageId(R.drawable.zhongguodeposit_bank);
        zhongguodepositBankModel.setBankName("\u4e2d\u56fd\u90ae\u653f\u50a8\u84c4\u94f6\u884c");
        bankList.add(zhongguodepositBankModel);

        /** 兴业银行 */
        BankModel  xingyeBankModel = new BankModel();
        xingyeBankModel.setBankImageId(R.drawable.xingye_bank);
        xingyeBankModel.setBankName("\u5174\u4e1a\u94f6\u884c");
        bankList.add(xingyeBankModel);

        /** 中国建设银行 */
        BankModel  zhongguojiansheBankModel = new BankModel();
        zhongguojiansheBankModel.setBankImageId(R.drawable.zhongguojianshe_bank);
        zhongguojiansheBankModel.setBankName("\u4e2d\u56fd\u5efa\u8bbe\u94f6\u884c");
        bankList.add(zhongguojiansheBankModel);

        /** 中信银行 */
        BankModel  zhongxinBankModel = new BankModel();
        zhongxinBankModel.setBankImageId(R.drawable.zhongxin_bank);
        zhongxinBankModel.setBankName("\u4e2d\u4fe1\u94f6\u884c");
        bankList.add(zhongxinBankModel);

        /** 招商银行 */
        BankModel  zhaoshangBankModel = new BankModel();
        zhaoshangBankModel.setBankImageId(R.drawable.zhaoshang_bank);
        zhaoshangBankModel.setBankName("\u62db\u5546\u94f6\u884c");
        bankList.add(zhaoshangBankModel);


        /** 中国光大银行 */
        BankModel  zhongguoguangdaBankModel = new BankModel();
        zhongguoguangdaBankModel.setBankImageId(R.drawable.zhongguoguangda_bank);
        zhongguoguangdaBankModel.setBankName("\u4e2d\u56fd\u5149\u5927\u94f6\u884c");
        bankList.add(zhongguoguangdaBankModel);

        /** 上海浦东发展银行 */
        BankModel  shanghaipudongfazhanBankModel = new BankModel();
        shanghaipudongfazhanBankModel.setBankImageId(R.drawable.shanghaipudongfazhan_bank);
        shanghaipudongfazhanBankModel.setBankName("\u4e0a\u6d77\u6d66\u4e1c\u53d1\u5c55\u94f6\u884c");
        bankList.add(shanghaipudongfazhanBankModel);

        /** 中国广发银行 */
        BankModel  zhongguoguangfaBankModel = new BankModel();
        zhongguoguangfaBankModel.setBankImageId(R.drawable.zhongguoguangfa_bank);
        zhongguoguangfaBankModel.setBankName("\u4e2d\u56fd\u5e7f\u53d1\u94f6\u884c");
        bankList.add(zhongguoguangfaBankModel);

        // Returns a new list on each call, so every onCreate starts with no flags set before
        // markPreSelected runs.
        return  bankList;
    }
}
