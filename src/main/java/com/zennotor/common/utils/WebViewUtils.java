/*
 * Loads question content or its analysis into a WebView after wrapping it with the large or small
 * QuestionHtml template.
 */
package com.zennotor.common.utils;

import android.text.TextUtils;
import android.webkit.WebView;

import com.zennotor.common.activtiy.questioncontent.template.QuestionHtml;

public class WebViewUtils {
    public static void loadQuestionHtml(WebView webView, String contentData) {
        contentData = TextUtils.isEmpty(contentData) ? "" : contentData;
        contentData = QuestionHtml.wrapLarge(contentData);
        // No base URL is given and the page is declared as UTF-8 HTML; null content is wrapped as
        // an empty string.
        webView.loadDataWithBaseURL(null, contentData, "text/html", "utf-8", null);
    }

    public static void loadAnalysisHtml(WebView webView, String questionAnalysis) {
        questionAnalysis = TextUtils.isEmpty(questionAnalysis) ? "" : questionAnalysis;
        questionAnalysis = QuestionHtml.wrapSmall(questionAnalysis);
        webView.loadDataWithBaseURL(null, questionAnalysis, "text/html", "utf-8", null);
    }
}
