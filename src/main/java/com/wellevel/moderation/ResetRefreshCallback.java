/*
 * Callback that DeletePenaltyAction hands to PenaltyDialog; its onDone disables that action's row
 * button.
 */
package com.wellevel.moderation;

class ResetRefreshCallback implements Callback {

	final DeletePenaltyAction parent;

	ResetRefreshCallback(DeletePenaltyAction parent) {
		this.parent = parent;
	}

	@Override
	public void onDone() {
		this.parent.button.setEnabled(false);
	}

}
