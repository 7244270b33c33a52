package com.amap.api.services.geocoder;

/**
 * Stand-in for the AMap search SDK's GeocodeResult, the answer to an address-to-point search.
 * The project makes no such search; the class is here for the listener's signature.
 */
public class GeocodeResult {
}
