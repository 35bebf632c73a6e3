/*
 * Holds one default-configured Gson, created at class load, so every disk cache serializes the
 * same way.
 */
package com.zennotor.common.utils.cache.disk;

import com.google.gson.Gson;

/**
 * One shared Gson for what the disk caches write and read back.
 */
public class GsonProvider {

    private static final Gson GSON = new Gson();

    public static Gson get() {
        return GSON;
    }
}
