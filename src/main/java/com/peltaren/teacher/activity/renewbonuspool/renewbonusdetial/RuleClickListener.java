/*
 * A single shared click listener, reached through getInstance, whose onClick does nothing; the
 * private constructor keeps INSTANCE the sole instance.
 */
package com.peltaren.teacher.activity.renewbonuspool.renewbonusdetial;

import android.view.View;

final class RuleClickListener implements View.OnClickListener {

    private static final RuleClickListener INSTANCE = new RuleClickListener();

    private RuleClickListener() {
    }

    public static View.OnClickListener getInstance() {
        return INSTANCE;
    }


    @Override
    public void onClick(View v) {
        // Clicking the rule button does nothing.
    }
}
