/*
 * Maps one financial-assistant message from JSON onto fields through SerializedName keys. The
 * class has no setters, so its values come only from the JSON reader.
 */
package com.peltaren.teacher.model.financialassistant;

import com.google.gson.annotations.SerializedName;
import com.zennotor.common.utils.DateUtils;

/**
 * 财务助手消息. messageId is the message's kind: "1" lesson income, "3" renew bonus, "4" class-hour
 * reward; any other opens the wallet.
 */
public class FinancialModel {

    @SerializedName("type")
    private String messageId;
    @SerializedName("title")
    private String messageTitle;
    @SerializedName("content")
    private String messageContent;
    @SerializedName("created_at")
    private String messageDate;
    @SerializedName("course_lesson_id")
    private String courseLessonId;

    public String getMessageId() {
        return messageId;
    }

    public String getMessageTitle() {
        return messageTitle;
    }

    public String getMessageContent() {
        return messageContent;
    }

    /**
     * Passes the raw created_at text to DateUtils.formatDate on every call instead of caching the
     * formatted result.
     */
    public String getFormatMessageDate() {
        return DateUtils.formatDate(messageDate);
    }

    public String getCourseLessonId() {
        return courseLessonId;
    }
}
