/*
 * Parcelable record of one student review of a teacher. It holds the text, creation time and grade
 * name, nested Subject and Student objects, a star score and the chosen label texts. Every field
 * has a getter and setter, and the Parcel form writes the fields in one fixed order that the
 * reading constructor mirrors.
 */
package com.zennotor.common.model.evaluate;

import android.os.Parcel;
import android.os.Parcelable;

import com.zennotor.common.model.Student;
import com.zennotor.common.model.Subject;

import java.util.ArrayList;

/**
 * A student's evaluation of the teacher: the text, the day, the student with grade and subject,
 * the stars and the labels picked.
 */
public class Evaluate implements Parcelable {

    private String id;
    private String content;
    private String createTime;
    private String gradeName;
    private Subject subject;
    private Student student;
    /**
     * Kept as a float, so fractional scores survive the trip through the Parcel.
     */
    private float starLevel;
    private ArrayList<String> evaluteLabels;

    public Evaluate() {
    }

    protected Evaluate(Parcel in) {
        id = in.readString();
        content = in.readString();
        createTime = in.readString();
        gradeName = in.readString();
        // Nested Parcelables are read with their own class loader, so the Parcel can locate and
        // instantiate Subject and Student from the class name that writeParcelable recorded.
        subject = in.readParcelable(Subject.class.getClassLoader());
        student = in.readParcelable(Student.class.getClassLoader());
        starLevel = in.readFloat();
        evaluteLabels = in.createStringArrayList();
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getGradeName() {
        return gradeName;
    }

    public void setGradeName(String gradeName) {
        this.gradeName = gradeName;
    }

    public Subject getSubject() {
        return subject;
    }

    public void setSubject(Subject subject) {
        this.subject = subject;
    }

    public Student getStudent() {
        return student;
    }

    public void setStudent(Student student) {
        this.student = student;
    }

    public float getStarLevel() {
        return starLevel;
    }

    public void setStarLevel(float starLevel) {
        this.starLevel = starLevel;
    }

    /**
     * Returns the stored list itself, so changes the caller makes to it change this evaluation.
     */
    public ArrayList<String> getEvaluteLabels() {
        return evaluteLabels;
    }

    public void setEvaluteLabels(ArrayList<String> evaluteLabels) {
        this.evaluteLabels = evaluteLabels;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(content);
        dest.writeString(createTime);
        dest.writeString(gradeName);
        dest.writeParcelable(subject, flags);
        dest.writeParcelable(student, flags);
        dest.writeFloat(starLevel);
        // Must stay last to match createStringArrayList at the end of the reading constructor.
        // Reordering any write here needs the same change there.
        dest.writeStringList(evaluteLabels);
    }

    public static final Creator<Evaluate> CREATOR = new Creator<Evaluate>() {
        @Override
        public Evaluate createFromParcel(Parcel in) {
            return new Evaluate(in);
        }

        @Override
        public Evaluate[] newArray(int size) {
            return new Evaluate[size];
        }
    };
}
