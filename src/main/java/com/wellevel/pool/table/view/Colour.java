/*
 * Four colour constants; the rack makes slot 0 white and slot 11 black.
 */
package com.wellevel.pool.table.view;

public enum Colour
{
    WHITE,
    BLACK,
    RED,
    BLUE;
};
