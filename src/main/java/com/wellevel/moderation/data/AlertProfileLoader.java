package com.wellevel.moderation.data;

import com.wellevel.net.client.NetValueReader;

/**
 * Adapter for readCollection: each readValue() call consumes one AlertProfile from the client's packet.
 */
class AlertProfileLoader implements NetValueReader {
    final ModeratorClient client;

    AlertProfileLoader(ModeratorClient client) {
        this.client = client;
    }
    
    @Override
    public Object readValue() {
        return loadAlertProfile();
    }

    public AlertProfile loadAlertProfile() {
        return client.getAlertProfile();
    }
}
