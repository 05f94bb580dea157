/*
 * Translates between the private chat wire format and client calls. An incoming NetMessage is
 * wrapped in a PrivateChatRequest, its event enum is read first, and then that event's fields are
 * read in a fixed order and passed to the PrivateChatHandler built in the constructor. Each
 * outgoing call builds a fresh PrivateChatRequest that starts with a PrivateChatAction, appends
 * its fields and sends it through the GameClient. The read and write orders are the protocol, so
 * each must stay in step with the peer.
 */
package com.wellevel.client.app.features.privatechat;

import com.wellevel.client.GameClient;
import com.wellevel.a.a.a.settings.ClientBase;
import com.wellevel.net.client.NetMessage;
import com.wellevel.chat.model.AttachmentType;
import com.wellevel.chat.model.PrivateChatAction;
import com.wellevel.chat.model.PrivateChatEvent;
import com.wellevel.chat.model.PrivateChatRejectReason;
import com.wellevel.chat.model.PrivateChatRequest;
import com.wellevel.chat.model.PrivateChatRequestListener;
import com.wellevel.room.event.ChatPhrase;
import com.wellevel.client.model.ControllerListener;
import com.wellevel.client.model.LobbyListener;
import com.wellevel.client.model.UserProfile;
import com.wellevel.common.session.Session;

public class PrivateChatDispatcher implements ControllerListener, PrivateChatRequestListener {
    /**
     * The GameClient that every outgoing request built below is sent through.
     */
    protected GameClient privateChatHandler;
    /**
     * Receives every decoded incoming event and is also returned as the lobby listener, so both
     * paths reach this one object.
     */
    private PrivateChatHandler handler;

    public PrivateChatDispatcher(final ClientBase uiContext, final GameClient privateChatModule) {
        super();
        this.privateChatHandler = privateChatModule;
        // The handler is created once here and then shared by getLobbyListener and every incoming
        // event.
        handler = new PrivateChatHandler(uiContext, privateChatModule, this);
    }

    @Override
    public LobbyListener getLobbyListener() {
        return handler;
    }

    /**
     * Session open and close are forwarded to the handler unchanged.
     */
    public final void onSessionOpened(final Session bundle) {
        this.handler.onSessionOpened(bundle);
    }

    public final void onSessionClosed(final Session bundle) {
        this.handler.onSessionClosed(bundle);
    }

    public final void onMessage(final Session account, final NetMessage m) {
        // Fields are read one after another from the message, so the event enum must be read
        // before any of that event's fields.
        PrivateChatRequest msg = new PrivateChatRequest(m);
        PrivateChatEvent event = msg.readEnum(PrivateChatEvent.class);
        switch (event) {
            case ON_PRIVATE_CHAT_MESSAGE_RECEIVED:
                // The contact comes first and the sender second; swapping these reads would put
                // the text in the wrong window, because the handler finds windows by contact.
                UserProfile contact = msg.readRoomInfo();
                UserProfile sender = msg.readRoomInfo();
                String text = msg.readString();
                // Tells the window whether to open itself if it is not already showing.
                Boolean openIfMissing = msg.readBoolean();
                handler.onMessageReceived(account, contact, sender, text, openIfMissing);
                break;
            case ON_PRIVATE_CHAT_MESSAGE_AUTO_TRANSLATED_RECEIVED:
                contact = msg.readRoomInfo();
                sender = msg.readRoomInfo();
                ChatPhrase phrase = msg.readEnum(ChatPhrase.class);
                openIfMissing = msg.readBoolean();
                handler.onMessageAutoTranslated(account, contact, sender, phrase, openIfMissing);
                break;
            case ON_PRIVATE_CHAT_MESSAGE_NOT_SENT:
                // Only the contact is carried, and the handler shows a can't-send warning in that
                // contact's window.
                contact = msg.readRoomInfo();
                handler.onMessageNotSent(account, contact);
                break;
            case ON_PRIVATE_CHAT_ATTACHMENT_RECEIVED:
                contact = msg.readRoomInfo();
                sender = msg.readRoomInfo();
                AttachmentType type = msg.readEnum(AttachmentType.class);
                // The attachment arrives as an id only; its bytes are fetched later through
                // requestAttachmentContent and come back as ON_ATTACHMENT_CONTENT_REQUESTED.
                Long attachmentId = msg.readLong();
                openIfMissing = msg.readBoolean();
                handler.onAttachmentReceived(account, contact, sender, type, attachmentId, openIfMissing);
                break;
            case ON_PRIVATE_CHAT_ATTACHMENT_NOT_SENT:
                contact = msg.readRoomInfo();
                type = msg.readEnum(AttachmentType.class);
                PrivateChatRejectReason reason = msg.readEnum(PrivateChatRejectReason.class);
                handler.onAttachmentNotSent(account, contact, type, reason);
                break;
            case ON_ATTACHMENT_CONTENT_REQUESTED:
                // This event carries no contact, so the handler shows the content on its own
                // rather than in a chat window.
                type = msg.readEnum(AttachmentType.class);
                byte[] content = msg.readBytes();
                handler.onAttachmentContentRequested(account, type, content);
                break;

            case ON_PRIVATE_CHAT_WRITING_TO:
                contact = msg.readRoomInfo();
                handler.onWritingTo(account, contact);
                break;
            default:
                // An unknown event is printed and skipped.
                System.err.println("Unhandled message " + event.toString());
                break;
        }
    }

