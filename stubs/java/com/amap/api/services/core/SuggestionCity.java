// Stand-in for AMap search's SuggestionCity: a city where a POI search would find its keyword.
package com.amap.api.services.core;

public class SuggestionCity {
    private final Gazetteer city;

    public SuggestionCity(Gazetteer city) { this.city = city; }

    public String getCityName() { return city.name; }

    public String getCityCode() { return city.cityCode; }

    public String getAdCode() { return city.adCode; }
}
