/*
 * Holds the teaching-log list returned by the server and turns it into TeachLog models for
 * display. Each raw DataBean carries string fields plus a list of knowledge items; getTeachLogList
 * parses grade, stage and feedback time, and joins the knowledge names into one string per entry.
 * The result and both bean types are Parcelable, so each writeToParcel must write fields in the
 * same order that the matching Parcel constructor reads them.
 */
package com.peltaren.teacher.task.teacher.teach.log.list;

import android.os.Parcel;
import android.os.Parcelable;

import com.hq.hqlib.types.HttpResult;
import com.zennotor.common.model.e.Grade;
import com.zennotor.common.model.teacherpagemodel.TeachLog;
import com.zennotor.common.utils.DateUtils;
import com.zennotor.common.utils.DisplayFormatUtils;
import com.zennotor.common.utils.parser.DurationParser;

import java.util.ArrayList;
import java.util.List;

public class TeachLogResult extends HttpResult {

    /**
     * Returns a new list on every call, empty rather than null when data is null or empty. Grade
     * and stage strings are each parsed to an int, and the pair picks a single Grade value.
     */
    public List<TeachLog> getTeachLogList() {

        List<TeachLog> teachLogList = new ArrayList<>();

        if (this.data != null && this.data.size() > 0) {
            for (DataBean teacherData : data) {
                teachLogList.add(new TeachLog(teacherData.name, Grade.getEnum(DurationParser.parseInt(teacherData.grade), DurationParser.parseInt(teacherData.stage)),
                        DateUtils.parseTime(teacherData.feedback_at), teacherData.comment, teacherData.getPoint()));
            }
        }

        return teachLogList;

    }

    public List<DataBean> getData() {
        return data;
    }
    public void setData(List<DataBean> data) {
        this.data = data;
    }
    private List<DataBean> data;

    public static class DataBean implements Parcelable {
        private String name;
        private String stage;
        private String grade;
        private String feedback_at;
        private String comment;
        private List<KnowledgeBean> knowledge;

        /**
         * return the knowledge point names (知识点)
         * joined by a full-width semicolon (；)
         */
        public String getPoint() {

            // Null or empty knowledge yields an empty list, which is still passed to the joiner.
            List<String> pointList = new ArrayList<>();
            if(this.knowledge != null && this.knowledge.size() > 0) {
                for (KnowledgeBean pointBean : this.knowledge) {
                    pointList.add(pointBean.name);
                }
            }

            return DisplayFormatUtils.joinWithSeparator(pointList, "；");

        }

        public static class KnowledgeBean implements Parcelable {

            private String name;

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.name);
            }

            public KnowledgeBean() {
            }

            protected KnowledgeBean(Parcel in) {
                this.name = in.readString();
            }

            /**
             * Lets Parcel rebuild KnowledgeBean instances, which the readList call in DataBean
             * relies on.
             */
            public static final Creator<KnowledgeBean> CREATOR = new Creator<KnowledgeBean>() {
                @Override
                public KnowledgeBean createFromParcel(Parcel source) {
                    return new KnowledgeBean(source);
                }

                @Override
                public KnowledgeBean[] newArray(int size) {
                    return new KnowledgeBean[size];
                }
            };
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.name);
            dest.writeString(this.stage);
            dest.writeString(this.grade);
            dest.writeString(this.feedback_at);
            dest.writeString(this.comment);
            // writeList is used here while the outer result uses writeTypedList, so the matching
            // read in the Parcel constructor must be readList with a class loader that can find
            // KnowledgeBean.
            dest.writeList(this.knowledge);
        }

        public DataBean() {
        }

        protected DataBean(Parcel in) {
            this.name = in.readString();
            this.stage = in.readString();
            this.grade = in.readString();
            this.feedback_at = in.readString();
            this.comment = in.readString();
            // A fresh list is created before reading, so after unparceling knowledge is a list
            // object even when the read adds no items.
            this.knowledge = new ArrayList<KnowledgeBean>();
            in.readList(this.knowledge, KnowledgeBean.class.getClassLoader());
        }

        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel source) {
                return new DataBean(source);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Base fields go first, which is why the Parcel constructor calls super(in) before reading
        // data.
        super.writeToParcel(dest, flags);
        dest.writeTypedList(this.data);
    }

    public TeachLogResult() {
    }

    protected TeachLogResult(Parcel in) {
        super(in);
        // Reads the entries back with DataBean.CREATOR, matching the writeTypedList call in
        // writeToParcel.
        this.data = in.createTypedArrayList(DataBean.CREATOR);
    }

    public static final Parcelable.Creator<TeachLogResult> CREATOR = new Parcelable.Creator<TeachLogResult>() {
        @Override
        public TeachLogResult createFromParcel(Parcel source) {
            return new TeachLogResult(source);
        }

        @Override
        public TeachLogResult[] newArray(int size) {
            return new TeachLogResult[size];
        }
    };
}
