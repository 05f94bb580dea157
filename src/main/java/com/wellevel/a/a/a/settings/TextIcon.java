package com.wellevel.a.a.a.settings;

/**
 * An icon.
 */
public abstract class TextIcon extends DataPoint {

}
