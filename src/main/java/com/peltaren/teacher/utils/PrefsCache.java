/*
 * Static getters and setters over three SharedPreferences files: "defaultSharedPreference" for
 * app-wide flags, cached lookups and saved addresses; "save_auto_setting_knowledge" for the two
 * title bar types; and "PRIVATE_CACHE" for values that clearPrivateCache wipes in one go. Objects
 * are stored either as Gson JSON strings or, for addresses and the location, as one string per
 * field under a shared key prefix. Each getter opens the file and reads afresh, so no state is
 * kept in memory between calls. Every write ends with commit(), which writes synchronously and
 * whose boolean result is ignored.
 */
package com.peltaren.teacher.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hq.hqlib.util.PathBuilder;
import com.zennotor.common.model.Address;
import com.zennotor.common.model.CityModel;
import com.zennotor.common.model.Image;
import com.peltaren.teacher.HQApplication;
import com.peltaren.teacher.model.apiresult.SubjectResult;
import com.peltaren.teacher.model.app.Version;
import com.peltaren.teacher.model.course.Course;
import com.peltaren.teacher.task.common.city.list.CityList;
import com.peltaren.teacher.task.teacher.classroom.list.ClassroomResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Providing access to SharedPrefs.
 */
public class PrefsCache {

    /**
     * Returns true until markFirstUseDone has stored false, which also covers a fresh install
     * where the key is absent.
     */
    public static boolean isFirstUse(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("defaultSharedPreference", Context.MODE_PRIVATE);
        return prefs.getBoolean("isFirstUse", true);
    }

