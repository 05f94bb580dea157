/*
 * Confirm handler of the alert-profile dialog. It reads the Boolean chosen in the spinner and
 * renders the dialog. It sends an alert for the owner's profile only when that choice is true,
 * then sets the factory title to a confirmation naming the profile.
 */
package com.wellevel.moderation;

import com.wellevel.client.gui.toolkit.widget.Component;
import com.wellevel.client.gui.toolkit.widget.LocationSpinner;
import com.wellevel.a.a.a.settings.Element;
import com.wellevel.a.a.a.settings.PaintHandler;
import com.wellevel.i18n.Translations;

class ProfileDoneAction implements PaintHandler {

	final AlertProfileDialog owner;
	final LocationSpinner filterBox;
	final Element dialog;

	ProfileDoneAction(AlertProfileDialog parent, LocationSpinner fb,
			Element _dialog) {
		this.owner = parent;
		this.filterBox = fb;
		this.dialog = _dialog;
	}

	@Override
	public void paint(Component clickEvent) {
		Boolean details = (Boolean) this.filterBox.getSelected();

		this.dialog.render();

		// Unboxing needs a non-null selection, which EnableWhenSelectedListener provides by
		// keeping the button disabled until one is chosen. The confirmation title below is set
		// whether or not an alert was sent.
		if (details) {
			this.owner.moderationClient.alertProfile(this.owner.session,
					this.owner.profile);
		}

		String caption = Translations.translate(
				"DIALOG_ALERT_PROFILE:ALERT_PROFILE_DONE").replace("%1",
				this.owner.profile.getName());
		this.owner.componentFactory.setTitle(caption);
	}

}
