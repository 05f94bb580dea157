/*
 * Paint handler that fills the context's menu group with one item per ActionType in the owner
 * panel's chatButtons, in iteration order. Each item gets the panel's label, icon and action for
 * that type. The menu is then applied to the back button. Each paint adds the items again to
 * whatever group getMenuGroups returns.
 */
package com.wellevel.chat.panel;

import com.wellevel.client.gui.toolkit.widget.Button;
import com.wellevel.client.gui.toolkit.widget.Component;
import com.wellevel.a.a.a.settings.DataPoint;
import com.wellevel.a.a.a.settings.MenuGroup;
import com.wellevel.a.a.a.settings.PaintHandler;
import com.wellevel.i18n.Translations;
import java.util.Iterator;

class MenuPopulator
implements PaintHandler
{

final ChatPanel owner;
final Button backButton;

MenuPopulator (ChatPanel owner, Button backButton)
{
this.owner = owner;
this.backButton = backButton;
}

@Override
public void paint (Component source)
{
MenuGroup groupMenu = owner.context.getMenuGroups();
groupMenu.setLabel(Translations.translate("PAN_CHAT_BOX:SELECT_AN_ACTION"));

ActionType item;
String elementId, elementLabel;
DataPoint iconData;
PaintHandler action;
MenuItemHandler handler;
Iterator<ActionType> i = owner.chatButtons.iterator();
while (i.hasNext()) {
item = i.next();
// The item id is the enum constant's string form, for example "SMILEY".
elementId = item.toString();
elementLabel = owner.labelFor(item);
iconData = owner.iconFor(item);
action = owner.actionFor(item);
// Choosing the item runs the panel's action through MenuItemHandler, which calls its paint.
handler = new MenuItemHandler(this, action);
groupMenu.addItem(owner.context.createItem(elementId, elementLabel, iconData, handler));
}

groupMenu.applyTo(backButton);
}

}
