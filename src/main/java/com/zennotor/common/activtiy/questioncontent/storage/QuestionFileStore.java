/*
 * Saves any object as Gson JSON in an app-private file and reads it back as a given class through
 * Context.openFileOutput and openFileInput. IOExceptions are printed and swallowed, so neither
 * method reports failure to the caller.
 */
package com.zennotor.common.activtiy.questioncontent.storage;

import android.content.Context;

import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

public class QuestionFileStore {

    public void saveObject(String filePath, Object data, Context context) {

        Gson gson = new Gson();
        String line = gson.toJson(data);
        writeFileContent(filePath, line, context);
    }

    /**
     * If reading fails, the text parsed is whatever was read before the failure.
     */
    public <T> T loadObject(String filePath, Class<T> classOfT, Context context) {
        Gson gson = new Gson();
        String line = readFileContent(filePath, context);

        T t = gson.fromJson(line, classOfT);
        return t;
    }

    private void writeFileContent(String filePath, String line, Context context) {
        BufferedWriter bufferdWriter = null;
        try {
            // MODE_PRIVATE replaces any earlier content of the file.
            FileOutputStream ops = context.openFileOutput(filePath, Context.MODE_PRIVATE);
            bufferdWriter = new BufferedWriter(new OutputStreamWriter(ops));
            bufferdWriter.write(line);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (bufferdWriter != null) {
                try {
                    // close flushes the buffered text; without it the JSON might not reach the
                    // file.
                    bufferdWriter.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private String readFileContent(String filePath, Context context) {
        StringBuilder sb = new StringBuilder();
        BufferedReader bufferdReader = null;
        String line;
        try {
            FileInputStream ops = context.openFileInput(filePath);
            bufferdReader = new BufferedReader(new InputStreamReader(ops));
            // readLine drops line breaks and the lines are joined without them, which keeps the
            // single-line output of a default Gson toJson intact.
            while ((line = bufferdReader.readLine()) != null) {
                sb.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (bufferdReader != null) {
                try {
                    bufferdReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return sb.toString();
    }
}
