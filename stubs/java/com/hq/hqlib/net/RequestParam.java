/* Replacement of the maker's library com.hq.hqlib (not served by any registry): one request parameter,
 * a String value or a File (sent as a multipart part). */
package com.hq.hqlib.net;

import java.io.File;

public class RequestParam {
    private final String key;
    private final Object value;

    public RequestParam(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public RequestParam(String key, File file) {
        this.key = key;
        this.value = file;
    }

    public String getKey() {
        return key;
    }

    public Object getValue() {
        return value;
    }
}
