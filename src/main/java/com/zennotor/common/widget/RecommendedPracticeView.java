/*
 * Shows one recommended-practice row inflated from item_recommended_practice, with a
 * knowledge-point title, a numeric difficulty and a coloured difficulty badge. Callers fill it
 * through the setters, and setDifficultyLevel picks the badge's text, background and colour
 * together from one integer level.
 */
package com.zennotor.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zennotor.common.R;

public class RecommendedPracticeView extends RelativeLayout {

    private View view;
    private TextView knowledgePointTitleView;
    private TextView difficultyDegreeView;
    private TextView difficultyDegreeImageView;

    public RecommendedPracticeView(Context context) {
        this(context, null, 0);
    }

    public RecommendedPracticeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecommendedPracticeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // With attachToRoot set to true, inflate returns this view itself, and the child views are
        // looked up beneath it.
        view = LayoutInflater.from(context).inflate(R.layout.item_recommended_practice, this, true);
        knowledgePointTitleView = view.findViewById(R.id.text_knowledge_point_title);
        difficultyDegreeView = view.findViewById(R.id.text_difficulty_degree);
        difficultyDegreeImageView = view.findViewById(R.id.text_difficulty_degree_image);
    }

    public void setKnowledgePointTitle(String title) {
        knowledgePointTitleView.setText(title);
    }

    public String getKnowledgePointTitle() {
        return knowledgePointTitleView.getText().toString();
    }

    /**
     * The float is converted by string concatenation, so 3.5f shows as "3.5" and 3f shows as
     * "3.0".
     */
    public void setDifficultyDegree(float degree) {
        difficultyDegreeView.setText(degree+"");
    }

    public void setDifficultyDegree(String degree) {
        difficultyDegreeView.setText(degree);
    }

    /**
     * 设置难度等级
     */
    public void setDifficultyLevel(int level) {
        String text;
        int setBackgroundRes;
        int color;
        // Level 1 maps to the easy style "易" and level 2 maps to "中". Every other value, including
        // 0, negative numbers and 3 or more, falls through to the hard style "难".
        if (isEasyDegree(level)) {
            text = "易"; color = R.color.colorPrimary; setBackgroundRes = R.drawable.shape_difficulty_degree_image_easy;
       } else if(isNormalDegree(level)) {
            text = "中"; color = R.color.colorLightGreen; setBackgroundRes = R.drawable.shape_difficulty_degree_image_normal;
        } else {
            text = "难"; color = R.color.colorLightRed; setBackgroundRes = R.drawable.shape_difficulty_degree_image_hard;
        }
        difficultyDegreeImageView.setText(text);
        difficultyDegreeImageView.setBackgroundResource(setBackgroundRes);
        // color holds a colour resource id, so it has to be resolved through getResources() before
        // use rather than passed straight to setTextColor.
        difficultyDegreeImageView.setTextColor(getResources().getColor(color));
    }

    /**
     * 是否中等难度
     */
    private boolean isNormalDegree(int level) {
        return level == 2;
    }

    /**
     * 是否容易难度
     */
    private boolean isEasyDegree(int level) {
        return level == 1;
    }
}
