/* Replacement of the maker's library com.hq.hqlib (not served by any registry): the same path builder
 * under the name one caller uses. */
package com.hq.hqlib.util;

public class ApiUrlBuilder {

    public static String build(String module, String version, String action) {
        return PathBuilder.build(module, version, action);
    }
}
