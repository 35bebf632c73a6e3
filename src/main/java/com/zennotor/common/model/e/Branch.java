/*
 * Maps subject-track codes and their display labels to a fixed set of constants. Two lookups turn
 * a numeric id or a label back into a constant, and any unmatched input, including -1, yields
 * UNKNOWN.
 */
package com.zennotor.common.model.e;

public enum Branch
{
    UNKNOWN(-1, "未设置"),
    NONE(0, "不分科"),
    HUMANITIES(1, "文科"),
    SCIENCE(2, "理科");

    public final int branchId;
    public final String branchName;

    Branch(int id, String name)
    {
        branchId = id;
        branchName = name;
    }

    public static Branch getEnum(int id) {
        switch (id) {
            case 1:
                return HUMANITIES;
            case 2:
                return SCIENCE;
            case 0:
                return NONE;
            default:
                return UNKNOWN;
        }
    }

    /**
     * A null name throws NullPointerException from the string switch. Any other unmatched label,
     * including UNKNOWN's own label, returns UNKNOWN.
     */
    public static Branch getEnum(String name) {
        switch (name) {
            case "理科":
                return SCIENCE;
            case "文科":
                return HUMANITIES;
            case "不分科":
                return NONE;
            default:
                return UNKNOWN;
        }
    }
}
