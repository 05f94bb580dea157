/*
 * Serializable holder of an Integer count and a raw Collection, built by
 * ModeratorClient.getBanList, which reads the count before the items. The count is its own packet
 * value and is never derived from items.size().
 */
package com.wellevel.moderation.data;

import java.io.Serializable;
import java.util.Collection;

public class BanList implements Serializable {
    private Integer count;
    private Collection items;
    
    public BanList(Integer count, Collection items) {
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
