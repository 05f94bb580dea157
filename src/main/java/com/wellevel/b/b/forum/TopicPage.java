/*
 * Pairs a total with one collection of topics, which ForumPacket.readTopicPage reads in that
 * order.
 */
package com.wellevel.b.b.forum;

import java.util.Collection;

public class TopicPage {
    private Integer total;
    private Collection items;

    public TopicPage(Integer total, Collection items) {
        this.total = total;
        this.items = items;
    }

    public Integer getTotal() {
        return total;
    }

    public Collection getItems() {
        return items;
    }
}
