package com.wellevel.client.login;

import com.wellevel.client.model.LobbyListener;

/**
 * Shared Integer constants, two round counts and two delays, visible unqualified in implementing
 * classes.
 */
public interface LimitConstants extends LobbyListener {
    public static final Integer SHORT_ROUNDS = 4;
    public static final Integer LONG_ROUNDS  = 20;
    public static final Integer SHORT_DELAY  = 4;
    public static final Integer LONG_DELAY   = 20;        
}
