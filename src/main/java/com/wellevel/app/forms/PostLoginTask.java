/*
 * Builds the main menu in the root container and acts on its buttons. show clears the root and,
 * when logged in, adds a label with the user's name, the buttons made through addEntry and a
 * logout button, all inside a value container. Every button has this object as its paint handler.
 * addEntry tags each button with a name that selects the action and a MENU_ENTRY value that
 * carries its argument, such as a ServiceType, UserListKind or AdminListType. paint reads both
 * back and opens the matching form or sends the matching request. lobbyOf maps a ServiceType to
 * the handler that lists its rooms.
 */
package com.wellevel.app.forms;

import com.wellevel.a.a.a.layout.ComponentContainer;
import com.wellevel.a.a.a.settings.ClientBase;
import com.wellevel.a.a.a.settings.FontSize;
import com.wellevel.a.a.a.settings.Orientation;
import com.wellevel.a.a.a.settings.PaintHandler;
import com.wellevel.admin.AdminLogOptionsForm;
import com.wellevel.admin.AdminReportsForm;
import com.wellevel.admin.MinimumVersionForm;
import com.wellevel.admin2.AdminListType;
import com.wellevel.b.b.userlist.UserListKind;
import com.wellevel.chat.room.AbstractRoomHandler;
import com.wellevel.client.GameClient;
import com.wellevel.client.gui.toolkit.widget.Component;
import com.wellevel.client.gui.toolkit.widget.FormButton;
import com.wellevel.client.gui.toolkit.widget.Label;
import com.wellevel.client.model.AppConfig;
import com.wellevel.client.model.GameInfo;
import com.wellevel.client.model.ServiceType;
import com.wellevel.crush.form.CrushListForm;
import com.wellevel.forum.admin.ForumAdminPanel;
import com.wellevel.forum.admin.ForumFormController;
import com.wellevel.forum.admin.ForumModerationsList;
import com.wellevel.i18n.Translations;
import com.wellevel.mail.tabs.MailPanel;
import com.wellevel.moderation.ModerationEventHandler;
import com.wellevel.moderation.data.ModerationIdPair;
import com.wellevel.profile.location.ModerationDialog;
import com.wellevel.profile.location.SearchProfileForm;
import com.wellevel.common.session.Session;
import com.wellevel.ui.userlist.PrivateChatPanel;
import com.wellevel.ui.userlist.UserListPanel;

/**
 * The screen behind the menu button (the root container): logged in, it names the user, offers
 * one button per place to go (the games' lobbies, the chat rooms, mail, forum, the user lists,
 * profiles, settings, and the moderator and admin forms for those with the rights) and offers
 * to log out; logged out, it is empty.
 */
public class PostLoginTask implements PaintHandler {

    ClientBase context;
    Session session;
    GameClient connection;
    /**
     * Set once in the constructor and unboxed in show, so it must not be null.
     */
    private Boolean loggedIn;

    public PostLoginTask(ClientBase context, Session session,
            GameClient connection, Boolean loggedIn) {
        this.context = context;
        this.session = session;
        this.connection = connection;
        this.loggedIn = loggedIn;
    }

    /**
     * Only delegates to show.
     */
    public void execute() {
        show();
    }

