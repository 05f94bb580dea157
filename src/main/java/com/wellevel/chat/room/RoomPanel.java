/*
 * Builds and drives the UI of one chat room: a splitter with the chat pane on the left, the user
 * list on the right, and an options button. The options menu always offers invite, and offers kick
 * only to hosts and moderators. Typed text and stickers go out through the AbstractRoomHandler,
 * while methods such as setUsers, addUser, removeUser and showUserMessage are called to reflect
 * room events. The users are kept in a list stored in the host context under USERS_LIST, sorted,
 * and then rendered by rebuilding the PAN_USERS_LIST container. createLayout must run before the
 * chat, menu and user-list methods, because it creates the pane, the button and the named elements
 * they look up.
 */
package com.wellevel.chat.room;

import com.wellevel.chat.panel.ChatPanel;
import com.wellevel.chat.panel.ChatPanelListener;
import com.wellevel.chat.panel.LoginDialog;
import com.wellevel.chat.panel.NicknameCallback;
import com.wellevel.app.forms.LoginHandler;
import com.wellevel.moderation.ModerationEventHandler;
import com.wellevel.liveuser.monitor.UserMenuBuilder;
import com.wellevel.client.GameClient;
import com.wellevel.a.a.a.layout.ComponentContainer;
import com.wellevel.a.a.a.layout.SizedContainer;
import com.wellevel.a.a.a.layout.Splitter;
import com.wellevel.a.a.a.layout.ValueContainer;
import com.wellevel.a.a.a.settings.AudioData;
import com.wellevel.a.a.a.settings.ButtonHandler;
import com.wellevel.a.a.a.settings.ClientBase;
import com.wellevel.a.a.a.settings.DataPoint;
import com.wellevel.a.a.a.settings.Element;
import com.wellevel.a.a.a.settings.FontSize;
import com.wellevel.a.a.a.settings.MenuGroup;
import com.wellevel.a.a.a.settings.MenuItem;
import com.wellevel.a.a.a.settings.MouseButton;
import com.wellevel.a.a.a.settings.Orientation;
import com.wellevel.a.a.a.settings.PaintHandler;
import com.wellevel.a.a.a.settings.ResultHandler;
import com.wellevel.a.a.a.settings.TextScale;
import com.wellevel.client.gui.toolkit.widget.Component;
import com.wellevel.client.gui.toolkit.widget.FormButton;
import com.wellevel.client.gui.toolkit.widget.Button;
import com.wellevel.client.gui.toolkit.widget.LocationSpinner;
import com.wellevel.client.gui.toolkit.widget.Label;
import com.wellevel.i18n.Translations;
import com.wellevel.moderation.data.ModerationIdPair;
import com.wellevel.client.model.AppConfig;
import com.wellevel.client.model.CommonString;
import com.wellevel.client.model.ServiceType;
import com.wellevel.client.model.UserProfile;
import com.wellevel.room.event.ChatPhrase;
import com.wellevel.room.event.RoomUserStatus;
import com.wellevel.common.session.Session;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class RoomPanel implements PaintHandler, ButtonHandler, ChatPanelListener {

    private Button optionsButton;
    /**
     * Per-room context: its attribute map holds USERS_LIST, CHAT_PANE and IS_HOST, and it finds
     * layout elements by name.
     */
    com.wellevel.a.a.a.settings.Session hostContext;
    GameClient connection;
    /**
     * Optional hook set in createLayout; it gets the menu group and the Room item so it can add
     * items before the menu is shown.
     */
    private ResultCallback callback;
    private ChatPanel chatPane;
    private ClientBase uiFactory;
    AbstractRoomHandler handler;
    Session session;
    String roomName;
    /**
     * When true, each user takes two grid cells: a name panel and a rating label.
     */
    private Boolean twoColumns;
    private String userName;
    private ServiceType userInfoFactory;
    private List chatHistory;
    private Boolean showRatings;
    /**
     * The same object as the USERS_LIST attribute, so every panel built on this context shares and
     * mutates one list.
     */
    private ArrayList usersList;
    /**
     * Consulted before each typed message is sent; stickers skip it.
     */
    private FloodGuard floodGuard;
    
    public RoomPanel(
        com.wellevel.a.a.a.settings.Session hostCtx, ClientBase ui, GameClient conn, AbstractRoomHandler handler, 
        Session session, String roomName, String userName, Boolean twoColumns, 
        Boolean showRatings, List chatHistory, ServiceType userInfoFactory) {
        hostContext = hostCtx;
        uiFactory = ui;
        connection = conn;
        this.handler = handler;
        this.session = session;
        this.roomName = roomName;
        this.userName = userName;
        this.twoColumns = twoColumns;
        this.showRatings = showRatings;
        this.chatHistory = chatHistory;
        this.userInfoFactory = userInfoFactory;
        //noinspection unchecked
        usersList = (ArrayList) hostCtx.getAttributes().get("USERS_LIST");
        // Runs when no earlier panel stored a list; a new one with capacity 100 is created and
        // stored, so later panels on this context reuse it.
        if (usersList == null) {
            usersList = new ArrayList(100);
            hostCtx.getAttributes().put("USERS_LIST", usersList);
        }
        floodGuard = new FloodGuard();
    }

    public ComponentContainer createLayout(ResultCallback cb) {
        callback = cb;

        // The previous listener is wrapped rather than replaced, so it still runs after the room's
        // user panels are unregistered.
        ResultHandler oldListener = hostContext.getListener();
        hostContext.setListener(new RoomPanelCallback(this, oldListener));

        Splitter roomLayout = uiFactory.createSplitter();
        roomLayout.setSplitSizes(uiFactory.createIcon("talk"), uiFactory.createIcon("meet"));
        roomLayout.setSplitGraphic(this);

        // Column count matches addUserRow, which adds one or two components per user.
        ComponentContainer usersGrid = uiFactory.createSized(twoColumns ? Integer.valueOf(2) : Integer.valueOf(1));
        usersGrid.setName("PAN_USERS_LIST");
        
        ComponentContainer usersPanel = uiFactory.createBoundContainer(Orientation.VERTICAL);
        usersPanel.addComponent(usersGrid);

        ComponentContainer scrollUsers = uiFactory.createValueContainer();
        scrollUsers.setName("SCROLL_PANE_USERS");
        scrollUsers.addComponent(usersPanel);
        roomLayout.setRight(scrollUsers);

        Boolean isEnabled = connection.getCurrentSettings().isEnabled();
        ChatPanel pane = new ChatPanel(uiFactory, showRatings, chatHistory, isEnabled, this);
        chatPane = pane;
        
        // onButton and the show methods read the pane back from this attribute instead of relying
        // only on the field.
        hostContext.getAttributes().put("CHAT_PANE", chatPane);
        roomLayout.setLeft(chatPane.buildView());

        optionsButton = uiFactory.createButton(FontSize.SMALL);
        optionsButton.setIcon(uiFactory.createIcon("settings"));
        optionsButton.setName("BTN_OPTIONS");
        // This panel is the button's paint handler; paint then dispatches on the BTN_OPTIONS name.
        optionsButton.setPaintHandler(this);
        roomLayout.setSplitPanel(optionsButton);
        return roomLayout;
    }

    public void showStatus(String status) {
        chatPane.appendEmote(status);
    }

    @Override
    public void paint(Component button) {
        if (button.getName().equals("BTN_OPTIONS")) {
            showOptionsMenu();
        }
    }

    /**
     * Builds a fresh menu on each call: a Room item with Invite, plus Kick when the user has
     * rights, then lets the callback extend it before attaching it to the options button.
     */
    private void showOptionsMenu() {
        MenuGroup menus = uiFactory.getMenuGroups();
        menus.setLabel(Translations.translate("PAN_CHAT_ROOM:ROOM_MENU"));
        MenuItem room = uiFactory.createItem("MNU_ROOM", Translations.translate("PAN_CHAT_ROOM:ROOM"), uiFactory.createIcon("meet"), null);
        menus.addItem(room);
        MenuItem inviteItem = uiFactory.createItem("MNU_ROOM_INVITE", Translations.translate("PAN_CHAT_ROOM:INVITE"), uiFactory.createIcon("invite"), new InviteMenuListener(this));
        room.addSubItem(inviteItem);
        Boolean isHost = (Boolean) hostContext.getAttributes().get("IS_HOST");
        // IS_HOST is set by markAsHost; a missing attribute counts as not host.
        Boolean hostRights = isHost != null && isHost;
        ModerationIdPair moderation = ModerationEventHandler.getModerationIdPair(uiFactory);
        // A moderator needs a non-null pair with a non-negative first id: a first id of 0 grants
        // kick, while -1 does not.
        Boolean moderatorRights = moderation != null && moderation.getFirstId().intValue() >= 0;
        // Hosts and moderators may kick users
        if (hostRights || moderatorRights) {
            MenuItem kickItem = uiFactory.createItem("MNU_ROOM_KICK", Translations.translate("PAN_CHAT_ROOM:KICK"), uiFactory.createIcon("kick"), new KickMenuListener(this));
            room.addSubItem(kickItem);
        }
        if (callback != null) {
            callback.onResult(menus, room);
        }
        menus.applyTo(optionsButton);
    }

    @Override
    public void onButton(Component button, MouseButton mb) {
        // Only a left click refreshes, after re-reading the pane from CHAT_PANE.
        if (mb == MouseButton.LEFT) {
            chatPane = (ChatPanel) hostContext.getAttributes().get("CHAT_PANE");
            chatPane.refresh();
        }
    }

    /**
     * Typed chat lines are sent only when the flood guard allows; otherwise a translated error
     * goes to the status and the text is dropped.
     */
    @Override
    public void setText(String s) {
        if (floodGuard.isBlocked()) {
            String errMsg = Translations.translate("PAN_CHAT_ROOM:FLOOD_ERROR");
            uiFactory.setStatus(errMsg);
        } else {
            handler.sendRoomMessage(session, roomName, s);
        }
    }

    @Override
    public void setSticker(ChatPhrase item) {
        handler.sendAutoTranslatedMessage(session, roomName, item);
    }

    @Override
    public void clear() {
        hostContext.connect();
    }

    /**
     * This callback and the next two have no effect in a room.
     */
    @Override
    public void setLayout(DataPoint sp) {
    }

    @Override
    public void setHeader(AudioData data) {
    }

    @Override
    public void setUserId(Long l) {
    }

    @Override
    public void setLabel(String s) {
        chatPane.addNickPrefix(s);
    }

    /**
     * Sends the leave command only; the layout is not removed here.
     */
    public void leaveRoom() {
        handler.leaveRoom(session, roomName);
    }

    public void showUserMessage(UserProfile loc, String msg) {
        chatPane = (ChatPanel) hostContext.getAttributes().get("CHAT_PANE");
        chatPane.appendMessage(loc, msg);
    }

    public void showAutoTranslatedMessage(UserProfile prof, ChatPhrase phrase) {
        chatPane = (ChatPanel) hostContext.getAttributes().get("CHAT_PANE");
        chatPane.appendSystemMessage(prof, phrase);
    }

    public void showChatLine(String line) {
        chatPane = (ChatPanel) hostContext.getAttributes().get("CHAT_PANE");
        chatPane.appendEmote(line);
    }

    /**
     * Used as %1 in the kicked message: the user name, a space, then the context title.
     */
    private String roomTitle() {
        return userName + " " + hostContext.getTitle();
    }
    
    /**
     * Reuses LoginDialog with a UserInviteListener, so the nickname chosen there becomes an invite
     * to this room.
     */
    final void openInviteDialog() {
        NicknameCallback cb = new UserInviteListener(this);
        LoginDialog dialog = new LoginDialog(uiFactory, session, connection, hostContext, cb, Translations.translate("PAN_CHAT_ROOM:INVITE"));
        dialog.buildLayout();
    }

    /**
     * Replaces the root view's content with a label, a spinner of user names and OK/Cancel
     * buttons. OK starts disabled, and the spinner gets a listener that holds the OK button.
     */
    final void openKickDialog() {
        Element view = uiFactory.getRootView();
        view.setLabel(Translations.translate("PAN_CHAT_ROOM:KICK"));
        ComponentContainer rootPanel = uiFactory.createBoundContainer(Orientation.VERTICAL);
        rootPanel.addComponent(uiFactory.createLabel(Translations.translate("PAN_CHAT_ROOM:KICK_USER")));
        String selfName = LoginHandler.getCurrentUser(uiFactory).getName();
        LocationSpinner usernames = uiFactory.createLocationSpinner();
        // An empty first entry with a null key; it is selected below so no user is picked by
        // default.
        usernames.addItem(null, "");
        ComponentContainer usernamesList = (ComponentContainer) hostContext.findElement("PAN_USERS_LIST");
        Iterator iter = usernamesList.iterator();
        // Offer every user in the room except oneself
        while (iter.hasNext()) {
            Component cur = (Component) iter.next();
            // Names are read back from the rendered grid, because addUserRow names each user panel
            // with this prefix and rating labels use another one. For example, a panel named
            // LOGIN_PREFIX@#ann gives the entry ann.
            if (cur.getName().startsWith("LOGIN_PREFIX@#")) {
                String nick = cur.getName().substring("LOGIN_PREFIX@#".length());
                if (!nick.equals(selfName)) {
                    usernames.addItem(nick, nick);
                }
            }
        }
        usernames.setSelected(null);
        rootPanel.addComponent(usernames);
        ComponentContainer buttonPanel = uiFactory.createFixedContainer(Integer.valueOf(2));
        rootPanel.addComponent(buttonPanel);
        FormButton okButton = uiFactory.createFormButton(FontSize.NORMAL);
        okButton.setText(AppConfig.getCommonString(CommonString.OK));
        okButton.setPaintHandler(new KickConfirmListener(this, usernames, view));
        okButton.setEnabled(Boolean.FALSE);
        buttonPanel.addComponent(okButton);
        FormButton cancelButton = uiFactory.createFormButton(FontSize.NORMAL);
        cancelButton.setText(AppConfig.getCommonString(CommonString.CANCEL));
        cancelButton.setPaintHandler(new DialogCloseListener(this, view));
        buttonPanel.addComponent(cancelButton);
        usernames.setListener(new EnableWhenSelectedListener(this, okButton, usernames));
        view.setStyle(rootPanel);
        view.layout();
    }
    
    private void addUserRow(SizedContainer container, RoomUserStatus userStatus) {
        UserProfile loc = userStatus.getUser();
        String caption = loc.getName();
        if (userStatus.getFlag()) {
            caption = "@" + caption;
        }
        UserMenuBuilder userPanel = new UserMenuBuilder(uiFactory, session, connection, loc, false, null, userInfoFactory, caption, false);
        Component panel = userPanel.buildPanel();
        // The panel name uses the bare name, not the caption, so lookups by name in openKickDialog
        // and onUserNewHost never see the @.
        panel.setName("LOGIN_PREFIX@#" + loc.getName());
        panel.getData().put("BUNDLE_DESCRIPTION", caption);
        container.addComponent(panel);
        if (twoColumns) {
            Label rlabel = uiFactory.createLabel();
            rlabel.setName("RATING_PREFIX@#" + loc.getName());
            rlabel.setTextScale(TextScale.BIG);
            rlabel.setText(userStatus.getCount().toString());
            container.addComponent(rlabel);
        }
    }

    private void sortUsers() {
        Collections.sort(usersList, new ProfileComparator(this));
    }
    
    /**
     * Rebuilds the whole grid from usersList; every mutating method below ends by calling this.
     */
    private void refreshUsersList() {
        SizedContainer usersContainer = (SizedContainer) hostContext.findElement("PAN_USERS_LIST");
        ValueContainer scroll = (ValueContainer) hostContext.findElement("SCROLL_PANE_USERS");
        // Keep the scroll position across the rebuild
        Integer value = scroll.getValue();
        usersContainer.clearChildren();
        for (Iterator iterator = usersList.iterator(); iterator.hasNext();) {
            RoomUserStatus u = (RoomUserStatus) iterator.next();
            addUserRow(usersContainer, u);
        }
        usersContainer.invalidate();
        scroll.setValue(value);
        usersContainer.invalidate();
    }

    /**
     * Replaces the list's contents in place, not the list object, so the USERS_LIST attribute
     * keeps referring to it.
     */
    public void setUsers(Collection v) {
        usersList.clear();
        for (Iterator iterator = v.iterator(); iterator.hasNext();) {
            RoomUserStatus user = (RoomUserStatus) iterator.next();
            usersList.add(user);
        }
        sortUsers();
        refreshUsersList();
    }

    /**
     * Duplicates are detected through contains, that is RoomUserStatus.equals; a known entry is
     * left as is and nothing is redrawn.
     */
    public void addUser(RoomUserStatus newUser) {
        if (!usersList.contains(newUser)) {
            usersList.add(newUser);
            sortUsers();
            refreshUsersList();
        }
    }

    /**
     * Removes at most the first entry with a matching user id, without re-sorting, and redraws
     * even when nothing matched.
     */
    public void removeUser(UserProfile removedUser) {
        for (Iterator iterator = usersList.iterator(); iterator.hasNext();) {
            RoomUserStatus u = (RoomUserStatus) iterator.next();
            if (u.getUser().getUserId().equals(removedUser.getUserId())) {
                iterator.remove();
                break;
            }
        }
        refreshUsersList();
    }

    /**
     * Copies only the count into the first entry with the same user id, without re-sorting; an
     * unknown user changes nothing but still causes a redraw.
     */
    public void updateUser(RoomUserStatus updatedUser) {
        for (Iterator iterator = usersList.iterator(); iterator.hasNext();) {
            RoomUserStatus another = (RoomUserStatus) iterator.next();
            if (another.getUser().getUserId().equals(updatedUser.getUser().getUserId())) {
                another.setCount(updatedUser.getCount());
                break;
            }
        }
        refreshUsersList();
    }

    /**
     * Acts only when that user's panel is shown. Removing first makes addUser's contains check
     * pass, so the new status, with its flag, replaces the old one and is sorted into place.
     */
    public void onUserNewHost(RoomUserStatus newHostProfile) {
        if (hostContext.findElement("LOGIN_PREFIX@#" + newHostProfile.getUser().getName()) != null) {
            removeUser(newHostProfile.getUser());
            addUser(newHostProfile);
        }
    }

    public void markAsHost() {
        // Read by showOptionsMenu to decide whether the kick item appears.
        hostContext.getAttributes().put("IS_HOST", true);
    }

    /**
     * Requests a connect on the context, then fills the translated template: %1 becomes
     * roomTitle() and %2 the kicker's name. The result is shown as the title.
     */
    public void onKicked(String user) {
        hostContext.requestConnect(true);
        String errMsg = Translations.translate("PAN_CHAT_ROOM:GOT_KICKED");
        errMsg = errMsg.replace("%1", roomTitle());
        errMsg = errMsg.replace("%2", user);
        uiFactory.setTitle(errMsg);
    }

    @Override
    public void hide() {
    }
}
