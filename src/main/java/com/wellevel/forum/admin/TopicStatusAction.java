/*
 * Shows a reason combo for a forum lock or delete and sends that moderation for one item.
 * addChoice fills the panel and keeps the combo in a field, getChoice exposes its selection, and
 * send reads the combo again and maps the action to one of three forum requests with the item id
 * stored at construction.
 */
package com.wellevel.forum.admin;

import com.wellevel.client.GameClient;
import com.wellevel.moderation.ModerationEventHandler;
import com.wellevel.a.a.a.layout.ComponentContainer;
import com.wellevel.a.a.a.settings.ClientBase;
import com.wellevel.client.gui.toolkit.widget.LocationSpinner;
import com.wellevel.i18n.Translations;
import com.wellevel.b.b.forum.ModerationAction;
import com.wellevel.b.b.forum.TopicSummary;
import com.wellevel.moderation.data.ModerationIdPair;
import com.wellevel.moderation.data.ModerationReason;
import com.wellevel.common.session.Session;

/**
 * Asks for the reason of a lock, a topic delete or a post delete, then sends it with the
 * moderator's id pair. The dialog is drawn into the client's root view.
 */
public class TopicStatusAction extends ModerationActionDialog {
	/**
	 * The topic id when built from a TopicSummary; the package constructor takes any id, which
	 * send passes on unchanged.
	 */
	private Long itemId;
	private LocationSpinner reasons;

	public TopicStatusAction(ClientBase page, Session service, GameClient context, TopicSummary topic, ModerationAction action) {
		this(page, service, context, action, topic.getTopicId(), topic.getTitle());
	}

	TopicStatusAction(ClientBase page, Session service, GameClient context, ModerationAction action, Long itemId, String itemTitle) {
		super(page, service, context, action, itemTitle);
		this.itemId = itemId;
	}

	@Override
	protected void addChoice(ComponentContainer panel, String title) {
		panel.addComponent(page.createLabel(title));
		panel.addComponent(page.createLabel(Translations.translate("FRM_FORUM:REASON")));
		reasons = ModerationEventHandler.createReasonChoice(page);
		// The dialog itself hears selection changes on the combo.
		reasons.setListener(this);
		panel.addComponent(reasons);
	}

	@Override
	protected Object getChoice() {
		// Null while the blank first option of createReasonChoice is selected.
		return reasons.getSelected();
	}

	@Override
	protected void send() {
		// The id pair is read when the moderation is sent.
		ModerationIdPair forumApi = ModerationEventHandler.getModerationIdPair(page);
		ModerationReason reason = (ModerationReason) reasons.getSelected();
		// LOCK_TOPIC, DELETE_TOPIC and DELETE_POST each map to their own forum request, all with
		// the same id pair, reason and item id.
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
			// Any other action has no forum request here; the exception text names it.
			throw new RuntimeException("moderateTopicOrPost(" + action.toString() + ")");
		}
	}
}
