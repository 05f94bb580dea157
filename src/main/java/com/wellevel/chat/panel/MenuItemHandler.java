/*
 * Adapts a PaintHandler to a menu-item action: perform ignores which item was selected and calls
 * the wrapped handler's paint with the source component.
 */
package com.wellevel.chat.panel;

import com.wellevel.client.gui.toolkit.widget.Component;
import com.wellevel.a.a.a.settings.ItemAction;
import com.wellevel.a.a.a.settings.MenuItem;
import com.wellevel.a.a.a.settings.PaintHandler;

class MenuItemHandler
implements ItemAction
{

final MenuPopulator parent;
final PaintHandler action;

MenuItemHandler (MenuPopulator parent, PaintHandler action)
{
this.parent = parent;
this.action = action;
}

@Override
public void perform (Component source, MenuItem selectedItem)
{
action.paint(source);
}

}
