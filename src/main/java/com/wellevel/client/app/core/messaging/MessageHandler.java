package com.wellevel.client.app.core.messaging;

import com.wellevel.client.GameClient;
import com.wellevel.a.a.a.settings.ClientBase;
import com.wellevel.client.events.ClientRequest;
import com.wellevel.common.session.Session;

/**
 * Form side of the remote debug module: it has nothing to show, and passes the text it is given
 * to its controller.
 */
public class MessageHandler implements ClientRequest {

    private MessagingController controller;

    public MessageHandler(ClientBase clientBase, GameClient gameClient, MessagingController controller) {
        this.controller = controller;
    }

    public void handleIncoming(Session parent) {
    }

    public void handleOutgoing(Session parent) {
    }

    public void send(Session parent, String message) {
        controller.sendRemoteDebug(parent, message);
    }

}
