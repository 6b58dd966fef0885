/*
 * Gathers the filters for a paged car list: a price range, center and city, gearbox and vehicle
 * type, the page and the rental type. Every value is text, and no check or conversion happens in
 * this class. The constructor sets all eight values, and the setters let a caller change one
 * filter, such as the page, while keeping the rest.
 */
package com.dalribex.ycx.net.request;

public class GetCarListRequest {
    /**
     * priceStart and priceEnd are plain strings, so nothing here makes sure the start is below the
     * end or that either one is numeric.
     */
    private String priceStart;
    private String priceEnd;
    private String center;
    private String city;
    private String gearBox;
    private String vehType;
    /**
     * The page is kept as text rather than an int. Moving to the next page means the caller must
     * build the new string, e.g. setPage("2").
     */
    private String page;
    private String rentType;

    /**
     * Eight String parameters in a fixed order, assigned straight to the fields. Because they
     * share one type, a mix-up in argument order is not caught at compile time.
     */
    public GetCarListRequest(String priceStart, String priceEnd, String center, String city, String gearBox, String vehType, String page, String rentType) {
        this.priceStart = priceStart;
        this.priceEnd = priceEnd;
        this.center = center;
        this.city = city;
        this.gearBox = gearBox;
        this.vehType = vehType;
        this.page = page;
        this.rentType = rentType;
    }

    public String getPriceStart() {
        return priceStart;
    }

    public void setPriceStart(String priceStart) {
        this.priceStart = priceStart;
    }

    public String getPriceEnd() {
        return priceEnd;
    }

    public void setPriceEnd(String priceEnd) {
        this.priceEnd = priceEnd;
    }

    public String getCenter() {
        return center;
    }

    public void setCenter(String center) {
        this.center = center;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getGearBox() {
        return gearBox;
    }

    public void setGearBox(String gearBox) {
        this.gearBox = gearBox;
    }

    public String getVehType() {
        return vehType;
    }

    public void setVehType(String vehType) {
        this.vehType = vehType;
    }

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public String getRentType() {
        return rentType;
    }

    public void setRentType(String rentType) {
        this.rentType = rentType;
    }

    @Override
    public String toString() {
        // Prints all eight filters in single quotes, in declaration order. A filter that was never
        // set shows as 'null'.
        return "GetCarListRequest{" +
                "priceStart='" + priceStart + '\'' +
                ", priceEnd='" + priceEnd + '\'' +
                ", center='" + center + '\'' +
                ", city='" + city + '\'' +
                ", gearBox='" + gearBox + '\'' +
                ", vehType='" + vehType + '\'' +
                ", page='" + page + '\'' +
                ", rentType='" + rentType + '\'' +
                '}';
    }
}
