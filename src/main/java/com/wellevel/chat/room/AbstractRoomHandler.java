/*
 * Client side of a room chat protocol. Incoming network messages are decoded and turned into calls
 * on a RoomDelegate, and room commands are encoded into packets sent through the GameClient.
 * Subclasses supply the packet format through parseMessage and createMessage. They also handle
 * packets that are not room events in dispatchMessage, and build the delegate in createDelegate.
 * Connect, incoming and disconnect notifications all reach the single delegate created in the
 * constructor.
 */
package com.wellevel.chat.room;

import com.wellevel.client.GameClient;
import com.wellevel.a.a.a.settings.ClientBase;
import com.wellevel.net.client.NetMessage;
import com.wellevel.client.model.ControllerListener;
import com.wellevel.client.model.UserProfile;
import com.wellevel.room.event.ChatPhrase;
import com.wellevel.room.event.JoinError;
import com.wellevel.room.event.RoomActionError;
import com.wellevel.room.event.RoomCallbacks;
import com.wellevel.room.event.RoomCommand;
import com.wellevel.room.event.RoomError;
import com.wellevel.room.event.RoomEvent;
import com.wellevel.room.event.RoomStatePacket;
import com.wellevel.room.event.RoomUserStatus;
import com.wellevel.room.event.RoomUsersList;
import com.wellevel.room.event.RoomVisibility;
import com.wellevel.room.event.UserStatus;
import com.wellevel.common.session.Session;

import java.util.Collection;

public abstract class AbstractRoomHandler implements ControllerListener, RoomCallbacks {

    /**
     * Channel that every outgoing command packet goes through; set once in the constructor.
     */
    protected GameClient connection;
    /**
     * Receives every decoded room event and the connect and disconnect notifications.
     */
    protected RoomDelegate delegate;
    
    public AbstractRoomHandler(ClientBase ui, GameClient conn) {
        connection = conn;
        // createDelegate is an overridable method called from the superclass constructor, so it
        // runs before the subclass's own field initialisers and should rely only on its arguments.
        delegate = createDelegate(ui, conn);
    }

    public final void onConnect(Session s) {
        delegate.onConnect(s);
    }

    /**
     * Reads a leading boolean first. If it is true, a RoomEvent enum follows, and each case reads
     * that event's fields in a fixed order before calling the matching delegate method.
     */
    public final void handleIncoming(Session s, NetMessage data) {
        RoomStatePacket packet = parseMessage(data);
        if (!packet.readBoolean()) {
            // Not a room event: the subclass handles it
            dispatchMessage(s, packet);
        } else {
            // Every later read depends on this value: if a case reads fields in a different order
            // or count than the sender wrote them, the rest of the packet is misread.
            RoomEvent event = packet.readEnum(RoomEvent.class);
            switch (event) {
                case ON_ROOM_MSG_AUTO_TRANSLATED_RECEIVED:
                    {
                        String roomName = packet.readString();
                        UserProfile user = packet.readRoomInfo();
                        ChatPhrase phrase = packet.readEnum(ChatPhrase.class);
                        delegate.onRoomMsgAutoTranslatedReceived(s, roomName, user, phrase);
                        break;
                    }
                case ON_ROOM_MSG_RECEIVED:
                    {
                        String roomName = packet.readString();
                        UserProfile user = packet.readRoomInfo();
                        String text = packet.readString();
                        delegate.onRoomMsgReceived(s, roomName, user, text);
                        break;
                    }
                case ON_ROOM_JOINED_DENY:
                    {
                        String roomName = packet.readString();
                        RoomError error = packet.readEnum(RoomError.class);
                        delegate.onRoomJoinedDeny(s, roomName, error);
                        break;
                    }
                case ON_ROOM_INVITED:
                    {
                        UserProfile user = packet.readRoomInfo();
                        String roomName = packet.readString();
                        // Unlike most events here, the user comes before the room name in this
                        // one.
                        UserStatus mode = packet.readUserStatus();
                        delegate.onRoomInvited(s, user, roomName, mode);
                        break;
                    }
                case ON_ROOM_JOINED:
                    {
                        String roomName = packet.readString();
                        Boolean isHost = packet.readBoolean();
                        delegate.onRoomJoined(s, roomName, isHost);
                        break;
                    }
                case ON_ROOM_USERS_LIST_RECEIVED:
                    {
                        String roomName = packet.readString();
                        Collection users = packet.readStatuses();
                        delegate.onRoomUsersListReceived(s, roomName, users);
                        break;
                    }
                case ON_ROOM_USER_NEW_HOST:
                    {
                        String roomName = packet.readString();
                        RoomUserStatus user = packet.readRoomUserStatus();
                        delegate.onRoomUserNewHost(s, roomName, user);
                        break;
                    }
                case ON_ROOM_USER_LEFT:
                    {
                        String roomName = packet.readString();
                        UserProfile user = packet.readRoomInfo();
                        delegate.onRoomUserLeft(s, roomName, user);
                        break;
                    }
                case ON_ROOM_NEW_HOST:
                    {
                        String roomName = packet.readString();
                        delegate.onRoomNewHost(s, roomName);
                        break;
                    }
                case ON_ROOM_USER_JOINED:
                    {
                        String roomName = packet.readString();
                        RoomUserStatus user = packet.readRoomUserStatus();
                        delegate.onRoomUserJoined(s, roomName, user);
                        break;
                    }
                case ON_ROOM_INVITE_ERROR:
                    {
                        String roomName = packet.readString();
                        JoinError error = packet.readEnum(JoinError.class);
                        delegate.onRoomInviteError(s, roomName, error);
                        break;
                    }
                // This event has no room name; it carries the page number followed by the list.
                case ON_ROOMS_LIST_RECEIVED:
                    {
                        Integer page = packet.readInteger();
                        RoomUsersList list = packet.readRoomUsersList();
                        delegate.onRoomsListReceived(s, page, list);
                        break;
                    }
                case ON_ROOM_KICKED:
                    {
                        // The kicker arrives as a plain name string, not as a UserProfile.
                        String room = packet.readString();
                        String kicker = packet.readString();
                        delegate.onRoomKicked(s, room, kicker);
                        break;
                    }
                case ON_ROOM_KICK_DENY:
                    {
                        String room = packet.readString();
                        String user = packet.readString();
                        // Room and user are read before the error, the same order kickUser writes
                        // them in.
                        RoomActionError error = packet.readEnum(RoomActionError.class);
                        delegate.onRoomKickDeny(s, room, user, error);
                        break;
                    }
                // An event without a case here is printed and skipped, so every RoomEvent value
                // that can arrive needs a case.
                default:
                    System.err.println("Unhandled message " + event.toString());
                    break;
            }
        }
    }
    
