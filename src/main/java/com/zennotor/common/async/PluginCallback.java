/*
 * Contract for a pluggable entry: title, code, visibility, a context check, start, release and
 * parameter filling.
 */
package com.zennotor.common.async;

import android.content.Context;

import java.util.HashMap;

public interface PluginCallback {
    String getTitle(Context context);

    int getCode();

    boolean isVisible();

    boolean canHandle(Context context);

    void start();

    void release();

    void putParam(HashMap<String, String> map, String key);
}
