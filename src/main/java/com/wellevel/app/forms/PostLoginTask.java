package com.wellevel.app.forms;

import com.wellevel.a.a.a.layout.ComponentContainer;
import com.wellevel.a.a.a.settings.ClientBase;
import com.wellevel.a.a.a.settings.FontSize;
import com.wellevel.a.a.a.settings.Orientation;
import com.wellevel.a.a.a.settings.PaintHandler;
import com.wellevel.client.GameClient;
import com.wellevel.client.gui.toolkit.widget.Component;
import com.wellevel.client.gui.toolkit.widget.FormButton;
import com.wellevel.client.gui.toolkit.widget.Label;
import com.wellevel.i18n.Translations;
import com.wellevel.common.session.Session;

/**
 * The screen behind the menu button (the root container): logged in, it names the user and
 * offers to log out; logged out, it is empty.
 */
public class PostLoginTask implements PaintHandler {

    ClientBase context;
    Session session;
    GameClient connection;
    private Boolean loggedIn;

    public PostLoginTask(ClientBase context, Session session,
            GameClient connection, Boolean loggedIn) {
        this.context = context;
        this.session = session;
        this.connection = connection;
        this.loggedIn = loggedIn;
    }

    public void execute() {
        show();
    }

    /**
     * Builds the screen anew, so it also serves to redraw it in a new language.
     */
    public void show() {
        ComponentContainer root = context.getRootContainer();
        root.clearChildren();
        if (loggedIn) {
            ComponentContainer menu = context.createBoundContainer(Orientation.VERTICAL);
            Label userLabel = context.createFrameRoot();
            userLabel.setText(LoginHandler.getCurrentUser(context).getName());
            menu.addComponent(userLabel);
            FormButton logoutButton = context.createPanel(FontSize.NORMAL);
            logoutButton.setName("BTN_LOGOUT");
            logoutButton.setText(Translations.translate("FUNCLI_USER:LOGOUT"));
            logoutButton.setPaintHandler(this);
            menu.addComponent(logoutButton);
            root.addComponent(menu);
        }
    }

    @Override
    public void paint(Component component) {
        context.setSmileyIcon(Translations.translate("FUNCLI_USER:CONFIRM_LOGOUT"),
                new SendOnConnectTask(this));
    }

}
