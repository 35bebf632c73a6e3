/*
 * Holds a classroom's id, name and Address and carries them between Android components as a
 * Parcelable, with the Address nested as its own parcelable.
 */
package com.zennotor.common.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A classroom (school site) where lessons are held: its id, name and address.
 */
public class Classroom implements Parcelable {

    private String id;
    private String name;
    private Address address;

    public Classroom() {
    }

    public Classroom(String id, String name, Address address) {
        this.id = id;
        this.name = name;
        this.address = address;
    }

    protected Classroom(Parcel in) {
        id = in.readString();
        name = in.readString();
        // Uses Address's class loader so the nested object is found and rebuilt as an Address; a
        // null address that was written comes back as null.
        address = in.readParcelable(Address.class.getClassLoader());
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

    public Address getAddress() {
        return address;
    }

    public void setAddress(Address address) {
        this.address = address;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        // writeParcelable records the address's class name before its fields, and readParcelable
        // uses that name to choose the CREATOR.
        dest.writeParcelable(address, flags);
    }

    public static final Creator<Classroom> CREATOR = new Creator<Classroom>() {
        @Override
        public Classroom createFromParcel(Parcel in) {
            return new Classroom(in);
        }

        @Override
        public Classroom[] newArray(int size) {
            return new Classroom[size];
        }
    };
}
