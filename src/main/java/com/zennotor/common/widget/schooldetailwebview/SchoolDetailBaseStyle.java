/*
 * Builds a complete HTML document string by joining a fixed head, which holds a viewport tag and
 * CSS rules, the caller's fragment and a closing tail; it keeps no state.
 */
package com.zennotor.common.widget.schooldetailwebview;

/**
 * Wraps an HTML fragment in a page whose base style fits images and text to the screen width.
 */
public class SchoolDetailBaseStyle {
    private static final String HEAD = "<html><head><meta name=\"viewport\" content=\"width=device-width,"
            + " initial-scale=1.0, user-scalable=no\"><style>body{margin:0;padding:0 15px;color:#333;"
            + "font-size:15px;line-height:1.6;word-wrap:break-word;}img{max-width:100%;height:auto;}"
            + "</style></head><body>";
    private static final String TAIL = "</body></html>";

    public static String wrapBaseStyle(String content) {
        // A null fragment gives an empty body rather than the text "null" that string
        // concatenation would insert.
        return HEAD + (content == null ? "" : content) + TAIL;
    }
}
