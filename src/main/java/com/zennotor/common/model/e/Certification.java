/*
 * Fixed set of certification kinds, each pairing a numeric id with a display name. The id lookup
 * never reports an unknown kind.
 */
package com.zennotor.common.model.e;

public enum Certification
{
    REAL_NAME(1, "实名认证"),
    TEACHER_QUALIFICATION(2, "教师资质"),
    DEGREE_CERTIFICATION(3, "学历认证");

    public final int id;
    public final String name;

    Certification(int id, String name) {
        this.id = id;
        this.name = name;
    }

    /**
     * Overloads rather than replaces the built-in valueOf(String). Any id other than 2 or 3 falls
     * back to REAL_NAME, so 0 and 99 both read as REAL_NAME.
     */
    public static Certification valueOf(int id) {
        switch (id) {
            case 1:
                return REAL_NAME;
            case 2:
                return TEACHER_QUALIFICATION;
            case 3:
                return DEGREE_CERTIFICATION;
            default:
                return REAL_NAME;
        }
    }
}
