/* Stand-in for the Baidu map SDK's GeoCodeResult (no such SDK is served here). */
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

public class GeoCodeResult extends SearchResult {
}
