/*
 * Holds the decoded response of a teacher-certification detail request so it can be passed between
 * Android components as a Parcelable. The result carries one DataBean with a name, a star value
 * and two lists of nested beans. At every level, writeToParcel writes fields in a fixed order, and
 * the protected Parcel constructor, reached through that level's CREATOR, reads them back in the
 * same order. getDataJson turns the data bean back into JSON with Gson.
 */
package com.peltaren.teacher.task.teacher.certification.detail;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.hq.hqlib.types.HttpResult;

import java.util.List;

public class TeacherCertificationResult extends HttpResult {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Returns an empty string when no data was decoded; otherwise it returns Gson's JSON for the
     * whole DataBean, including both nested lists, using the bean's field names as keys.
     */
    public String getDataJson() {

        Gson gson = new Gson();
        String json = "";
        if (data != null) {
            json = gson.toJson(data);
        }

        return json;
    }

    /**
     * Field order is the contract here: writeToParcel writes name, star, certification,
     * other_prove, and the Parcel constructor must read them in that same sequence. Adding a field
     * means adding it at the same position on both sides.
     */
    public static class DataBean implements Parcelable {
        private String name;
        private String star;

        private List<CertificationBean> certification;

        private List<OtherProveBean> other_prove;

        public static class CertificationBean implements Parcelable {
            private String type;
            private String updated_at;

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Writes type then updated_at, matching the read order in the Parcel constructor
                // below. Swapping only one side would silently exchange the two values after a
                // round trip.
                dest.writeString(this.type);
                dest.writeString(this.updated_at);
            }

            public CertificationBean() {
            }

            protected CertificationBean(Parcel in) {
                this.type = in.readString();
                this.updated_at = in.readString();
            }

            public static final Parcelable.Creator<CertificationBean> CREATOR = new Parcelable.Creator<CertificationBean>() {
                @Override
                public CertificationBean createFromParcel(Parcel source) {
                    return new CertificationBean(source);
                }

                @Override
                public CertificationBean[] newArray(int size) {
                    return new CertificationBean[size];
                }
            };
        }

        public static class OtherProveBean implements Parcelable {
            private String name;
            private String image_url;

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Same order rule as CertificationBean: name before image_url on both write and
                // read.
                dest.writeString(this.name);
                dest.writeString(this.image_url);
            }

            public OtherProveBean() {
            }

            protected OtherProveBean(Parcel in) {
                this.name = in.readString();
                this.image_url = in.readString();
            }

            public static final Parcelable.Creator<OtherProveBean> CREATOR = new Parcelable.Creator<OtherProveBean>() {
                @Override
                public OtherProveBean createFromParcel(Parcel source) {
                    return new OtherProveBean(source);
                }

                @Override
                public OtherProveBean[] newArray(int size) {
                    return new OtherProveBean[size];
                }
            };
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.name);
            dest.writeString(this.star);
            // Each list is written as a count followed by its beans, and a null list is recorded
            // as null. createTypedArrayList then returns null for it, so a missing list stays null
            // rather than becoming empty.
            dest.writeTypedList(this.certification);
            dest.writeTypedList(this.other_prove);
        }

        public DataBean() {
        }

        protected DataBean(Parcel in) {
            this.name = in.readString();
            this.star = in.readString();
            // Each element is rebuilt through the element type's CREATOR, so the list types must
            // match what writeToParcel wrote at the same position.
            this.certification = in.createTypedArrayList(CertificationBean.CREATOR);
            this.other_prove = in.createTypedArrayList(OtherProveBean.CREATOR);
        }

        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel source) {
                return new DataBean(source);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The base HttpResult fields go first, and the Parcel constructor calls super(in) first,
        // so the base part always precedes data in the Parcel.
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.data, flags);
    }

    public TeacherCertificationResult() {
    }

    protected TeacherCertificationResult(Parcel in) {
        super(in);
        // writeParcelable stores the bean's class name before its fields. The class loader given
        // here is used to find DataBean's CREATOR on the way back in.
        this.data = in.readParcelable(DataBean.class.getClassLoader());
    }

    public static final Parcelable.Creator<TeacherCertificationResult> CREATOR = new Parcelable.Creator<TeacherCertificationResult>() {
        @Override
        public TeacherCertificationResult createFromParcel(Parcel source) {
            return new TeacherCertificationResult(source);
        }

        @Override
        public TeacherCertificationResult[] newArray(int size) {
            return new TeacherCertificationResult[size];
        }
    };
}
