/*
 * Turns two longs into standard hyphenated UUID text, using msb as the high 64 bits and lsb as the
 * low 64 bits.
 */
package com.wellevel.pool.device;

import java.util.UUID;

public class UuidFactory {
    public String buildUuid(long msb, long lsb) {
        return new UUID(msb, lsb).toString();
    }
}
