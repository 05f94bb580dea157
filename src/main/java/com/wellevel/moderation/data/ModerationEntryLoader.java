package com.wellevel.moderation.data;

import com.wellevel.net.client.NetValueReader;

/**
 * Adapter for readCollection: each readValue() call consumes one ModerationEntry from the client's
 * packet.
 */
class ModerationEntryLoader implements NetValueReader {
    final ModeratorClient client;

    ModerationEntryLoader(ModeratorClient client) {
        this.client = client;
    }
    
    @Override
    public Object readValue() {
        return loadModerationEntry();
    }

    public ModerationEntry loadModerationEntry() {
        return client.getModerationEntry();
    }
}
