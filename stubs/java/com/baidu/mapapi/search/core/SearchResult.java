/* Stand-in for the Baidu POI search (com.baidu.mapapi.search, not served by any registry): SearchResult,
 * with its error. */
package com.baidu.mapapi.search.core;

public class SearchResult {
    public enum ERRORNO {
        NO_ERROR, RESULT_NOT_FOUND, PERMISSION_UNFINISHED
    }

    public ERRORNO error = ERRORNO.NO_ERROR;
}