    /**
     * Sets the flag that isFirstUse reads; nothing in this class sets it back to true.
     */
    public static void markFirstUseDone(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("defaultSharedPreference", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("isFirstUse", false);
        editor.commit();
    }

    /**
     * Returns the raw CityList JSON written by saveLocationMessage, or an empty string if none was
     * saved; turning it back into an object is left to the caller.
     */
    public static String getLocationMessage(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("defaultSharedPreference", Context.MODE_PRIVATE);
        return prefs.getString("location_message", "");
    }

    public static void saveLocationMessage(Context context, CityList cityList) {
        // The whole CityList is stored as one Gson JSON string, replacing any earlier value.
        String locationMessage = new Gson().toJson(cityList);
        SharedPreferences prefs = context.getSharedPreferences("defaultSharedPreference", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("location_message", locationMessage);
        editor.commit();
    }

    public static void saveAllSubjects(Context context, SubjectResult subjectResult) {
        // Stored as JSON so that getAllSubjects can rebuild a SubjectResult with the same Gson
        // mapping.
        String subjects = new Gson().toJson(subjectResult);
        SharedPreferences prefs = context.getSharedPreferences("defaultSharedPreference", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("all_subject", subjects);
        editor.commit();
    }

    public static SubjectResult getAllSubjects(Context context) {
        SubjectResult subjectResult = null;
        SharedPreferences prefs = context.getSharedPreferences("defaultSharedPreference", Context.MODE_PRIVATE);
        String subjectResultJson = prefs.getString("all_subject", "");
        // An empty string means nothing was saved, so the Gson parse is skipped and null is
        // returned.
        if (!TextUtils.isEmpty(subjectResultJson)) {
            subjectResult = new Gson().fromJson(subjectResultJson, SubjectResult.class);
        }
        return subjectResult;
    }

    /**
     * The title bar types live in their own preferences file, so clearPrivateCache leaves them
     * alone. The automatic and manual types use separate keys, and both read 0 when unset.
     */
    public static void saveTitleBarType(Context context, int type) {
        SharedPreferences prefs = context.getSharedPreferences("save_auto_setting_knowledge", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("save_title_bar_type", type);
        editor.commit();
    }

    public static int getTitleBarType(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("save_auto_setting_knowledge", Context.MODE_PRIVATE);
        int id =  prefs.getInt("save_title_bar_type", 0);
        return id;
    }

    public static void saveManualTitleBarType(Context context, int type) {
        SharedPreferences prefs = context.getSharedPreferences("save_auto_setting_knowledge", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("save_title_bar_type_manual", type);
        editor.commit();
    }

    public static int getManualTitleBarType(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("save_auto_setting_knowledge", Context.MODE_PRIVATE);
        int id =  prefs.getInt("save_title_bar_type_manual", 0);
        return id;
    }

    /**
     * Stores the question id and its difficulty under two keys in a single commit, so the pair is
     * written together.
     */
    public static void saveDifficultQuestion(Context context, int id, int difficultNumber) {
        SharedPreferences prefs = context.getSharedPreferences("defaultSharedPreference", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("difficult_question", id);
        editor.putInt("difficult_number", difficultNumber);
        editor.commit();
    }

    public static int[] getDifficultQuestion(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("defaultSharedPreference", Context.MODE_PRIVATE);
        int questionId = prefs.getInt("difficult_question", -1);
        int difficultNumber = prefs.getInt("difficult_number", -1);
        // Index 0 holds the question id and index 1 the difficulty. Each is -1 when its key was
        // never saved, e.g. {-1, -1} before any saveDifficultQuestion call.
        int[] result = new int[2];
        result[0] = questionId;
        result[1] = difficultNumber;
        return result;
    }


    /**
     * Takes the application context from HQApplication instead of a parameter, so no caller
     * Context is needed; getNewVersion reads the same "new version" key.
     */
    public static void saveNewVersion(Version version) {
        Context context = HQApplication.getAppContext();
        String versionString = new Gson().toJson(version);
        SharedPreferences prefs = context.getSharedPreferences("defaultSharedPreference", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("new version", versionString);
        editor.commit();
    }

    /**
     * Writes an empty string instead of removing the key; getNewVersion treats that as absent and
     * returns null.
     */
    public static void clearNewVersion() {
        Context context = HQApplication.getAppContext();
        SharedPreferences prefs = context.getSharedPreferences("defaultSharedPreference", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("new version", "");
        editor.commit();
    }

    public static Version getNewVersion(Context context) {
        Version version = null;
        SharedPreferences prefs = context.getSharedPreferences("defaultSharedPreference", Context.MODE_PRIVATE);
        String versionResultJson = prefs.getString("new version", "");
        // Parsed only when non-empty, so both a missing key and a cleared version give null.
        if (!TextUtils.isEmpty(versionResultJson)) {
            version = new Gson().fromJson(versionResultJson, Version.class);
        }
        return version;
    }

    /**
     * Kept in PRIVATE_CACHE, so clearPrivateCache resets it along with the course area and time
     * flags that follow.
     */
    public static void saveCertificated(Context context, boolean certificated) {
        SharedPreferences prefs = context.getSharedPreferences("PRIVATE_CACHE", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("is user certificated", certificated);
        editor.commit();
    }

    public static void saveDefaultCourseArea(Context context, boolean defaultCourseArea) {
        SharedPreferences prefs = context.getSharedPreferences("PRIVATE_CACHE", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("default course area", defaultCourseArea);
        editor.commit();
    }

    public static void saveDefaultCourseTime(Context context, boolean defaultCourseTime) {
        SharedPreferences prefs = context.getSharedPreferences("PRIVATE_CACHE", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("default course time", defaultCourseTime);
        editor.commit();
    }

    /**
     * The whole list becomes one JSON array under a PRIVATE_CACHE key, so each call replaces the
     * previous list rather than adding to it.
     */
    public static void saveCourseList(Context context, List<Course> courses) {
        SharedPreferences preferences = context.getSharedPreferences("PRIVATE_CACHE", Context.MODE_PRIVATE);
        String courseListJson = new Gson().toJson(courses);
        preferences.edit().putString("cache course list", courseListJson).commit();
    }

    public static ClassroomResult getClassroomResult(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("PRIVATE_CACHE", Context.MODE_PRIVATE);
        String courseListJson = preferences.getString("cache class room result", "");
        // When nothing is cached, the stored string is empty, which Gson parses to null, so
        // callers get null rather than an empty result.
        return new Gson().fromJson(courseListJson, ClassroomResult.class);
    }

    /**
     * Counterpart of getClassroomResult; the JSON overwrites any earlier cached result and is
     * removed by clearPrivateCache.
     */
    public static void saveClassroomResult(Context context, ClassroomResult classroomResult) {
        SharedPreferences preferences = context.getSharedPreferences("PRIVATE_CACHE", Context.MODE_PRIVATE);
        String classroomResultJson = new Gson().toJson(classroomResult);
        preferences.edit().putString("cache class room result", classroomResultJson).commit();
    }


    public static void saveOpenCourseAddress(Context context, Address address) {
        SharedPreferences prefs = context.getSharedPreferences("defaultSharedPreference", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        // Each field gets its own key, made by appending the field name to the prefix, e.g.
        // "TEACHER_OPEN_COURSE_ADDRESS_INFOname". Coordinates are stored as text through string
        // concatenation.
        editor.putString("TEACHER_OPEN_COURSE_ADDRESS_INFO" + "name", address.getSummary());
        editor.putString("TEACHER_OPEN_COURSE_ADDRESS_INFO" + "longitude", address.getLongitude() + "");
        editor.putString("TEACHER_OPEN_COURSE_ADDRESS_INFO" + "latitude", address.getLatitude() + "");
        editor.putString("TEACHER_OPEN_COURSE_ADDRESS_INFO" + "address", address.getDetail());
        editor.commit();
    }

    public static Address getOpenCourseAddress(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("defaultSharedPreference", Context.MODE_PRIVATE);
        Address address = new Address();
        String name = prefs.getString("TEACHER_OPEN_COURSE_ADDRESS_INFO" + "name", "");
        String addressString = prefs.getString("TEACHER_OPEN_COURSE_ADDRESS_INFO" + "address", "");
        Double longitude = PathBuilder.toDouble(prefs.getString("TEACHER_OPEN_COURSE_ADDRESS_INFO" + "longitude", ""), -1.0);
        Double latitude = PathBuilder.toDouble(prefs.getString("TEACHER_OPEN_COURSE_ADDRESS_INFO" + "latitude", ""), -1.0);
        address.setSummary(name);
        address.setDetail(addressString);
        address.setLongitude(longitude);
        address.setLatitude(latitude);
        return address;
    }
    public static boolean hasOpenCourseAddress(Context context) {
        // An address counts as saved only when its summary is non-empty; detail and coordinates
        // are not checked.
        String name = getOpenCourseAddress(context).getSummary();
        return !TextUtils.isEmpty(name);
    }

    public static void saveAddressModel(Context context, Address address) {
        SharedPreferences prefs = context.getSharedPreferences("defaultSharedPreference", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        // Same per-field layout as the open course address but under the "address model" prefix,
        // so the two addresses are stored and read independently.
        editor.putString("address model" + "name", address.getSummary());
        editor.putString("address model" + "address", address.getDetail());
        editor.putString("address model" + "longitude", address.getLongitude() + "");
        editor.putString("address model" + "latitude", address.getLatitude() + "");
        editor.commit();
    }

    public static Address getAddressModel(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("defaultSharedPreference", Context.MODE_PRIVATE);
        Address address = new Address();
        String name = prefs.getString("address model" + "name", "");
        String addressString = prefs.getString("address model" + "address", "");
        Double longitude = PathBuilder.toDouble(prefs.getString("address model" + "longitude", ""), -1.0);
        Double latitude = PathBuilder.toDouble(prefs.getString("address model" + "latitude", ""), -1.0);
        address.setSummary(name);
        address.setDetail(addressString);
        address.setLongitude(longitude);
        address.setLatitude(latitude);
        return address;
    }

    public static boolean hasAddressModel(Context context) {
        // As with hasOpenCourseAddress, only the summary decides.
        String name = getAddressModel(context).getSummary();
        return !TextUtils.isEmpty(name);
    }


    public static void saveLocation(Context context, CityModel cityModel) {
        SharedPreferences prefs = context.getSharedPreferences("defaultSharedPreference", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        // Only city and province are kept, as two separate strings; getLocation builds a new
        // CityModel from them.
        String city = cityModel.getCity();
        String province = cityModel.getProvince();
        editor.putString("local location" + "city", city);
        editor.putString("local location" + "province", province);
        editor.commit();
    }

    public static CityModel getLocation(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("defaultSharedPreference", Context
                .MODE_PRIVATE);
        // The same fixed default city is used both when a key is missing and when an empty string
        // was stored, so neither returned field is ever empty.
        String city = prefs.getString("local location" + "city", "天津");
        if(TextUtils.isEmpty(city)) {
            city = "天津";
        }
        String province = prefs.getString("local location" + "province", "天津");
        if(TextUtils.isEmpty(province)) {
            province = "天津";
        }
        CityModel cityModel = new CityModel(city, province);
        return cityModel;
    }
    public static void saveLocalBanners(Context context, ArrayList<Image> banners) {
        SharedPreferences prefs = context.getSharedPreferences("defaultSharedPreference", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        Gson gson = new Gson();
        // Stored as one JSON array under "loaclBannerData", the key getLocalBanners reads.
        editor.putString("loaclBannerData", gson.toJson(banners).toString());
        editor.commit();
    }

    public static ArrayList<Image> getLocalBanners(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("defaultSharedPreference", Context
                .MODE_PRIVATE);
        Gson gson = new Gson();
        String bannerText = prefs.getString("loaclBannerData", "");
        ArrayList<Image> banners = new ArrayList<>();
        try {
            // Malformed JSON lands in the catch and gives an empty list. An empty stored string,
            // however, makes Gson return null, so before any banners are saved the result is null.
            banners = gson.fromJson(bannerText, new TypeToken<ArrayList<Image>>(){}.getType());
        } catch (Exception e) {
            System.out.println("本地没有广告信息");
            banners = new ArrayList<>();
        }finally {
            return banners;
        }

    }

    /**
     * Clears every key in PRIVATE_CACHE, which for this class means certification, default course
     * area and time, course list and classroom result. The defaultSharedPreference file and the
     * title bar file are untouched.
     */
    public static void clearPrivateCache(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("PRIVATE_CACHE", Context.MODE_PRIVATE);
        preferences.edit().clear().commit();
    }

    public static void saveGuidancePageVersion(Context context, int version) {
        SharedPreferences prefs = context.getSharedPreferences("defaultSharedPreference", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("GUIDANCE_PAGE_VERSION", version);
        editor.commit();
    }

    public static int getGuidancePageVersion(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("defaultSharedPreference", Context.MODE_PRIVATE);
        // Returns -1 until saveGuidancePageVersion has stored a value.
        int version = prefs.getInt("GUIDANCE_PAGE_VERSION", -1);
        return version;
    }

    public static boolean hasFixedSubjectBug(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("defaultSharedPreference", Context.MODE_PRIVATE);
        // False until markSubjectBugFixed stores true, and no method here sets it back.
        boolean hasFixed = prefs.getBoolean("FIX_VERSION_1511_SUBJECT_BUG", false);
        return hasFixed;
    }

    public static void markSubjectBugFixed(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("defaultSharedPreference", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("FIX_VERSION_1511_SUBJECT_BUG", true);
        editor.commit();
    }

}
