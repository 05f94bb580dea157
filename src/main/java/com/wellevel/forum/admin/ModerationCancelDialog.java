/*
 * Shows one forum moderation action and, if it has not been canceled yet, a form to cancel it. The
 * constructor stores the action's data and derives an item label from the topic or post id. show()
 * fills the page's root view with labels for the moderation date, type and item, then branches on
 * canceledDate. A non-null canceledDate gives a read-only view of who canceled and why, with one
 * close button. Otherwise the dialog offers a reason field, an OK button that starts disabled and
 * a close button, and a text-change listener on the field receives the OK button.
 */
package com.wellevel.forum.admin;

import com.wellevel.client.GameClient;
import com.wellevel.moderation.ModerationEventHandler;
import com.wellevel.a.a.a.layout.ComponentContainer;
import com.wellevel.a.a.a.settings.ClientBase;
import com.wellevel.a.a.a.settings.Element;
import com.wellevel.a.a.a.settings.FontSize;
import com.wellevel.a.a.a.settings.Orientation;
import com.wellevel.client.gui.toolkit.widget.Component;
import com.wellevel.client.gui.toolkit.widget.FormButton;
import com.wellevel.client.gui.toolkit.widget.TextField;
import com.wellevel.i18n.Translations;
import com.wellevel.client.model.AppConfig;
import com.wellevel.client.model.CommonString;
import com.wellevel.client.model.UserProfile;
import com.wellevel.b.b.forum.ModerationAction;
import com.wellevel.moderation.data.ModerationIdPair;
import com.wellevel.common.session.Session;

import java.util.Date;

public class ModerationCancelDialog {
	Session context;
	ModerationIdPair forumApi;
	ForumRequestSender forumService;
	ModerationAction moderationType;
	Long topicId;
	Long postId;
	Long moderationId;
	private String itemLabel;
	private Date moderatedDate;
	private Date canceledDate;
	private String cancelReason;
	private UserProfile canceledBy;
	private ClientBase page;
	ModerationCallback callback;
	
	public ModerationCancelDialog(
			ClientBase page,
			Session context,
			GameClient gameClient,
			Long moderationId,
			Date moderatedDate,
			ModerationAction moderationType,
			Long topicId,
			Long postId,
			Date canceledDate,
			UserProfile canceledBy,
			String cancelReason,
			ModerationCallback callback
	) {
		this.page = page;
		this.context = context;
		this.forumService = gameClient.getForumRequestSender();
		
		this.moderationId = moderationId;

		this.moderatedDate = moderatedDate;

		this.moderationType = moderationType;

		this.topicId = topicId;
		this.postId = postId;
		// The topic id wins when both are set. topicId 42 gives "T42"; a null topicId with postId
		// 7 gives "P7"; with both null, string concatenation yields "Pnull".
		if (topicId != null) {
			this.itemLabel = "T" + topicId;
		} else {
			this.itemLabel = "P" + postId;
		}

		this.canceledDate = canceledDate;
		this.canceledBy = canceledBy;
		this.cancelReason = cancelReason;
		
		this.callback = callback;
	}
	
	public void show() {
		// Looked up from the page each time show() runs, not in the constructor.
		forumApi = ModerationEventHandler.getModerationIdPair(page);

		Element dialog = page.getRootView();
		// The translated title carries a %1 placeholder that receives the item label.
		dialog.setLabel(Translations.translate("DIALOG_FORUM_MODERATION_CANCEL:FORUM_MODERATION_CANCEL").replace("%1", itemLabel));
		
		// Create a container
		ComponentContainer frmCancel = page.createBoundContainer(Orientation.VERTICAL);
		
		Component component;
		String message;
		
		// Date Moderated
		message = Translations.translate("DIALOG_FORUM_MODERATION_CANCEL:DATE_MODERATED") + ": " + AppConfig.formatDateTime(moderatedDate);
		component = page.createLabel(message);
		frmCancel.addComponent(component);
		
		// Type of Action
		message = Translations.translate("DIALOG_FORUM_MODERATION_CANCEL:MODERATION_TYPE") + ": " + ForumResponseHandler.moderationTypeToString(moderationType);
		component = page.createLabel(message);
		frmCancel.addComponent(component);
		
		// Item
		message = Translations.translate("DIALOG_FORUM_MODERATION_CANCEL:ITEM") + ": " + itemLabel;
		component = page.createLabel(message);
		frmCancel.addComponent(component);

		// Spacer
		component = page.createLocationSpinner();
		frmCancel.addComponent(component);
		
		// canceledDate alone selects the read-only view. In this branch canceledBy must be
		// non-null, because its name is read.
		if (canceledDate != null) {
			FormButton closeButton;
			
			// Canceled Date
			message = Translations.translate("DIALOG_FORUM_MODERATION_CANCEL:DATE_CANCELED") + ": " + AppConfig.formatDateTime(canceledDate);
			component = page.createLabel(message);
			frmCancel.addComponent(component);
			
			// Canceled By
			message = Translations.translate("DIALOG_FORUM_MODERATION_CANCEL:USER_CANCELED_BY") + ": " + canceledBy.getName();
			component = page.createLabel(message);
			frmCancel.addComponent(component);
			
			// Cancel Reason
			message = Translations.translate("DIALOG_FORUM_MODERATION_CANCEL:CANCELED_REASON") + ": " + cancelReason;
			component = page.createLabel(message);
			frmCancel.addComponent(component);
			
			ComponentContainer buttonFrame = page.createFixedContainer(1);
			
			// Add the frame containing the button to the form
			frmCancel.addComponent(buttonFrame);

			component = closeButton = page.createFormButton(FontSize.NORMAL);
			closeButton.setText(AppConfig.getCommonString(CommonString.CLOSE));
			closeButton.setPaintHandler(new CancelFormCloseListener(this, dialog));
			buttonFrame.addComponent(component);
		} else {
			TextField reason;
			
			// Cancel Reason
			message = Translations.translate("DIALOG_FORUM_MODERATION_CANCEL:CANCELED_REASON") + ": ";
			component = page.createLabel(message);
			frmCancel.addComponent(component);
			
			component = reason = page.createTextField(FontSize.NORMAL);
			// The field accepts at most 255 characters of reason text.
			reason.setMaxLength(255);
			frmCancel.addComponent(component);
			
			ComponentContainer buttonFrame = page.createFixedContainer(2);
			FormButton okButton;
			FormButton cancelButton;
			
			// Add the frame containing the buttons to the form
			frmCancel.addComponent(buttonFrame);
		
			component = okButton = page.createFormButton(FontSize.NORMAL);
			okButton.setText(AppConfig.getCommonString(CommonString.OK));
			// OK starts disabled, and nothing else in show() enables it. The text-change listener
			// registered below is given this button together with the field.
			okButton.setEnabled(false);
			okButton.setPaintHandler(new CancelConfirmListener(this, reason, dialog));
			buttonFrame.addComponent(component);
			
		
			component = cancelButton = page.createFormButton(FontSize.NORMAL);
			cancelButton.setText(AppConfig.getCommonString(CommonString.CLOSE));
			// Both branches close through the same listener type, built with this dialog object
			// and the root view.
			cancelButton.setPaintHandler(new CancelFormCloseListener(this, dialog));
			buttonFrame.addComponent(component);

			// Attached only after both buttons exist, because the listener needs the OK button
			// reference.
			reason.addTextChangeListener(new CancelReasonChangeListener(this, okButton, reason));
		}
		
		// The finished container is wrapped and set on the dialog, and layout is called only after
		// that.
		dialog.setStyle(page.createContainer(frmCancel));
		
		dialog.layout();
	}
}
