/*
 * Gson-mapped fields of a custom push message. GoingToNextPageHandler requires title, subTitle and
 * an extra with a page hint to be non-empty before posting anything.
 */
package com.zennotor.common.utils.push.handler;

import com.google.gson.annotations.SerializedName;

/**
 * 自定义push字段
 */
public class PushMsg {
    @SerializedName("uid")
    public String userId;

    @SerializedName("push_type")
    public String type;

    @SerializedName("push_title")
    public String title;

    @SerializedName("push_sub_title")
    public String subTitle;

    @SerializedName("push_extra")
    public GoingToNextPageParam extra;
}
