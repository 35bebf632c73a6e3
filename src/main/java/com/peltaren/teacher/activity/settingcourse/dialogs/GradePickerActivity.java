/*
 * Shows a dialog-style screen of thirteen grade toggles and returns the chosen ones to the caller.
 * On create it reads the preselected ids from the launching Intent, builds a fixed list of Grade
 * objects and a list of buttons in the same order, checks the buttons whose grade ids were passed
 * in, and attaches one shared click listener. Each tap flips both the Grade flag and its button,
 * and the confirm button stays enabled only while at least one grade is checked. Confirming
 * returns the checked indexes under RESULT_GRADE, while closing sets no result.
 */
package com.peltaren.teacher.activity.settingcourse.dialogs;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.peltaren.teacher.R;
import com.peltaren.teacher.model.grade.Grade;

import java.util.ArrayList;
import java.util.List;

public class GradePickerActivity extends Activity {

    //数据内容

    private List<String> selectedGradeIds;
    /**
     * Runs parallel to grades: the button at index i stands for the grade at index i, and
     * toggleGrade depends on that pairing.
     */
    private List<RadioButton> gradeButtons;
    /**
     * Holds the check state of each grade. Grade ids equal their positions, 0 to 12, so ids and
     * indexes can be used interchangeably.
     */
    private List<Grade> grades;

    //UI 内容

    @BindView(R.id.rb_grade_1)
    RadioButton mRbGrade1;
    @BindView(R.id.rb_grade_2)
    RadioButton mRbGrade2;
    @BindView(R.id.rb_grade_3)
    RadioButton mRbGrade3;
    @BindView(R.id.rb_grade_4)
    RadioButton mRbGrade4;
    @BindView(R.id.rb_grade_5)
    RadioButton mRbGrade5;
    @BindView(R.id.rb_grade_6)
    RadioButton mRbGrade6;
    @BindView(R.id.rb_grade_6_xiao)
    RadioButton mRbGrade6Primary;
    @BindView(R.id.rb_grade_7)
    RadioButton mRbGrade7;
    @BindView(R.id.rb_grade_8)
    RadioButton mRbGrade8;
    @BindView(R.id.rb_grade_9)
    RadioButton mRbGrade9;
    @BindView(R.id.rb_high_grade_1)
    RadioButton mRbGradeHigh1;
    @BindView(R.id.rb_high_grade_2)
    RadioButton mRbGradeHigh2;
    @BindView(R.id.rb_high_grade_3)
    RadioButton mRbGradeHigh3;
    @BindView(R.id.tv_grade_6)
    TextView mTvGrade;
    @BindView(R.id.tv_grade_6_declare)
    TextView mTvGradeDeclare;
    @BindView(R.id.tv_confirm)
    TextView mTvConfirm;


