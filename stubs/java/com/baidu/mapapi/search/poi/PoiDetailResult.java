/* Stand-in for the Baidu POI search (com.baidu.mapapi.search, not served by any registry): PoiDetailResult (this
 * stand-in never searches details). */
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

public class PoiDetailResult extends SearchResult {
}
