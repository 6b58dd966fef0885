/*
 * Immutable name/value pair; the constructor trims the name and rejects a null or blank one, so "
 * " throws, while the value may be anything, including null.
 */
package com.ellaro.result.network;

public class DFApiParameter {
    public final String name;
    public final Object value;

    DFApiParameter(String name, Object value) {

        if (name != null)
            name = name.trim();

        if (name == null || name.length() <= 0)
            throw new IllegalArgumentException("The argument 'name' can NOT be NULL or BLANK.");

        this.name = name;
        this.value = value;
    }

    @Override
    public String toString() {
        return "DFApiParameter{" +
                "name='" + name + '\'' +
                ", value=" + value +
                '}';
    }
}
