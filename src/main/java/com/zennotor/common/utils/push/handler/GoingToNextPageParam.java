/*
 * Holds the push_extra object of a message: the page hint and the name/value pairs that
 * GoingToNextPageHandler copies into the launch intent. toString shows only the first extra, or
 * just the hint when the list is empty.
 */
package com.zennotor.common.utils.push.handler;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Desc: HQ推送JSONObject custom参数的内容
 */
public class GoingToNextPageParam {
    @SerializedName("page_name")
    public String pageHint = "";

    @SerializedName("parameters")
    public List<PushExtra> pushExtras = new ArrayList<>();

    @Override
    public String toString() {
        if (pushExtras.size() > 0) {
            return "GoingToNextPageParam{" +
                    "pageHint='" + pageHint + '\'' +
                    ", pushExtras[" + "0]=" + pushExtras.get(0).toString() +
                    '}';
        }
        return "GoingToNextPageParam{" +
                "pageHint='" + pageHint + "}";
    }
}
