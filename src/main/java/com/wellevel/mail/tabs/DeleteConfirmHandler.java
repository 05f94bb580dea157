/*
 * Task passed along with the delete-confirmation message. When executed, it asks the mail
 * controller to delete the mail, then reloads the owning tab's current page of its folder.
 */
package com.wellevel.mail.tabs;

import com.wellevel.client.model.Task;

class DeleteConfirmHandler implements Task
{
	final MailListTab tab;
	final Long mailId;

	DeleteConfirmHandler(MailListTab tab, Long mailId)
	{
		this.tab = tab;
		this.mailId = mailId;
	}

	@Override
	public void execute()
	{
		tab.pager.requestDeleteMail(tab.controller, mailId);
		tab.pager.requestMailsList(tab.controller, tab.folder(),
			tab.getCurrentPage());
	}

}
