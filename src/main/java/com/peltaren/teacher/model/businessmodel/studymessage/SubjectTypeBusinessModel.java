/*
 * Adds no state or behaviour of its own beyond RadioChooseModel's constructor.
 */
package com.peltaren.teacher.model.businessmodel.studymessage;

public class SubjectTypeBusinessModel extends RadioChooseModel {

    public SubjectTypeBusinessModel(String id, String name, boolean selected) {
        super(id, name, selected);
    }
}
