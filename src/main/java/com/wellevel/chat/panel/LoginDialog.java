/*
 * Builds a nickname chooser in the client's root view. It holds a text field for typing a name and
 * panels for the BUDDY and BOOKY user lists; picking a list entry copies that entry's name into
 * the field. The dialog is its own text listener, the handler for both buttons, the window
 * listener and the user-selection callback. OK is enabled only while the trimmed text is
 * non-empty. Pressing OK passes the trimmed name to the NicknameCallback, and either button then
 * renders the window. buildLayout must run first, because it creates the field and buttons that
 * the other methods use.
 */
package com.wellevel.chat.panel;

import com.wellevel.client.gui.toolkit.widget.Component;
import com.wellevel.client.gui.toolkit.widget.FormButton;
import com.wellevel.client.gui.toolkit.widget.Drawable;
import com.wellevel.client.gui.toolkit.widget.TextChangeListener;
import com.wellevel.client.gui.toolkit.widget.TextField;
import com.wellevel.client.gui.toolkit.widget.Label;
import com.wellevel.a.a.a.layout.ComponentContainer;
import com.wellevel.a.a.a.layout.Side;
import com.wellevel.a.a.a.settings.ClientBase;
import com.wellevel.a.a.a.settings.Element;
import com.wellevel.a.a.a.settings.ElementListener;
import com.wellevel.a.a.a.settings.FontSize;
import com.wellevel.a.a.a.settings.FontStyle;
import com.wellevel.a.a.a.settings.Orientation;
import com.wellevel.a.a.a.settings.PaintHandler;
import com.wellevel.client.GameClient;
import com.wellevel.client.model.AppConfig;
import com.wellevel.client.model.CommonString;
import com.wellevel.client.model.UserProfile;
import com.wellevel.b.b.userlist.UserListEntry;
import com.wellevel.b.b.userlist.UserListEntryState;
import com.wellevel.b.b.userlist.UserListKind;
import com.wellevel.i18n.Translations;
import com.wellevel.common.session.Session;
import com.wellevel.liveuser.monitor.UserActionCallback;
import com.wellevel.liveuser.monitor.UserMenuBuilder;
import java.util.Collection;
import java.util.Iterator;

