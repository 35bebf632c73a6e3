/*
 * Adds to RadioChooseModel only a comparison that treats two stages as equal when both id and name
 * match.
 */
package com.peltaren.teacher.model.businessmodel.studymessage;

import android.text.TextUtils;

public class StageBusinessModel extends RadioChooseModel {

    public StageBusinessModel(String id, String name, boolean selected) {
        super(id, name, selected);
    }

    /**
     * An overload, not an override of equals(Object); a null argument throws.
     */
    public boolean equals(StageBusinessModel category) {
        if (TextUtils.equals(this.getId(), category.getId())
                && TextUtils.equals(this.getName(), category.getName())) {
            return true;
        } else {
            return false;
        }
    }
}
