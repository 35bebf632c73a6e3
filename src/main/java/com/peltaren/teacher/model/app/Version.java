/*
 * Three strings set once by the constructor: the version, a url and a description; the class has
 * no getters or setters.
 */
package com.peltaren.teacher.model.app;

/**
 * A newer app version the server offers, kept in the preferences as JSON until it is installed.
 */
public class Version {

    private String version;
    private String url;
    private String description;

    public Version(String version, String url, String description) {
        this.version = version;
        this.url = url;
        this.description = description;
    }
}
