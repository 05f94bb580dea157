/*
 * Pairs a total with one collection of topic summaries; ForumPacket.readTopicSummaryPage reads
 * them after the null marker.
 */
package com.wellevel.b.b.forum;

import java.util.Collection;

public class TopicSummaryPage {
    private Integer total;
    private Collection topics;

    public TopicSummaryPage(Integer total, Collection topics) {
        this.total = total;
        this.topics = topics;
    }

    public Integer getTotal() {
        return total;
    }

    public Collection getTopics() {
        return topics;
    }
}
