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
import com.wellevel.i18n.Translations;
import com.wellevel.client.model.AppConfig;
import com.wellevel.client.model.CommonString;
import com.wellevel.b.b.forum.PostRecord;
import com.wellevel.common.session.Session;

/**
 * Shows a moderated post read-only in the client's root view, with a Close button.
 */
public class ModeratedPostView implements PaintHandler {
	private ClientBase page;
	private Session forum;
	private GameClient session;
	private PostRecord post;
	private Element dialog;

	public ModeratedPostView(ClientBase page, Session forum, GameClient session, PostRecord post) {
		this.page = page;
		this.forum = forum;
		this.session = session;
		this.post = post;
	}

	public void open() {
		dialog = page.getRootView();
		dialog.setLabel(Translations.translate("FRM_FORUM:POST") + ": " + ForumFormController.flattenText(post.getSubject()));

		ComponentContainer panel = page.createBoundContainer(Orientation.VERTICAL);
		panel.addComponent(ReadTab.buildPost(page, forum, session, post, false));

		FormButton close = page.createPanel(FontSize.NORMAL);
		close.setText(AppConfig.getCommonString(CommonString.CLOSE));
		close.setPaintHandler(this);
		panel.addComponent(close);

		dialog.setStyle(page.createContainer(panel));
		dialog.layout();
	}

	@Override
	public void paint(Component component) {
		dialog.render();
	}
}
