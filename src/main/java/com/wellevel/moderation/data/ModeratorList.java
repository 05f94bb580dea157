/*
 * Serializable holder of a count and a raw Collection from ModeratorClient.getModeratorList, whose
 * items come from popValue. The count is read separately and never checked against the size.
 */
package com.wellevel.moderation.data;

import java.io.Serializable;
import java.util.Collection;

public class ModeratorList implements Serializable {
    private Integer count;
    private Collection items;
    
    public ModeratorList(Integer count, Collection items) {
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
