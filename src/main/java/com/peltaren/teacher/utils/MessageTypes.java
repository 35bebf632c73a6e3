/*
 * Holds only string constants; each TYPE_ constant's value is the digits in its name, and
 * EDIT_GROUP_SAVE is the one named id.
 */
package com.peltaren.teacher.utils;

/**
 * Analytics event ids sent with MobclickAgent.onEvent.
 */
public class MessageTypes {
    public static final String TYPE_10002 = "10002";
    public static final String TYPE_10004 = "10004";
    public static final String TYPE_10005 = "10005";
    public static final String TYPE_10006 = "10006";
    public static final String TYPE_10009 = "10009";
    public static final String TYPE_10010 = "10010";
    public static final String TYPE_10011 = "10011";
    public static final String TYPE_10012 = "10012";
    public static final String TYPE_10014 = "10014";
    public static final String TYPE_10015 = "10015";
    /**
     * Changing a value changes the id sent with the event.
     */
    public static final String EDIT_GROUP_SAVE = "edit_group_save";
}
