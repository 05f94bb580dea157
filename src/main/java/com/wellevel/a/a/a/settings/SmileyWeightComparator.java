/*
 * Orders smiley rows by their third column parsed as a Float, ascending; a non-numeric weight
 * makes Float.valueOf throw NumberFormatException.
 */
package com.wellevel.a.a.a.settings;

import java.util.Comparator;

final class SmileyWeightComparator implements Comparator {

    @Override
    public int compare(Object o1, Object o2) {
        return compareWeight((String[]) o1, (String[]) o2);
    }

    public int compareWeight(String[] smiley1, String[] smiley2) {
        Float weight = Float.valueOf(smiley1[2]);
        Float weight2 = Float.valueOf(smiley2[2]);

        return weight.compareTo(weight2);
    }
}
