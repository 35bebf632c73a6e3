/*
 * Maps the server's id, name, address, distance and join_state keys onto school-prefixed fields by
 * annotation. All values stay as the text sent, so a distance of "850" must be parsed by the
 * caller before any arithmetic.
 */
package com.peltaren.teacher.model.schoolarea;

import com.google.gson.annotations.SerializedName;

/**
 * A school (classroom site) near the teacher, as the teaching-area list shows it. The distance is
 * in metres as text; the join state is "1" when the teacher has joined it and "0" otherwise.
 */
public class School {

    @SerializedName("id")
    private String schoolId;
    @SerializedName("name")
    private String schoolName;
    @SerializedName("address")
    private String schoolAddress;
    @SerializedName("distance")
    private String schoolDistance;
    @SerializedName("join_state")
    private String joinState;

    public String getSchoolId() {
        return schoolId;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public String getSchoolAddress() {
        return schoolAddress;
    }

    public String getSchoolDistance() {
        return schoolDistance;
    }

    public String getJoinState() {
        return joinState;
    }

    /**
     * This is the only setter, so the join state is the one value the client can change after
     * loading, for example from "0" to "1".
     */
    public void setJoinState(String joinState) {
        this.joinState = joinState;
    }
}
