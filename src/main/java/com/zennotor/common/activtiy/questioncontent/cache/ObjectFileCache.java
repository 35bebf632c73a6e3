package com.zennotor.common.activtiy.questioncontent.cache;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;

/**
 * Keeps an object as JSON in a file of the app's files dir.
 */
public class ObjectFileCache {
    private final Gson gson = new Gson();

    public void saveObject(String name, Object object, Context context) {
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(new File(context.getFilesDir(), name)), "UTF-8")) {
            gson.toJson(object, writer);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** The object stored under name, or null if there is none (or it cannot be read). */
    public <T> T loadObject(String name, Class<T> type, Context context) {
        File file = new File(context.getFilesDir(), name);
        if (!file.exists()) {
            return null;
        }
        try (Reader reader = new InputStreamReader(new FileInputStream(file), "UTF-8")) {
            return gson.fromJson(reader, type);
        } catch (IOException | JsonParseException e) {
            return null;
        }
    }
}
