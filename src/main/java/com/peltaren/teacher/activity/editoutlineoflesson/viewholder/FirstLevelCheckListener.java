/*
 * Hides a first-level row's half-choice icon whenever its check box changes state, so the two
 * selection controls are not both visible.
 */
package com.peltaren.teacher.activity.editoutlineoflesson.viewholder;

import android.view.View;
import android.widget.CompoundButton;

final class FirstLevelCheckListener implements CompoundButton.OnCheckedChangeListener {
    private final FirstLevelHolder holder;

    private FirstLevelCheckListener(FirstLevelHolder holder) {
        this.holder = holder;
    }

    public static CompoundButton.OnCheckedChangeListener create(FirstLevelHolder holder) {
        return new FirstLevelCheckListener(holder);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Runs for both checking and unchecking; isChecked is not read.
        holder.halfChoiceIcon.setVisibility(View.GONE);
    }
}
