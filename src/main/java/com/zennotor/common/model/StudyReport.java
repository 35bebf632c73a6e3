/*
 * A deprecated Parcelable study report that bundles a date string with four nested Parcelable
 * sections: summary totals, homework, practice and wrong-question figures.
 * StudyReport.writeToParcel writes the date and then each section through writeParcelable, and the
 * protected Parcel constructor reads them back in the same order. Each section writes its own
 * fields in a fixed order that its Parcel constructor must mirror exactly. The field initializers
 * give a report built with the no-arg constructor an empty instance of every section.
 */
package com.zennotor.common.model;

import android.os.Parcel;
import android.os.Parcelable;

@Deprecated
public class StudyReport implements Parcelable {

    /**
     * Android looks up this static field to rebuild a report from a Parcel and to allocate typed
     * arrays; both paths go through the protected Parcel constructor or a plain array allocation.
     */
    public static final Parcelable.Creator<StudyReport> CREATOR = new Parcelable.Creator<StudyReport>() {
        @Override
        public StudyReport createFromParcel(Parcel source) {
            return new StudyReport(source);
        }

        @Override
        public StudyReport[] newArray(int size) {
            return new StudyReport[size];
        }
    };
    public String date;
    /**
     * These empty instances only matter for the no-arg constructor; the Parcel constructor
     * overwrites all four with whatever readParcelable returns.
     */
    public Summary summary = new Summary();
    public Homework homework = new Homework();
    public Practice practice = new Practice();
    public Wrong wrong = new Wrong();

    public StudyReport() {
    }

    protected StudyReport(Parcel in) {
        this.date = in.readString();
        // Each section's own class loader is passed so readParcelable can find that section's
        // CREATOR. A section written as null by writeToParcel comes back as null here, not as an
        // empty instance.
        this.summary = in.readParcelable(Summary.class.getClassLoader());
        this.homework = in.readParcelable(Homework.class.getClassLoader());
        this.practice = in.readParcelable(Practice.class.getClassLoader());
        this.wrong = in.readParcelable(Wrong.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        // Returns 0 because no written field is a file descriptor; the nested sections do the
        // same.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order date, summary, homework, practice, wrong is the wire format; changing it here
        // needs the same change in the Parcel constructor, or sections are read into the wrong
        // fields.
        dest.writeString(this.date);
        dest.writeParcelable(this.summary, flags);
        dest.writeParcelable(this.homework, flags);
        dest.writeParcelable(this.practice, flags);
        dest.writeParcelable(this.wrong, flags);
    }

    /**
     * 总体情况
     */
    public static class Summary implements Parcelable {
        /**
         * Same pattern as the outer CREATOR; writeParcelable and readParcelable in the outer class
         * rely on this field to restore a Summary.
         */
        public static final Creator<Summary> CREATOR = new Creator<Summary>() {
            @Override
            public Summary createFromParcel(Parcel source) {
                return new Summary(source);
            }

            @Override
            public Summary[] newArray(int size) {
                return new Summary[size];
            }
        };
        /**
         * 学习总时长
         */
        public int duration;
        /**
         * 正确题数
         */
        public int correctCount;
        /**
         * 学习知识点数
         */
        public int knowledgeCount;
        /**
         * 刷题总数
         */
        public int questionCount;

        public Summary() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order is questionCount, correctCount, knowledgeCount, duration, not the
            // declaration order. The Parcel constructor below reads in this same order, and
            // because all four are ints a mismatch would silently swap values instead of failing.
            dest.writeInt(this.questionCount);
            dest.writeInt(this.correctCount);
            dest.writeInt(this.knowledgeCount);
            dest.writeInt(this.duration);
        }

        protected Summary(Parcel in) {
            this.questionCount = in.readInt();
            this.correctCount = in.readInt();
            this.knowledgeCount = in.readInt();
            this.duration = in.readInt();
        }
    }

    /**
     * 作业情况
     */
    public static class Homework implements Parcelable {
        public static final Creator<Homework> CREATOR = new Creator<Homework>() {
            @Override
            public Homework createFromParcel(Parcel source) {
                return new Homework(source);
            }

            @Override
            public Homework[] newArray(int size) {
                return new Homework[size];
            }
        };
        /**
         * 作业总数
         */
        public String totalCount;
        /**
         * 完成数量
         */
        public String completedCount;
        /**
         * 完成率
         */
        public String completeRate;
        /**
         * 正确率
         */
        public String accuracy;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Homework figures are Strings, so writeString also carries a null count, and
            // readString in the Parcel constructor restores it as null.
            dest.writeString(this.totalCount);
            dest.writeString(this.completedCount);
            dest.writeString(this.completeRate);
            dest.writeString(this.accuracy);
        }

        public Homework() {
        }

        protected Homework(Parcel in) {
            this.totalCount = in.readString();
            this.completedCount = in.readString();
            this.completeRate = in.readString();
            this.accuracy = in.readString();
        }
    }

    /**
     * 练习情况
     */
    public static class Practice implements Parcelable {
        public static final Creator<Practice> CREATOR = new Creator<Practice>() {
            @Override
            public Practice createFromParcel(Parcel source) {
                return new Practice(source);
            }

            @Override
            public Practice[] newArray(int size) {
                return new Practice[size];
            }
        };
        /**
         * 练习题数
         */
        public int totalCount;
        /**
         * 正确率
         */
        public int accuracy;
        /**
         * 用时
         */
        public int duration;

        public Practice() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Practice writes duration before accuracy, against the declaration order; the Parcel
            // constructor mirrors this, so the two must change together.
            dest.writeInt(this.totalCount);
            dest.writeInt(this.duration);
            dest.writeInt(this.accuracy);
        }

        protected Practice(Parcel in) {
            this.totalCount = in.readInt();
            this.duration = in.readInt();
            this.accuracy = in.readInt();
        }
    }

    /**
     * 错题情况
     */
    public static class Wrong implements Parcelable {
        public static final Creator<Wrong> CREATOR = new Creator<Wrong>() {
            @Override
            public Wrong createFromParcel(Parcel source) {
                return new Wrong(source);
            }

            @Override
            public Wrong[] newArray(int size) {
                return new Wrong[size];
            }
        };
        /**
         * 错题总数
         */
        public String totalCount;
        /**
         * 复习次数
         */
        public String reviewCount;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Only two strings are written; the Parcel constructor reads totalCount and then
            // reviewCount in the same order.
            dest.writeString(this.totalCount);
            dest.writeString(this.reviewCount);
        }

        public Wrong() {
        }

        protected Wrong(Parcel in) {
            this.totalCount = in.readString();
            this.reviewCount = in.readString();
        }
    }
}
