// Stand-in for AMap's BusRouteResult (never asked for; the type is only named by listeners).
package com.amap.api.services.route;

public class BusRouteResult {
}
