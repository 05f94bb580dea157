/*
 * Inbox version of MailListTab. Its session keys and list panel name carry the TAB_INBOX suffix,
 * it lists the INBOX folder and it labels senders with the translated inbox From text. It is
 * selectable, so opening a mail switches that row's subject label to normal weight before the mail
 * is requested.
 */
package com.wellevel.mail.tabs;

import com.wellevel.a.a.a.settings.ClientBase;
import com.wellevel.a.a.a.settings.Session;
import com.wellevel.client.GameClient;
import com.wellevel.i18n.Translations;
import com.wellevel.mail.model.MailFolder;

public class InboxTab extends MailListTab
{
    @Override
    protected String tabId()
    {
        return "TAB_INBOX";
    }

    @Override
    protected MailFolder folder()
    {
        return MailFolder.INBOX;
    }

    @Override
    protected Boolean isSelectable()
    {
        return true;
    }

    public InboxTab(ClientBase uiFactory, GameClient tabContext, com.wellevel.common.session.Session controller, Session session)
    {
        super(uiFactory, tabContext, controller, session);
    }

    @Override
    protected String fromLabel()
    {
        return Translations.translate("PAN_MAIL_INBOX:FROM");
    }
}
