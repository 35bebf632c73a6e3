/*
 * Teacher employment types, each pairing a display label with a numeric interface code. Lookups by
 * label, by int code or by string code all fall back to NULL, which has code 0. The getters expose
 * the label and code for display and for sending back to the interface.
 */
package com.zennotor.common.model.e;

import com.hq.hqlib.util.PathBuilder;

public enum TeacherType {
    NULL("", 0),
    INSERVICE("在职教师", 1),
    FREELANCE("自由老师", 2),
    UNDERGRADUATE("在校学生", 3);

    private String typeName;
    private int typeId;

    TeacherType(String uiName, int interfaceId) {
        typeName = uiName;
        typeId = interfaceId;
    }

    public static TeacherType getEnumByUIName(String uiName) {
        // A null uiName throws NullPointerException from the string switch. An unmatched label
        // returns NULL.
        switch (uiName) {
            case "在职教师":
                return INSERVICE;
            case "自由老师":
                return FREELANCE;
            case "在校学生":
                return UNDERGRADUATE;
            default:
                return NULL;
        }
    }

    public static TeacherType getEnumByInterfaceValue(int interfaceValue) {
        switch (interfaceValue) {
            case 1:
                return INSERVICE;
            case 2:
                return FREELANCE;
            case 3:
                return UNDERGRADUATE;
            default:
                return NULL;
        }
    }

    public static TeacherType getEnumByInterfaceValue(String interfaceValue) {
        // Converts the text with PathBuilder.parseInt, passing 0 as its second argument, then
        // delegates to the int overload, where code 0 and any other unmatched code map to NULL.
        return getEnumByInterfaceValue(PathBuilder.parseInt(interfaceValue, 0));
    }

    public String getUIName() {
        return typeName;
    }

    public int getInterfaceID() {
        return typeId;
    }

}
