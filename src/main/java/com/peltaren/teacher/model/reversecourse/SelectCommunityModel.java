/*
 * Describes one community classroom as read from the server and passed between Android components
 * as a Parcelable. Gson fills the fields from the JSON, with icon_urls and is_valid mapped by
 * annotation and the rest by field name. writeToParcel and the Parcel constructor must keep the
 * same field order, because each read takes the next value in turn.
 */
package com.peltaren.teacher.model.reversecourse;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * A community classroom a lesson can be held in, as the classroom lists show it; "selected" is
 * the list's own mark, never sent by the server.
 */
public class SelectCommunityModel implements Parcelable {

    private String id;
    private String name;
    private String address;
    @SerializedName("icon_urls")
    private List<String> iconUrls = new ArrayList<>();
    private String distance;
    private String longitude;
    private String latitude;
    @SerializedName("is_valid")
    private boolean valid;
    /**
     * Transient, so Gson neither reads nor writes it, yet it is written into the Parcel, so a
     * selection mark survives being passed to another component.
     */
    private transient boolean selected;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public List<String> getIconUrls() {
        return iconUrls;
    }

    public String getDistance() {
        return distance;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public boolean isValid() {
        return valid;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(address);
        dest.writeStringList(iconUrls);
        dest.writeString(distance);
        dest.writeString(longitude);
        dest.writeString(latitude);
        // Each boolean travels as one byte, 1 for true and 0 for false; the reader treats any
        // non-zero byte as true.
        dest.writeByte((byte) (valid ? 1 : 0));
        dest.writeByte((byte) (selected ? 1 : 0));
    }

    protected SelectCommunityModel(Parcel in) {
        id = in.readString();
        name = in.readString();
        address = in.readString();
        // Pairs with writeStringList above; any change to the field order here must be made in
        // writeToParcel as well.
        iconUrls = in.createStringArrayList();
        distance = in.readString();
        longitude = in.readString();
        latitude = in.readString();
        valid = in.readByte() != 0;
        selected = in.readByte() != 0;
    }

    /**
     * Parcelable requires this; Android uses it to rebuild single instances and arrays from a
     * Parcel.
     */
    public static final Creator<SelectCommunityModel> CREATOR = new Creator<SelectCommunityModel>() {
        @Override
        public SelectCommunityModel createFromParcel(Parcel source) {
            return new SelectCommunityModel(source);
        }

        @Override
        public SelectCommunityModel[] newArray(int size) {
            return new SelectCommunityModel[size];
        }
    };
}
