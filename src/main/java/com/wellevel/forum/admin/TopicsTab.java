/*
 * Shows one page of a forum's topics as a grid and reports clicks to a TopicActionListener.
 * showTopics stores the forum, rebuilds the panel and tags each topic and moderate button with its
 * TopicSummary in the component data. paint reads that tag back and picks the listener call by the
 * button's name. onPageChanged asks for another page of the forum stored by the last showTopics,
 * so showTopics must run first.
 */
package com.wellevel.forum.admin;

import com.wellevel.client.GameClient;
import com.wellevel.liveuser.monitor.UserMenuBuilder;
import com.wellevel.a.a.a.layout.ComponentContainer;
import com.wellevel.a.a.a.settings.ClientBase;
import com.wellevel.a.a.a.settings.FontSize;
import com.wellevel.chat.panel.PageSelector;
import com.wellevel.client.gui.toolkit.widget.Button;
import com.wellevel.client.gui.toolkit.widget.Component;
import com.wellevel.client.gui.toolkit.widget.FormButton;
import com.wellevel.i18n.Translations;
import com.wellevel.b.b.forum.ForumRecord;
import com.wellevel.b.b.forum.TopicSummary;
import com.wellevel.b.b.forum.TopicSummaryPage;
import com.wellevel.moderation.data.ModerationIdPair;
import com.wellevel.common.session.Session;

import java.util.Collection;

// The topics of one forum, a page at a time
public class TopicsTab extends PagedTab
{
	/**
	 * Receives every click that paint resolves.
	 */
	private TopicActionListener listener;
	/**
	 * The forum whose topics this instance shows; null for the root forums.
	 */
	private ForumRecord forumRecord;

	public TopicsTab(ClientBase page, GameClient client, Session globalSession, com.wellevel.a.a.a.settings.Session form,
			ModerationIdPair forumApi, TopicActionListener listener) {
		super(page, client, globalSession, form, forumApi, "PAN_FORUM_TOPICS");
		this.listener = listener;
	}

	// One row per topic: title, creator, post count, and for a moderator the moderation menu
	public void showTopics(ForumRecord forumRecord, Integer closePage, TopicSummaryPage topicPage) {
		this.forumRecord = forumRecord;
		// The whole panel is rebuilt on each call, so a new page replaces the old rows.
		ComponentContainer panel = clear();

		panel.addComponent(page.createLabel(forumRecord == null ? Translations.translate("FRM_FORUM:FORUM") : forumRecord.getName()));
		Button newTopic = page.createButton(FontSize.NORMAL);
		newTopic.setName("BTN_NEW_TOPIC");
		newTopic.setIcon(page.createIcon("forum_write"));
		newTopic.setPaintHandler(this);
		panel.addComponent(newTopic);

		// One column each for title, creator and post count, plus a fourth for the moderate button
		// when there is an id pair. With no id pair, 10 topics give a 3-column grid of 30 cells.
		ComponentContainer list = page.createSized(forumApi == null ? 3 : 4);
		panel.addComponent(list);
		for (TopicSummary topic : (Collection<TopicSummary>) topicPage.getTopics()) {
			FormButton title = page.createFormButton(FontSize.SMALL);
			title.setName("BTN_TOPIC");
			// The button carries its topic; paint() reads it back.
			title.getData().put("FORM_FORUM@BUNDLE_TOPIC", topic);
			title.setIcon(page.createIcon(topic.getLocked() ? "forum_lock" : "forum_read"), topic.getTitle());
			title.setPaintHandler(this);
			list.addComponent(title);

			list.addComponent(new UserMenuBuilder(page, service, context, topic.getCreator(), true, null, null, topic.getCreator().getName(), true).buildPanel());
			list.addComponent(page.createLabel(topic.getPostCount().toString()));

			// The button is added only in the fourth-column case, so each row fills exactly the
			// column count chosen above.
			if (forumApi != null) {
				Button moderate = page.createButton(FontSize.SMALL);
				moderate.setName("BTN_MODERATE_TOPIC");
				moderate.getData().put("FORM_FORUM@BUNDLE_TOPIC", topic);
				moderate.setIcon(page.createIcon("moderator_moderate"));
				moderate.setPaintHandler(this);
				list.addComponent(moderate);
			}
		}

		// The selector gets the current page, the forum's total, the size of this page and the
		// translated text for no topics.
		panel.addComponent(new PageSelector(page, this, closePage, topicPage.getTotal(), topicPage.getTopics().size(),
				Translations.translate("FRM_FORUM:NO_TOPIC")).createView());
		panel.invalidate();
	}

	@Override
	public void paint(Component component) {
		// Null for the new-topic button, which carries no tag; openNewTopic does not take a topic.
		TopicSummary topic = (TopicSummary) component.getData().get("FORM_FORUM@BUNDLE_TOPIC");
		if (component.getName().equals("BTN_NEW_TOPIC")) {
			listener.openNewTopic(forumRecord);
		} else if (component.getName().equals("BTN_TOPIC")) {
			listener.openTopic(forumRecord, topic);
		} else if (component.getName().equals("BTN_MODERATE_TOPIC")) {
			listener.buildTopicMenu(component, topic);
		}
	}

	@Override
	public void onPageChanged(Integer pageNumber) {
		// Uses the forum from the last showTopics, which is null for the root forums.
		context.getForumRequestSender().sendGetForumTopics(service, forumRecord, pageNumber);
	}
}
