package com.wellevel.forum.admin;

import com.wellevel.b.b.forum.PostPage;
import com.wellevel.b.b.forum.PostRecord;
import com.wellevel.b.b.forum.TopicSummary;
import com.wellevel.client.gui.toolkit.widget.Component;

/**
 * Told by ReadTab what is done with the topic it shows; replying and editing go on in the write
 * tab.
 */
public interface TabSwitchListener {
    void replyToTopic(TopicSummary topic);

    void openInBrowser(TopicSummary topic, PostPage page);

    /**
     * Shows the moderation menu of the post on the component that was clicked.
     */
    void buildPostMenu(Component component, TopicSummary topic, PostRecord post);

    void editPost(TopicSummary topic, PostRecord post);
}
