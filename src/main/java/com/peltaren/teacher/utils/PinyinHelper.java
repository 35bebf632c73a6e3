/*
 * Looks at the first character only. ASCII is handled directly; anything else is encoded in
 * GB2312, and its two-byte code is searched in a table of letter ranges.
 */
package com.peltaren.teacher.utils;

import android.text.TextUtils;

import java.nio.charset.Charset;

/**
 * First letter of the pinyin of a Chinese name, found from the GB2312 code of its first
 * character (the level-one characters are ordered by pinyin). Latin letters give themselves in
 * upper case; anything else gives "#".
 */
public class PinyinHelper {

    /**
     * Sorted range starts: letter i covers codes from entry i up to, but not including, entry i+1,
     * so the table has one more entry than LETTERS.
     */
    private static final int[] LETTER_STARTS = {0xB0A1, 0xB0C5, 0xB2C1, 0xB4EE, 0xB6EA, 0xB7A2, 0xB8C1,
            0xB9FE, 0xBBF7, 0xBFA6, 0xC0AC, 0xC2E8, 0xC4C3, 0xC5B6, 0xC5BE, 0xC6DA, 0xC8BB, 0xC8F6, 0xCBFA,
            0xCDDA, 0xCEF4, 0xD1B9, 0xD4D1, 0xD7FA};
    /**
     * I, U and V are absent, so no name ever maps to them.
     */
    private static final String LETTERS = "ABCDEFGHJKLMNOPQRSTWXYZ";

    public static String getFirstLetter(String name) {
        if (TextUtils.isEmpty(name)) {
            return "#";
        }
        char first = name.charAt(0);
        if (first < 0x80) {
            return Character.isLetter(first) ? String.valueOf(Character.toUpperCase(first)) : "#";
        }
        byte[] bytes = String.valueOf(first).getBytes(Charset.forName("GB2312"));
        // A character with no GB2312 code encodes to a single replacement byte, so it gives "#".
        if (bytes.length < 2) {
            return "#";
        }
        int code = (bytes[0] & 0xFF) << 8 | (bytes[1] & 0xFF);
        for (int i = 0; i < LETTERS.length(); i++) {
            if (code >= LETTER_STARTS[i] && code < LETTER_STARTS[i + 1]) {
                return String.valueOf(LETTERS.charAt(i));
            }
        }
        return "#";
    }
}
