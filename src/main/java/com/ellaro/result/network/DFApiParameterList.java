/*
 * Ordered list of name/value parameters, built fluently through create, createWith and with, and
 * searched or pruned by name. Names match exactly with equals, except in removeContains, which
 * matches by prefix. Duplicates are allowed, and lookups act on the first match.
 */
package com.ellaro.result.network;

import java.util.ArrayList;
import java.util.List;

public class DFApiParameterList extends ArrayList<DFApiParameter> {
    private static final long serialVersionUID = 3668948424416187047L;

    //==============================================================================================
    private DFApiParameterList() {

    }

    //==============================================================================================
    public final Boolean add(String name, Object value) {
        // The name is trimmed when the pair is built, so a later lookup with an untrimmed name
        // misses it, and a blank name throws IllegalArgumentException.
        return this.add(new DFApiParameter(name, value));
    }

    public final DFApiParameterList with(String name, Object value) {
        this.add(name, value);

        return this;
    }

    /**
     * Only the first of several same-named entries is removed, and the break stops the loop before
     * it touches the iterator after the change.
     */
    public void remove(String name) {
        for (DFApiParameter param : this) {
            if (param.name.equals(name)) {
                remove(param);
                break;
            }
        }
    }

    /**
     * Matches are gathered first and removed afterwards, since removing inside the for-each would
     * throw ConcurrentModificationException; for example, filter "a" drops both "a1" and "ab".
     */
    public void removeContains(String filter) {
        List<DFApiParameter> waitingForRemove = new ArrayList<>();
        for (DFApiParameter param : this) {
            if (param.name.startsWith(filter)) {
                waitingForRemove.add(param);
            }
        }

        for (DFApiParameter removeParam : waitingForRemove) {
            remove(removeParam);
        }
    }

    /**
     * Returns null both for a missing name and for a stored null value.
     */
    public Object getValue(String name) {
        for (DFApiParameter param : this) {
            if (param.name.equals(name)) {
                return param.value;
            }
        }
        return null;
    }

    //==============================================================================================
    public final boolean contains(String name) {
        for (DFApiParameter param : this) {
            if (param.name.equals(name)) {
                return true;
            }
        }
        return false;
    }

    //==============================================================================================
    public static final DFApiParameterList create() {
        return new DFApiParameterList();
    }

    public static final DFApiParameterList createWith(String name, Object value) {
        return create().with(name, value);
    }

}
