/*
 * Holds one homework group's id, shown number, name, description and image URL. The id, name and
 * description can be changed through setters, while identity and image_url are read-only here.
 */
package com.peltaren.teacher.model.homeworkgroup;

import java.io.Serializable;

/**
 * A homework group (team): id, shown number, name, description and icon.
 */
public class Group implements Serializable {

    /**
     * The class is Serializable with no serialVersionUID, so the JVM derives one from the class
     * shape. Adding or removing a field therefore stops older serialized copies from being read.
     */
    private String id;
    private String identity;
    private String name;
    private String description;
    private String image_url;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIdentity() {
        return identity;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getImage_url() {
        return image_url;
    }
}
