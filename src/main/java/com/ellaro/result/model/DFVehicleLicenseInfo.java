package com.ellaro.result.model;

/**
 * Vehicle licence fields of the cloud parse reply.
 */
public class DFVehicleLicenseInfo {
    private String address;
    private String engineNumber;
    private String issueDate;
    private String model;
    private String owner;
    private String plateNumber;
    private String registerDate;
    private String seal;
    private String useCharacter;
    private String vehicleType;
    private String vin;

    public String getAddress() {
        return address;
    }

    public String getEngineNumber() {
        return engineNumber;
    }

    public String getIssueDate() {
        return issueDate;
    }

    public String getModel() {
        return model;
    }

    public String getOwner() {
        return owner;
    }

    public String getPlateNumber() {
        return plateNumber;
    }

    public String getRegisterDate() {
        return registerDate;
    }

    public String getSeal() {
        return seal;
    }

    public String getUseCharacter() {
        return useCharacter;
    }

    public String getVehicleType() {
        return vehicleType;
    }

    public String getVin() {
        return vin;
    }
}
