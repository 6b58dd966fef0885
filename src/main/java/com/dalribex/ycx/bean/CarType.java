/*
 * Describes a car type linked to a brand. Gson maps it from JSON through the SerializedName keys,
 * and it is Serializable so it can also pass through Java serialization.
 */
package com.dalribex.ycx.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CarType implements Serializable {

    @SerializedName("cartypeId")
    private String typeId;
    /**
     * This field has no SerializedName, so Gson matches it under its own field name.
     */
    private String brandId;

    @SerializedName("cartypename")
    private String typeName;
    @SerializedName("brandname")
    private String brandName;

    /**
     * Returns "" instead of null, so callers can compare or join the id without a null check.
     */
    public String getTypeId() {
        return typeId == null ? "" : typeId;
    }

    public String getBrandName() {
        return brandName;
    }

    public String getTypeName() {
        return typeName;
    }

    @Override
    public String toString() {
        return "CarType:{brandId:" + brandId + ",typeName:" + typeName + ",brandName:" + brandName + ",typeId:" + typeId + "}";
    }
}
