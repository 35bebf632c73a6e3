/* Stand-in for the Baidu POI search (com.baidu.mapapi.search, not served by any registry): PoiResult, the places
 * found. */
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

public class PoiResult extends SearchResult {
    private final List<PoiInfo> allPoi;

    PoiResult(List<PoiInfo> allPoi) {
        this.allPoi = allPoi;
        error = allPoi.isEmpty() ? ERRORNO.RESULT_NOT_FOUND : ERRORNO.NO_ERROR;
    }

    public List<PoiInfo> getAllPoi() {
        return allPoi.isEmpty() ? null : allPoi;
    }

    @Override
    public String toString() {
        return "PoiResult{" + allPoi.size() + " places, " + error + "}";
    }
}
