package com.wellevel.forum.admin;

import com.wellevel.b.b.forum.ForumRecord;
import com.wellevel.b.b.forum.PostRecord;
import com.wellevel.b.b.forum.PostType;
import com.wellevel.b.b.forum.TopicSummary;

/**
 * Told by WriteTab when a post is ready to be sent.
 */
public interface ForumFormListener {
    /**
     * The forum is set for a new topic and the topic otherwise. The post carries the subject and
     * the text; for an edit it is the edited post itself.
     */
    void writePost(ForumRecord forumRecord, TopicSummary topic, PostType postType, String subject, PostRecord post);
}
