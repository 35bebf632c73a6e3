/*
 * Wraps a list of Chapter entries and carries it across Parcels, with getters that pull out each
 * chapter's ID or name. Both extractors walk the same list in order, so getImportantPointIds and
 * getImportantPointNames line up index by index.
 */
package com.zennotor.common.model.lesson;

import android.os.Parcel;
import android.os.Parcelable;

import com.zennotor.common.model.Chapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 重点单元
 */

public class ImportantPoint implements Parcelable {
    /**
     * Empty by default, so both extractors return empty lists. The constructor and the setter
     * store the caller's reference, and a null list makes both extractors throw.
     */
    private List<Chapter> importantPointList = new ArrayList<>();

    public ImportantPoint() {
    }

    protected ImportantPoint(Parcel source) {
        this.importantPointList = source.createTypedArrayList(Chapter.CREATOR);
    }

    public ImportantPoint(List<Chapter> importantPointList) {
        this.importantPointList = importantPointList;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.importantPointList);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public List<Chapter> getImportantPointList() {
        return importantPointList;
    }

    public void setImportantPointList(List<Chapter> importantPointList) {
        this.importantPointList = importantPointList;
    }

    /**
     * With chapters X then Y the result is [X's ID, Y's ID].
     */
    public List<String> getImportantPointIds() {
        List<String> ids = new ArrayList<>();
        for (Chapter chapter : importantPointList) {
            ids.add(chapter.getId());
        }
        return ids;
    }

    public List<String> getImportantPointNames() {
        List<String> names = new ArrayList<>();
        for (Chapter chapter : importantPointList) {
            names.add(chapter.getName());
        }
        return names;
    }

    public static final Parcelable.Creator<ImportantPoint> CREATOR = new Parcelable.Creator<ImportantPoint>() {
        @Override
        public ImportantPoint createFromParcel(Parcel source) {
            return new ImportantPoint(source);
        }

        @Override
        public ImportantPoint[] newArray(int size) {
            return new ImportantPoint[size];
        }
    };
}
