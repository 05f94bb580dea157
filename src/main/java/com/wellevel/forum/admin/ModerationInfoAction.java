/*
 * Click handler for the info button shown on rows whose record already has an updated value. It
 * opens the same ModerationCancelDialog as DeleteConfirmAction, filled from the row's record, but
 * passes a null callback, so no button is disabled afterwards.
 */
package com.wellevel.forum.admin;

import com.wellevel.a.a.a.settings.PaintHandler;
import com.wellevel.client.gui.toolkit.widget.Component;
import com.wellevel.b.b.forum.TopicRecord;

class ModerationInfoAction implements PaintHandler {

    final ModerationListPanel panel;
    final TopicRecord item;

    ModerationInfoAction(ModerationListPanel panel, TopicRecord item) {
        this.panel = panel;
        this.item = item;
    }

    @Override
    public void paint(Component component) {
        new ModerationCancelDialog(this.panel.widgets, this.panel.forum, this.panel.app, this.item.getTopicId(),
                this.item.getCreated(), this.item.getAction(), this.item.getLastPostId(),
                this.item.getFirstPostId(), this.item.getUpdated(), this.item.getEditor(), this.item.getBody(), null).show();
    }
}
