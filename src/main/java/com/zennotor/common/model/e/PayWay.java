/*
 * Payment methods, each pairing a numeric id with a display name. The id lookup never fails and
 * falls back to DEFAULT.
 */
package com.zennotor.common.model.e;

public enum PayWay
{
    WE_CHAT(1, "微信"),

    ALI(2, "支付宝"),

    UNDERLINE(3, "线下"),

    DEFAULT(4, "没有");

    public final int id;
    public final String name;
    PayWay(int id, String name) {
        this.id = id;
        this.name = name;
    }

    /**
     * Ids outside 1–3, including DEFAULT's own id 4, fall through to DEFAULT.
     */
    public static PayWay valueOf(int id)
    {
        switch (id) {
            case 1:
                return WE_CHAT;
            case 2:
                return ALI;
            case 3:
                return UNDERLINE;
        }
        return DEFAULT;
    }
}
