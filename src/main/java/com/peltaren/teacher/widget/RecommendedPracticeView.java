/*
 * Shows a knowledge point's title, its numeric difficulty and a one-character badge whose text,
 * background and text color are chosen from that number. The constructor inflates the item layout
 * into this view and keeps its three text views, which every setter and getter then uses.
 */
package com.peltaren.teacher.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.peltaren.teacher.R;

  public class RecommendedPracticeView extends RelativeLayout {

    private TextView titleView;
    private TextView degreeView;
    private TextView difficultyView;

    public void setKnowledgePointTitle(String title) {
      titleView.setText(title);
    }

    public String getKnowledgePointTitle() {
      return titleView.getText().toString();
    }

    /**
     * Difficulty bands are [0, 2) easy, [2, 4) medium, and everything else hard, including
     * negative values and NaN; e.g. 3.5 is medium and 4.0 is hard. The number is shown in
     * float-to-string form, so 3 appears as 3.0.
     */
    public void setDifficultyDegree(float degree) {
      degreeView.setText(degree+"");
      String difficultyText;
      int backgroundImageRes;
      int colorPrimary;

      if (isEasyDifficulty(degree)) {
        difficultyText = "易";
        backgroundImageRes = R.drawable.shape_difficulty_degree_image_easy;
        colorPrimary = R.color.colorPrimary;
      } else if(isMediumDifficulty(degree)){
        difficultyText = "中";
        backgroundImageRes = R.drawable.shape_difficulty_degree_image_normal;
        colorPrimary = R.color.colorLightGreen;
      } else {
        difficultyText = "难";
        backgroundImageRes = R.drawable.shape_difficulty_degree_image_hard;
        colorPrimary = R.color.colorLightRed;
      }
      difficultyView.setText(difficultyText);
      difficultyView.setBackgroundResource(backgroundImageRes);
      // colorPrimary holds a color resource id, which getColor turns into the actual color value.
      difficultyView.setTextColor(getResources().getColor(colorPrimary));
    }

    private boolean isMediumDifficulty(float degree) {
      return 2.0f <= degree && degree < 4.0f;
    }

    private boolean isEasyDifficulty(float degree) {
      return 0.00f <= degree && degree < 2.00f;
    }

    public RecommendedPracticeView(Context context, AttributeSet attrs) {
      super(context, attrs);
      View view = LayoutInflater.from(context).inflate(R.layout.item_recommended_practice, this, true);
      titleView = (TextView) view.findViewById(R.id.text_knowledge_point_title);
      degreeView = (TextView) view.findViewById(R.id.text_difficulty_degree);
      difficultyView = (TextView) view.findViewById(R.id.text_difficulty_degree_image);
    }
  }
