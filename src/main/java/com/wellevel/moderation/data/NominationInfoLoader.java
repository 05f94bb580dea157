package com.wellevel.moderation.data;

import com.wellevel.net.client.NetValueReader;

/**
 * Adapter for readCollection: each readValue() call consumes one NominationInfo, through
 * client.randomOffset.
 */
class NominationInfoLoader implements NetValueReader {
    final ModeratorClient client;

    NominationInfoLoader(ModeratorClient client) {
        this.client = client;
    }
    
    @Override
    public Object readValue() {
        return loadNominationInfo();
    }

    public NominationInfo loadNominationInfo() {
        return client.randomOffset();
    }
}
