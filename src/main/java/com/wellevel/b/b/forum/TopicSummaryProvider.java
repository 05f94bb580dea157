/*
 * Lets readCollection read each topic summary by calling ForumPacket.readTopicSummary on the
 * packet it was given. Because readTopicSummary can return null, an element of the collection can
 * be null.
 */
package com.wellevel.b.b.forum;

import com.wellevel.net.client.NetValueReader;

/**
 Topic summary entry provider.
 */
class TopicSummaryProvider implements NetValueReader {
    final ForumPacket packet;

    TopicSummaryProvider(final ForumPacket packet) {
        this.packet = packet;
    }

    @Override
    public Object readValue() {
        return (getTopicSummary());
    }

    /**
     Read topic summary.
     */
    public TopicSummary getTopicSummary() {
        return this.packet.readTopicSummary();
    }
}
