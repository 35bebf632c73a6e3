/*
 * Groups an edition's name with its textbooks and carries both through a Parcel, rebuilding the
 * textbooks with Textbook.CREATOR.
 */
package com.peltaren.teacher.model.practice;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * A textbook edition (publisher series) with its textbooks.
 */
public class TextbookEdition implements Parcelable {

    private String name;
    private List<Textbook> textbooks;

    protected TextbookEdition(Parcel in) {
        name = in.readString();
        // A list written as null comes back null. Otherwise the result is a new ArrayList of
        // Textbook copies in the original order.
        textbooks = in.createTypedArrayList(Textbook.CREATOR);
    }

    public String getName() {
        return name;
    }

    public List<Textbook> getTextbooks() {
        return textbooks;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        // Each Textbook is written through its own writeToParcel, so Textbook's field order also
        // governs this layout.
        dest.writeTypedList(textbooks);
    }

    public static final Creator<TextbookEdition> CREATOR = new Creator<TextbookEdition>() {
        @Override
        public TextbookEdition createFromParcel(Parcel in) {
            return new TextbookEdition(in);
        }

        @Override
        public TextbookEdition[] newArray(int size) {
            return new TextbookEdition[size];
        }
    };
}
