package com.wellevel.chat.room;

import com.wellevel.a.a.a.layout.ComponentContainer;
import com.wellevel.a.a.a.settings.ClientBase;
import com.wellevel.a.a.a.settings.DataPoint;
import com.wellevel.a.a.a.settings.FontSize;
import com.wellevel.a.a.a.settings.Orientation;
import com.wellevel.a.a.a.settings.PaintHandler;
import com.wellevel.app.forms.LoginHandler;
import com.wellevel.chat.panel.PageChangeListener;
import com.wellevel.chat.panel.PageSelector;
import com.wellevel.client.GameClient;
import com.wellevel.client.gui.toolkit.widget.Component;
import com.wellevel.client.gui.toolkit.widget.FormButton;
import com.wellevel.client.gui.toolkit.widget.TextField;
import com.wellevel.client.model.AppConfig;
import com.wellevel.client.model.ServiceType;
import com.wellevel.common.session.Session;
import com.wellevel.i18n.Translations;
import com.wellevel.room.event.RoomUser;
import com.wellevel.room.event.RoomUsersList;
import com.wellevel.room.event.RoomVisibility;

import java.util.Collection;

/**
 * Lobby form listing the rooms of one service a page at a time: the subclass content, one row per
 * room (a join button with its name, its user count, then the subclass cells), the pager and a
 * refresh button. The form lives in uiFactory under formName; the page shown is its PAGE attribute.
 */
public abstract class RoomPanelBase implements PaintHandler, PageChangeListener {

    protected ClientBase uiFactory;
    protected GameClient client;
    public AbstractRoomHandler roomHandler;
    public Session connection;
    protected String formName;
    /**
     * True lets the user close the form.
     */
    protected Boolean closable;
    protected FontSize buttonFontSize = FontSize.SMALL;
    protected com.wellevel.a.a.a.settings.Session form;

    public RoomPanelBase(ClientBase uiFactory, GameClient client, AbstractRoomHandler roomHandler,
            Session connection, String formName, Boolean closable) {
        this.uiFactory = uiFactory;
        this.client = client;
        this.roomHandler = roomHandler;
        this.connection = connection;
        this.formName = formName;
        this.closable = closable;
    }

    protected abstract Component buildContent();

    /**
     * Headers of the columns createRowCells fills, one cell each.
     */
    protected abstract String[] getColumnNames();

    protected abstract Collection createRowCells(ClientBase uiFactory, RoomUser room);

    /**
     * Null when the rooms are not a game's; the form is then titled FRM_LOBBY:TITLE.
     */
    protected abstract ServiceType getGameType();

    protected abstract DataPoint getIcon();

    /**
     * Opens the form on the first list and rebuilds its rows on every one.
     */
    public void showRooms(Integer page, RoomUsersList rooms) {
        form = uiFactory.getWidget(formName);
        if (form == null) {
            form = uiFactory.addWidget(true, formName, closable, true);
            String title = AppConfig.getGameResourceKey(getGameType());
            form.setTitle(title != null ? title : Translations.translate("FRM_LOBBY:TITLE"));
            form.setSubtitle(getIcon(), form.getTitle());
            ComponentContainer panel = uiFactory.createBoundContainer(Orientation.VERTICAL);
            panel.addComponent(buildContent());
            ComponentContainer list = uiFactory.createSized(2 + getColumnNames().length);
            list.setName("PAN_LIST");
            panel.addComponent(list);
            ComponentContainer pager = uiFactory.createBoundContainer(Orientation.VERTICAL);
            pager.setName("PAN_PAGE_SELECTOR");
            panel.addComponent(pager);
            FormButton refresh = uiFactory.createFormButton(FontSize.NORMAL);
            refresh.setName("BTN_REFRESH_LIST");
            refresh.setText(Translations.translate("FRM_LOBBY:REFRESH_LIST"));
            refresh.setPaintHandler(this);
            panel.addComponent(refresh);
            ComponentContainer scroll = uiFactory.createValueContainer();
            scroll.addComponent(panel);
            form.setContext(scroll);
        }
        form.getAttributes().put("PAGE", page);
        ComponentContainer list = (ComponentContainer) form.findElement("PAN_LIST");
        list.clearChildren();
        list.addComponent(uiFactory.createLabel(Translations.translate("FRM_LOBBY:COL_ROOM")));
        list.addComponent(uiFactory.createLabel(Translations.translate("FRM_LOBBY:COL_USERS")));
        for (String name : getColumnNames()) {
            list.addComponent(uiFactory.createLabel(name));
        }
        for (RoomUser room : rooms.getUsers()) {
            // The room name follows a fixed prefix and is recovered by substring in handleAction.
            FormButton join = uiFactory.createFormButton(buttonFontSize);
            join.setName("BTN_JOIN_ROOM_PREFIX@%&" + room.getNickname());
            join.setText(RoomUser.stripPrefix(room.getNickname()));
            join.setPaintHandler(this);
            list.addComponent(join);
            list.addComponent(uiFactory.createLabel(room.getPosition().toString()));
            for (Object cell : createRowCells(uiFactory, room)) {
                list.addComponent((Component) cell);
            }
        }
        ComponentContainer pager = (ComponentContainer) form.findElement("PAN_PAGE_SELECTOR");
        pager.clearChildren();
        pager.addComponent(new PageSelector(uiFactory, this, page, rooms.getCount(), rooms.getUsers().size(),
                Translations.translate("FRM_LOBBY:ZERO_ROW")).createView());
        form.start();
    }

    @Override
    public void paint(Component button) {
        handleAction(button);
    }

    /**
     * Joins a listed room, creates one (named by the TXT_CREATE_ROOM field when the form has one,
     * else after the user) or asks for the shown page again.
     */
    public void handleAction(Component action) {
        String name = action.getName();
        if (name.startsWith("BTN_JOIN_ROOM_PREFIX@%&")) {
            roomHandler.joinRoom(connection, name.substring("BTN_JOIN_ROOM_PREFIX@%&".length()), RoomVisibility.PUBLIC, false);
        } else if (name.equals("BTN_CREATE_ROOM") || name.equals("TXT_CREATE_ROOM")) {
            TextField text = (TextField) form.findElement("TXT_CREATE_ROOM");
            String room = text != null ? text.getText().trim() : LoginHandler.getCurrentUser(uiFactory).getName();
            // Enter in the field does what OK does, and OK stays disabled for a blank name
            if (room.length() > 0) {
                roomHandler.joinRoom(connection, room, RoomVisibility.PUBLIC, true);
            }
        } else if (name.equals("BTN_REFRESH_LIST")) {
            onPageChanged((Integer) form.getAttributes().get("PAGE"));
        }
    }

    @Override
    public void onPageChanged(Integer page) {
        roomHandler.requestRoomsList(connection, page);
    }
}
