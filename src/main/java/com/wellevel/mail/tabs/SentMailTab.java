/*
 * Configures the shared mail list tab for the sent folder: it gives the tab its id, marks it as
 * not selectable, picks MailFolder.SENT and supplies a translated To label through fromLabel.
 */
package com.wellevel.mail.tabs;

import com.wellevel.client.GameClient;
import com.wellevel.a.a.a.settings.ClientBase;
import com.wellevel.i18n.Translations;
import com.wellevel.mail.model.MailFolder;
import com.wellevel.common.session.Session;

/**
 * A tab containing a list of mail messages you sent
 *
 */
public class SentMailTab extends MailListTab {

    @Override
    protected String tabId() {
        return "TAB_SENT";
    }

    @Override
    protected Boolean isSelectable() {
        return false;
    }

    @Override
    protected MailFolder folder() {
        return MailFolder.SENT;
    }

    @Override
    protected String fromLabel() {
        return Translations.translate("PAN_MAIL_SENT:TO");
    }

    /**
     * All state is held by the base tab; this constructor only forwards its arguments.
     */
    public SentMailTab(final ClientBase context, final GameClient mailModule, final Session account, final com.wellevel.a.a.a.settings.Session window) {
        super(context, mailModule, account, window);
    }
}
