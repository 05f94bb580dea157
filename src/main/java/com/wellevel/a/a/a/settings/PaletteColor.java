/*
 * Named set of sixteen colors, referred to by name rather than by value.
 */
package com.wellevel.a.a.a.settings;

public enum PaletteColor {
    BLACK,
    WHITE,
    RED,
    GREEN,
    DARK_GREEN,
    LIGHT_GREEN,
    BLUE,
    CYAN,
    YELLOW,
    LIGHT_GRAY,
    GRAY,
    ORANGE,
    PINK,
    BROWN,
    DARK_GRAY,
    KAKI
}
