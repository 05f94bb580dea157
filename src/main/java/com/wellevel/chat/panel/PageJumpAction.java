/*
 * Handler for the pager's underlined page label. It opens a number dialog prefilled with the
 * one-based current page, so currentPage 0 shows 1. The entered number goes to a
 * PageNumberHandler, which does the range check and the jump.
 */
package com.wellevel.chat.panel;

import com.wellevel.client.gui.toolkit.widget.Component;
import com.wellevel.a.a.a.settings.PaintHandler;
import com.wellevel.i18n.Translations;

class PageJumpAction
implements PaintHandler
{

final PageSelector pageSelector;

PageJumpAction (PageSelector pageSelector)
{
this.pageSelector = pageSelector;
}

@Override
public void paint (Component sourceComponent)
{
String title;
Integer pageNumber;
CountListener handler;
PageNumberDialog numberDialog;

title = Translations.translate("PAN_PAGE_SELECTOR:SEIZURE_PAGE_NUMBER");
pageNumber = pageSelector.currentPage + 1;
handler = new PageNumberHandler(this);
numberDialog = new PageNumberDialog(pageSelector.uiFactory, title, pageNumber, handler);
numberDialog.show();
}

}
