/*
 * Holds one topic list entry as ForumPacket.saveTopicSummary writes it and readTopicSummary
 * rebuilds it: id, creator, creation time, last poster, title, locked flag, post count and last
 * message text. Values are set once in the constructor and are only read afterwards. The creator
 * and last poster go through the packet's writeRoomInfo and readRoomInfo.
 */
package com.wellevel.b.b.forum;

import com.wellevel.client.model.UserProfile;

import java.util.Date;

public class TopicSummary {
    private Long topicId;
    private UserProfile creator;
    private Date created;
    private UserProfile lastPoster;
    private String title;
    private Boolean locked;
    private Integer postCount;
    private String lastMessage;

    public TopicSummary(Long topicId, UserProfile creator, Date created, UserProfile lastPoster,
                        String title, Boolean locked, Integer postCount, String lastMessage) {
        this.topicId = topicId;
        this.creator = creator;
        this.created = created;
        this.lastPoster = lastPoster;
        this.title = title;
        this.locked = locked;
        this.postCount = postCount;
        this.lastMessage = lastMessage;
    }

    public Long getTopicId() {
        return topicId;
    }

    public UserProfile getCreator() {
        return creator;
    }

    public Date getCreated() {
        return created;
    }

    public UserProfile getLastPoster() {
        return lastPoster;
    }

    public String getTitle() {
        return title;
    }

    public Boolean getLocked() {
        return locked;
    }

    public Integer getPostCount() {
        return postCount;
    }

    public String getLastMessage() {
        return lastMessage;
    }
}
