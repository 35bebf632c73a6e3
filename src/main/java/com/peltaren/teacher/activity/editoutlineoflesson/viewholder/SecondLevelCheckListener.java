/*
 * Hides a second-level row's half-choice icon whenever its check box changes state, so the two
 * selection controls are not both visible.
 */
package com.peltaren.teacher.activity.editoutlineoflesson.viewholder;

import android.view.View;
import android.widget.CompoundButton;

final class SecondLevelCheckListener implements CompoundButton.OnCheckedChangeListener {
    private final SecondLevelHolder holder;

    private SecondLevelCheckListener(SecondLevelHolder holder) {
        this.holder = holder;
    }

    public static CompoundButton.OnCheckedChangeListener create(SecondLevelHolder holder) {
        return new SecondLevelCheckListener(holder);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Runs for both checking and unchecking; isChecked is not read.
        holder.halfChoiceIcon.setVisibility(View.GONE);
    }
}
