/*
 * One name/value pair from the payload's parameters array. GoingToNextPageHandler puts each pair
 * into the launch intent as a string extra keyed by its name.
 */
package com.zennotor.common.utils.push.handler;

import com.google.gson.annotations.SerializedName;

/**
 * Desc: HQ推送JSONObject custom参数的内容中的数组部分
 */
public class PushExtra {
    @SerializedName("name")
    public String name = "";

    @SerializedName("value")
    public String value = "";

    @Override
    public String toString() {
        return "PushExtra{" +
                "name='" + name + '\'' +
                ", value='" + value + '\'' +
                '}';
    }
}
