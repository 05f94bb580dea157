/*
 * Click handler for the item button of a DELETE_POST row: it asks the app's forum request sender
 * for the moderated post by the record's first post id, using the panel's forum session and
 * moderation id pair.
 */
package com.wellevel.forum.admin;

import com.wellevel.a.a.a.settings.PaintHandler;
import com.wellevel.client.gui.toolkit.widget.Component;
import com.wellevel.b.b.forum.TopicRecord;

class DeletePostAction implements PaintHandler {

    final ModerationListPanel panel;
    final TopicRecord item;

    DeletePostAction(ModerationListPanel panel, TopicRecord item) {
        this.panel = panel;
        this.item = item;
    }

    @Override
    public void paint(Component component) {
        this.panel.app.getForumRequestSender().sendGetModeratedPost(this.panel.forum, this.panel.session, this.item.getFirstPostId());
    }
}
