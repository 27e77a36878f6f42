package com.fenbenex.supersdk.request;

import com.pudding.net28.http.NameValuePair;

import java.util.Comparator;

final class ParamNameComparator implements Comparator {
    @Override
    public int compare(Object lhs, Object rhs) {
        return compareByName((NameValuePair) lhs, (NameValuePair) rhs);
    }

    public int compareByName(NameValuePair nameValuePair, NameValuePair nameValuePair1) {
        return nameValuePair.getName().compareTo(nameValuePair1.getName());
    }
}
