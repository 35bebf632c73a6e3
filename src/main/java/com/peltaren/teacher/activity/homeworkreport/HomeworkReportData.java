/*
 * Turns a HomeworkReport into the strings, colors, drawable ids and visibility flags that
 * HomeworkReportActivity puts on screen, all computed once in the constructor. Question and
 * knowledge entries become QuestionItem and KnowledgeItem lists for their adapters.
 */
package com.peltaren.teacher.activity.homeworkreport;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import com.peltaren.teacher.R;
import com.peltaren.teacher.activity.homeworkreport.adapter.QuestionItem;
import com.peltaren.teacher.activity.homeworkreport.knowledgelist.KnowledgeItem;
import com.peltaren.teacher.model.homeworkreport.HomeworkReport;
import com.zennotor.common.utils.DateUtils;

import java.util.ArrayList;

public class HomeworkReportData {

    String homeworkName = "";
    String accuracyText = "";
    String durationText = "";
    String correctCountText = "";
    String questionCountText = "";
    int difficultyLevel = 0;
    String difficultyText = "";
    ArrayList<QuestionItem> questions = new ArrayList<>();
    ArrayList<KnowledgeItem> knowledgeItems = new ArrayList<>();
    public String evaluate;
    /**
     * Report accuracy as a fraction from 0 to 1 for the progress bar; accuracyText keeps the
     * percentage.
     */
    float accuracy;

    public int evaluateBtnVisibility = View.GONE;
    public int evaluateLayoutVisibility = View.GONE;

    public HomeworkReportData(HomeworkReport report) {
        homeworkName = report.getHomeworkName();
        accuracy = report.getAccuracy() / 100.0F;
        // Rounded to a whole number without a percent sign, e.g. 87.6 gives "88".
        accuracyText = String.format("%.0f", report.getAccuracy());
        durationText = DateUtils.formatDuration(report.getDuration());
        correctCountText = String.format("%d", report.getCorrectCount());
        questionCountText = "/" + String.format("%d", report.getQuestionCount());
        difficultyLevel = report.getDifficultyLevel();
        // Clamped to the range 1 to 3, e.g. 0 becomes 1 and 5 becomes 3.
        if (difficultyLevel < 1) {
            difficultyLevel = 1;
        } else if (difficultyLevel > 3) {
            difficultyLevel = 3;
        }
        difficultyText = String.format("%.1f", report.getDifficulty());
        for (HomeworkReport.QuestionList temp : report.getQuestionLists()) {
            QuestionItem question = new QuestionItem();
            question.text = String.valueOf(temp.getNo());
            // Status 1 and status 2 give white text on a filled circle; any other status gives
            // colored text on a dashed outline.
            question.textColor = statusColor(temp.getStatue());
            question.backgroundRes = statusIcon(temp.getStatue());
            questions.add(question);
        }
        for (HomeworkReport.KnowledgeList temp : report.getKnowledgeLists()) {
            KnowledgeItem item = new KnowledgeItem();
            item.title = temp.getName();
            // Proficiency is a fraction, and the percent is truncated, e.g. 0.756 gives "75%".
            item.accuracy = (int)(temp.getProficiency() * 100.0F) + "%";
            item.textColor = accuracyColor(temp.getProficiency());
            knowledgeItems.add(item);
        }

        evaluate = report.getEvaluate();
        // The button shows only for a completed report without an evaluation, and the text area
        // only for a completed report with one. At most one of them is visible, and neither shows
        // for an incomplete report.
        evaluateBtnVisibility = report.isCompleted() && TextUtils.isEmpty(this.evaluate) ? View.VISIBLE : View.GONE;
        evaluateLayoutVisibility = !report.isCompleted() || TextUtils.isEmpty(this.evaluate) ? View.GONE : View.VISIBLE;
    }

    private int statusColor(int statusCode) {
        int color;
        switch (statusCode) {
            case 1:
                color = Color.WHITE;
                break;
            case 2:
                color = Color.WHITE;
                break;
            default:
                color = 0xFFF7A92D;
                break;
        }
        return color;
    }

    private int statusIcon(int statusCode) {
        int drawableId;
        switch (statusCode) {
            case 1:
                drawableId = R.drawable.circle_green;
                break;
            case 2:
                drawableId = R.drawable.circle_orange;
                break;
            default:
                drawableId = R.drawable.circle_stroke_dashed;
                break;
        }
        return drawableId;
    }

    /**
     * Three bands: below 0.01 (which also prints as "0%"), 1.0 or more, and everything in between,
     * which shares the text color of questions with other status codes.
     */
    private int accuracyColor(float proficiency) {
        if (proficiency < 0.01) {
            return 0xFF999999;
        } else if (proficiency >= 1.0F) {
            return 0xFF3EDFB3;
        } else {
            return 0xFFF7A92D;
        }
    }
}
