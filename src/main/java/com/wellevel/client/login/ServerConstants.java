/*
 * Interface exposing the server port as a boxed Integer constant to implementing classes.
 */
package com.wellevel.client.login;

import com.wellevel.client.model.LobbyListener;

public interface ServerConstants extends LobbyListener {

    public static final Integer SERVER_PORT = 10000;
    
}
