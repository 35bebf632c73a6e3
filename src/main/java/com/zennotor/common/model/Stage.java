/*
 * Maps school stages between numeric ids and display names, accepting ids as ints or strings.
 */
package com.zennotor.common.model;

import android.text.TextUtils;

import com.zennotor.common.utils.DisplayFormatUtils;

public enum Stage {
    STAGE_PRIMARY(1, "小学"),
    STAGE_MIDDLE(2, "初中"),
    STAGE_HIGH(3, "高中");

    /**
     * Public and non-final, so code elsewhere can change a constant's id or name for every user of
     * it.
     */
    public int stageId;
    public String name;

    Stage(final int stageId, final String name) {
        this.stageId = stageId;
        this.name = name;
    }

    /**
     * Ids 1 to 3 give a name; any other id gives "".
     */
    public static String getStageName(final int stageId) {
        String stageName;
        switch (stageId) {
            case 1:
                stageName = STAGE_PRIMARY.name;
                break;
            case 2:
                stageName = STAGE_MIDDLE.name;
                break;
            case 3:
                stageName = STAGE_HIGH.name;
                break;
            default:
                stageName = "";
                break;
        }
        return stageName;
    }

    public static String getStageName(final String stageId) {
        // The string is converted by toIntOrZero and then looked up like an int id, so a value
        // that converts to 0 yields "".
        int mStageId = DisplayFormatUtils.toIntOrZero(stageId);
        return getStageName(mStageId);
    }

    /**
     * Null or empty input returns null before the switch, which would otherwise throw on a null
     * string; only the exact strings "1", "2" and "3" match.
     */
    public static Stage getStageById(final String stageId) {
        if (TextUtils.isEmpty(stageId)) {
            return null;
        }
        Stage stage;
        switch (stageId) {
            case "1":
                stage = STAGE_PRIMARY;
                break;
            case "2":
                stage = STAGE_MIDDLE;
                break;
            case "3":
                stage = STAGE_HIGH;
                break;
            default:
                stage = null;
                break;
        }
        return stage;
    }
}
