/*
 * Four-constant enum with no fields or methods: DAY, WEEK, MONTH, YEAR.
 */
package com.wellevel.moderation.data;

public enum TimePeriod {
    DAY,
    WEEK,
    MONTH,
    YEAR,
}
