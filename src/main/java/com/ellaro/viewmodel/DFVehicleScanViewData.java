package com.ellaro.viewmodel;

/**
 * Vehicle licence result shown to the user.
 */
public class DFVehicleScanViewData {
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

    public void setAddress(String address) {
        this.address = address;
    }

    public void setEngineNumber(String engineNumber) {
        this.engineNumber = engineNumber;
    }

    public void setIssueDate(String issueDate) {
        this.issueDate = issueDate;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public void setPlateNumber(String plateNumber) {
        this.plateNumber = plateNumber;
    }

    public void setRegisterDate(String registerDate) {
        this.registerDate = registerDate;
    }

    public void setSeal(String seal) {
        this.seal = seal;
    }

    public void setUseCharacter(String useCharacter) {
        this.useCharacter = useCharacter;
    }

    public void setVehicleType(String vehicleType) {
        this.vehicleType = vehicleType;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }
}
