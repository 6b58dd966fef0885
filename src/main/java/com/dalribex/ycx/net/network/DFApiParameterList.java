/*
 * An ordered list of named parameters built on ArrayList, created only through create or
 * createWith and filled by chained with calls. Names may repeat; lookups compare exactly against
 * the trimmed stored names and act on the first match.
 */
package com.dalribex.ycx.net.network;

import java.util.ArrayList;
import java.util.List;

public class DFApiParameterList extends ArrayList<DFApiParameter> {
    private static final long serialVersionUID = 3668948424416187047L;

    private DFApiParameterList() {

    }

    public final Boolean add(String name, Object value) {
        // Returns ArrayList.add's result boxed, which is true for every add; a blank name throws
        // before anything is added.
        return add(new DFApiParameter(name, value));
    }

    public final DFApiParameterList with(String pName, Object pValue) {
        add(pName, pValue);
        return this;
    }

    public void remove(String name) {
        // Breaking right after the removal keeps the for-each from advancing over a changed list,
        // which would throw ConcurrentModificationException; only the first match goes.
        for (DFApiParameter temp : this) {
            if (temp.name.equals(name)) {
                remove(temp);
                break;
            }
        }
    }

    // 移除参数名以指定前缀开头的元素。
    public void removeContains(String prefix) {
        // Matches are gathered first and removed afterwards, because removing inside the for-each
        // would throw ConcurrentModificationException.
        List<DFApiParameter> deletes = new ArrayList<DFApiParameter>();
        for (DFApiParameter temp : this) {
            if (temp.name.startsWith(prefix)) {
                deletes.add(temp);
            }
        }
        for (DFApiParameter temp : deletes) {
            remove(temp);
        }
    }

    public Object getValue(String name) {
        // Returns null both when the name is absent and when the first match holds a null value.
        for (DFApiParameter temp : this) {
            if (temp.name.equals(name)) {
                return temp.value;
            }
        }
        return null;
    }

    /**
     * 创建一个ApiParameterList
     */
    public static final DFApiParameterList create() {
        return new DFApiParameterList();
    }

    /**
     * 创建一个ApiParameterList
     */
    public static final DFApiParameterList createWith(String name, Object value) {
        return new DFApiParameterList().with(name, value);
    }

    /**
     * 判断当前列表中是否包含某个参数的名字.
     */
    public final boolean contains(String paramName) {
        for (DFApiParameter parameter : this) {
            if (parameter.name.equals(paramName)) {
                return true;
            }
        }
        return false;
    }
}
