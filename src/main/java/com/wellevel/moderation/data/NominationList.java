/*
 * Holds a count and a raw Collection as read by ModeratorClient.getNominationList; the count is
 * stored as read and never compared with the collection.
 */
package com.wellevel.moderation.data;

import java.io.Serializable;
import java.util.Collection;

public class NominationList implements Serializable {
    private Integer count;
    private Collection items;
    
    public NominationList(Integer count, Collection items) {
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
