// Stand-in for AMap's GeocodeResult (forward geocoding is never asked for; the type is only named).
package com.amap.api.services.geocoder;

public class GeocodeResult {
}
