/*
 * Adapts ForumPacket.popValue to NetValueReader so readCollection can read each child forum node
 * from the same packet that holds the parent.
 */
package com.wellevel.b.b.forum;

import com.wellevel.net.client.NetValueReader;

/**
 Forum node entry provider.
 */
class ForumNodeProvider implements NetValueReader {
    final ForumPacket packet;

    ForumNodeProvider(final ForumPacket packet) {
        this.packet = packet;
    }

    @Override
    public Object readValue() {
        return (getForumNode());
    }

    /**
     Read forum node.
     */
    public ForumNode getForumNode() {
        return this.packet.popValue();
    }
}
