/*
 * Persists four homework settings per course in one private SharedPreferences file. Each is stored
 * under a kind prefix plus the course id, so "auto_chapter_" and course "42" give
 * "auto_chapter_42". startSetting seeds all four from a lesson's defaults, and the static load and
 * save methods then read and overwrite them, so callers need no instance once a context is
 * available. Every write serialises the whole parameter with Gson and every read parses it back,
 * so a loaded object is a fresh copy and changing it stores nothing until a save is called.
 */
package com.peltaren.teacher.activity.settinghomework;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.peltaren.teacher.HQApplication;
import com.peltaren.teacher.model.businessmodel.studymessage.CityBusinessModel;
import com.peltaren.teacher.model.businessmodel.studymessage.StageBusinessModel;
import com.peltaren.teacher.model.businessmodel.studymessage.SubjectBusinessModel;
import com.peltaren.teacher.model.businessmodel.studymessage.SubjectTypeBusinessModel;
import com.peltaren.teacher.model.practice.Textbook;
import com.peltaren.teacher.model.settinghomework.ChapterParameter;
import com.peltaren.teacher.model.settinghomework.DefaultAssigningHomeworkParameter;
import com.peltaren.teacher.model.settinghomework.KnowledgeParameter;
import com.peltaren.teacher.model.viewmodel.SubjectAndStageViewModel;

/**
 * Keeps each course's homework settings: the textbook (chapter) setting and the knowledge-point
 * setting, apart for automatic and manual homework, stored as JSON under the course id. A load
 * with nothing saved returns null.
 */
public class HomeworkSettingManager {

    private static final String AUTO_CHAPTER = "auto_chapter_";
    private static final String MANUAL_CHAPTER = "manual_chapter_";
    private static final String AUTO_KNOWLEDGE = "auto_knowledge_";
    private static final String MANUAL_KNOWLEDGE = "manual_knowledge_";

    /**
     * Static though the constructor sets it, so every instance and the static methods share the
     * last application context given.
     */
    private static Context appContext;

    public HomeworkSettingManager(Context context) {
        appContext = context.getApplicationContext();
    }

    /**
     * Fills in the lesson's stage, subject, subject type and city as the course's settings, except
     * where the teacher saved a setting on a setting screen. The chapter settings start without a
     * textbook.
     */
    public void startSetting(String courseId, DefaultAssigningHomeworkParameter parameter) {
        // One view model serves all four defaults; each save turns it into its own JSON, so the
        // stored settings do not share it afterwards.
        SubjectAndStageViewModel subjectAndStage = new SubjectAndStageViewModel();
        subjectAndStage.setStage(new StageBusinessModel(parameter.getStageId(), parameter.getStageName(), true));
        subjectAndStage.setSubject(new SubjectBusinessModel(parameter.getSubjectId(), parameter.getSubjectName(), true));
        subjectAndStage.setSubjectType(new SubjectTypeBusinessModel(parameter.getSubjectTypeId(),
                parameter.getSubjectTypeName(), true));
        // The city gets an empty province name and no id.
        CityBusinessModel city = new CityBusinessModel(parameter.getCityName(), "");
        for (String kind : new String[]{AUTO_CHAPTER, MANUAL_CHAPTER}) {
            ChapterParameter saved = load(kind, courseId, ChapterParameter.class);
            // A setting stored with the flag false, as saveAutoChapter(p, false) leaves it, is
            // replaced on every call.
            if (saved == null || !saved.isSaveFromSetting()) {
                // Written through save directly, so the setting-screen flag is left as the
                // ChapterParameter constructor sets it.
                save(kind, courseId, new ChapterParameter(courseId, subjectAndStage, new Textbook("")));
            }
        }
        for (String kind : new String[]{AUTO_KNOWLEDGE, MANUAL_KNOWLEDGE}) {
            KnowledgeParameter saved = load(kind, courseId, KnowledgeParameter.class);
            if (saved == null || !saved.isSaveFromSetting()) {
                save(kind, courseId, new KnowledgeParameter(courseId, subjectAndStage, city));
            }
        }
    }

    public static ChapterParameter loadAutoChapter(String courseId) {
        return load(AUTO_CHAPTER, courseId, ChapterParameter.class);
    }

    public static ChapterParameter loadManualChapter(String courseId) {
        return load(MANUAL_CHAPTER, courseId, ChapterParameter.class);
    }

    public static KnowledgeParameter loadAutoKnowledge(String courseId) {
        return load(AUTO_KNOWLEDGE, courseId, KnowledgeParameter.class);
    }

    public static KnowledgeParameter loadManualKnowledge(String courseId) {
        return load(MANUAL_KNOWLEDGE, courseId, KnowledgeParameter.class);
    }

    /**
     * Each save keys the setting by its id, the course id, and marks whether it came from a
     * setting screen.
     */
    public static void saveAutoChapter(ChapterParameter parameter, boolean fromSetting) {
        // The flag is set on the caller's object before it is serialised, so that object is
        // changed too.
        parameter.setSaveFromSetting(fromSetting);
        // The key comes from the parameter's own id, so the stored course is whatever getId
        // returns.
        save(AUTO_CHAPTER, parameter.getId(), parameter);
    }

    public static void saveManualChapter(ChapterParameter parameter, boolean fromSetting) {
        parameter.setSaveFromSetting(fromSetting);
        save(MANUAL_CHAPTER, parameter.getId(), parameter);
    }

    public static void saveAutoKnowledge(KnowledgeParameter parameter, boolean fromSetting) {
        parameter.setSaveFromSetting(fromSetting);
        save(AUTO_KNOWLEDGE, parameter.getId(), parameter);
    }

    public static void saveManualKnowledge(KnowledgeParameter parameter, boolean fromSetting) {
        parameter.setSaveFromSetting(fromSetting);
        save(MANUAL_KNOWLEDGE, parameter.getId(), parameter);
    }

    private static SharedPreferences preferences() {
        // appContext wins when set; HQApplication's context is used only before any instance has
        // been created.
        Context context = appContext != null ? appContext : HQApplication.getAppContext();
        return context.getSharedPreferences("homework_setting", Context.MODE_PRIVATE);
    }

    private static <T> T load(String kind, String courseId, Class<T> type) {
        // A missing key gives a null string, which Gson turns into null; malformed stored JSON
        // makes Gson throw JsonSyntaxException instead.
        return new Gson().fromJson(preferences().getString(kind + courseId, null), type);
    }

    private static void save(String kind, String courseId, Object parameter) {
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so a load right after a save already sees the new value.
        preferences().edit().putString(kind + courseId, new Gson().toJson(parameter)).apply();
    }
}
