/*
 * Completion callback for DeleteConfirmAction that disables that action's button once onDone is
 * called.
 */
package com.wellevel.forum.admin;

class ResetRefreshCallback implements ModerationCallback {

    final DeleteConfirmAction owner;

    ResetRefreshCallback(DeleteConfirmAction owner) {
        this.owner = owner;
    }

    @Override
    public void onDone() {
        this.owner.button.setEnabled(false);
    }
}
