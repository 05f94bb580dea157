package com.wellevel.moderation.data;

import com.wellevel.net.client.NetValueReader;

/**
 * Adapter for readCollection: each readValue() call consumes one ModeratorParams from the client's
 * packet.
 */
class ModeratorParamsLoader implements NetValueReader {
    final ModeratorClient client;

    ModeratorParamsLoader(ModeratorClient client) {
        this.client = client;
    }

    @Override
    public Object readValue() {
        return loadModeratorParams();
    }

    public ModeratorParams loadModeratorParams() {
        return client.getModeratorParams();
    }
}