    public void sendMessage(Session session, UserProfile contact, String text) {
        // The fields are written as action, contact and then text; the session argument is not
        // written into the message.
        PrivateChatRequest msg = new PrivateChatRequest();
        msg.addEnum(PrivateChatAction.SEND_PRIVATE_CHAT_MESSAGE);
        msg.writeRoomInfo(contact);
        msg.addString(text);
        privateChatHandler.send(msg);
    }

    public void sendAutoTranslatedMessage(final Session session, final UserProfile contact, final ChatPhrase phrase) {
        PrivateChatRequest msg = new PrivateChatRequest();
        msg.addEnum(PrivateChatAction.SEND_PRIVATE_CHAT_MESSAGE_AUTO_TRANSLATED);
        msg.writeRoomInfo(contact);
        // The phrase is sent as an enum value, matching the readEnum of ChatPhrase in the
        // auto-translated case of onMessage.
        msg.addEnum(phrase);
        privateChatHandler.send(msg);
    }

    public void sendAttachment(Session session, UserProfile contact, AttachmentType type, byte[] content) {
        PrivateChatRequest msg = new PrivateChatRequest();
        msg.addEnum(PrivateChatAction.SEND_PRIVATE_CHAT_ATTACHMENT);
        msg.writeRoomInfo(contact);
        msg.addEnum(type);
        // The full attachment bytes travel with this request, while receivers get only an id.
        msg.addBytes(content);
        privateChatHandler.send(msg);
    }

    public void requestAttachmentContent(Session session, Long attachmentId) {
        PrivateChatRequest msg = new PrivateChatRequest();
        msg.addEnum(PrivateChatAction.REQUEST_ATTACHMENT_CONTENT);
        // Only the id is sent; the reply carries the type and the bytes.
        msg.addLong(attachmentId);
        privateChatHandler.send(msg);
    }

    public void sendWindowOpened(Session session, UserProfile contact) {
        PrivateChatRequest msg = new PrivateChatRequest();
        msg.addEnum(PrivateChatAction.ON_OPENED_PRIVATE_CHAT_WINDOW);
        msg.writeRoomInfo(contact);
        privateChatHandler.send(msg);
    }

    /**
     * This sends a request rather than handling one: it tells the server the user is typing to the
     * contact, and PrivateChatWindow.hide limits it to once per 3 seconds.
     */
    public void onWritingFrom(final Session session, final UserProfile contact) {
        PrivateChatRequest msg = new PrivateChatRequest();
        msg.addEnum(PrivateChatAction.ON_PRIVATE_CHAT_WRITING_FROM);
        msg.writeRoomInfo(contact);
        privateChatHandler.send(msg);
    }
}
