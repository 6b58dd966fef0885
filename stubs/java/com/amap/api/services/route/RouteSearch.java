// Stand-in for AMap's RouteSearch (a Gaode web service): a route is the straight segment between the two points.
package com.amap.api.services.route;

import android.content.Context;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.Gazetteer;
import com.amap.api.services.core.LatLonPoint;

import java.util.List;

public class RouteSearch {
    public static final int DrivingDefault = 0;
    private OnRouteSearchListener listener;

    public RouteSearch(Context context) {
    }

    public void setRouteSearchListener(OnRouteSearchListener listener) {
        this.listener = listener;
    }

    public void calculateDriveRouteAsyn(DriveRouteQuery query) {
        final DriveRouteResult result = new DriveRouteResult(query.fromAndTo);
        Gazetteer.post(new Runnable() {
            public void run() {
                if (listener != null) listener.onDriveRouteSearched(result, AMapException.CODE_AMAP_SUCCESS);
            }
        });
    }

    public void calculateWalkRouteAsyn(WalkRouteQuery query) {
        final WalkRouteResult result = new WalkRouteResult(query.fromAndTo);
        Gazetteer.post(new Runnable() {
            public void run() {
                if (listener != null) listener.onWalkRouteSearched(result, AMapException.CODE_AMAP_SUCCESS);
            }
        });
    }

    public static class FromAndTo {
        final LatLonPoint from, to;

        public FromAndTo(LatLonPoint from, LatLonPoint to) {
            this.from = from;
            this.to = to;
        }
    }

    public static class DriveRouteQuery {
        final FromAndTo fromAndTo;

        public DriveRouteQuery(FromAndTo fromAndTo, int mode, List<LatLonPoint> passedByPoints, List<List<LatLonPoint>> avoidPolygons, String avoidRoad) {
            this.fromAndTo = fromAndTo;
        }
    }

    public static class WalkRouteQuery {
        final FromAndTo fromAndTo;

        public WalkRouteQuery(FromAndTo fromAndTo, int mode) {
            this.fromAndTo = fromAndTo;
        }
    }

    public interface OnRouteSearchListener {
        void onBusRouteSearched(BusRouteResult result, int errorCode);

        void onDriveRouteSearched(DriveRouteResult result, int errorCode);

        void onWalkRouteSearched(WalkRouteResult result, int errorCode);

        void onRideRouteSearched(RideRouteResult result, int errorCode);
    }
}
