/*
 * Holds one option of a radio-style list and carries it between Android components as a
 * Parcelable. The id and the name are fixed at construction, and only the selected flag can change
 * afterwards.
 */
package com.peltaren.teacher.model.businessmodel.studymessage;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One choice of a radio group (a stage, a subject, a subject type): id, name and whether it is
 * chosen.
 */
public class RadioChooseModel implements Parcelable {

    private String id;
    private String name;
    private boolean selected;

    public RadioChooseModel(String id, String name, boolean selected) {
        this.id = id;
        this.name = name;
        this.selected = selected;
    }

    /**
     * Reads id, name and selected in the exact order writeToParcel writes them. Reordering either
     * side would shift every value read after the change.
     */
    protected RadioChooseModel(Parcel in) {
        id = in.readString();
        name = in.readString();
        // The flag travels as one byte, with 1 for true and 0 for false, matching the write side.
        // Any non-zero byte reads back as true.
        selected = in.readByte() != 0;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isSelected() {
        return selected;
    }

    /**
     * This is the only setter, so toggling the choice leaves the id and the name as they were
     * constructed.
     */
    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public static final Creator<RadioChooseModel> CREATOR = new Creator<RadioChooseModel>() {
        @Override
        public RadioChooseModel createFromParcel(Parcel in) {
            return new RadioChooseModel(in);
        }

        @Override
        public RadioChooseModel[] newArray(int size) {
            return new RadioChooseModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeByte((byte) (selected ? 1 : 0));
    }
}
