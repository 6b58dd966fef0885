// Stand-in for AMap's AMap (the map controller; the native renderer does not run on the JVM): keeps the
// markers, polygons, circles and polylines put on it, the camera position and the listeners, and calls
// them as the SDK does: camera changes at once (animated ones once the call has returned, a new animation
// replacing one not yet run), onMapLoaded once the MapView has loaded, marker or map click on a tap (Web
// Mercator projection around the camera target), the location source on enabling the my-location layer
// (the camera follows positions, animated, unless the location type is a NO_CENTER one).
package com.amap.api.maps;

import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Polygon;
import com.amap.api.maps.model.PolygonOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

public class AMap {
    public static final int LOCATION_TYPE_LOCATE = 1;
    private final List<Marker> markers = new ArrayList<>();
    private final List<Object> overlays = new ArrayList<>();
    private final UiSettings uiSettings = new UiSettings();
    private CameraPosition camera = new CameraPosition(new LatLng(39.904989, 116.405285), 10, 0, 0);
    private OnCameraChangeListener cameraChangeListener;
    private OnMapLoadedListener mapLoadedListener;
    private OnMarkerClickListener markerClickListener;
    private OnMapClickListener mapClickListener;
    private InfoWindowAdapter infoWindowAdapter;
    private LocationSource locationSource;
    private boolean loaded, myLocationEnabled;
    private int myLocationType = 4;
    private final Handler animation = new Handler(Looper.getMainLooper());
    private Runnable pendingMove;

    AMap() {
    }

    public UiSettings getUiSettings() { return uiSettings; }

    public Marker addMarker(MarkerOptions options) {
        Marker m = new Marker(this, options);
        markers.add(m);
        return m;
    }

    public Polygon addPolygon(PolygonOptions options) {
        Polygon p = new Polygon(this, options);
        overlays.add(p);
        return p;
    }

    public Circle addCircle(CircleOptions options) {
        Circle c = new Circle(options);
        overlays.add(c);
        return c;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline p = new Polyline(this, options);
        overlays.add(p);
        return p;
    }

    /** Markers in the order drawn (last on top). */
    public List<Marker> getMapScreenMarkers() { return new ArrayList<>(markers); }

    public void clear() {
        markers.clear();
        overlays.clear();
    }

    public void clear(boolean keepMyLocationOverlay) { clear(); }

    public CameraPosition getCameraPosition() { return camera; }

    public void moveCamera(CameraUpdate update) {
        camera = update.applyTo(camera);
        if (cameraChangeListener != null) {
            cameraChangeListener.onCameraChange(camera);
            cameraChangeListener.onCameraChangeFinish(camera);
        }
    }

    /** Moves after the call returns, as the SDK's animation does, and replaces an animation not yet run; moveCamera moves at once. */
    public void animateCamera(final CameraUpdate update) {
        if (pendingMove != null) animation.removeCallbacks(pendingMove);
        pendingMove = new Runnable() {
            public void run() {
                pendingMove = null;
                moveCamera(update);
            }
        };
        animation.post(pendingMove);
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) { cameraChangeListener = listener; }

    public void setOnMapLoadedListener(OnMapLoadedListener listener) { mapLoadedListener = listener; }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) { markerClickListener = listener; }

    public void setOnMapClickListener(OnMapClickListener listener) { mapClickListener = listener; }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) { infoWindowAdapter = adapter; }

    public void setLocationSource(LocationSource source) { locationSource = source; }

    public void setMyLocationType(int type) { myLocationType = type; }

    public void setMyLocationStyle(MyLocationStyle style) { myLocationType = style.getMyLocationType(); }

    public void setCustomMapStylePath(String path) { }

    public void showMapText(boolean show) { }

    public void setMyLocationEnabled(boolean enabled) {
        if (locationSource != null && enabled && !myLocationEnabled) {
            locationSource.activate(new LocationSource.OnLocationChangedListener() {
                public void onLocationChanged(Location l) {
                    if (myLocationType >= 1 && myLocationType <= 4) animateCamera(CameraUpdateFactory.changeLatLng(new LatLng(l.getLatitude(), l.getLongitude())));
                }
            });
        } else if (locationSource != null && !enabled && myLocationEnabled) {
            locationSource.deactivate();
        }
        myLocationEnabled = enabled;
    }

    void loaded() {
        if (!loaded && mapLoadedListener != null) mapLoadedListener.onMapLoaded();
        loaded = true;
    }

    /** A tap dx, dy pixels off the view's centre: the top clickable marker within 24 px, else a map click. */
    void tap(float dx, float dy) {
        double[] c = toWorld(camera.target);
        for (int i = markers.size() - 1; i >= 0; i--) {
            Marker m = markers.get(i);
            if (m.getPosition() == null || !m.isClickable()) continue;
            double[] p = toWorld(m.getPosition());
            if (Math.hypot(p[0] - c[0] - dx, p[1] - c[1] - dy) < 24) {
                if (markerClickListener != null) markerClickListener.onMarkerClick(m);
                return;
            }
        }
        double s = 256 * Math.pow(2, camera.zoom), x = c[0] + dx, y = c[1] + dy;
        if (mapClickListener != null) mapClickListener.onMapClick(new LatLng(Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y / s)))), x / s * 360 - 180));
    }

    private double[] toWorld(LatLng p) {
        double s = 256 * Math.pow(2, camera.zoom), sin = Math.sin(Math.toRadians(p.latitude));
        return new double[]{(p.longitude + 180) / 360 * s, (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * s};
    }

    /** For the stand-in overlays' remove(). */
    public void removeOverlay(Object overlay) {
        markers.remove(overlay);
        overlays.remove(overlay);
    }

    /** For the stand-in Marker.setToTop(). */
    public void toTop(Marker m) {
        if (markers.remove(m)) markers.add(m);
    }

    /** For the stand-in Marker.showInfoWindow(): asks the app's adapter for the window as the SDK does. */
    public void showInfoWindow(Marker m) {
        if (infoWindowAdapter != null && infoWindowAdapter.getInfoWindow(m) == null) infoWindowAdapter.getInfoContents(m);
    }

    public interface OnMapLoadedListener {
        void onMapLoaded();
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinish(CameraPosition position);
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }
}
