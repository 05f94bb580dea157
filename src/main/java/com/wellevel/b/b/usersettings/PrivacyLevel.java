/*
 * Who a privacy setting allows: anyone, buddies only or no one.
 */
package com.wellevel.b.b.usersettings;

public enum PrivacyLevel {
    ANYONE,
    BUDDIES_ONLY,
    NO_ONE
}
