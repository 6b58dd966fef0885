package com.ellaro.viewmodel;

/**
 * Driving licence result shown to the user.
 */
public class DFDriverLicenceViewData {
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

    public void setAddress(String address) {
        this.address = address;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setClassType(String classType) {
        this.classType = classType;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setIssueDate(String issueDate) {
        this.issueDate = issueDate;
    }

    public void setLicenseNumber(String licenseNumber) {
        this.licenseNumber = licenseNumber;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNationality(String nationality) {
        this.nationality = nationality;
    }

    public void setSeal(String seal) {
        this.seal = seal;
    }

    public void setValidFor(String validFor) {
        this.validFor = validFor;
    }

    public void setValidFrom(String validFrom) {
        this.validFrom = validFrom;
    }
}
