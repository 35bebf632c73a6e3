/*
 * Education levels, each pairing a display label with the numeric code used on the interface side.
 * Lookups turn a label, or a code in int or string form, back into a constant, with NULL as the
 * fallback. Codes do not follow declaration order: OTHER carries 7.
 */
package com.zennotor.common.model.e;

public enum Education
{
    /**
     * NULL has an empty label and code 0, and it is what every failed lookup returns.
     */
    NULL("", 0),
    DOCTOR("博士", 5),
    MASTER("硕士", 4),
    BACHELOR("本科", 3),
    TERTIARY("专科", 2),
    /**
     * Lookups also map codes 1 and 6 to OTHER, so getInterfaceID on a looked-up OTHER returns 7
     * even when the input was 1 or 6.
     */
    OTHER("其他", 7);

    String uiName;
    int interfaceId;

    Education(String uiName, int interfaceId)
    {
        this.uiName = uiName;
        this.interfaceId = interfaceId;
    }

    public static Education getEnumByUIName(String uiName)
    {
        // A null uiName throws NullPointerException from the string switch, while an empty or
        // unmatched label returns NULL.
        switch (uiName) {
            case "博士":
                return DOCTOR;
            case "硕士":
                return MASTER;
            case "本科":
                return BACHELOR;
            case "专科":
                return TERTIARY;
            case "其他":
                return OTHER;
            default:
                return NULL;
        }
    }

    public static Education getEnumByInterfaceValue(int interfaceValue)
    {
        switch (interfaceValue) {
            case 5:
                return DOCTOR;
            case 4:
                return MASTER;
            case 3:
                return BACHELOR;
            case 2:
                return TERTIARY;
            case 1:
            case 7:
            case 6:
                return OTHER;
            default:
                return NULL;
        }
    }

    public static Education getEnumByInterfaceValue(String interfaceValue)
    {
        // Mirrors the int overload case by case but matches exact digit text only, so "05" or " 5"
        // yields NULL and a null argument throws NullPointerException.
        switch (interfaceValue) {
            case "5":
                return DOCTOR;
            case "4":
                return MASTER;
            case "3":
                return BACHELOR;
            case "2":
                return TERTIARY;
            case "1":
            case "7":
            case "6":
                return OTHER;
            default:
                return NULL;
        }
    }

    public String getUIName() {
        return uiName;
    }

    public int getInterfaceID() {
        return interfaceId;
    }
}
