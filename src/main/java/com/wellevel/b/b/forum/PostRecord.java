/*
 * Holds one forum post as ForumPacket.savePost writes it and readPost rebuilds it: id, author,
 * creation time, subject, link type, content, attachment bytes and edit time. The id and both
 * times can be set only through the constructor. Author, subject, type, content and attachment
 * also have setters, so a record read from a packet can be changed before it is saved again. The
 * attachment array is stored and returned as the same reference, so changes made to that array
 * elsewhere show up in this record.
 */
package com.wellevel.b.b.forum;

import com.wellevel.client.model.UserProfile;

import java.util.Date;

public class PostRecord {
    private Long postId;
    private UserProfile author;
    private Date created;
    private String subject;
    private ForumLinkType type;
    private String content;
    private byte[] attachment;
    private Date edited;

    public PostRecord(Long postId,
                      UserProfile author,
                      Date created,
                      String subject,
                      ForumLinkType type,
                      String content,
                      byte[] attachment,
                      Date edited) {
        this.postId = postId;
        this.author = author;
        this.created = created;
        this.subject = subject;
        this.type = type;
        this.content = content;
        this.attachment = attachment;
        this.edited = edited;
    }

    public Long getPostId() {
        return postId;
    }

    public UserProfile getAuthor() {
        return author;
    }

    public void setAuthor(UserProfile author) {
        this.author = author;
    }

    public Date getCreated() {
        return created;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public ForumLinkType getType() {
        return type;
    }

    public void setType(ForumLinkType type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public byte[] getAttachment() {
        return attachment;
    }

    public void setAttachment(byte[] attachment) {
        this.attachment = attachment;
    }

    public Date getEdited() {
        return edited;
    }
}
