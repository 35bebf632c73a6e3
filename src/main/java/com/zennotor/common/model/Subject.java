/*
 * Subject holds a subject's name, id, image URL and two integer practice flags, and it can be
 * moved across processes as a Parcelable or as JSON through Gson. A static table maps
 * teach-subject ids to subject ids, and the reverse direction looks up a key by its value through
 * MapUtils. In both directions, an id absent from the table passes through unchanged. The list
 * converters copy each Subject with the copy constructor and change only the id of the copy,
 * leaving the caller's objects untouched.
 */
package com.zennotor.common.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.zennotor.common.utils.parser.DurationParser;
import com.zennotor.common.utils.MapUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Subject implements Parcelable {

    // subject maps, {teach_subject_id => subject_id}
    private static Map<Integer, Integer> subjectMap = new HashMap<>();

    static {
        // Ids 1 to 3 map to themselves, while 4 to 9 are reordered, for example 4 to 7 and 9 to 4.
        // Every value appears once, so at most one key matches any subject id in the reverse
        // lookup.
        subjectMap.put(1, 1);
        subjectMap.put(2, 2);
        subjectMap.put(3, 3);
        subjectMap.put(4, 7);
        subjectMap.put(5, 8);
        subjectMap.put(6, 9);
        subjectMap.put(7, 6);
        subjectMap.put(8, 5);
        subjectMap.put(9, 4);
    }

	/**
	 * A linear scan that returns the name of the first Subject whose id matches, or an empty
	 * string when none match or the list is empty.
	 */
	public static String getSubjectName(int id, List<Subject> subjectList){
		for (Subject item : subjectList){
			if (item.getId() == id)
				return item.getName();
		}
		return "";
	}

    public static String getSubjectIdFromTeachSubjectId(String teachSubjectId){
        // The string is parsed by DurationParser.parse with 1 as its second argument, mapped
        // through the int overload, then turned back into decimal text. If parsing yields 5, the
        // result is "8".
        String subjectId = "" + getSubjectIdFromTeachSubjectId(DurationParser.parse(teachSubjectId, 1));
        return !TextUtils.isEmpty(subjectId) ? subjectId : teachSubjectId;
    }

    public static int getSubjectIdFromTeachSubjectId(int teachSubjectId){
        Integer subjectId = subjectMap.get(teachSubjectId);
        // An unmapped id is returned as is: 4 gives 7, but 10 gives 10.
        return subjectId == null ? teachSubjectId : subjectId;
    }

    public static int getTeachSubjectIdFromSubjectId(int subjectId){
        Integer teachSubjectId = MapUtils.findKeyByValue(subjectMap, subjectId);
        // This is the reverse of the table: subject id 7 finds key 4. When the lookup yields null,
        // for example for 10, the subject id itself is returned.
        return teachSubjectId == null ? subjectId : teachSubjectId;
    }

    public static ArrayList<Subject> getSubjectsFromTeachSubjects(ArrayList<Subject> teachSubjects){
        ArrayList<Subject> subjects = new ArrayList<>();

        for (Subject teachSubject : teachSubjects) {
            // Copying before setId keeps the input Subjects unchanged; the output has the same
            // size and order as the input.
            Subject subject = new Subject(teachSubject);
            int subjectId = getSubjectIdFromTeachSubjectId(subject.getId());
            subject.setId(subjectId);
            subjects.add(subject);
        }

        return subjects;
    }

    public static ArrayList<Subject> getTeachSubjectsFromSubjects(List<Subject> subjects){
        ArrayList<Subject> teachSubjects = new ArrayList<>();

        for (Subject subject : subjects) {
            // Mirror of getSubjectsFromTeachSubjects using the reverse mapping; it accepts any
            // List but returns an ArrayList.
            Subject teachSubject = new Subject(subject);
            int teachSubjectId = getTeachSubjectIdFromSubjectId(teachSubject.getId());
            teachSubject.setId(teachSubjectId);
            teachSubjects.add(teachSubject);
        }

        return teachSubjects;
    }

    /**
     * Defaults to empty, so a Subject from the no-arg constructor has a non-null name.
     */
    private String name = "";
    private int id;

	/**
	 * Gson uses field names as JSON keys by default, so renaming these snake_case fields changes
	 * the JSON produced by toJson and expected by parseJson.
	 */
	private String image_url;
	private int enable_sync_practice;
	private int enable_knowledge_practice;

	public Subject() {
	}

	public Subject(String name) {
		this.name = name;
	}

	public Subject(String name, int id) {
		this.name = name;
		this.id = id;
	}

	public Subject(String name, int id, int enable_sync_practice) {
		this.name = name;
		this.id = id;
		this.enable_sync_practice = enable_sync_practice;
	}

    /**
     * Reads name, id, image_url and the two flags in exactly the order writeToParcel writes them.
     */
    protected Subject(Parcel in) {
        name = in.readString();
        id = in.readInt();

		image_url = in.readString();
		enable_sync_practice = in.readInt();
		enable_knowledge_practice = in.readInt();
    }

	/**
	 * Copies all five instance fields; the strings are shared, which is harmless because Java
	 * strings are immutable.
	 */
	public Subject(Subject subject){
		name = subject.name;
		id = subject.id;
		image_url = subject.image_url;
		enable_sync_practice = subject.enable_sync_practice;
		enable_knowledge_practice = subject.enable_knowledge_practice;
	}

	public String getImage_url() {
		return image_url;
	}

	public void setImage_url(String image_url) {
		this.image_url = image_url;
	}

	public int getEnable_sync_practice() {
		return enable_sync_practice;
	}

	public void setEnable_sync_practice(int enable_sync_practice) {
		this.enable_sync_practice = enable_sync_practice;
	}

	public int getEnable_knowledge_practice() {
		return enable_knowledge_practice;
	}

	public void setEnable_knowledge_practice(int enable_knowledge_practice) {
		this.enable_knowledge_practice = enable_knowledge_practice;
	}

	/**
	 * Gson skips static fields by default, so only the five instance fields are serialized, not
	 * the id table or CREATOR.
	 */
	public String toJson() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }

    public static Subject parseJson(String json) {
        Gson gson = new Gson();
        // Because Subject has a no-arg constructor, Gson builds through it, so a key absent from
        // the JSON leaves that field at its initializer default, such as an empty name.
        return gson.fromJson(json, Subject.class);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	@Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order defines the parcel layout read by the protected Parcel constructor.
        dest.writeString(name);
        dest.writeInt(id);

		dest.writeString(image_url);
		dest.writeInt(enable_sync_practice);
		dest.writeInt(enable_knowledge_practice);
    }

    public static final Creator<Subject> CREATOR = new Creator<Subject>() {
        @Override
        public Subject createFromParcel(Parcel in) {
            return new Subject(in);
        }

        @Override
        public Subject[] newArray(int size) {
            return new Subject[size];
        }
    };
}
