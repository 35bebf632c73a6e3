/*
 * Parcelable label with an id, a name and a count kept as text. Equality and hashing use only the
 * id, so list and set lookups treat labels as the same tag whatever their name or count.
 */
package com.zennotor.common.model.evaluate;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

/**
 * An evaluation label (a tag students or teachers pick), with how often it was given. Labels with
 * the same id are equal.
 */
public class EvaluateLabel implements Parcelable {

    private String id;
    private String name;
    private String count;

    public EvaluateLabel() {
    }

    /**
     * Reads id, name and count in the same order writeToParcel writes them.
     */
    protected EvaluateLabel(Parcel in) {
        id = in.readString();
        name = in.readString();
        count = in.readString();
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    @Override
    public boolean equals(Object o) {
        // TextUtils.equals accepts null, so two labels that both lack an id compare equal.
        return o instanceof EvaluateLabel && TextUtils.equals(id, ((EvaluateLabel) o).id);
    }

    @Override
    public int hashCode() {
        // Hashes only the id to stay consistent with equals; a null id hashes to 0.
        return id == null ? 0 : id.hashCode();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(count);
    }

    public static final Creator<EvaluateLabel> CREATOR = new Creator<EvaluateLabel>() {
        @Override
        public EvaluateLabel createFromParcel(Parcel in) {
            return new EvaluateLabel(in);
        }

        @Override
        public EvaluateLabel[] newArray(int size) {
            return new EvaluateLabel[size];
        }
    };
}