    /**
     * Builds the screen anew, so it also serves to redraw it in a new language or once the
     * moderator rights have arrived.
     */
    public void show() {
        ComponentContainer root = context.getRootContainer();
        // Clearing first makes repeated calls replace the menu instead of stacking a second copy;
        // when logged out the root is left empty.
        root.clearChildren();
        if (loggedIn) {
            ComponentContainer menu = context.createBoundContainer(Orientation.VERTICAL);
            Label userLabel = context.createLabel();
            userLabel.setText(LoginHandler.getCurrentUser(context).getName());
            menu.addComponent(userLabel);
            // The game's resourceKey is used as the label as it is, while the chat lobby entry
            // below goes through Translations.
            for (GameInfo game : AppConfig.getGameInfos()) {
                addEntry(menu, "BTN_LOBBY", game.resourceKey, game.gameType);
            }
            // The chat lobby shares the BTN_LOBBY name with the games; since lobbyOf has no CHAT
            // case, ServiceType.CHAT falls to its default and reaches the lobby chat module.
            addEntry(menu, "BTN_LOBBY", Translations.translate("FRM_LOBBY:TITLE"), ServiceType.CHAT);
            addEntry(menu, "BTN_MAIL", Translations.translate("FRM_MAIL:KEYMAIL"), null);
            addEntry(menu, "BTN_FORUM", Translations.translate("FRM_FORUM:FORUM"), null);
            addEntry(menu, "BTN_PRIVCHAT",
                    Translations.translate("FRM_USER_LIST_PRIVCHAT:INSTANT_MESSAGING"), null);
            for (UserListKind kind : UserListKind.values()) {
                // The label key is built from the constant's name, so a kind named X is shown with
                // the translation of FUNCLI_USERLIST:X.
                addEntry(menu, "BTN_USER_LIST",
                        Translations.translate("FUNCLI_USERLIST:" + kind.name()), kind);
            }
            addEntry(menu, "BTN_SEARCH_PROFILE",
                    Translations.translate("FRM_SEARCH_PROFILE:SEARCH_PROFILE"), null);
            addEntry(menu, "BTN_CRUSH_LIST", Translations.translate("FRM_CRUSH_LIST:CRUSHES_LIST"), null);
            addEntry(menu, "BTN_USER_SETTINGS",
                    Translations.translate("FRM_USER_SETTINGS:USER_SETTINGS"), null);
            ModerationIdPair moderator = ModerationEventHandler.getModerationIdPair(context);
            // A null pair means no moderation rights, so the moderation and admin entries are left
            // out; show must run again to add them once the rights arrive.
            if (moderator != null) {
                addEntry(menu, "BTN_MODERATIONS", Translations.translate("FRM_MODERATIONS:MODERATIONS"), null);
                addEntry(menu, "BTN_FORUM_MODERATIONS",
                        Translations.translate("FRM_FORUM_MODERATIONS:FORUM_MODERATIONS"), null);
                // The senior check uses only the first id of the pair and guards every admin entry
                // below.
                if (AppConfig.isSenior(moderator.getFirstId())) {
                    addEntry(menu, "BTN_ADMIN_LOG_OPTIONS",
                            Translations.translate("FRM_ADMIN_LOG_OPTIONS:LOG_OPTIONS"), null);
                    addEntry(menu, "BTN_ADMIN_REPORTS",
                            Translations.translate("FRM_ADMIN_REPORTS:ADMIN_REPORTS"), null);
                    addEntry(menu, "BTN_MINIMUM_VERSION", Translations.translate(
                            "FRM_MINIMUM_REQUIRED_VERSION:MINIMUM_REQUIRED_VERSION"), null);
                    for (AdminListType list : AdminListType.values()) {
                        // One button per AdminListType constant, each carrying its constant, for
                        // paint to pass to getOptionString.
                        addEntry(menu, "BTN_OPTION_STRING",
                                Translations.translate("FUNCLI_MODERATOR:" + list.name()), list);
                    }
                    // This label is literal text, not a translation key.
                    addEntry(menu, "BTN_EXPLICIT_GC", "System.gc()", null);
                    addEntry(menu, "BTN_ADS_SETTINGS", Translations.translate("FUNCLI_ADS:ADS_SETTINGS"), null);
                    addEntry(menu, "BTN_ADMIN_FORUM", Translations.translate("FRM_ADMIN_FORUM:FORUM"), null);
                }
            }
            FormButton logoutButton = context.createFormButton(FontSize.NORMAL);
            // The logout button gets no MENU_ENTRY value and matches no named branch in paint, so
            // it reaches the final else.
            logoutButton.setName("BTN_LOGOUT");
            logoutButton.setText(Translations.translate("FUNCLI_USER:LOGOUT"));
            logoutButton.setPaintHandler(this);
            menu.addComponent(logoutButton);
            ComponentContainer scroll = context.createValueContainer();
            scroll.addComponent(menu);
            root.addComponent(scroll);
        }
    }

    /**
     * The name must match a branch in paint, or a press falls through to the logout confirmation;
     * value is null for entries that need no argument.
     */
    private void addEntry(ComponentContainer menu, String name, String text, Object value) {
        FormButton button = context.createFormButton(FontSize.NORMAL);
        button.setName(name);
        button.setText(text);
        button.getData().put("MENU_ENTRY", value);
        button.setPaintHandler(this);
        menu.addComponent(button);
    }

