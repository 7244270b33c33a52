package com.baidu.mapapi.search.core;

/**
 * Stand-in for the Baidu search SDK's PoiInfo: a named place.
 */
public class PoiInfo {

    public String name;
}
