/*
 * Holds a recognized plate string and its rectangle, which Gson fills from the JSON keys "plate"
 * and "rect"; the setters let callers build or adjust one by hand.
 */
package com.ellaro.result.model;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class DFVehiclePlateInfo {

    @SerializedName("plate")
    private String plate;

    @SerializedName("rect")
    private DFPlateRect plateRect;

    public String getPlate() {
        return plate;
    }

    public void setPlate(String plate) {
        this.plate = plate;
    }

    public DFPlateRect getPlateRect() {
        return plateRect;
    }

    public void setPlateRect(DFPlateRect plateRect) {
        this.plateRect = plateRect;
    }

    @Override
    public String toString() {
        // Only the plate text is printed, and the rectangle is left out.
        return "DFVehiclePlateInfo{plate='" + plate + "'}";
    }
}
