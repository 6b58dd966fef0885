package com.dalribex.ycx.records;

/**
 * Plain holder of three public string fields; any of them may be null.
 */
public class RecordTwo {
    public String first;
    public String second;
    public String third;
}
