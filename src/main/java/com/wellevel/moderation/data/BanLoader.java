package com.wellevel.moderation.data;

import com.wellevel.net.client.NetValueReader;

/**
 * Adapter for readCollection: each readValue() call consumes one PornPicture from the client's packet.
 */
class BanLoader implements NetValueReader {
    final ModeratorClient client;

    BanLoader(ModeratorClient client) {
        this.client = client;
    }

    @Override
    public Object readValue() {
        return loadPornPicture();
    }

    public PornPicture loadPornPicture() {
        return client.getPornPicture();
    }
}
