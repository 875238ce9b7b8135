/*
 * Keeps names and FilterType values in two parallel public lists; add appends to both, so equal
 * indexes pair up.
 */
package com.sollemex.sixsix.util;

import java.util.LinkedList;
import java.util.List;

class FilterList {
    public List<String> names = new LinkedList<String>();
    public List<FilterType> filters = new LinkedList<FilterType>();

    public void add(final String name, final FilterType filter) {
        names.add(name);
        filters.add(filter);
    }
}
