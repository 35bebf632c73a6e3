/*
 * Holds a homework name, a time string and a list of group strings. Gson converts the object to
 * and from JSON, using the field names as the keys.
 */
package com.peltaren.teacher.model.releasehomework;

import com.google.gson.Gson;

import java.util.ArrayList;

/**
 * 布置作业结果
 *
 */

public class HomeworkRelase {

    private String homeWorkName;
    private String homeWorkTime;

    private ArrayList<String> groupList;

    public String getHomeWorkName() {
        return homeWorkName;
    }

    public void setHomeWorkName(String homeWorkName) {
        this.homeWorkName = homeWorkName;
    }

    public String getHomeWorkTime() {
        return homeWorkTime;
    }

    public void setHomeWorkTime(String homeWorkTime) {
        this.homeWorkTime = homeWorkTime;
    }

    public ArrayList<String> getGroupList() {
        return groupList;
    }

    public void setGroupList(ArrayList<String> groupList) {
        this.groupList = groupList;
    }

    public String toJson() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }

    public static HomeworkRelase fromJson(String json) {
        Gson gson = new Gson();
        HomeworkRelase relase = gson.fromJson(json, HomeworkRelase.class);
        // Gson returns null for null or empty input, and that case is turned into a blank instance
        // so callers never get null. Malformed JSON still throws.
        return relase == null ? new HomeworkRelase() : relase;
    }
}
