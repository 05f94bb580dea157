package com.wellevel.forum.admin;

import com.wellevel.client.GameClient;
import com.wellevel.moderation.ModerationEventHandler;
import com.wellevel.a.a.a.layout.ComponentContainer;
import com.wellevel.a.a.a.settings.ClientBase;
import com.wellevel.a.a.a.settings.Element;
import com.wellevel.a.a.a.settings.FontSize;
import com.wellevel.a.a.a.settings.Orientation;
import com.wellevel.a.a.a.settings.PaintHandler;
import com.wellevel.chat.panel.PageChangeListener;
import com.wellevel.chat.panel.PageSelector;
import com.wellevel.client.gui.toolkit.widget.Component;
import com.wellevel.client.gui.toolkit.widget.FormButton;
import com.wellevel.i18n.Translations;
import com.wellevel.client.model.AppConfig;
import com.wellevel.client.model.CommonString;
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
public class ModeratedTopicView implements PaintHandler, PageChangeListener {
	private ClientBase page;
	private Session forum;
	private GameClient session;
	private Integer keyNumber;
	private TopicSummary topic;
	private PostPage postPage;
	private Element dialog;

	public ModeratedTopicView(ClientBase page, Session forum, GameClient session, Integer keyNumber, TopicSummary topic, PostPage postPage) {
		this.page = page;
		this.forum = forum;
		this.session = session;
		this.keyNumber = keyNumber;
		this.topic = topic;
		this.postPage = postPage;
	}

	public void open() {
		dialog = page.getRootView();
		dialog.setLabel(Translations.translate("FRM_FORUM:TOPIC") + ": " + ForumFormController.flattenText(topic.getTitle()));

		ComponentContainer panel = page.createBoundContainer(Orientation.VERTICAL);
		for (PostRecord post : (Collection<PostRecord>) postPage.getPosts()) {
			panel.addComponent(ReadTab.buildPost(page, forum, session, post, false));
			panel.addComponent(page.createItemAction());
		}
		panel.addComponent(new PageSelector(page, this, keyNumber, postPage.getTotal(), postPage.getPosts().size(),
				Translations.translate("FRM_FORUM:NO_POST")).createView());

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

	@Override
	public void onPageChanged(Integer pageNumber) {
		session.getForumRequestSender().sendGetModeratedTopic(forum, ModerationEventHandler.getModerationIdPair(page), topic.getTopicId(), pageNumber);
	}
}
