package com.wellevel.moderation.data;

import com.wellevel.net.client.NetValueReader;

/**
 * Adapter for readCollection: each readValue() call consumes one Warning from the client's packet.
 */
class WarningLoader implements NetValueReader {
    final ModeratorClient client;

    WarningLoader(ModeratorClient client) {
        this.client = client;
    }
    
    @Override
    public Object readValue() {
        return loadWarning();
    }

    public Warning loadWarning() {
        return client.getWarning();
    }
}
