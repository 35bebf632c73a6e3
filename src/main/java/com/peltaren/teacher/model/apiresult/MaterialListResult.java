/*
 * Carries a list of textbook editions on top of the fields HttpResult holds, and moves it through
 * an Android Parcel. Writing puts the superclass fields first, then the list, and reading follows
 * the same order, so both sides must change together.
 */
package com.peltaren.teacher.model.apiresult;

import android.os.Parcel;
import android.os.Parcelable;

import com.hq.hqlib.types.HttpResult;
import com.peltaren.teacher.model.practice.TextbookEdition;

import java.util.List;

public class MaterialListResult extends HttpResult {


    private List<TextbookEdition> materials;

    public List<TextbookEdition> getMaterials() {
        return materials;
    }

    public void setMaterials(List<TextbookEdition> materials) {
        this.materials = materials;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // writeTypedList writes each TextbookEdition through its own writeToParcel, and the Parcel
        // constructor rebuilds them with TextbookEdition.CREATOR.
        dest.writeTypedList(this.materials);
    }

    public MaterialListResult() {
    }

    protected MaterialListResult(Parcel in) {
        super(in);
        // Read after super(in) has consumed the superclass fields, which matches the order
        // writeToParcel uses.
        this.materials = in.createTypedArrayList(TextbookEdition.CREATOR);
    }

    public static final Parcelable.Creator<MaterialListResult> CREATOR = new Parcelable.Creator<MaterialListResult>() {
        @Override
        public MaterialListResult createFromParcel(Parcel source) {
            return new MaterialListResult(source);
        }

        @Override
        public MaterialListResult[] newArray(int size) {
            return new MaterialListResult[size];
        }
    };
}
