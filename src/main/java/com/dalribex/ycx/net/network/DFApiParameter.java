/*
 * Holds one named request parameter whose name is trimmed and must not be blank, while the value
 * may be any object, including null.
 */
package com.dalribex.ycx.net.network;

public class DFApiParameter {

    /**
     * 参数的名字
     */
    public final String name;
    /**
     * 参数的值
     */
    public final Object value;

    /**
     * 本类构造器, 对外不可用
     */
    DFApiParameter(String name, Object value) {
        // Trimming first means " id " is stored as "id", and a name of only spaces becomes empty
        // and is rejected below.
        if (name != null) {
            name = name.trim();
        }
        if ((name == null) || (name.length() <= 0)) {
            throw new IllegalArgumentException("The argument 'name' can NOT be NULL or BLANK.");
        }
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
