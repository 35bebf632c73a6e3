/*
 * Holds the class materials chosen for a lesson as three strings (content_pids, writing_pids and
 * knowledge_ids) and passes them between Android components as a Parcelable. All three start null
 * under the no-arg constructor. writeToParcel and the Parcel constructor use the same order.
 */
package com.peltaren.teacher.model.lessonfeedback;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Description: 课堂资料
 */
public class LessonPlan implements Parcelable{
    private String content_pids;
    private String writing_pids;
    private String knowledge_ids;

    public LessonPlan() {
    }

    public LessonPlan(String content_pids, String writing_pids, String knowledge_ids) {
        this.content_pids = content_pids;
        this.writing_pids = writing_pids;
        this.knowledge_ids = knowledge_ids;
    }

    public String getContent_pids() {
        return content_pids;
    }

    public void setContent_pids(String content_pids) {
        this.content_pids = content_pids;
    }

    public String getWriting_pids() {
        return writing_pids;
    }

    public void setWriting_pids(String writing_pids) {
        this.writing_pids = writing_pids;
    }

    public String getKnowledge_ids() {
        return knowledge_ids;
    }

    public void setKnowledge_ids(String knowledge_ids){
        this.knowledge_ids = knowledge_ids;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Reordering these writes without changing the Parcel constructor to match would hand each
        // string to the wrong field.
        dest.writeString(content_pids);
        dest.writeString(writing_pids);
        dest.writeString(knowledge_ids);
    }

    public static final Parcelable.Creator<LessonPlan> CREATOR = new Parcelable.Creator<LessonPlan>() {
        @Override
        public LessonPlan createFromParcel(Parcel source) {
            return new LessonPlan(source);
        }

        @Override
        public LessonPlan[] newArray(int size) {
            return new LessonPlan[size];
        }
    };

    /**
     * Reads content_pids, writing_pids and knowledge_ids in writeToParcel's order; a string
     * written as null comes back as null.
     */
    protected LessonPlan(Parcel in) {
        content_pids = in.readString();
        writing_pids = in.readString();
        knowledge_ids = in.readString();
    }
}
