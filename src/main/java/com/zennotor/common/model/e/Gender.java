/*
 * Gender values, each pairing a numeric id, an icon drawable resource and a display name.
 * valueOf(int) and getEnum(String) map ids back to constants, and both fall back to UNKNOWN.
 */
package com.zennotor.common.model.e;

import com.zennotor.common.R;

/**
 * 性别枚举
 */
public enum Gender
{
    /**
     * 男 {@link Gender#MALE}
     */
    MALE(1, R.drawable.ic_male, "男"),

    /**
     * 女 {@link Gender#FEMALE}
     */
    FEMALE(2, R.drawable.ic_female, "女"),

    /**
     * 未知 {@link Gender#UNKNOWN}
     */
    UNKNOWN(0, 0, "未知");

    /**
     * 性别id
     */
    public final int genderId;

    /**
     * 性别图标资源
     */
    public final int iconId;

    /**
     * 性别描述
     */
    public final String genderName;

    Gender(int genderId, int iconId, String genderName)
    {
        this.genderId = genderId;
        this.iconId = iconId;
        this.genderName = genderName;
    }

    /**
     * Overloads the built-in valueOf(String). Id 0 and any other unmatched value return UNKNOWN,
     * whose iconId of 0 carries no icon.
     */
    public static Gender valueOf(int genderId)
    {
        switch (genderId) {
            case 1:
                return MALE;
            case 2:
                return FEMALE;
            default:
                return UNKNOWN;
        }
    }

    public static Gender getEnum(String genderId)
    {
        // This guard is needed because a string switch on null throws NullPointerException.
        if (genderId == null) return UNKNOWN;
        switch (genderId) {
            // Only the exact text "1" or "2" matches, so "01" or " 1" gives UNKNOWN.
            case "1": return MALE;
            case "2": return FEMALE;
            default: return UNKNOWN;
        }
    }

    /**
     * 获取性别描述
     * @return 性别描述，用于展示
     */
    @Override
    public String toString()
    {
        return genderName;
    }
}
