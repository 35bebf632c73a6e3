package com.zennotor.im.session;

/**
 * One session handed to a ConsultCallback.
 */
public class SessionItem {
}
