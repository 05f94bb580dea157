/*
 * Refresh listener for the crush vote dialog that enables the confirm button only while the radio
 * group's selected value equals true.
 */
package com.wellevel.crush.form;

import com.wellevel.client.gui.toolkit.widget.Component;
import com.wellevel.client.gui.toolkit.widget.FormButton;
import com.wellevel.client.gui.toolkit.widget.RadioGroup;
import com.wellevel.a.a.a.settings.RefreshListener;

class ConfirmEnableListener implements RefreshListener {
	final CrushVoteDialog owner;
	final FormButton button;
	final RadioGroup choice;

	ConfirmEnableListener(CrushVoteDialog owner, FormButton button, RadioGroup choice) {
		this.owner = owner;
		this.button = button;
		this.choice = choice;
	}

	@Override
	public void onRefresh(Component component) {
		// A null selection or the false option disables the button, so confirming requires the yes
		// choice.
		button.setEnabled(choice.getSelected() != null && choice.getSelected().equals(true));
	}
}
