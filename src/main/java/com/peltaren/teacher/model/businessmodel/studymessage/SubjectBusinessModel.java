/*
 * Extends RadioChooseModel with two flags, chapterType and knowledgeType, each true by default and
 * settable from a boolean or from a string code. Equality here looks only at id and name, so the
 * flags never affect it.
 */
package com.peltaren.teacher.model.businessmodel.studymessage;

import android.annotation.SuppressLint;
import android.text.TextUtils;

@SuppressLint("ParcelCreator")
public class SubjectBusinessModel extends RadioChooseModel {
    private boolean chapterType = true;

    private boolean knowledgeType = true;

    public SubjectBusinessModel(String id, String name, boolean selected) {
        super(id, name, selected);
    }

    /**
     * Only the exact string "1" gives true; null, "0" or any other text gives false.
     */
    public void setChapterType(String chapterType) {
        if (TextUtils.equals(chapterType, "1")) {
            this.chapterType = true;
        } else {
            this.chapterType = false;
        }
    }

    public void setChapterType(boolean chapterType) {
        this.chapterType = chapterType;
    }

    public boolean isChapterType() {
        return chapterType;
    }

    public void setKnowledgeType(String knowledgeType) {
        if (TextUtils.equals(knowledgeType, "1")) {
            this.knowledgeType = true;
        } else {
            this.knowledgeType = false;
        }
    }

    /**
     * Overloads rather than overrides equals(Object), so collections and Object-typed calls do not
     * use it; a null argument throws.
     */
    public boolean equals(SubjectBusinessModel category) {
        if (TextUtils.equals(this.getId(), category.getId())
                && TextUtils.equals(this.getName(), category.getName())) {
            return true;
        } else {
            return false;
        }
    }

    public void setKnowledgeType(boolean knowledgeType) {
        this.knowledgeType = knowledgeType;
    }

    public boolean isKnowledgeType() {
        return knowledgeType;
    }
}
