/*
 * Adds a list of question details to the common HttpResult fields, and carries both through a
 * Parcel. The base class writes its part first, and the subclass appends the list after it.
 * Reading must follow the same order.
 */
package com.peltaren.teacher.model.practiceanalyze;

import android.os.Parcel;
import android.os.Parcelable;

import com.hq.hqlib.types.HttpResult;

import java.util.List;

public class PracticeAnalyzeResult extends HttpResult {

    private List<QuestionDetailModel> questions;

    public PracticeAnalyzeResult() {
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        // The base fields must be written before the list because the Parcel constructor calls
        // super(in) before reading questions.
        super.writeToParcel(dest, flags);
        dest.writeTypedList(questions);
    }

    protected PracticeAnalyzeResult(Parcel in) {
        super(in);
        // createTypedArrayList uses QuestionDetailModel.CREATOR for each element. A list written
        // as null is read back as null, not as an empty list.
        this.questions = in.createTypedArrayList(QuestionDetailModel.CREATOR);
    }

    public static final Parcelable.Creator<PracticeAnalyzeResult> CREATOR = new Parcelable.Creator<PracticeAnalyzeResult>() {
        public PracticeAnalyzeResult createFromParcel(Parcel source) {
            return new PracticeAnalyzeResult(source);
        }

        public PracticeAnalyzeResult[] newArray(int size) {
            return new PracticeAnalyzeResult[size];
        }
    };

    public List<QuestionDetailModel> getQuestions() {
        return questions;
    }

    public void setQuestions(List<QuestionDetailModel> questions) {
        this.questions = questions;
    }

}
