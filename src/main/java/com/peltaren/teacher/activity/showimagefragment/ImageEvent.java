/*
 * Event-bus message of an action name and an integer code; for "remove_image" the fragment treats
 * the code as a list index.
 */
package com.peltaren.teacher.activity.showimagefragment;

public class ImageEvent {

    private String action;
    private int code;

    public ImageEvent(String action, int code) {
        this.action = action;
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public String getAction() {
        return action;
    }
}
