// Stand-in for AMap's RegeocodeAddress, worked out from the stand-in data: the city within 100 km,
// the places within the query's radius (nearest first), and an address made of them.
package com.amap.api.services.geocoder;

import com.amap.api.services.core.Gazetteer;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class RegeocodeAddress {
    private final String province, city, cityCode, formatAddress;
    private final List<PoiItem> pois = new ArrayList<>();
    private final StreetNumber streetNumber;

    RegeocodeAddress(RegeocodeQuery query) {
        final LatLonPoint p = query.getPoint();
        Gazetteer c = Gazetteer.nearestCity(p.getLatitude(), p.getLongitude());
        province = c == null ? "" : c.province;
        city = c == null ? "" : c.city;
        cityCode = c == null ? "" : c.cityCode;
        List<Gazetteer> near = new ArrayList<>();
        for (Gazetteer g : Gazetteer.all()) {
            if (!g.isCity && g.distanceTo(p.getLatitude(), p.getLongitude()) <= query.radius) near.add(g);
        }
        Collections.sort(near, new Comparator<Gazetteer>() {
            public int compare(Gazetteer a, Gazetteer b) {
                return Double.compare(a.distanceTo(p.getLatitude(), p.getLongitude()), b.distanceTo(p.getLatitude(), p.getLongitude()));
            }
        });
        for (Gazetteer g : near) pois.add(g.toPoiItem());
        formatAddress = province + (city.equals(province) ? "" : city) + (near.isEmpty() ? "" : near.get(0).address);
        streetNumber = new StreetNumber(p);
    }

    public String getFormatAddress() { return formatAddress; }

    public String getProvince() { return province; }

    public String getCity() { return city; }

    public String getCityCode() { return cityCode; }

    public List<PoiItem> getPois() { return pois; }

    public List<AoiItem> getAois() { return new ArrayList<>(); }

    public StreetNumber getStreetNumber() { return streetNumber; }
}
