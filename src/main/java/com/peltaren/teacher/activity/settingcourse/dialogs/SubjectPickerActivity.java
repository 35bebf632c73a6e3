/*
 * Shows a scrolling picker of subjects and hands the chosen one back to the caller. onCreate binds
 * the picker, reads the subject list and any preselected subject from the launching intent, then
 * builds an adapter over that list and scrolls to the starting entry. Confirm puts the highlighted
 * subject into the result and closes; cancel closes without setting a result, so the caller
 * receives the default canceled result.
 */
package com.peltaren.teacher.activity.settingcourse.dialogs;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.expand.widget.scrollPicker.ScrollPickerAdapter;
import com.expand.widget.scrollPicker.ScrollPickerView;
import com.peltaren.teacher.R;
import com.peltaren.teacher.model.practice.Subject;

import java.util.ArrayList;
import java.util.List;

/**
 * 课程选择器
 */

public class SubjectPickerActivity extends Activity {

    @BindView(R.id.picker_subject)
    ScrollPickerView subjectPicker;

    private List<Subject> subjects = new ArrayList<>();
    private Subject selectedSubject;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_subject_picker);
        ButterKnife.bind(this);
        // Extras must be read before the picker is set up, because the adapter and the starting
        // index both read subjects.
        loadIntentExtras();
        setupPicker();
    }

    private void loadIntentExtras() {
        // The caller must supply the subjects extra; selected_subject is optional and may be null.
        subjects = getIntent().getParcelableArrayListExtra("subjects");
        selectedSubject = getIntent().getParcelableExtra("selected_subject");
    }

    private void setupPicker() {
        ScrollPickerAdapter adapter = new ScrollPickerAdapter() {
            @Override
            public boolean isEmpty() {
                return false;
            }

            @Override
            public int getCount() {
                return subjects.size();
            }

            @Override
            public Object getItem(int position) {
                return position;
            }

            @Override
            public String getString(int position) {
                return subjects.get(position).getName();
            }
        };
        subjectPicker.setAdapter(adapter);
        subjectPicker.setCurrentSelectIndex(findInitialIndex());
    }

    /**
     * 搜索选中的课程是列表中的哪个
     *
     * @return 索引
     */
    private int findInitialIndex() {
        // Both branches start from the middle entry: with 5 subjects and no match the index is 5 /
        // 2 = 2, and with an empty list it is 0.
        int index;
        if (selectedSubject == null) {
            index = subjects.size() / 2;
        } else {
            index = subjects.size() / 2;
            for (int i =0;i<subjects.size();i++) {
                Subject subject = subjects.get(i);
                // Subjects are matched by id, not by object identity, and the first match wins.
                if (selectedSubject.getId().equals(subject.getId())) {
                    index = i;
                    break;
                }
            }
        }
        return index;
    }

    @OnClick({R.id.cancel, R.id.ensure})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cancel:
                closeDialog();
                break;
            case R.id.ensure:
                // The result is set before finishing so that it is delivered when the screen
                // closes.
                returnSelection();
                closeDialog();
                break;
        }
    }

    private void closeDialog() {
        finish();
    }

    private void returnSelection() {
        // The launching intent is reused, so the caller gets its own extras back with the chosen
        // subject added under subject.
        Subject selectedSubject = subjects.get(subjectPicker.getCurrentSelectIndex());
        Intent intent = getIntent();
        intent.putExtra("subject", selectedSubject);
        setResult(RESULT_OK, intent);
    }

    @Override
    public void finish() {
        super.finish();
        // Every finish, from either button, plays the exit animation with no enter animation for
        // the screen beneath.
        overridePendingTransition(0, R.anim.dialog_exit);
    }

}
