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
import com.wellevel.client.gui.toolkit.widget.LocationSpinner;
import com.wellevel.i18n.Translations;
import com.wellevel.client.model.AppConfig;
import com.wellevel.client.model.CommonString;
import com.wellevel.b.b.forum.ModerationAction;
import com.wellevel.b.b.forum.TopicSummary;
import com.wellevel.moderation.data.ModerationIdPair;
import com.wellevel.moderation.data.ModerationReason;
import com.wellevel.common.session.Session;

/**
 * Asks for the reason of a lock, a topic delete or a post delete, then sends it with the
 * moderator's id pair. The dialog is drawn into the client's root view.
 */
public class TopicStatusAction implements PaintHandler, RefreshListener {
	private ClientBase page;
	private Session service;
	private ForumRequestSender forumService;
	private ModerationAction action;
	private Long itemId;
	private String itemTitle;
	private Element dialog;
	private LocationSpinner reasons;
	private FormButton ok;

	public TopicStatusAction(ClientBase page, Session service, GameClient context, TopicSummary topic, ModerationAction action) {
		this(page, service, context, action, topic.getTopicId(), topic.getTitle());
	}

	TopicStatusAction(ClientBase page, Session service, GameClient context, ModerationAction action, Long itemId, String itemTitle) {
		this.page = page;
		this.service = service;
		this.forumService = context.getForumRequestSender();
		this.action = action;
		this.itemId = itemId;
		this.itemTitle = itemTitle;
	}

	public void show() {
		dialog = page.getRootView();
		String title = ForumResponseHandler.moderationTypeToString(action) + ": " + ForumFormController.flattenText(itemTitle);
		dialog.setLabel(title);

		ComponentContainer panel = page.createBoundContainer(Orientation.VERTICAL);
		panel.addComponent(page.createFrame(title));
		panel.addComponent(page.createFrame(Translations.translate("FRM_FORUM:REASON")));
		reasons = page.createSpacer();
		// The blank first option has a null value, so OK stays disabled until a reason is chosen.
		reasons.addItem(null, "");
		for (ModerationReason reason : ModerationReason.values()) {
			reasons.addItem(reason, ModerationEventHandler.describe(reason));
		}
		reasons.setSelected(null);
		reasons.setListener(this);
		panel.addComponent(reasons);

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
		ok.setEnabled(reasons.getSelected() != null);
	}

	@Override
	public void paint(Component component) {
		dialog.render();
		if (component.getName().equals("BTN_OK")) {
			// The id pair is read when the moderation is sent.
			ModerationIdPair forumApi = ModerationEventHandler.getModerationIdPair(page);
			ModerationReason reason = (ModerationReason) reasons.getSelected();
			switch (action) {
			case LOCK_TOPIC:
				forumService.sendModLockTopic(service, forumApi, reason, itemId);
				break;
			case DELETE_TOPIC:
				forumService.sendModDeleteTopic(service, forumApi, reason, itemId);
				break;
			case DELETE_POST:
				forumService.sendModDeletePost(service, forumApi, reason, itemId);
				break;
			default:
				throw new RuntimeException("moderateTopicOrPost(" + action.toString() + ")");
			}
		}
	}
}
