/*
 * Click handler for the item button of move, lock and delete-topic rows: it asks the forum request
 * sender for the moderated topic by the record's last post id, passing 0 as the final argument.
 */
package com.wellevel.forum.admin;

import com.wellevel.a.a.a.settings.PaintHandler;
import com.wellevel.client.gui.toolkit.widget.Component;
import com.wellevel.b.b.forum.TopicRecord;

class TopicAction implements PaintHandler {

    final ModerationListPanel panel;
    final TopicRecord item;

    TopicAction(ModerationListPanel panel, TopicRecord item) {
        this.panel = panel;
        this.item = item;
    }

    @Override
    public void paint(Component component) {
        this.panel.app.getForumRequestSender().sendGetModeratedTopic(this.panel.forum, this.panel.session, this.item.getLastPostId(), 0);
    }
}
