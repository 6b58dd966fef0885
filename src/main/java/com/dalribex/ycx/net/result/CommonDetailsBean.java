/*
 * Holds one feedback entry: three int star scores, a text description and a selectOptions string,
 * each behind a plain getter and setter.
 */
package com.dalribex.ycx.net.result;

public class CommonDetailsBean {
    /**
     * The star scores default to 0, so an unset score cannot be told apart from a score of 0.
     */
    private int carStar;         //车辆评分
    private int serviceStar;    //服务评分
    private int softStar;       //软件评分
    private String description; //文字描述
    /**
     * selectOptions is a single String, so any set of chosen options is packed into it in a form
     * this class does not define.
     */
    private String selectOptions;


    public String getSelectOptions() {
        return selectOptions;
    }

    public void setSelectOptions(String selectOptions) {
        this.selectOptions = selectOptions;
    }

    public int getCarStar() {
        return carStar;
    }

    public void setCarStar(int carStar) {
        this.carStar = carStar;
    }

    public int getServiceStar() {
        return serviceStar;
    }

    public void setServiceStar(int serviceStar) {
        this.serviceStar = serviceStar;
    }

    public int getSoftStar() {
        return softStar;
    }

    public void setSoftStar(int softStar) {
        this.softStar = softStar;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    @Override
    public String toString() {
        // Prints the three scores and the description but leaves out selectOptions, so log output
        // built from it never shows the selected options. The description is wrapped in single
        // quotes, and a null description prints as 'null'.
        return "CommonDetailsBean{" +
                "carStar=" + carStar +
                ", serviceStar=" + serviceStar +
                ", softStar=" + softStar +
                ", description='" + description + '\'' +
                '}';
    }

}
