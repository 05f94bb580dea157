package com.wellevel.forum.admin;

import com.wellevel.client.GameClient;
import com.wellevel.liveuser.monitor.UserMenuBuilder;
import com.wellevel.a.a.a.layout.ComponentContainer;
import com.wellevel.a.a.a.settings.ClientBase;
import com.wellevel.a.a.a.settings.Orientation;
import com.wellevel.a.a.a.settings.PaintHandler;
import com.wellevel.chat.panel.PageChangeListener;
import com.wellevel.client.gui.toolkit.widget.Component;
import com.wellevel.moderation.data.ModerationIdPair;
import com.wellevel.common.session.Session;

// A tab of the forum form that shows a page at a time in one named panel: the topics or the posts
abstract class PagedTab implements PaintHandler, PageChangeListener
{
	protected ClientBase page;
	protected GameClient context;
	protected Session service;
	protected com.wellevel.a.a.a.settings.Session form;
	protected ModerationIdPair forumApi;
	private String panelName;

	PagedTab(ClientBase page, GameClient client, Session globalSession, com.wellevel.a.a.a.settings.Session form,
			ModerationIdPair forumApi, String panelName) {
		this.page = page;
		this.context = client;
		this.service = globalSession;
		this.form = form;
		this.forumApi = forumApi;
		this.panelName = panelName;
	}

	public Component build() {
		ComponentContainer panel = page.createBoundContainer(Orientation.VERTICAL);
		panel.setName(panelName);
		return page.createContainer(panel);
	}

	/**
	 * Returns the emptied panel.
	 */
	public ComponentContainer clear() {
		ComponentContainer panel = (ComponentContainer) form.findElement(panelName);
		// Runs before clearChildren, while the users' panels of the page are still attached.
		UserMenuBuilder.unregisterLoginPanels(service, context, panel);
		panel.clearChildren();
		panel.invalidate();
		return panel;
	}
}
