/*
 * Holds one topic as ForumPacket.readTopic reads it: id, creation time, author, title, moderation
 * action and reason, last and first post ids, update time, body and editor. The constructor takes
 * the eleven values in the order readTopic reads them. There are no setters, so a record does not
 * change after it is built. The action uses this package's ModerationAction, while the category
 * uses ModerationReason from the moderation data package.
 */
package com.wellevel.b.b.forum;

import com.wellevel.client.model.UserProfile;
import com.wellevel.moderation.data.ModerationReason;

import java.util.Date;

public class TopicRecord {
    private Long topicId;
    private Date created;
    private UserProfile author;
    private String title;
    private ModerationAction action;
    private ModerationReason category;
    /**
     * The last post id comes before the first post id in both the constructor and readTopic;
     * callers must pass them in that order.
     */
    private Long lastPostId;
    private Long firstPostId;
    private Date updated;
    private String body;
    private UserProfile editor;

    public TopicRecord(Long topicId, Date created, UserProfile author, String title,
                       ModerationAction action, ModerationReason category,
                       Long lastPostId, Long firstPostId, Date updated, String body, UserProfile editor) {
        this.topicId = topicId;
        this.created = created;
        this.author = author;
        this.title = title;
        this.action = action;
        this.category = category;
        this.lastPostId = lastPostId;
        this.firstPostId = firstPostId;
        this.updated = updated;
        this.body = body;
        this.editor = editor;
    }

    public Long getTopicId() {
        return topicId;
    }

    public Date getCreated() {
        return created;
    }

    public UserProfile getAuthor() {
        return author;
    }

    public String getTitle() {
        return title;
    }

    public ModerationAction getAction() {
        return action;
    }

    public ModerationReason getCategory() {
        return category;
    }

    public Long getLastPostId() {
        return lastPostId;
    }

    public Long getFirstPostId() {
        return firstPostId;
    }

    public Date getUpdated() {
        return updated;
    }

    public String getBody() {
        return body;
    }

    public UserProfile getEditor() {
        return editor;
    }
}
