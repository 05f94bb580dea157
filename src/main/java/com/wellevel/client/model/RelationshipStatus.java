/*
 * Relationship choices. AppConfig.getRelationshipText translates each one into a label.
 */
package com.wellevel.client.model;

public enum RelationshipStatus {
    SINGLE,
    ALREADY_WITH_SOMEONE,
    MARRIED,
    ITS_COMPLICATED
}
