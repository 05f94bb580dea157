package com.wellevel.chat.room;

import com.wellevel.a.a.a.settings.ClientBase;
import com.wellevel.client.GameClient;
import com.wellevel.client.model.ServiceType;
import com.wellevel.client.model.Task;
import com.wellevel.client.model.UserProfile;
import com.wellevel.common.session.Session;
import com.wellevel.i18n.Translations;
import com.wellevel.room.event.ChatPhrase;
import com.wellevel.room.event.JoinError;
import com.wellevel.room.event.RoomActionError;
import com.wellevel.room.event.RoomError;
import com.wellevel.room.event.RoomListener;
import com.wellevel.room.event.RoomUser;
import com.wellevel.room.event.RoomUserStatus;
import com.wellevel.room.event.RoomUsersList;
import com.wellevel.room.event.UserStatus;

import java.util.Collection;

/**
 * Base of every lobby router, the lobby chat's and each game's. Events of one room go to the
 * RoomListener hooks the subclass implements; the rooms list goes to the session's list panel and
 * refusals are shown as a status line. A refusal's text is the FRM_LOBBY entry named after the
 * error, with %1 the room (or, for a kick, the user).
 */
public abstract class RoomBase implements RoomDelegate, RoomListener {

    protected ClientBase uiFactory;
    protected GameClient client;
    protected AbstractRoomHandler roomHandler;

    public RoomBase(ClientBase uiFactory, GameClient client, AbstractRoomHandler roomHandler) {
        this.uiFactory = uiFactory;
        this.client = client;
        this.roomHandler = roomHandler;
    }

    protected abstract ServiceType getGameType();

    /**
     * The rooms list panel of a session.
     */
    protected abstract RoomPanelBase getDelegate(Session s);

    public void onRoomsListReceived(Session s, Integer page, RoomUsersList rooms) {
        getDelegate(s).showRooms(page, rooms);
    }

    public void onRoomJoined(Session s, String roomName, Boolean isHost) {
        notifyFlag(s, roomName, isHost);
    }

    public void onRoomJoinedDeny(Session s, String roomName, RoomError error) {
        uiFactory.setStatus(Translations.translate("FRM_LOBBY:" + error).replace("%1", RoomUser.stripPrefix(roomName)));
    }

    public void onRoomUsersListReceived(Session s, String roomName, Collection users) {
        notifyUsers(s, roomName, users);
    }

    public void onRoomUserJoined(Session s, String roomName, RoomUserStatus user) {
        notifyUserStatus(s, roomName, user);
    }

    public void onRoomUserLeft(Session s, String roomName, UserProfile user) {
        notifyUser(s, roomName, user);
    }

    public void onRoomUserNewHost(Session s, String roomName, RoomUserStatus user) {
        notifyRoomStatus(s, roomName, user);
    }

    public void onRoomNewHost(Session s, String roomName) {
        notifyRoom(s, roomName);
    }

    public void onRoomMsgReceived(Session s, String roomName, UserProfile user, String text) {
        notifyUserMessage(s, roomName, user, text);
    }

    public void onRoomMsgAutoTranslatedReceived(Session s, String roomName, UserProfile user, ChatPhrase phrase) {
        notifyUserPhrase(s, roomName, user, phrase);
    }

    /**
     * Asks first; accepting joins the room with the visibility the invitation carries.
     */
    public void onRoomInvited(final Session s, UserProfile user, final String roomName, final UserStatus mode) {
        uiFactory.setSmileyIcon(Translations.translate("FRM_LOBBY:INVITED").replace("%1", user.getName())
                .replace("%2", RoomUser.stripPrefix(roomName)), new Task() {
            public void execute() {
                roomHandler.joinRoom(s, roomName, mode.getVisibility(), false);
            }
        });
    }

    public void onRoomInviteError(Session s, String roomName, JoinError error) {
        uiFactory.setStatus(Translations.translate("FRM_LOBBY:" + error).replace("%1", RoomUser.stripPrefix(roomName)));
    }

    public void onRoomKicked(Session s, String roomName, String kicker) {
        notifyText(s, roomName, kicker);
    }

    public void onRoomKickDeny(Session s, String roomName, String user, RoomActionError error) {
        uiFactory.setStatus(Translations.translate("FRM_LOBBY:" + error).replace("%1", user));
    }
}
