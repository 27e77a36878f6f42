/*
 * Orders name–value pairs by name with case-sensitive String.compareTo, which gives the fixed key
 * order that request signing depends on.
 */
package com.fenbenex.supersdk.request;

import com.pudding.net28.http.NameValuePair;

import java.util.Comparator;

final class ParamNameComparator implements Comparator<NameValuePair> {
    @Override
    public int compare(NameValuePair lhs, NameValuePair rhs) {
        return compareByName(lhs, rhs);
    }

    public int compareByName(NameValuePair lhs, NameValuePair rhs) {
        return lhs.getName().compareTo(rhs.getName());
    }
}
