/*
 * Holds one textbook volume: a numeric id, its name, and an edition name that only a setter
 * supplies. The Parcel order is id, name, edition name on both sides.
 */
package com.peltaren.teacher.model.practice;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

/**
 * A textbook (one volume of an edition), with the name of the edition it was chosen from.
 */
public class Textbook implements Parcelable {

    private int id;
    private String name;
    private String textbookEditionName;

    /**
     * Sets only the name, so id stays 0 and textbookEditionName stays null until set.
     */
    public Textbook(String name) {
        this.name = name;
    }

    protected Textbook(Parcel in) {
        id = in.readInt();
        name = in.readString();
        textbookEditionName = in.readString();
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getTextbookEditionName() {
        return textbookEditionName;
    }

    public void setTextbookEditionName(String textbookEditionName) {
        this.textbookEditionName = textbookEditionName;
    }

    /** No textbook chosen: the placeholder with an empty name. */
    public boolean isEmpty() {
        // TextUtils.isEmpty is true for both null and zero length. A textbook read from a Parcel
        // with a null name therefore also counts as empty.
        return TextUtils.isEmpty(name);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(textbookEditionName);
    }

    public static final Creator<Textbook> CREATOR = new Creator<Textbook>() {
        @Override
        public Textbook createFromParcel(Parcel in) {
            return new Textbook(in);
        }

        @Override
        public Textbook[] newArray(int size) {
            return new Textbook[size];
        }
    };
}
