package com.telnelor.musicking.model;

import java.util.Comparator;

final class AppInfoComparator implements Comparator {
    @Override
    public final int compare(Object lhs, Object rhs) {
        AppInfo left = (AppInfo) lhs;
        AppInfo right = (AppInfo) rhs;
        return left.rank > right.rank ? 1 : left.rank < right.rank ? -1 : 0;
    }
}
