/*
 * Refresh listener that ties the vote dialog's OK button to the radio group, keeping the button
 * enabled only while some option is selected.
 */
package com.wellevel.profile.location;

import com.wellevel.a.a.a.settings.RefreshListener;
import com.wellevel.client.gui.toolkit.widget.Component;
import com.wellevel.client.gui.toolkit.widget.FormButton;
import com.wellevel.client.gui.toolkit.widget.RadioGroup;

class VoteStateListener implements RefreshListener {
	
	// VARIABLE DECLARATIONS
	final ProfileVoteDialog owner;
	final FormButton form;
	final RadioGroup content;

	// CONSTRUCTOR
	VoteStateListener(final ProfileVoteDialog owner, final FormButton form, final RadioGroup content) {
		this.owner = owner;
		this.form = form;
		this.content = content;
	}

	@Override
	public void onRefresh(final Component component) {

		// Either Boolean option, true or false, counts as selected; only null disables the button.
		form.setEnabled(content.getSelected() != null);
		
	}

}
