/*
 * Bundles a teacher's certification state: an overall status, three nested parts, and a list of
 * extra proof photos. Each nested part has its own status, error text and image. The outer
 * writeToParcel and Parcel constructor delegate each part to that part's own writeToParcel and
 * CREATOR, so the whole tree crosses component boundaries as one Parcelable. Each part's status
 * starts at -1 and changes only through its setter or a read from a Parcel.
 */
package com.peltaren.teacher.model.certification;

import android.os.Parcel;
import android.os.Parcelable;

import com.zennotor.common.model.Image;

import java.util.ArrayList;

/**
 * The teacher's certifications: the overall status, the ID card, the education and the teaching
 * license (each with its own status, -1 when not submitted), and the other proofs.
 */
public class Certification implements Parcelable {

    /**
     * Unlike the three parts, the overall status has no initializer, so a fresh Certification
     * reports 0.
     */
    private int status;
    private IDCard idCard;
    private Education education;
    private TeachingLicense teachingLicense;
    private ArrayList<CertificateImage> otherImage;

    /**
     * Leaves all three parts and the photo list null. Callers must set them, or check for null,
     * before reading a part's status.
     */
    public Certification() {
    }

    /**
     * Reads in the order writeToParcel writes: status, ID card, education, teaching license, then
     * the photo list. Each readParcelable is given the part's own class loader so the nested type
     * can be resolved.
     */
    protected Certification(Parcel in) {
        status = in.readInt();
        idCard = in.readParcelable(IDCard.class.getClassLoader());
        education = in.readParcelable(Education.class.getClassLoader());
        teachingLicense = in.readParcelable(TeachingLicense.class.getClassLoader());
        // Rebuilds the list with CertificateImage.CREATOR. A list written as null by
        // writeTypedList comes back as null, not as an empty list.
        otherImage = in.createTypedArrayList(CertificateImage.CREATOR);
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public IDCard getIdCard() {
        return idCard;
    }

    public void setIdCard(IDCard idCard) {
        this.idCard = idCard;
    }

    public Education getEducation() {
        return education;
    }

    public void setEducation(Education education) {
        this.education = education;
    }

    public TeachingLicense getTeachingLicense() {
        return teachingLicense;
    }

    public void setTeachingLicense(TeachingLicense teachingLicense) {
        this.teachingLicense = teachingLicense;
    }

    public ArrayList<CertificateImage> getOtherImage() {
        return otherImage;
    }

    public void setOtherImage(ArrayList<CertificateImage> otherImage) {
        this.otherImage = otherImage;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(status);
        // writeParcelable records each part's class before its fields. A part left null is written
        // as a null marker and read back as null.
        dest.writeParcelable(idCard, flags);
        dest.writeParcelable(education, flags);
        dest.writeParcelable(teachingLicense, flags);
        // Pairs with createTypedArrayList in the Parcel constructor, so both sides share
        // CertificateImage's field layout.
        dest.writeTypedList(otherImage);
    }

    public static final Creator<Certification> CREATOR = new Creator<Certification>() {
        @Override
        public Certification createFromParcel(Parcel in) {
            return new Certification(in);
        }

        @Override
        public Certification[] newArray(int size) {
            return new Certification[size];
        }
    };

    /** 身份证 */
    public static class IDCard implements Parcelable {
        /**
         * Stays -1 for an IDCard built with the empty constructor. A read from a Parcel always
         * replaces it with the written value.
         */
        private int status = -1;
        private String errorMeg;
        private String idCardNumber;
        private Image idCardImage;

        public IDCard() {
        }

        /**
         * The field order here (status, errorMeg, idCardNumber, idCardImage) must match
         * writeToParcel exactly. A new field has to go in at the same position on both sides.
         */
        protected IDCard(Parcel in) {
            status = in.readInt();
            errorMeg = in.readString();
            idCardNumber = in.readString();
            // Image is rebuilt through its own class loader and CREATOR. An image written as null
            // stays null.
            idCardImage = in.readParcelable(Image.class.getClassLoader());
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getErrorMeg() {
            return errorMeg;
        }

        public void setErrorMeg(String errorMeg) {
            this.errorMeg = errorMeg;
        }

        public String getIdCardNumber() {
            return idCardNumber;
        }

        public void setIdCardNumber(String idCardNumber) {
            this.idCardNumber = idCardNumber;
        }

        public Image getIdCardImage() {
            return idCardImage;
        }

        public void setIdCardImage(Image idCardImage) {
            this.idCardImage = idCardImage;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(status);
            dest.writeString(errorMeg);
            dest.writeString(idCardNumber);
            dest.writeParcelable(idCardImage, flags);
        }

        public static final Creator<IDCard> CREATOR = new Creator<IDCard>() {
            @Override
            public IDCard createFromParcel(Parcel in) {
                return new IDCard(in);
            }

            @Override
            public IDCard[] newArray(int size) {
                return new IDCard[size];
            }
        };
    }

    /** 学历 */
    public static class Education implements Parcelable {
        /**
         * Starts at -1 like the other parts, so an Education built with the empty constructor
         * reads as not submitted.
         */
        private int status = -1;
        private String errorMsg;
        private Image educationImage;

        public Education() {
        }

        /**
         * Reads status, errorMsg and educationImage in writeToParcel's order.
         */
        protected Education(Parcel in) {
            status = in.readInt();
            errorMsg = in.readString();
            educationImage = in.readParcelable(Image.class.getClassLoader());
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getErrorMsg() {
            return errorMsg;
        }

        public void setErrorMsg(String errorMsg) {
            this.errorMsg = errorMsg;
        }

        public Image getEducationImage() {
            return educationImage;
        }

        public void setEducationImage(Image educationImage) {
            this.educationImage = educationImage;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(status);
            dest.writeString(errorMsg);
            dest.writeParcelable(educationImage, flags);
        }

        public static final Creator<Education> CREATOR = new Creator<Education>() {
            @Override
            public Education createFromParcel(Parcel in) {
                return new Education(in);
            }

            @Override
            public Education[] newArray(int size) {
                return new Education[size];
            }
        };
    }

    /** 教师资格证 */
    public static class TeachingLicense implements Parcelable {
        /**
         * Starts at -1, as in the other two parts.
         */
        private int status = -1;
        private String errorMsg;
        private Image teachingCertificateImage;

        public TeachingLicense() {
        }

        /**
         * Uses the same three-field layout as Education, but each class keeps its own CREATOR, so
         * a parcel holding one cannot be read as the other.
         */
        protected TeachingLicense(Parcel in) {
            status = in.readInt();
            errorMsg = in.readString();
            teachingCertificateImage = in.readParcelable(Image.class.getClassLoader());
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getErrorMsg() {
            return errorMsg;
        }

        public void setErrorMsg(String errorMsg) {
            this.errorMsg = errorMsg;
        }

        public Image getTeachingCertificateImage() {
            return teachingCertificateImage;
        }

        public void setTeachingCertificateImage(Image teachingCertificateImage) {
            this.teachingCertificateImage = teachingCertificateImage;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(status);
            dest.writeString(errorMsg);
            dest.writeParcelable(teachingCertificateImage, flags);
        }

        public static final Creator<TeachingLicense> CREATOR = new Creator<TeachingLicense>() {
            @Override
            public TeachingLicense createFromParcel(Parcel in) {
                return new TeachingLicense(in);
            }

            @Override
            public TeachingLicense[] newArray(int size) {
                return new TeachingLicense[size];
            }
        };
    }
}
