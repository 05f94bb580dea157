/*
 * Connects the game client to a MessageHandler that it creates and passes itself to. Incoming and
 * outgoing handling goes straight to that handler, which also serves as the lobby listener.
 * Unknown messages are read just far enough to print their RequestFlag to standard error, and
 * sendRemoteDebug sends a text to the server in REMOTE_DEBUG mode.
 */
package com.wellevel.client.app.core.messaging;

import com.wellevel.client.GameClient;
import com.wellevel.a.a.a.settings.ClientBase;
import com.wellevel.net.client.NetMessage;
import com.wellevel.client.events.ClientMode;
import com.wellevel.client.events.DebugEvent;
import com.wellevel.client.events.RequestFlag;
import com.wellevel.client.events.ServerResponse;
import com.wellevel.client.model.ControllerListener;
import com.wellevel.client.model.LobbyListener;
import com.wellevel.common.session.Session;

public class MessagingController implements ServerResponse,
        ControllerListener {

    private MessageHandler handler;
    private GameClient connection;

    /**
     * Returns the same MessageHandler made in the constructor, so lobby events reach the object
     * that also handles incoming and outgoing messages.
     */
    @Override
    public LobbyListener getLobbyListener() {
        return handler;
    }

    public MessagingController(ClientBase clientBase, GameClient gameClient) {
        this.connection = gameClient;
        // The handler gets this controller as a back-reference; connection is assigned first, so
        // it is set before the handler is built.
        handler = new MessageHandler(clientBase, gameClient, this);
    }

    public void handleIncoming(Session parent) {
        handler.handleIncoming(parent);
    }

    /**
     * Only the leading RequestFlag is read from the message and printed; nothing else in the
     * message is processed.
     */
    public void handleUnknown(Session parent, NetMessage message) {
        DebugEvent event = new DebugEvent(message);
        RequestFlag flag = event.readEnum(RequestFlag.class);
        System.err.println("Unhandled message " + flag.toString());
    }

    public void handleOutgoing(Session parent) {
        handler.handleOutgoing(parent);
    }

    /**
     * The parent session is not used; the event goes straight through the game client connection.
     */
    public void sendRemoteDebug(Session parent, String message) {
        DebugEvent event = new DebugEvent();
        event.setMode(ClientMode.REMOTE_DEBUG);
        event.setMessage(message);
        connection.send(event);
    }

}
