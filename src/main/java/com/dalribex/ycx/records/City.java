package com.dalribex.ycx.records;

/**
 * A row of the city table in city.db; any field may be null.
 */
public class City {
    public String code;
    public String provinceCode;
    public String name;
}
