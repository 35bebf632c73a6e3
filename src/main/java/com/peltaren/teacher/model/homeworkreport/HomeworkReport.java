/*
 * Carries a homework report as a Parcelable: its id and name, accuracy, question and correct
 * counts, duration, difficulty, the student's evaluation, a completion flag and a provider type.
 * It also holds two nested lists, one with the state of each question and one with proficiency per
 * knowledge point. QuestionList and KnowledgeList are Parcelable too, so writeToParcel passes each
 * list to writeTypedList and the Parcel constructor rebuilds them through their CREATORs. Each
 * class here relies on its writer and its Parcel constructor using the same field order. Nothing
 * is computed or checked: counts and accuracy are stored exactly as the setters receive them.
 */
package com.peltaren.teacher.model.homeworkreport;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * Description: 作业报告
 */
public class HomeworkReport implements Parcelable {

    private String homeworkID; // 作业ID
    private String homeworkName; // 作业名称
    private float accuracy; // 正确率
    private int questionCount; // 题目总数
    private int correctCount; // 正确题目个数
    private long duration; // 完成时长
    private float difficulty; // 作业难度
    private int difficultyLevel; //难度级别
    private ArrayList<QuestionList> questionLists; // 题目完成情况列表
    private ArrayList<KnowledgeList> knowledgeLists; // 涉及知识点完成情况列表
    private String evaluate; // 学生对作业的评价
    /**
     * False until setCompleted is called. It is sent through the parcel as a single byte.
     */
    private boolean isCompleted = false; // 该作业是否完成
    private int provideType; //提供方

    /**
     * Leaves both lists null and every number zero; callers fill the report through the setters.
     */
    public HomeworkReport() {

    }

