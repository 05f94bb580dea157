/*
 * Names the three crush requests: parameters, crush, list.
 */
package com.wellevel.crush.protocol;

public enum CrushCommand {
    GET_CRUSH_PARAMS,
    CRUSH,
    GET_CRUSH_LIST
}
