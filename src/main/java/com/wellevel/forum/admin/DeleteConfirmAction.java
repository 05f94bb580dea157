/*
 * Click handler for a row's delete button. It opens a ModerationCancelDialog filled from the row's
 * TopicRecord and passes a ResetRefreshCallback that holds this action. The callback's onDone then
 * disables this same button.
 */
package com.wellevel.forum.admin;

import com.wellevel.a.a.a.settings.PaintHandler;
import com.wellevel.client.gui.toolkit.widget.Button;
import com.wellevel.client.gui.toolkit.widget.Component;
import com.wellevel.b.b.forum.TopicRecord;

class DeleteConfirmAction implements PaintHandler {

    final ModerationListPanel panel;
    final Button button;
    final TopicRecord item;

    DeleteConfirmAction(ModerationListPanel panel, Button button, TopicRecord item) {
        this.panel = panel;
        this.button = button;
        this.item = item;
    }

    @Override
    public void paint(Component component) {
        // The callback reaches the button through this action's button field, which is why the
        // constructor keeps it.
        ModerationCallback callback = new ResetRefreshCallback(this);

        new ModerationCancelDialog(this.panel.widgets, this.panel.forum, this.panel.app, this.item.getTopicId(),
                this.item.getCreated(), this.item.getAction(), this.item.getLastPostId(),
                this.item.getFirstPostId(), this.item.getUpdated(), this.item.getEditor(), this.item.getBody(), callback).show();
    }
}
