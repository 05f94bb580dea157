package com.wellevel.forum.admin;

import com.wellevel.client.GameClient;
import com.wellevel.moderation.ModerationEventHandler;
import com.wellevel.a.a.a.layout.ComponentContainer;
import com.wellevel.a.a.a.settings.ClientBase;
import com.wellevel.chat.panel.PageChangeListener;
import com.wellevel.chat.panel.PageSelector;
import com.wellevel.i18n.Translations;
import com.wellevel.b.b.forum.PostPage;
import com.wellevel.b.b.forum.PostRecord;
import com.wellevel.b.b.forum.TopicSummary;
import com.wellevel.common.session.Session;

import java.util.Collection;

/**
 * Shows one page of a moderated topic read-only in the client's root view, with a Close button.
 * Another page is asked for as the moderation list asked for the first, and comes back as a new
 * view.
 */
public class ModeratedTopicView extends ModeratedView implements PageChangeListener {
	private Integer keyNumber;
	private TopicSummary topic;
	private PostPage postPage;

	public ModeratedTopicView(ClientBase page, Session forum, GameClient session, Integer keyNumber, TopicSummary topic, PostPage postPage) {
		super(page, forum, session);
		this.keyNumber = keyNumber;
		this.topic = topic;
		this.postPage = postPage;
	}

	@Override
	protected String getLabel() {
		return Translations.translate("FRM_FORUM:TOPIC") + ": " + ForumFormController.flattenText(topic.getTitle());
	}

	@Override
	protected void addContent(ComponentContainer panel) {
		for (PostRecord post : (Collection<PostRecord>) postPage.getPosts()) {
			panel.addComponent(ReadTab.buildPost(page, forum, session, post, false));
			panel.addComponent(page.createDivider());
		}
		panel.addComponent(new PageSelector(page, this, keyNumber, postPage.getTotal(), postPage.getPosts().size(),
				Translations.translate("FRM_FORUM:NO_POST")).createView());
	}

	@Override
	public void onPageChanged(Integer pageNumber) {
		session.getForumRequestSender().sendGetModeratedTopic(forum, ModerationEventHandler.getModerationIdPair(page), topic.getTopicId(), pageNumber);
	}
}
