package com.wellevel.common.session;

/**
 * The network session a module callback is given first. The client has one connection and
 * GameClient passes null, so nothing is read from it.
 */
public interface Session {
}
