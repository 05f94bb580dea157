/*
 * What a user seeks. AppConfig.getLookingForText translates each value into a label.
 */
package com.wellevel.client.model;

public enum SeekingType {
    NOTHING_IN_PARTICULAR,
    FRIENDSHIP,
    LOVE_WITH_MALE,
    LOVE_WITH_FEMALE
}
