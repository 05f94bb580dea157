/*
 * Names crush notifications for received parameters and received lists.
 */
package com.wellevel.crush.protocol;

public enum CrushEvent {
    ON_CRUSH_PARAMS_RECEIVED,
    ON_CRUSH_LIST_RECEIVED
}
