/* Stand-in for the Baidu POI search (com.baidu.mapapi.search, not served by any registry): PoiIndoorResult (this
 * stand-in never searches indoors). */
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

public class PoiIndoorResult extends SearchResult {
}
