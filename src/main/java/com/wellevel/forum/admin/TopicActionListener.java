package com.wellevel.forum.admin;

import com.wellevel.b.b.forum.ForumRecord;
import com.wellevel.b.b.forum.TopicSummary;
import com.wellevel.client.gui.toolkit.widget.Component;

/**
 * Told by TopicsTab what is done with the listed topics.
 */
public interface TopicActionListener {
    void openTopic(ForumRecord forumRecord, TopicSummary topic);

    /**
     * forumRecord is null for the root forums.
     */
    void openNewTopic(ForumRecord forumRecord);

    /**
     * Shows the moderation menu of the topic on the component that was clicked.
     */
    void buildTopicMenu(Component component, TopicSummary topic);
}
