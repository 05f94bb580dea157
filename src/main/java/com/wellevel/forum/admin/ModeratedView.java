/*
 * open() takes over the client's root view and titles it through getLabel. It then lets the
 * subclass fill a vertical panel through addContent and appends a Close button whose clicks come
 * back to paint.
 */
package com.wellevel.forum.admin;

import com.wellevel.client.GameClient;
import com.wellevel.a.a.a.layout.ComponentContainer;
import com.wellevel.a.a.a.settings.ClientBase;
import com.wellevel.a.a.a.settings.Element;
import com.wellevel.a.a.a.settings.FontSize;
import com.wellevel.a.a.a.settings.Orientation;
import com.wellevel.a.a.a.settings.PaintHandler;
import com.wellevel.client.gui.toolkit.widget.Component;
import com.wellevel.client.gui.toolkit.widget.FormButton;
import com.wellevel.client.model.AppConfig;
import com.wellevel.client.model.CommonString;
import com.wellevel.common.session.Session;

/**
 * Shows a moderated item read-only in the client's root view, with a Close button.
 */
abstract class ModeratedView implements PaintHandler {
	protected ClientBase page;
	protected Session forum;
	protected GameClient session;
	private Element dialog;

	ModeratedView(ClientBase page, Session forum, GameClient session) {
		this.page = page;
		this.forum = forum;
		this.session = session;
	}

	public void open() {
		// The root view is kept in dialog so that paint can render it again, so open must run
		// before any click reaches paint.
		dialog = page.getRootView();
		dialog.setLabel(getLabel());

		ComponentContainer panel = page.createBoundContainer(Orientation.VERTICAL);
		addContent(panel);

		FormButton close = page.createFormButton(FontSize.NORMAL);
		close.setText(AppConfig.getCommonString(CommonString.CLOSE));
		close.setPaintHandler(this);
		panel.addComponent(close);

		dialog.setStyle(page.createContainer(panel));
		dialog.layout();
	}

	protected abstract String getLabel();

	protected abstract void addContent(ComponentContainer panel);

	@Override
	public void paint(Component component) {
		// Closing only calls render on the root view; nothing is sent.
		dialog.render();
	}
}
