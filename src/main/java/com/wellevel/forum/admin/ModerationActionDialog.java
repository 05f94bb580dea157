package com.wellevel.forum.admin;

import com.wellevel.client.GameClient;
import com.wellevel.a.a.a.layout.ComponentContainer;
import com.wellevel.a.a.a.settings.ClientBase;
import com.wellevel.a.a.a.settings.Element;
import com.wellevel.a.a.a.settings.FontSize;
import com.wellevel.a.a.a.settings.Orientation;
import com.wellevel.a.a.a.settings.PaintHandler;
import com.wellevel.a.a.a.settings.RefreshListener;
import com.wellevel.client.gui.toolkit.widget.Component;
import com.wellevel.client.gui.toolkit.widget.FormButton;
import com.wellevel.client.model.AppConfig;
import com.wellevel.client.model.CommonString;
import com.wellevel.b.b.forum.ModerationAction;
import com.wellevel.common.session.Session;

/**
 * A moderation of a topic or a post that needs one choice: the dialog, drawn into the client's
 * root view, is titled with the action and the item, and OK, disabled until something is chosen,
 * sends it.
 */
abstract class ModerationActionDialog implements PaintHandler, RefreshListener {
	protected ClientBase page;
	protected Session service;
	protected ForumRequestSender forumService;
	protected ModerationAction action;
	private String itemTitle;
	private Element dialog;
	private FormButton ok;

	ModerationActionDialog(ClientBase page, Session service, GameClient context, ModerationAction action, String itemTitle) {
		this.page = page;
		this.service = service;
		this.forumService = context.getForumRequestSender();
		this.action = action;
		this.itemTitle = itemTitle;
	}

	public void show() {
		dialog = page.getRootView();
		String title = ForumResponseHandler.moderationTypeToString(action) + ": " + ForumFormController.flattenText(itemTitle);
		dialog.setLabel(title);

		ComponentContainer panel = page.createBoundContainer(Orientation.VERTICAL);
		addChoice(panel, title);

		ComponentContainer buttons = page.createFixedContainer(2);
		panel.addComponent(buttons);
		ok = page.createFormButton(FontSize.NORMAL);
		ok.setName("BTN_OK");
		ok.setText(AppConfig.getCommonString(CommonString.OK));
		ok.setEnabled(false);
		ok.setPaintHandler(this);
		buttons.addComponent(ok);
		FormButton cancel = page.createFormButton(FontSize.NORMAL);
		cancel.setName("BTN_CANCEL");
		cancel.setText(AppConfig.getCommonString(CommonString.CANCEL));
		cancel.setPaintHandler(this);
		buttons.addComponent(cancel);

		dialog.setStyle(page.createContainer(panel));
		dialog.layout();
	}

	/**
	 * Adds the title line and the choice, with nothing chosen and this as its listener.
	 */
	protected abstract void addChoice(ComponentContainer panel, String title);

	/**
	 * The value chosen, or null.
	 */
	protected abstract Object getChoice();

	/**
	 * Sends the moderation with the value chosen.
	 */
	protected abstract void send();

	@Override
	public void onRefresh(Component component) {
		ok.setEnabled(getChoice() != null);
	}

	@Override
	public void paint(Component component) {
		dialog.render();
		if (component.getName().equals("BTN_OK")) {
			send();
		}
	}
}