    /**
     * Reads in writeToParcel's order, which puts evaluate before the two lists rather than
     * following the order the fields are declared. Keeping the reader and the writer in step is
     * what matters, not matching the field list.
     */
    protected HomeworkReport(Parcel in) {
        homeworkID = in.readString();
        homeworkName = in.readString();
        accuracy = in.readFloat();
        questionCount = in.readInt();
        correctCount = in.readInt();
        duration = in.readLong();
        difficulty = in.readFloat();
        difficultyLevel = in.readInt();
        evaluate = in.readString();
        // createTypedArrayList returns null when a null list was written. A report sent without
        // lists therefore comes back with null lists, not empty ones.
        questionLists = in.createTypedArrayList(QuestionList.CREATOR);
        knowledgeLists = in.createTypedArrayList(KnowledgeList.CREATOR);
        // Any nonzero byte counts as completed.
        isCompleted = in.readByte() != 0;
        provideType = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(homeworkID);
        dest.writeString(homeworkName);
        dest.writeFloat(accuracy);
        dest.writeInt(questionCount);
        dest.writeInt(correctCount);
        dest.writeLong(duration);
        dest.writeFloat(difficulty);
        dest.writeInt(difficultyLevel);
        dest.writeString(evaluate);
        // writeTypedList records the list size and then writes each element through its own
        // writeToParcel. A null list is written as a marker that reads back as null.
        dest.writeTypedList(questionLists);
        dest.writeTypedList(knowledgeLists);
        dest.writeByte((byte) (isCompleted ? 1 : 0));
        dest.writeInt(provideType);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<HomeworkReport> CREATOR = new Creator<HomeworkReport>() {
        @Override
        public HomeworkReport createFromParcel(Parcel in) {
            return new HomeworkReport(in);
        }

        @Override
        public HomeworkReport[] newArray(int size) {
            return new HomeworkReport[size];
        }
    };

    public String getHomeworkID() {
        return homeworkID;
    }

    public void setHomeworkID(String homeworkID) {
        this.homeworkID = homeworkID;
    }

    public String getHomeworkName() {
        return homeworkName;
    }

    public void setHomeworkName(String homeworkName) {
        this.homeworkName = homeworkName;
    }

    public float getAccuracy() {
        return accuracy;
    }

    public void setAccuracy(float accuracy) {
        this.accuracy = accuracy;
    }

    public int getQuestionCount() {
        return questionCount;
    }

    public void setQuestionCount(int questionCount) {
        this.questionCount = questionCount;
    }

    public int getCorrectCount() {
        return correctCount;
    }

    public void setCorrectCount(int correctCount) {
        this.correctCount = correctCount;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public float getDifficulty() {
        return difficulty;
    }

    public void setDifficulty(float difficulty) {
        this.difficulty = difficulty;
    }

    public int getDifficultyLevel() {
        return difficultyLevel;
    }

    public void setDifficultyLevel(int difficultyLevel) {
        this.difficultyLevel = difficultyLevel;
    }

    /**
     * Returns the stored list itself, so changes the caller makes to it show up in this report.
     */
    public ArrayList<QuestionList> getQuestionLists() {
        return questionLists;
    }

    public void setQuestionLists(ArrayList<QuestionList> questionLists) {
        this.questionLists = questionLists;
    }

    public ArrayList<KnowledgeList> getKnowledgeLists() {
        return knowledgeLists;
    }

    public void setKnowledgeLists(ArrayList<KnowledgeList> knowledgeLists) {
        this.knowledgeLists = knowledgeLists;
    }

    public String getEvaluate() {
        return evaluate;
    }

    public void setEvaluate(String evaluate) {
        this.evaluate = evaluate;
    }

    public boolean isCompleted() {
        return isCompleted;
    }

    public void setCompleted(boolean completed) {
        isCompleted = completed;
    }

    public int getProvideType() {
        return provideType;
    }

    public void setProvideType(int provideType) {
        this.provideType = provideType;
    }

    /**
     * One question's entry in the report: its id, its number within the homework and an int answer
     * state. None of the three values is range-checked.
     */
    public static class QuestionList implements Parcelable {
        int id; //题目id
        int no; //题号
        int statue; //答题状态


        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getNo() {
            return no;
        }

        public void setNo(int no) {
            this.no = no;
        }

        public int getStatue() {
            return statue;
        }

        public void setStatue(int statue) {
            this.statue = statue;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes id, number and state as three ints, which the Parcel constructor below reads back
         * in the same order.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.id);
            dest.writeInt(this.no);
            dest.writeInt(this.statue);
        }

        public QuestionList() {
        }

        protected QuestionList(Parcel in) {
            this.id = in.readInt();
            this.no = in.readInt();
            this.statue = in.readInt();
        }

        /**
         * Used by createTypedArrayList in the outer Parcel constructor to rebuild each question
         * entry.
         */
        public static final Parcelable.Creator<QuestionList> CREATOR = new Parcelable.Creator<QuestionList>() {
            @Override
            public QuestionList createFromParcel(Parcel source) {
                return new QuestionList(source);
            }

            @Override
            public QuestionList[] newArray(int size) {
                return new QuestionList[size];
            }
        };
    }

    /**
     * One knowledge point in the report: its name, a float proficiency and an int level, with no
     * range check on either number.
     */
    public static class KnowledgeList implements Parcelable {
        String name; //知识点名称
        float proficiency; //知识点完成情况
        int level; //知识点完成情况等级

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public float getProficiency() {
            return proficiency;
        }

        public void setProficiency(float proficiency) {
            this.proficiency = proficiency;
        }

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes name, proficiency and level in the order the Parcel constructor reads them.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.name);
            dest.writeFloat(this.proficiency);
            dest.writeInt(this.level);
        }

        public KnowledgeList() {
        }

        protected KnowledgeList(Parcel in) {
            this.name = in.readString();
            this.proficiency = in.readFloat();
            this.level = in.readInt();
        }

        /**
         * Used by createTypedArrayList in the outer Parcel constructor to rebuild each
         * knowledge-point entry.
         */
        public static final Parcelable.Creator<KnowledgeList> CREATOR = new Parcelable.Creator<KnowledgeList>() {
            @Override
            public KnowledgeList createFromParcel(Parcel source) {
                return new KnowledgeList(source);
            }

            @Override
            public KnowledgeList[] newArray(int size) {
                return new KnowledgeList[size];
            }
        };
    }
}
