package com.ellaro.result.model;

/**
 * Driving licence fields of the cloud parse reply.
 */
public class DFDriverLicenseInfo {
    private String address;
    private String birthday;
    private String classType;
    private String gender;
    private String issueDate;
    private String licenseNumber;
    private String name;
    private String nationality;
    private String seal;
    private String validFor;
    private String validFrom;

    public String getAddress() {
        return address;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getClassType() {
        return classType;
    }

    public String getGender() {
        return gender;
    }

    public String getIssueDate() {
        return issueDate;
    }

    public String getLicenseNumber() {
        return licenseNumber;
    }

    public String getName() {
        return name;
    }

    public String getNationality() {
        return nationality;
    }

    public String getSeal() {
        return seal;
    }

    public String getValidFor() {
        return validFor;
    }

    public String getValidFrom() {
        return validFrom;
    }
}
