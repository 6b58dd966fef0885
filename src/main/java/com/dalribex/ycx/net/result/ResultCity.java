package com.dalribex.ycx.net.result;

public class ResultCity {
    public String cityName;
    public String cityDetails;
    private String distance;
    private double lat;
    private double lng;

    public ResultCity(String cityName, String cityDetails, String distance, double lat, double lng) {
        this.cityName = cityName;
        this.cityDetails = cityDetails;
        this.distance = distance;
        this.lat = lat;
        this.lng = lng;
    }

    public String getCityName() {
        return cityName;
    }

    public String getCityDetails() {
        return cityDetails;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }
}