    @Override
    public void paint(Component component) {
        String name = component.getName();
        Object value = component.getData().get("MENU_ENTRY");
        // Looked up on every press rather than kept from show, so the admin requests below carry
        // the current pair.
        ModerationIdPair moderator = ModerationEventHandler.getModerationIdPair(context);
        if (name.equals("BTN_LOBBY")) {
            // value must be the ServiceType stored by addEntry for this button name.
            lobbyOf((ServiceType) value).requestRoomsList(session, 0);
        } else if (name.equals("BTN_MAIL")) {
            new MailPanel(context, connection, session).open(true);
        } else if (name.equals("BTN_FORUM")) {
            new ForumFormController(context, connection, session).showForm(true);
        } else if (name.equals("BTN_PRIVCHAT")) {
            new PrivateChatPanel(context, connection, session).show();
        } else if (name.equals("BTN_USER_LIST")) {
            new UserListPanel(context, connection, session, (UserListKind) value).showList(true, true);
        } else if (name.equals("BTN_SEARCH_PROFILE")) {
            new SearchProfileForm(context, connection, session).open();
        } else if (name.equals("BTN_CRUSH_LIST")) {
            new CrushListForm(context, connection, session).showForm(true);
        } else if (name.equals("BTN_USER_SETTINGS")) {
            // The settings form is owned by the connection and reused, while most other branches
            // build a new form on each press.
            connection.getUserSettingsForm().show();
        } else if (name.equals("BTN_MODERATIONS")) {
            new ModerationDialog(context, session, connection, null).open();
        } else if (name.equals("BTN_FORUM_MODERATIONS")) {
            new ForumModerationsList(context, connection, session).open();
        } else if (name.equals("BTN_ADMIN_LOG_OPTIONS")) {
            new AdminLogOptionsForm(context, connection, session).show();
        } else if (name.equals("BTN_ADMIN_REPORTS")) {
            new AdminReportsForm(context, connection, session).show();
        } else if (name.equals("BTN_MINIMUM_VERSION")) {
            new MinimumVersionForm(context, connection, session).show();
        } else if (name.equals("BTN_OPTION_STRING")) {
            connection.getAdminBridge().getOptionString(session, moderator, (AdminListType) value);
        } else if (name.equals("BTN_EXPLICIT_GC")) {
            connection.getAdminBridge().requestExplicitGc(session, moderator);
        } else if (name.equals("BTN_ADS_SETTINGS")) {
            // Only sends the request; the settings themselves arrive later as a separate message.
            connection.getAdsMessenger().requestAdsSettings(session, moderator);
        } else if (name.equals("BTN_ADMIN_FORUM")) {
            new ForumAdminPanel(context, connection, session).open(true);
        } else {
            // Every name not matched above, notably BTN_LOGOUT, ends here and shows the logout
            // confirmation text with a SendOnConnectTask built on this menu.
            context.setSmileyIcon(Translations.translate("FUNCLI_USER:CONFIRM_LOGOUT"),
                    new SendOnConnectTask(this));
        }
    }

    private AbstractRoomHandler lobbyOf(ServiceType gameType) {
        // A null gameType throws NullPointerException here, as with any switch on an enum.
        switch (gameType) {
        case POOL:
            return connection.getPoolRoom();
        case BOCCE:
            return connection.getBocceManager();
        case CONNECT4:
            return connection.getConnect4Controller();
        case CHECKERS:
            return connection.getCheckersController();
        case CHESS:
            return connection.getChessMessageHandler();
        case OTHELLO:
            return connection.getOthelloService();
        case BATTLESHIPS:
            return connection.getBattleshipsConnection();
        case OXO:
            return connection.getOxoRoomController();
        case MEMORY:
            return connection.getMemoryGameManager();
        case BOXES:
            return connection.getBoxesRoomController();
        case SUDOKU:
            return connection.getSudokuRoomHandler();
        default:
            // Anything not listed, including ServiceType.CHAT, is sent to the lobby chat module.
            return connection.getLobbyChatModule();
        }
    }

}
