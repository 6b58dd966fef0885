/*
 * Holds a user id and token plus five integer ids for profession, education, income, hobby and
 * frequency. One constructor sets all seven fields, and each field has its own getter and setter.
 * Nothing is checked, so any int, including 0 or a negative number, is stored exactly as given.
 */
package com.dalribex.ycx.net.request;

public class PerfectUserRequest {
    private String userId;
    private String token;
    private int professionId;
    private int educationId;
    private int incomeId;
    private int hobbyId;
    private int frequencyId;


    /**
     * Arguments follow the field declaration order. Because all five ids are int, passing two of
     * them in swapped positions still compiles and silently stores each in the other field.
     */
    public PerfectUserRequest(String userId, String token, int professionId, int educationId, int incomeId, int hobbyId, int frequencyId) {
        this.userId = userId;
        this.token = token;
        this.professionId = professionId;
        this.educationId = educationId;
        this.incomeId = incomeId;
        this.hobbyId = hobbyId;
        this.frequencyId = frequencyId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public int getProfessionId() {
        return professionId;
    }

    public void setProfessionId(int professionId) {
        this.professionId = professionId;
    }

    public int getEducationId() {
        return educationId;
    }

    public void setEducationId(int educationId) {
        this.educationId = educationId;
    }

    public int getIncomeId() {
        return incomeId;
    }

    public void setIncomeId(int incomeId) {
        this.incomeId = incomeId;
    }

    public int getHobbyId() {
        return hobbyId;
    }

    public void setHobbyId(int hobbyId) {
        this.hobbyId = hobbyId;
    }

    public int getFrequencyId() {
        return frequencyId;
    }

    public void setFrequencyId(int frequencyId) {
        this.frequencyId = frequencyId;
    }
}
