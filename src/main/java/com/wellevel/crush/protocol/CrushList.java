/*
 * Pairs a count with crush entries as CrushPacket.readCrushList decodes them; the count is its own
 * field, not the collection's size.
 */
package com.wellevel.crush.protocol;

import java.io.Serializable;
import java.util.Collection;

public class CrushList implements Serializable {
    private Integer count;
    private Collection<CrushDate> crushes;

    public CrushList(Integer count, Collection<CrushDate> crushes) {
        this.count = count;
        this.crushes = crushes;
    }

    public Integer getCount() {
        return count;
    }

    public Collection<CrushDate> getCrushes() {
        return crushes;
    }
}
