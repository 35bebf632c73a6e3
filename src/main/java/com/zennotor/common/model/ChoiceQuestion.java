/*
 * Holds one choice question with its options, answers, analysis, difficulty and knowledge points,
 * passes it between Android components as a Parcelable and tracks whether the teacher has picked
 * it. Identity is the id alone: equals and hashCode both use it, so sets and list lookups find a
 * question by id whatever its other fields hold. getOptions trims trailing empty options for
 * display, and getKnowledgeList turns the stored points into their names.
 */
package com.zennotor.common.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.zennotor.common.model.e.QuestionType;

import java.util.ArrayList;
import java.util.List;

/**
 * A choice question: stem, options A to D, answer, the student's answer, analysis, difficulty and
 * the knowledge points it tests. Two questions are equal when their ids are. selectedState is "1"
 * while the teacher has picked it, "0" otherwise.
 */
public class ChoiceQuestion implements Parcelable {

    private String id;
    private String qid;
    private String number;
    private QuestionType type;
    private String content;
    private String optionA;
    private String optionB;
    private String optionC;
    private String optionD;
    private String answer;
    private String yourAnswer;
    private String analyses;
    private String difficulty;
    private String difficultyLevel;
    private int duration;
    /**
     * Starts at "0", so a new question, or a parsed one without this field, counts as not picked.
     */
    private String selectedState = "0";
    private List<KnowledgePoint> knowledgeList;
    private List<KnowledgePractice> knowledgePractices;

    public ChoiceQuestion() {
    }

    public ChoiceQuestion(String id) {
        this.id = id;
    }

    protected ChoiceQuestion(Parcel in) {
        id = in.readString();
        qid = in.readString();
        number = in.readString();
        int tmpType = in.readInt();
        // The type travels as its enum ordinal, with -1 for null, so the QuestionType constants
        // must keep their order for a parcel to read back the same type.
        type = tmpType == -1 ? null : QuestionType.values()[tmpType];
        content = in.readString();
        optionA = in.readString();
        optionB = in.readString();
        optionC = in.readString();
        optionD = in.readString();
        answer = in.readString();
        yourAnswer = in.readString();
        analyses = in.readString();
        difficulty = in.readString();
        difficultyLevel = in.readString();
        duration = in.readInt();
        selectedState = in.readString();
        // Reads the list written by writeTypedList; a null list that was written comes back as
        // null.
        knowledgeList = in.createTypedArrayList(KnowledgePoint.CREATOR);
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getQid() {
        return qid;
    }

    public void setQid(String qid) {
        this.qid = qid;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setType(QuestionType type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setOptionA(String optionA) {
        this.optionA = optionA;
    }

    public void setOptionB(String optionB) {
        this.optionB = optionB;
    }

    public void setOptionC(String optionC) {
        this.optionC = optionC;
    }

    public void setOptionD(String optionD) {
        this.optionD = optionD;
    }

    /**
     * The options up to the last one that has text, in order A to D: a three-option question gives
     * three.
     */
    public String[] getOptions() {
        // Example: A "x", B "y", C empty and D null give [x, y]. An empty option before a filled
        // one is kept, so A empty and B "y" give ["", y], and all four empty give an empty array.
        String[] all = {optionA, optionB, optionC, optionD};
        int count = all.length;
        while (count > 0 && TextUtils.isEmpty(all[count - 1])) {
            count--;
        }
        String[] options = new String[count];
        System.arraycopy(all, 0, options, 0, count);
        return options;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public String getYourAnswer() {
        return yourAnswer;
    }

    public void setYourAnswer(String yourAnswer) {
        this.yourAnswer = yourAnswer;
    }

    public String getAnalyses() {
        return analyses;
    }

    public void setAnalyses(String analyses) {
        this.analyses = analyses;
    }

    public String getDifficulty() {
        return difficulty;
    }

    public void setDifficulty(String difficulty) {
        this.difficulty = difficulty;
    }

    public void setDifficultyLevel(String difficultyLevel) {
        this.difficultyLevel = difficultyLevel;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public String getSelectedState() {
        return selectedState;
    }

    public void setSelectedState(String selectedState) {
        this.selectedState = selectedState;
    }

    /** Picks an unpicked question and unpicks a picked one. */
    public void changeSelectedState() {
        // Any value other than "1", null included, becomes "1".
        selectedState = "1".equals(selectedState) ? "0" : "1";
    }

    /** The names of the knowledge points; null when none were set. */
    public List<String> getKnowledgeList() {
        // Builds a new list on every call, so changing it does not touch the stored points; an
        // empty stored list gives an empty list, not null.
        if (knowledgeList == null) {
            return null;
        }
        List<String> names = new ArrayList<>();
        for (KnowledgePoint point : knowledgeList) {
            names.add(point.getName());
        }
        return names;
    }

    public void setKnowledgeList(List<KnowledgePoint> knowledgeList) {
        this.knowledgeList = knowledgeList;
    }

    public List<KnowledgePractice> getKnowledgePractices() {
        return knowledgePractices;
    }

    @Override
    public boolean equals(Object o) {
        // Two questions with null ids are equal, since TextUtils.equals treats two nulls as equal.
        return o instanceof ChoiceQuestion && TextUtils.equals(id, ((ChoiceQuestion) o).id);
    }

    @Override
    public int hashCode() {
        // Matches equals: equal ids give equal hashes, and every null id hashes to 0.
        return id == null ? 0 : id.hashCode();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the Parcel constructor, field for field.
        dest.writeString(id);
        dest.writeString(qid);
        dest.writeString(number);
        dest.writeInt(type == null ? -1 : type.ordinal());
        dest.writeString(content);
        dest.writeString(optionA);
        dest.writeString(optionB);
        dest.writeString(optionC);
        dest.writeString(optionD);
        dest.writeString(answer);
        dest.writeString(yourAnswer);
        dest.writeString(analyses);
        dest.writeString(difficulty);
        dest.writeString(difficultyLevel);
        dest.writeInt(duration);
        dest.writeString(selectedState);
        dest.writeTypedList(knowledgeList);
    }

    public static final Creator<ChoiceQuestion> CREATOR = new Creator<ChoiceQuestion>() {
        @Override
        public ChoiceQuestion createFromParcel(Parcel in) {
            return new ChoiceQuestion(in);
        }

        @Override
        public ChoiceQuestion[] newArray(int size) {
            return new ChoiceQuestion[size];
        }
    };
}
