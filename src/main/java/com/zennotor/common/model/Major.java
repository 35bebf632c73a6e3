/*
 * Maps the server's string major id to a constant with its display name. The lookup falls back to
 * NONE, so callers never receive null.
 */
package com.zennotor.common.model;

/**
 * 文理分科: the student's major type as the server sends it ("0", "1", "2").
 */
public enum Major
{
    NONE("0", "不分科"),
    ARTS("1", "文科"),
    SCIENCE("2", "理科");

    private final String id;
    private final String name;

    Major(String id, String name)
    {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /** An unknown or missing id gives NONE. */
    public static Major getMajorById(String id) {
        // The comparison is major.id.equals(id), so a null id matches nothing and ends at NONE
        // instead of throwing.
        for (Major major : values()) {
            if (major.id.equals(id)) {
                return major;
            }
        }
        return NONE;
    }
}
