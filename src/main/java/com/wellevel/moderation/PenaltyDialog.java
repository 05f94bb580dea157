/*
 * Builds a form for one recorded penalty inside the page's root element and wires its buttons.
 * open() adds the when, type and user rows, then either the cancellation details or a reason field
 * with OK and Close. The package-visible fields are the ones PenaltyConfirmAction reads when OK is
 * pressed; the private ones only feed the labels.
 */
package com.wellevel.moderation;

import com.wellevel.client.GameClient;
import com.wellevel.a.a.a.layout.ComponentContainer;
import com.wellevel.a.a.a.settings.ClientBase;
import com.wellevel.a.a.a.settings.Element;
import com.wellevel.a.a.a.settings.FontSize;
import com.wellevel.a.a.a.settings.Orientation;
import com.wellevel.client.gui.toolkit.widget.FormButton;
import com.wellevel.client.gui.toolkit.widget.TextField;
import com.wellevel.i18n.Translations;
import com.wellevel.client.model.AppConfig;
import com.wellevel.client.model.CommonString;
import com.wellevel.client.model.UserProfile;
import com.wellevel.moderation.data.ModerationAction;
import com.wellevel.common.session.Session;

import java.util.Date;

/**
 * Shows one penalty's cancel state, like the forum's ModerationCancelDialog. When closedDate is
 * set the dialog is read-only with a Close button; otherwise it asks for a reason and offers OK
 * and Close. OK cancels the penalty and then tells the callback, if any.
 */
public class PenaltyDialog {
	ClientBase page;
	Session context;
	ModerationClient moderationClient;
	Long moderationId;
	private Date moderatedDate;
	private UserProfile target;
	private ModerationAction moderationType;
	private Date canceledDate;
	private UserProfile canceledBy;
	private String cancelReason;
	Callback callback;

	public PenaltyDialog(
			ClientBase page,
			Session context,
			GameClient gameClient,
			Long moderationId,
			Date moderatedDate,
			UserProfile target,
			ModerationAction moderationType,
			Date canceledDate,
			UserProfile canceledBy,
			String cancelReason,
			Callback callback
	) {
		this.page = page;
		this.context = context;
		// Only the moderation client is kept from the game client.
		this.moderationClient = gameClient.getModerationClient();
		this.moderationId = moderationId;
		this.moderatedDate = moderatedDate;
		this.target = target;
		this.moderationType = moderationType;
		this.canceledDate = canceledDate;
		this.canceledBy = canceledBy;
		this.cancelReason = cancelReason;
		this.callback = callback;
	}

	public void open() {
		Element dialog = page.getRootView();
		// The %1 placeholder in the translated title is replaced by the target's name.
		dialog.setLabel(Translations.translate("DIALOG_MODERATION_CANCEL:MODERATION_CANCEL").replace("%1", target.getName()));

		ComponentContainer frmCancel = page.createBoundContainer(Orientation.VERTICAL);

		// Each row is a translated column name, a colon and the value; dates go through
		// AppConfig's date-time format.
		frmCancel.addComponent(page.createLabel(Translations.translate("FRM_MODERATIONS:COL_WHEN") + ": " + AppConfig.formatDateTime(moderatedDate)));
		frmCancel.addComponent(page.createLabel(Translations.translate("FRM_MODERATIONS:COL_TYPE") + ": " + ModerationEventHandler.describe(moderationType)));
		frmCancel.addComponent(page.createLabel(Translations.translate("FRM_MODERATIONS:COL_USER") + ": " + target.getName()));

		// A non-null cancel date is what makes the dialog read-only; canceledBy is read only on
		// this branch, so it must be non-null whenever canceledDate is.
		if (canceledDate != null) {
			frmCancel.addComponent(page.createLabel(Translations.translate("DIALOG_MODERATION_CANCEL:DATE_CANCELED") + ": " + AppConfig.formatDateTime(canceledDate)));
			frmCancel.addComponent(page.createLabel(Translations.translate("DIALOG_MODERATION_CANCEL:USER_CANCELED_BY") + ": " + canceledBy.getName()));
			frmCancel.addComponent(page.createLabel(Translations.translate("DIALOG_MODERATION_CANCEL:CANCELED_REASON") + ": " + cancelReason));

			// One slot for the single Close button; the editable branch uses two.
			ComponentContainer buttonFrame = page.createFixedContainer(1);
			frmCancel.addComponent(buttonFrame);

			FormButton closeButton = page.createFormButton(FontSize.NORMAL);
			closeButton.setText(AppConfig.getCommonString(CommonString.CLOSE));
			closeButton.setPaintHandler(new CloseDialogAction(dialog));
			buttonFrame.addComponent(closeButton);
		} else {
			// This label has no value after the colon; the text field below holds the reason.
			frmCancel.addComponent(page.createLabel(Translations.translate("DIALOG_MODERATION_CANCEL:CANCELED_REASON") + ": "));

			TextField reason = page.createTextField(FontSize.NORMAL);
			// Typed reasons are capped at 255 characters.
			reason.setMaxLength(255);
			frmCancel.addComponent(reason);

			ComponentContainer buttonFrame = page.createFixedContainer(2);
			frmCancel.addComponent(buttonFrame);

			// OK starts disabled; the reason listener enables it once a reason is typed.
			FormButton okButton = page.createFormButton(FontSize.NORMAL);
			okButton.setText(AppConfig.getCommonString(CommonString.OK));
			okButton.setEnabled(false);
			// The confirm action reads the field's text only when clicked, so the reason sent is
			// whatever is typed at that moment.
			okButton.setPaintHandler(new PenaltyConfirmAction(this, reason, dialog));
			buttonFrame.addComponent(okButton);

			FormButton cancelButton = page.createFormButton(FontSize.NORMAL);
			cancelButton.setText(AppConfig.getCommonString(CommonString.CLOSE));
			cancelButton.setPaintHandler(new CloseDialogAction(dialog));
			buttonFrame.addComponent(cancelButton);

			// The listener is attached last, after OK exists, because it toggles that button.
			reason.addTextChangeListener(new PenaltyReasonListener(this, okButton, reason));
		}

		// The form becomes the root element's content before layout() is called on it.
		dialog.setStyle(page.createContainer(frmCancel));
		dialog.layout();
	}
}
