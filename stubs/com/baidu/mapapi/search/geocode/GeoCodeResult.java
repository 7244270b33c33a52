package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

/**
 * Stand-in for the Baidu search SDK's GeoCodeResult (address to point). The project starts no
 * forward geocode, so this stand-in never produces one.
 */
public class GeoCodeResult extends SearchResult {
}
