/*
 * Fills in ModeratedView for a single post: the title is the translated post label followed by the
 * flattened subject, and the content is the post built the same way the forum's read tab builds
 * it.
 */
package com.wellevel.forum.admin;

import com.wellevel.client.GameClient;
import com.wellevel.a.a.a.layout.ComponentContainer;
import com.wellevel.a.a.a.settings.ClientBase;
import com.wellevel.i18n.Translations;
import com.wellevel.b.b.forum.PostRecord;
import com.wellevel.common.session.Session;

/**
 * Shows a moderated post read-only in the client's root view, with a Close button.
 */
public class ModeratedPostView extends ModeratedView {
	private PostRecord post;

	public ModeratedPostView(ClientBase page, Session forum, GameClient session, PostRecord post) {
		super(page, forum, session);
		this.post = post;
	}

	@Override
	protected String getLabel() {
		return Translations.translate("FRM_FORUM:POST") + ": " + ForumFormController.flattenText(post.getSubject());
	}

	@Override
	protected void addContent(ComponentContainer panel) {
		// Passing false here leaves the author's presence unshown.
		panel.addComponent(ReadTab.buildPost(page, forum, session, post, false));
	}
}
