/*
 * User roles, each with a numeric id and a display name. valueOf(int) maps 1 and 2, and any other
 * id yields UNKNOWN.
 */
package com.zennotor.common.model.e;

/**
 * 身份
 */
public enum Identity
{
    UNKNOWN(0, "未知"),

    STUDENT(1, "学生"),

    TEACHER(2, "老师");

    public final int identityId;

    public final String identityName;

    Identity(int identityId, String identityName)
    {
        this.identityId = identityId;
        this.identityName = identityName;
    }

    public static Identity valueOf(int id)
    {
        switch (id) {
            case 1:
                return STUDENT;
            case 2:
                return TEACHER;
        }
        return UNKNOWN;
    }

    /**
     * String concatenation and logging therefore show the display name, not the constant name. Use
     * name() where the constant name is needed.
     */
    @Override
    public String toString()
    {
        return identityName;
    }
}
