/*
 * Package-private enumeration of six kinds, usable only inside this view package.
 */
package com.wellevel.pool.table.view;

enum ItemKind
{
    NOTHING,
    SCRATCH,
    ANGLE,
    SPIN,
    STRENGTH,
    GOBUTTON;
}
