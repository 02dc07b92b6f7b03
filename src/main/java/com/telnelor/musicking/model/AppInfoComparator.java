/*
 * Orders AppInfo by rank, lowest first, comparing rather than subtracting so extreme ranks cannot
 * overflow.
 */
package com.telnelor.musicking.model;

import java.util.Comparator;

final class AppInfoComparator implements Comparator<AppInfo> {
    @Override
    public final int compare(AppInfo left, AppInfo right) {
        return left.rank > right.rank ? 1 : left.rank < right.rank ? -1 : 0;
    }
}