/** form for choosing a nickname, typed in or picked from the user lists */
public class LoginDialog
implements TextChangeListener,
PaintHandler,
ElementListener,
UserActionCallback
{

private Element window;
private TextField nicknameField;
private FormButton okButton;
private FormButton cancelButton;

private ClientBase factory;
private Session session;
private GameClient contacts;
private com.wellevel.a.a.a.settings.Session dialogContent;
private NicknameCallback callback;

private String initialNickname;

public LoginDialog (ClientBase factory, Session session, GameClient contacts, com.wellevel.a.a.a.settings.Session dialogContent, NicknameCallback callback, String initialNickname)
{
this.factory = factory;
this.session = session;
this.contacts = contacts;
this.dialogContent = dialogContent;
this.callback = callback;
this.initialNickname = initialNickname;
}

/**
 * Leading and trailing spaces are dropped, so "  bob " yields "bob"; the call needs buildLayout to
 * have created the field.
 */
public String getNickname ()
{
return nicknameField.getText().trim();
}

/**
 * The layout has a scrolling-free column in the centre, with the label, field, label, both user
 * lists and a trailing component, and the OK/Cancel row at the bottom.
 */
public void buildLayout ()
{
ComponentContainer root;
ComponentContainer column;
Label manualLabel;
Label listLabel;
ComponentContainer buttons;

root = factory.createWrapper(Orientation.VERTICAL);

column = factory.createBoundContainer(Orientation.VERTICAL);
root.addComponentWithData(factory.createContainer(column), Side.CENTER);
    manualLabel = factory.createLabel();
    manualLabel.setText(Translations.translate("DIALOG_LOGIN_SELECTOR:MANUAL_NICKNAME"));
    column.addComponent(manualLabel);
    nicknameField = factory.createTextField(FontSize.NORMAL);
    // The name matters less here than on the buttons, where paint tells the buttons apart by it.
    nicknameField.setName("TXT_LOGIN");
    nicknameField.addTextChangeListener(this);
    column.addComponent(nicknameField);
    listLabel = factory.createLabel();
    listLabel.setText(Translations.translate("DIALOG_LOGIN_SELECTOR:LIST_NICKNAME"));
    column.addComponent(listLabel);
    column.addComponent(buildUserList(UserListKind.BUDDY));
    column.addComponent(buildUserList(UserListKind.BOOKY));
    column.addComponent(factory.createDialog());

buttons = factory.createFixedContainer(2);
root.addComponentWithData(buttons, Side.BOTTOM);

okButton = factory.createFormButton(FontSize.NORMAL);
// paint compares against this exact name to decide whether to call the callback.
okButton.setName("BTN_OK");
okButton.setText(AppConfig.getCommonString(CommonString.OK));
// OK stays disabled until onChange sees non-empty trimmed input.
okButton.setEnabled(new Boolean(false));
okButton.setPaintHandler(this);
buttons.addComponent(okButton);

cancelButton = factory.createFormButton(FontSize.NORMAL);
cancelButton.setName("BTN_CANCEL");
cancelButton.setText(AppConfig.getCommonString(CommonString.CANCEL));
cancelButton.setPaintHandler(this);
buttons.addComponent(cancelButton);

window = factory.getRootView();
// The window's owner, title and listener are set before layout, so onElementUpdate is wired by the
// time the window is shown.
window.setOwner(dialogContent);
window.setLabel(initialNickname);
window.setStyle(root);
// With this listener in place, an update of the window runs onElementUpdate, which unregisters the
// user panels built by buildUserList.
window.setListener(this);
window.layout();
}

/**
 * Builds one titled user-list section: a header with the group's icon and bold title, then one
 * UserMenuBuilder panel per accepted entry, in the collection's iteration order.
 */
private Component buildUserList (UserListKind kind)
{
Collection items;
ComponentContainer result;
ComponentContainer labelLine;
Drawable listIcon;
String listLabel;
Label listSize;
UserListEntryState acceptedState;
UserMenuBuilder entryBuilder;
Iterator i;
UserListEntry item;

acceptedState = UserListEntryState.ACCEPTED;
// The key joins a fixed prefix with the string forms of kind and ACCEPTED. The settings must hold
// a Collection of UserListEntry under it, because the value is cast without a check and iterated
// below.
items = (Collection)factory.getSettings().get("APP_BUNDLE_USERLIST_LIST" + kind + acceptedState);
result = factory.createBoundContainer(Orientation.VERTICAL);

/* create a label for the list */
result.addComponent(factory.createDialog());

labelLine = factory.createBoundContainer(Orientation.HORIZONTAL);
result.addComponent(labelLine);

listIcon = factory.createDrawable();
// The group key names the icon, while the group title, prefixed with a space, is shown beside it.
listLabel = contacts.getUserListUpdater().getGroupKey(kind);
listIcon.setIcon(factory.createIcon(listLabel));
labelLine.addComponent(listIcon);

listSize = factory.createLabel();
listSize.setText(" " + contacts.getUserListUpdater().getGroupTitle(kind));
listSize.setFontStyle(FontStyle.BOLD);
labelLine.addComponent(listSize);

i = items.iterator();
while (i.hasNext()) {
    item = (UserListEntry)i.next();
    // Each builder is given this dialog as its UserActionCallback, so picking an entry comes back
    // through onUserSelected.
    entryBuilder = new UserMenuBuilder(factory, session, contacts, item.getItem(), new Boolean(true), this, null, item.getItem().getName(), new Boolean(false));
    result.addComponent(entryBuilder.buildPanel());
}

return result;
}

/**
 * Replaces any typed text with the contact's name, without appending to it.
 */
@Override
public void onUserSelected (UserProfile contact)
{
nicknameField.setText(contact.getName());
// Calls onChange directly so OK's state follows the new name.
onChange(nicknameField);
}

@Override
   public void onChange (Component source)
{
// Whitespace-only input such as "   " trims to length 0 and keeps OK disabled.
okButton.setEnabled(nicknameField.getText().trim().length() > 0);
}

@Override
public void paint (Component source)
{
// Both buttons share this handler. Only OK calls the callback, and it does so before render;
// Cancel just renders.
if (source.getName().equals("BTN_OK"))
   callback.onNicknameChosen(getNickname());

    window.render();
}

@Override
    public void onElementUpdate (Element element)
{
// Hands the window's style content to UserMenuBuilder so it can unregister the login panels built
// for these lists.
UserMenuBuilder.unregisterLoginPanels(session, contacts, element.getStyle());
}

}
