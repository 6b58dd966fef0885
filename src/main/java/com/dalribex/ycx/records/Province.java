package com.dalribex.ycx.records;

/**
 * A row of the province table in city.db; any field may be null.
 */
public class Province {
    public String id;
    public String name;
    public String code;
}
