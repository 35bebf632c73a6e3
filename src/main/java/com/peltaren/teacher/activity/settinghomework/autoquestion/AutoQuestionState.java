/*
 * Holds two process-wide flags, one per automatic homework tab, both false until set; each set or
 * clear simply overwrites its flag, so only the latest call decides what isChapterAuto or
 * isKnowledgeAuto returns.
 */
package com.peltaren.teacher.activity.settinghomework.autoquestion;

/**
 * Whether the automatic homework tabs (chapters, knowledge points) have a selection that lets the
 * next step go on. Shared by the tabs' fragments through static calls.
 */
public class AutoQuestionState {

    private static boolean chapterAuto;
    private static boolean knowledgeAuto;

    public static void setChapterAuto() {
        chapterAuto = true;
    }

    public static void clearChapterAuto() {
        chapterAuto = false;
    }

    public static boolean isChapterAuto() {
        return chapterAuto;
    }

    public static void setKnowledgeAuto() {
        knowledgeAuto = true;
    }

    public static void clearKnowledgeAuto() {
        knowledgeAuto = false;
    }

    public static boolean isKnowledgeAuto() {
        return knowledgeAuto;
    }
}
