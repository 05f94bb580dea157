/*
 * Serializable holder of an Integer count and a raw Collection of ModerationEntry elements from
 * getModerationList. The count is read from the packet and never compared with the collection's
 * size.
 */
package com.wellevel.moderation.data;

import java.io.Serializable;
import java.util.Collection;

public class ModerationList implements Serializable {
    private Integer count;
    private Collection items;
    
    public ModerationList(Integer count, Collection items) {
        this.count = count;
        this.items = items;
    }
    
    public Integer getCount() {
        return count;
    }
    
    public Collection getItems() {
        return items;
    }
}
