package com.quatadex.android.protocol.model;

import java.util.EnumSet;
import java.util.Set;

import org.json.JSONArray;

/**
 * The condition groups the server wants recorded.
 */
public class ConditionFilters {

    public enum Filter {
        LOCATION, NETWORK, SYSTEM, TELEPHONY
    }

    private final Set<Filter> filters = EnumSet.noneOf(Filter.class);

    /**
     * Names not among the filters are skipped.
     */
    ConditionFilters(JSONArray names) {
        for (Filter filter : Filter.values()) {
            for (int i = 0; names != null && i < names.length(); i++) {
                if (filter.name().equals(names.optString(i))) {
                    filters.add(filter);
                }
            }
        }
    }

    public Set<Filter> getFilters() {
        return filters;
    }
}
