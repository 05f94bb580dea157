/*
 * AppConfig.getStatusColor shows MALE adults cyan and all other adults pink.
 */
package com.wellevel.client.model;

public enum Gender {
    MALE,
    FEMALE
}
