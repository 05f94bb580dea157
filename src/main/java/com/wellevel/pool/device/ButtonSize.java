/*
 * Size choice for AdButton, where BIG and TINY each select a different background asset.
 */
package com.wellevel.pool.device;

public enum ButtonSize {
    TINY, BIG;
}
