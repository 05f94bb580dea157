/*
 * Handles the OK button of the forum action menu. When clicked, it calls render on the captured
 * dialog element, casts the radio group's selection to ActionType, and passes that action to the
 * panel's dispatcher. The forum record and tree node captured when the menu was built go with it.
 */
package com.wellevel.forum.admin;

import com.wellevel.a.a.a.settings.Element;
import com.wellevel.a.a.a.settings.PaintHandler;
import com.wellevel.client.gui.toolkit.widget.Component;
import com.wellevel.client.gui.toolkit.widget.RadioGroup;
import com.wellevel.b.b.forum.ForumNode;
import com.wellevel.b.b.forum.ForumRecord;

class ForumActionConfirmListener implements PaintHandler {

  final ForumAdminPanel panel;
  final Element context;
  final RadioGroup list;
  final ForumRecord f;
  final ForumNode node;

  ForumActionConfirmListener(
    ForumAdminPanel panel, Element context, RadioGroup list, ForumRecord f, ForumNode node )
  {
    this.panel = panel;
    this.context = context;
    this.list = list;
    this.f = f;
    this.node = node;
  }

  // ok
  @Override
  public void paint(Component c) {
    // close current dialog
    context.render();
    // open dialog
    panel.dispatchAction((ActionType)list.getSelected(), f, node);
  }
}
