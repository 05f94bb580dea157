package com.wellevel.moderation.data;

import com.wellevel.net.client.NetValueReader;

/**
 * Adapter for readCollection: each readValue() call consumes one ModStat from the client's packet.
 */
class ModStatLoader implements NetValueReader {
    final ModeratorClient client;

    ModStatLoader(ModeratorClient client) {
        this.client = client;
    }
    
    @Override
    public Object readValue() {
        return loadModStat();
    }

    public ModStat loadModStat() {
        return client.getModStat();
    }
}
