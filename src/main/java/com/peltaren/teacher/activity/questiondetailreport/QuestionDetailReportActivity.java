/*
 * Pages through the questions of one practice for review: start packs the practice id, a header
 * title and the position to open at into an Intent, initViews reads them back, and the base choice
 * activity uses createLoader and createRender to fetch questions and build one page per question.
 * pageOffset turns an index within the loaded data into the question's overall number shown in
 * each page header. The toolbar's right icon opens RectifyErrorActivity for the question on
 * screen.
 */
package com.peltaren.teacher.activity.questiondetailreport;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.zennotor.common.activtiy.questioncontent.BaseChoiceActivity;
import com.zennotor.common.activtiy.questioncontent.BaseChoiceRender;
import com.zennotor.common.activtiy.questioncontent.QuestionLoader;
import com.zennotor.common.model.ChoiceQuestion;
import com.peltaren.teacher.activity.rectify.RectifyErrorActivity;

/**
 * 题目报告详情
 */
public class QuestionDetailReportActivity extends BaseChoiceActivity<ChoiceQuestion> {

    private String practiceId;
    private String title;
    /**
     * Lets createRender set pageOffset only once, before any loaded batch reports its own start.
     */
    private boolean firstLoad = true;
    private int pageOffset;

    public static void start(Context context, String practiceId, String title, int target){
        Intent intent = new Intent(context, QuestionDetailReportActivity.class);
        intent.putExtra("practice_id", practiceId);
        intent.putExtra("title", title);
        intent.putExtra("jumpTaget", target);
        context.startActivity(intent);
    }


    @Override
    protected CharSequence getTitleText() {
        return getPageTitle();
    }

    @Override
    protected void initViews() {
        Intent intent = getIntent();
        if(intent != null){
            practiceId = intent.getStringExtra("practice_id");
            title = intent.getStringExtra("title");
            // Defaults to 0 when the intent lacks the extra.
            startPosition = intent.getIntExtra("jumpTaget", 0);
        }
    }

    protected String getPageTitle() {
        return "题目解析";
    }

    @Override
    protected BaseChoiceRender createRender(int index, int sum, ChoiceQuestion data) {
        if(firstLoad){
            firstLoad=false;
            // The first offset is the start position minus the loader's page size of 100, floored
            // at 0: opening at 150 gives 50, opening at 30 gives 0.
            pageOffset = Math.max(
                    startPosition -
                    new QuestionDetailReportLoader(null, -1,
                    QuestionDetailReportActivity.this, null, "1").pageSize, 0);
        }
        // Adding the offset turns the page index into the overall question number, e.g. index 3
        // with offset 100 becomes 103, shown as 104.
        return QuestionDetailReportRender.newInstance(data, (index + pageOffset), sum , title);
    }


    @Override
    protected QuestionLoader<ChoiceQuestion> createLoader(QuestionLoader.DataRequestCallback dataRequestCallback) {
        return new QuestionDetailReportLoader(dataList, -1,QuestionDetailReportActivity.this, dataRequestCallback, practiceId);
    }

    @Override
    protected void onPageLoaded(int start, int length) {
        // After each batch loads, numbering continues from that batch's start.
        pageOffset = start;
    }

    @Override
    protected void setupData() {
        initNetworkViews();
    }

    //关联纠错
    private void initNetworkViews() {
        vHelper.setToolBarRightIcon(getSelectorDrawable(), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Guarded by hasData so the current pager index has a matching entry in dataList.
                if (hasData()) {
                    startActivityWithExtra(RectifyErrorActivity.class, "question id",
                            dataList.get(viewPager.getCurrentItem()).getQid());
                }
            }
        });
    }




}
