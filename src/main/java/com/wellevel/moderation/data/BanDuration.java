/*
 * Fourteen-constant enum that ModeratorClient reads with readEnum and writes with addEnum.
 */
package com.wellevel.moderation.data;

public enum BanDuration {
    SECONDS_1,
    MINUTES_5,
    MINUTES_15,
    MINUTES_30,
    HOURS_1,
    HOURS_5,
    HOURS_12,
    DAYS_1,
    DAYS_2,
    DAYS_5,
    DAYS_10,
    DAYS_15,
    DAYS_20,
    PERMANENTLY,
}