    private View.OnClickListener gradeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Finds the tapped button by comparing view ids, then toggles the grade at the same
            // index.
            for (int i = 0; i < gradeButtons.size(); i++) {
                //通过比较id，找到用户点击的Button
                if (gradeButtons.get(i).getId() == v.getId()) {
                    toggleGrade(i);
                }
            }

        }
    };

    //Activity内部方法

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_grade_picker);
        ButterKnife.bind(this);

        // Order matters: the selected ids must be loaded and both lists built before syncButtons
        // reads them, and listeners are attached only after the starting state is applied.
        loadSelectedGrades();
        initGrades();
        syncButtons();
        bindListeners();
    }

    private void loadSelectedGrades() {
        // The caller is expected to supply a "grades" string list extra; if it is absent this
        // field is null and syncButtons cannot run.
        selectedGradeIds = this.getIntent().getStringArrayListExtra("grades");
    }

    private void syncButtons() {
        for (int i = 0; i < grades.size(); i++) {
            // Compares as strings, so a passed id of "6" matches the grade with id 6, the second
            // sixth-grade entry.
            String gradeId = String.valueOf(grades.get(i).getId());
            if (selectedGradeIds.contains(gradeId)) {
                // Index 6 has its own pair of labels beside the button, so those labels are
                // recoloured along with it.
                if (i == 6) {
                    mTvGrade.setTextColor(Color.parseColor("#ff7800"));
                    mTvGradeDeclare.setTextColor(Color.parseColor("#ff7800"));
                }
                grades.get(i).setCheck(true);
                gradeButtons.get(i).setChecked(true);
            }
        }

        // Matches the confirm button to the restored state, so with no preselected grades it
        // starts disabled.
        refreshConfirmState();
    }

    private void refreshConfirmState() {
        if (hasCheckedGrade()) {
            enableConfirm();
        } else {
            disableConfirm();
        }
    }

    private void initGrades() {
        grades = new ArrayList<>();

        //1年级开始
        Grade grade = new Grade(0, "一年级", "小学");
        grades.add(grade);

        grade = new Grade(1, "二年级", "小学");
        grades.add(grade);

        grade = new Grade(2, "三年级", "小学");
        grades.add(grade);

        grade = new Grade(3, "四年级", "小学");
        grades.add(grade);

        grade = new Grade(4, "五年级", "小学");
        grades.add(grade);

        //6年级
        grade = new Grade(5, "六年级", "小学");
        grades.add(grade);

        //6年级 初中
        grade = new Grade(6, "六年级", "初中");
        // Only this entry gets a declare note, which sets it apart from id 5, which has the same
        // grade name.
        grade.setGradeDeclare("五四制");
        grades.add(grade);

        //初中
        grade = new Grade(7, "七年级", "初中");
        grades.add(grade);

        grade = new Grade(8, "八年级", "初中");
        grades.add(grade);

        grade = new Grade(9, "九年级", "初中");
        grades.add(grade);

        //高中
        grade = new Grade(10, "高一", "高中");
        grades.add(grade);
        grade = new Grade(11, "高二", "高中");
        grades.add(grade);
        grade = new Grade(12, "高三", "高中");
        grades.add(grade);

        initButtons();
    }

    /**
     * Buttons must be added in the same order as the grades list; swapping two lines would make
     * taps toggle the wrong grade.
     */
    private void initButtons() {
        gradeButtons = new ArrayList<>();

        gradeButtons.add(mRbGrade1);
        gradeButtons.add(mRbGrade2);
        gradeButtons.add(mRbGrade3);
        gradeButtons.add(mRbGrade4);
        gradeButtons.add(mRbGrade5);
        gradeButtons.add(mRbGrade6Primary);//6年级小学，对应索引5
        gradeButtons.add(mRbGrade6);//6年级初中，对应索引6
        gradeButtons.add(mRbGrade7);
        gradeButtons.add(mRbGrade8);
        gradeButtons.add(mRbGrade9);
        gradeButtons.add(mRbGradeHigh1);
        gradeButtons.add(mRbGradeHigh2);
        gradeButtons.add(mRbGradeHigh3);
    }

    /**
     * All thirteen buttons share one listener, and the order here does not matter because matching
     * is done by view id.
     */
    private void bindListeners() {
        //年级选择
        mRbGrade1.setOnClickListener(gradeClickListener);
        mRbGrade2.setOnClickListener(gradeClickListener);
        mRbGrade3.setOnClickListener(gradeClickListener);
        mRbGrade4.setOnClickListener(gradeClickListener);
        mRbGrade5.setOnClickListener(gradeClickListener);
        mRbGrade6.setOnClickListener(gradeClickListener);
        mRbGrade6Primary.setOnClickListener(gradeClickListener);
        mRbGrade7.setOnClickListener(gradeClickListener);
        mRbGrade8.setOnClickListener(gradeClickListener);
        mRbGrade9.setOnClickListener(gradeClickListener);
        mRbGradeHigh1.setOnClickListener(gradeClickListener);
        mRbGradeHigh2.setOnClickListener(gradeClickListener);
        mRbGradeHigh3.setOnClickListener(gradeClickListener);

        //确定按钮
        mTvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitResult();
            }
        });
    }

    private void submitResult() {
        //返回给Activity的内容，用于刷新Activity的UI。
        ArrayList<String> resultIds = collectCheckedIds(grades);

        // The extra holds the checked indexes as strings; for example, checking the first and the
        // eleventh entries gives ["0", "10"].
        Intent intent = new Intent();
        intent.putExtra("RESULT_GRADE", resultIds);
        setResult(Activity.RESULT_OK, intent);

        finishSelf();
    }

    public ArrayList<String> collectCheckedIds(List<Grade> grades) {
        ArrayList<String> checkedIds = new ArrayList<>();
        for (int i = 0; i < grades.size(); i++) {
            Grade g = grades.get(i);
            if (g.isCheck()) {
                // Adds the list index rather than getId(); the two agree for the list built in
                // initGrades.
                checkedIds.add("" + i);
            }
        }
        return checkedIds;
    }

    /**
     * The Grade flags are the source of truth: the button is set to match the flag on every tap,
     * so tapping an already checked radio button unchecks it.
     */
    private void toggleGrade(int i) {
        //选了，则取消选取
        if (grades.get(i).isCheck()) {
            grades.get(i).setCheck(false);
            gradeButtons.get(i).setChecked(false);
            if (i == 6) {
                mTvGrade.setTextColor(Color.parseColor("#333333"));
                mTvGradeDeclare.setTextColor(Color.parseColor("#999999"));
            }
            //没有选，则变成选了
        } else {
            if (i == 6) {
                mTvGrade.setTextColor(Color.parseColor("#ff7800"));
                mTvGradeDeclare.setTextColor(Color.parseColor("#ff7800"));
            }
            grades.get(i).setCheck(true);
            gradeButtons.get(i).setChecked(true);
        }
        // Re-evaluated after every toggle, so unchecking the last grade disables confirm.
        refreshConfirmState();
    }

    private boolean hasCheckedGrade() {
        for (Grade g : grades) {
            if (g.isCheck()) {
                return true;
            }
        }
        return false;
    }


    private void enableConfirm() {
        mTvConfirm.setEnabled(true);
        // The background is swapped together with the enabled flag, so the button looks disabled
        // whenever it is disabled.
        mTvConfirm.setBackground(getResources().getDrawable(R.drawable.selector_ensure_bg));
    }

    private void disableConfirm() {
        mTvConfirm.setEnabled(false);
        mTvConfirm.setBackground(getResources().getDrawable(R.drawable.background_rectangle_gray_infocused));
    }


    //监听器

    @OnClick(R.id.close_view)
    public void finishSelf() {
        // Also bound to the close view; leaving this way sets no result.
        finish();
    }


    @Override
    public void finish() {
        super.finish();
        // Runs after every finish, from either confirm or close, and replaces the closing
        // transition with no enter animation and the dialog exit animation.
        overridePendingTransition(0, R.anim.dialog_exit);
    }
}
