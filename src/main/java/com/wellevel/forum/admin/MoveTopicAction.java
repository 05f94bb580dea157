package com.wellevel.forum.admin;

import com.wellevel.client.GameClient;
import com.wellevel.moderation.ModerationEventHandler;
import com.wellevel.a.a.a.layout.ComponentContainer;
import com.wellevel.a.a.a.settings.ClientBase;
import com.wellevel.a.a.a.settings.Element;
import com.wellevel.a.a.a.settings.FontSize;
import com.wellevel.a.a.a.settings.Orientation;
import com.wellevel.a.a.a.settings.PaintHandler;
import com.wellevel.a.a.a.settings.RefreshListener;
import com.wellevel.client.gui.toolkit.widget.Component;
import com.wellevel.client.gui.toolkit.widget.FormButton;
import com.wellevel.client.gui.toolkit.widget.RadioGroup;
import com.wellevel.client.model.AppConfig;
import com.wellevel.client.model.CommonString;
import com.wellevel.b.b.forum.ForumNode;
import com.wellevel.b.b.forum.ForumRecord;
import com.wellevel.b.b.forum.ModerationAction;
import com.wellevel.b.b.forum.TopicSummary;
import com.wellevel.common.session.Session;

/**
 * Offers every forum of the tree as the topic's new place, labelled with its path by the forum
 * editor's move dialog, then sends the move.
 */
public class MoveTopicAction implements PaintHandler, RefreshListener {
	private ClientBase page;
	private Session service;
	private ForumRequestSender forumService;
	private TopicSummary topic;
	private ForumNode forumTree;
	private Element dialog;
	private RadioGroup list;
	private FormButton ok;

	public MoveTopicAction(ClientBase page, Session service, GameClient context, TopicSummary topic, ForumNode forumTree) {
		this.page = page;
		this.service = service;
		this.forumService = context.getForumRequestSender();
		this.topic = topic;
		this.forumTree = forumTree;
	}

	public void show() {
		dialog = page.getRootView();
		String title = ForumResponseHandler.moderationTypeToString(ModerationAction.MOVE_TOPIC) + ": " + ForumFormController.flattenText(topic.getTitle());
		dialog.setLabel(title);

		ComponentContainer panel = page.createBoundContainer(Orientation.VERTICAL);
		panel.addComponent(page.createFrame(title + ":"));
		list = page.createStyled(Orientation.VERTICAL);
		ForumAdminPanel.appendForumPaths(list, "", forumTree, null);
		panel.addComponent(list);
		// Nothing is selected at first, and OK starts disabled.
		list.setSelected((Object) null);
		list.setRefreshListener(this);

		ComponentContainer buttons = page.createFixedContainer(2);
		panel.addComponent(buttons);
		ok = page.createPanel(FontSize.NORMAL);
		ok.setName("BTN_OK");
		ok.setText(AppConfig.getCommonString(CommonString.OK));
		ok.setEnabled(false);
		ok.setPaintHandler(this);
		buttons.addComponent(ok);
		FormButton cancel = page.createPanel(FontSize.NORMAL);
		cancel.setName("BTN_CANCEL");
		cancel.setText(AppConfig.getCommonString(CommonString.CANCEL));
		cancel.setPaintHandler(this);
		buttons.addComponent(cancel);

		dialog.setStyle(page.createContainer(panel));
		dialog.layout();
	}

	@Override
	public void onRefresh(Component component) {
		ok.setEnabled(list.getSelected() != null);
	}

	@Override
	public void paint(Component component) {
		dialog.render();
		if (component.getName().equals("BTN_OK")) {
			ForumRecord target = (ForumRecord) list.getSelected();
			forumService.sendModMoveTopic(service, ModerationEventHandler.getModerationIdPair(page), topic.getTopicId(), target.getForumId());
		}
	}
}
