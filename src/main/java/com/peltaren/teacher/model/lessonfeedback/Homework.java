/*
 * Groups the three ways of setting homework into one Parcelable: intelligent paper assembly, photo
 * upload and manual assignment. Each part is held as its own Parcelable object. The no-arg
 * constructor starts with an empty instance of each part, while the three-argument constructor
 * stores whatever it is given, nulls included. writeToParcel and the Parcel constructor handle the
 * parts in the same order: intelligent, picture, manual.
 */
package com.peltaren.teacher.model.lessonfeedback;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Description: 选择的 --> 布置作业选择类
 */
public class Homework implements Parcelable {
    private IntelligentHomework intelligent_homework;   //智能组卷
    private PictureHomework picture_homework; //  拍照上传
    private ManualHomework manual_homework; //  自主布置

    /**
     * Creating empty parts means the getters return objects rather than null right after
     * construction.
     */
    public Homework() {
        intelligent_homework = new IntelligentHomework();
        picture_homework = new PictureHomework();
        manual_homework = new ManualHomework();
    }

    /**
     * readParcelable needs each part's class loader to find that part's CREATOR. The reads follow
     * writeToParcel's order.
     */
    protected Homework(Parcel source) {
        intelligent_homework = source.readParcelable(IntelligentHomework.class.getClassLoader());
        picture_homework = source.readParcelable(PictureHomework.class.getClassLoader());
        manual_homework = source.readParcelable(ManualHomework.class.getClassLoader());
    }


    public Homework(IntelligentHomework intelligent_homework, PictureHomework picture_homework, ManualHomework manual_homework) {
        this.intelligent_homework = intelligent_homework;
        this.picture_homework = picture_homework;
        this.manual_homework = manual_homework;
    }

    public IntelligentHomework getIntelligent_homework() {
        return intelligent_homework;
    }

    public void setIntelligent_homework(IntelligentHomework intelligent_homework) {
        this.intelligent_homework = intelligent_homework;
    }

    public PictureHomework getPicture_homework() {
        return picture_homework;
    }

    public void setPicture_homework(PictureHomework picture_homework) {
        this.picture_homework = picture_homework;
    }

    public ManualHomework getManual_homework() {
        return manual_homework;
    }

    public void setManual_homework(ManualHomework manual_homework) {
        this.manual_homework = manual_homework;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable stores each part's class name ahead of its data, so a part that was null
        // reads back as null.
        dest.writeParcelable(intelligent_homework, flags);
        dest.writeParcelable(picture_homework, flags);
        dest.writeParcelable(manual_homework, flags);
    }

    public static final Parcelable.Creator<Homework> CREATOR = new Parcelable.Creator<Homework>() {
        @Override
        public Homework createFromParcel(Parcel source) {
            return new Homework(source);
        }

        @Override
        public Homework[] newArray(int size) {
            return new Homework[size];
        }
    };
}
