package com.wellevel.forum.admin;

import com.wellevel.client.GameClient;
import com.wellevel.moderation.ModerationEventHandler;
import com.wellevel.a.a.a.layout.ComponentContainer;
import com.wellevel.a.a.a.settings.ClientBase;
import com.wellevel.a.a.a.settings.Orientation;
import com.wellevel.client.gui.toolkit.widget.RadioGroup;
import com.wellevel.b.b.forum.ForumNode;
import com.wellevel.b.b.forum.ForumRecord;
import com.wellevel.b.b.forum.ModerationAction;
import com.wellevel.b.b.forum.TopicSummary;
import com.wellevel.common.session.Session;

/**
 * Offers every forum of the tree as the topic's new place, labelled with its path by the forum
 * editor's move dialog, then sends the move.
 */
public class MoveTopicAction extends ModerationActionDialog {
	private TopicSummary topic;
	private ForumNode forumTree;
	private RadioGroup list;

	public MoveTopicAction(ClientBase page, Session service, GameClient context, TopicSummary topic, ForumNode forumTree) {
		super(page, service, context, ModerationAction.MOVE_TOPIC, topic.getTitle());
		this.topic = topic;
		this.forumTree = forumTree;
	}

	@Override
	protected void addChoice(ComponentContainer panel, String title) {
		panel.addComponent(page.createLabel(title + ":"));
		list = page.createRadioGroup(Orientation.VERTICAL);
		ForumAdminPanel.appendForumPaths(list, "", forumTree, null);
		panel.addComponent(list);
		// Nothing is selected at first, and OK starts disabled.
		list.setSelected((Object) null);
		list.setRefreshListener(this);
	}

	@Override
	protected Object getChoice() {
		return list.getSelected();
	}

	@Override
	protected void send() {
		ForumRecord target = (ForumRecord) list.getSelected();
		forumService.sendModMoveTopic(service, ModerationEventHandler.getModerationIdPair(page), topic.getTopicId(), target.getForumId());
	}
}
