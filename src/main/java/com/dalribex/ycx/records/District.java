package com.dalribex.ycx.records;

/**
 * A row of the district table in city.db; any field may be null.
 */
public class District {
    public String code;
    public String cityCode;
    public String name;
}
