package com.garsanex.dependencieslib.overlay;

import android.content.Context;
import android.graphics.Color;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveStep;
import com.garsanex.dependencieslib.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws a driving route on the map: one line from start through every step to the end, start and
 * end markers and, unless turned off, a marker where each step begins.
 */
public class BaseRouteOverlay {

    private static final int ROUTE_COLOR = Color.parseColor("#2faeff");
    private static final int TRAFFIC_COLOR = Color.parseColor("#45c45b");

    private AMap aMap;
    private LatLng startPoint;
    private LatLng endPoint;
    private final List<LatLng> points = new ArrayList<>();
    private final List<LatLng> nodes = new ArrayList<>();
    private final List<Marker> markers = new ArrayList<>();
    private Polyline polyline;
    private boolean nodeIconVisible = true;
    private boolean colorfulLine;
    private boolean trafficEnabled;

    /**
     * throughPoints (via points of the search) are not drawn.
     */
    public BaseRouteOverlay(Context context, AMap aMap, DrivePath path, LatLonPoint start, LatLonPoint end,
                            List<LatLonPoint> throughPoints) {
        this(context, aMap, start, end);
        for (DriveStep step : path.getSteps()) {
            addStep(step.getPolyline());
        }
    }

    protected BaseRouteOverlay(Context context, AMap aMap, LatLonPoint start, LatLonPoint end) {
        this.aMap = aMap;
        this.startPoint = new LatLng(start.getLatitude(), start.getLongitude());
        this.endPoint = new LatLng(end.getLatitude(), end.getLongitude());
    }

    protected void addStep(List<LatLonPoint> stepPoints) {
        for (LatLonPoint point : stepPoints) {
            LatLng latLng = new LatLng(point.getLatitude(), point.getLongitude());
            if (point == stepPoints.get(0)) {
                nodes.add(latLng);
            }
            points.add(latLng);
        }
    }

    public void addToMap() {
        List<LatLng> line = new ArrayList<>();
        line.add(startPoint);
        line.addAll(points);
        line.add(endPoint);
        // The route carries no traffic per segment, so traffic and colourful mode draw the whole
        // line in the free-flow colour.
        polyline = aMap.addPolyline(new PolylineOptions().addAll(line).width(18f)
                .color(colorfulLine || trafficEnabled ? TRAFFIC_COLOR : ROUTE_COLOR));
        markers.add(aMap.addMarker(new MarkerOptions().position(startPoint)
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.location_start))));
        markers.add(aMap.addMarker(new MarkerOptions().position(endPoint)
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.location_end))));
        if (nodeIconVisible) {
            for (LatLng node : nodes) {
                markers.add(aMap.addMarker(new MarkerOptions().position(node)
                        .icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_location_point))));
            }
        }
    }

    public void removeFromMap() {
        if (polyline != null) {
            polyline.remove();
            polyline = null;
        }
        for (Marker marker : markers) {
            marker.remove();
        }
        markers.clear();
    }

    public void zoomToSpan() {
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        builder.include(startPoint);
        builder.include(endPoint);
        for (LatLng point : points) {
            builder.include(point);
        }
        aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 100));
    }

    public void setNodeIconVisibility(boolean visible) {
        nodeIconVisible = visible;
    }

    public void setNodeIconVisible(boolean visible) {
        setNodeIconVisibility(visible);
    }

    public void setColorfulLine(boolean colorful) {
        colorfulLine = colorful;
    }

    public void setTrafficEnabled(boolean enabled) {
        trafficEnabled = enabled;
    }
}