    /**
     * Must return a packet whose first read is the room-event flag that handleIncoming checks.
     */
    protected abstract RoomStatePacket parseMessage(NetMessage data);

    /**
     * Receives packets whose flag was false; the flag has already been consumed.
     */
    protected abstract void dispatchMessage(Session s, RoomStatePacket packet);
    
    public final void onDisconnect(Session s) {
        delegate.onDisconnect(s);
    }

    /**
     * Builds an empty outgoing packet. Each command method below writes a RoomCommand first, then
     * its arguments, and none of them write their Session argument.
     */
    protected abstract RoomStatePacket createMessage();
    
    public void requestRoomsList(Session s, Integer index) {
        RoomStatePacket m = createMessage();
        m.addEnum(RoomCommand.GET_ROOMS_LIST);
        // Only the command and the index are sent; the reply, if any, comes back asynchronously
        // through handleIncoming.
        m.addInteger(index);
        connection.send(m);
    }

    public void joinRoom(Session s, String roomName, RoomVisibility visibility, Boolean allowGuests) {
        RoomStatePacket m = createMessage();
        m.addEnum(RoomCommand.JOIN_ROOM);
        m.addString(roomName);
        // The visibility enum is written between the room name and the guest flag, so readers must
        // expect that order.
        m.addEnum(visibility);
        m.addBoolean(allowGuests);
        connection.send(m);
    }

    public void leaveRoom(Session s, String roomName) {
        RoomStatePacket m = createMessage();
        m.addEnum(RoomCommand.LEAVE_ROOM);
        m.addString(roomName);
        connection.send(m);
    }

    public void sendRoomMessage(Session s, String roomName, String msg) {
        RoomStatePacket m = createMessage();
        m.addEnum(RoomCommand.SEND_ROOM_MESSAGE);
        m.addString(roomName);
        m.addString(msg);
        connection.send(m);
    }

    public void sendAutoTranslatedMessage(Session s, String roomName, ChatPhrase phrase) {
        RoomStatePacket m = createMessage();
        m.addEnum(RoomCommand.SEND_ROOM_MESSAGE_AUTO_TRANSLATED);
        m.addString(roomName);
        m.addEnum(phrase);
        connection.send(m);
    }

    /**
     * The user name is written before the room name here, the reverse of kickUser.
     */
    public void inviteUser(Session s, String user, String roomName) {
        RoomStatePacket m = createMessage();
        m.addEnum(RoomCommand.INVITE_IN_ROOM);
        m.addString(user);
        m.addString(roomName);
        connection.send(m);
    }

    public void kickUser(Session s, String roomName, String user) {
        RoomStatePacket m = createMessage();
        m.addEnum(RoomCommand.KICK_FROM_ROOM);
        m.addString(roomName);
        m.addString(user);
        connection.send(m);
    }

    public void deleteRoom(Session s, String roomName) {
        RoomStatePacket m = createMessage();
        m.addEnum(RoomCommand.DELETE_ROOM);
        m.addString(roomName);
        connection.send(m);
    }

    /**
     * Called exactly once, from the constructor; the returned delegate is kept for the handler's
     * lifetime.
     */
    protected abstract RoomDelegate createDelegate(ClientBase ui, GameClient conn);
    
}
