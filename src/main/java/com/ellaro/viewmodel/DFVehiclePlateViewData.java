package com.ellaro.viewmodel;

import com.ellaro.result.model.DFPlateRect;

/**
 * Plate result shown to the user.
 */
public class DFVehiclePlateViewData {
    private DFPlateRect plateRect;
    private String vehiclePlate;

    public void setPlateRect(DFPlateRect plateRect) {
        this.plateRect = plateRect;
    }

    public void setVehiclePlate(String vehiclePlate) {
        this.vehiclePlate = vehiclePlate;
    }
}
