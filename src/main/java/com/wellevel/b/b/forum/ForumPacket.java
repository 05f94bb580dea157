/*
 * Encodes and decodes forum data on a RoomPacket: each object starts with a null marker and then
 * its fields in a fixed order. The save methods and their matching read methods must use the same
 * field order and types, because values are read back purely by position. Pages follow one shape:
 * a marker, an Integer total, then a collection read by readCollection through a provider that
 * calls back into this packet. Forum trees are read recursively, with popValue reading a record
 * and then its children through ForumNodeProvider. The read position is shared by all these calls,
 * so reads must follow the order the sender wrote.
 */
package com.wellevel.b.b.forum;

import com.wellevel.net.client.NetMessage;
import com.wellevel.client.model.RoomPacket;
import com.wellevel.client.model.ServiceType;
import com.wellevel.client.model.UserProfile;
import com.wellevel.moderation.data.ModerationReason;

import java.util.Collection;
import java.util.Date;

/**
 Packet for the forum service.
 */
public class ForumPacket extends RoomPacket {

    /**
     Construct a packet for reading.
     */
    public ForumPacket(final NetMessage message) {
        super(message);
    }

    /**
     Construct a packet for writing.
     */
    public ForumPacket() {
        // Write mode: the packet is tagged with ServiceType.FORUM before any save method adds
        // fields.
        super(ServiceType.FORUM);
    }

    /**
     * Serialize forum. A null marker is sent if the entry is null; otherwise all details are saved.
     */
    public void saveForum(final ForumRecord entry) {
        if (!addNullMarker(entry)) {
            // Field order must match randomOffset exactly: id, name, description, locked, hidden,
            // sort order.
            addLong(entry.getForumId());
            addString(entry.getName());
            addString(entry.getDescription());
            addBoolean(entry.getLocked());
            addBoolean(entry.getHidden());
            addInteger(entry.getSortOrder());
        }
    }

    /**
     Read detail entry.
     */
    public ForumRecord randomOffset() {
        ForumRecord entry = null;
        // When the marker says null, the method returns null without reading the six fields.
        if (!readNullMarker()) {
            Long forumId = readLong();
            String name = readString();
            String description = readString();
            Boolean locked = readBoolean();
            Boolean hidden = readBoolean();
            Integer sortOrder = readInteger();
            entry = new ForumRecord(forumId, name, description, locked, hidden, sortOrder);
        }
        return entry;
    }

    /**
     Read a forum together with its sub forums.
     */
    public ForumNode popValue() {
        ForumNode result = null;
        // A node is a marker, a forum record, then its children; readForumNodes calls back into
        // popValue for each child, so the tree is read depth first, with no depth limit in this
        // method.
        if (!readNullMarker()) {
            // randomOffset reads its own marker, so a non-null node can still hold a null forum.
            ForumRecord forum = randomOffset();
            Collection subforums = readForumNodes();
            result = new ForumNode(forum, subforums);
        }
        return result;
    }

    private Collection readForumNodes() {
        return readCollection(new ForumNodeProvider(this));
    }

    /**
     * Serialize topic summary. A null marker is sent if the entry is null; otherwise all details are saved.
     */
    public void saveTopicSummary(final TopicSummary entry) {
        // Creator and last poster go through writeRoomInfo. readTopicSummary reads them back with
        // readRoomInfo, so both must use the same format.
        if (!addNullMarker(entry)) {
            // Eight values go out in the order readTopicSummary reads them; the creation date sits
            // between the creator and the last poster.
            addLong(entry.getTopicId());
            writeRoomInfo(entry.getCreator());
            addDate(entry.getCreated());
            writeRoomInfo(entry.getLastPoster());
            addString(entry.getTitle());
            addBoolean(entry.getLocked());
            addInteger(entry.getPostCount());
            addString(entry.getLastMessage());
        }
    }

    /**
     Read topic summary.
     */
    public TopicSummary readTopicSummary() {
        TopicSummary entry = null;
        if (!readNullMarker()) {
            Long topicId = readLong();
            UserProfile creator = readRoomInfo();
            Date created = readDate();
            UserProfile lastPoster = readRoomInfo();
            String title = readString();
            Boolean locked = readBoolean();
            Integer postCount = readInteger();
            String lastMessage = readString();
            entry = new TopicSummary(topicId, creator, created, lastPoster, title, locked, postCount, lastMessage);
        }
        return entry;
    }

    /**
     * Each element comes from readTopicSummary through TopicSummaryProvider, so an element can be
     * null.
     */
    public Collection readTopicSummaries() {
        return readCollection(new TopicSummaryProvider(this));
    }

    public TopicSummaryPage readTopicSummaryPage() {
        TopicSummaryPage result = null;
        // Layout is marker, total, then the collection; the total is read as its own value and is
        // not taken from the collection size.
        if (!readNullMarker()) {
            Integer total = readInteger();
            Collection topics = readTopicSummaries();
            result = new TopicSummaryPage(total, topics);
        }
        return result;
    }

    /**
     * Serialize post. A null marker is sent if the entry is null; otherwise all details are saved.
     */
    public void savePost(final PostRecord entry) {
        if (!addNullMarker(entry)) {
            // Order must match readPost: id, author, created, subject, link type, content,
            // attachment bytes, edit time.
            addLong(entry.getPostId());
            writeRoomInfo(entry.getAuthor());
            addDate(entry.getCreated());
            addString(entry.getSubject());
            addEnum(entry.getType());
            addString(entry.getContent());
            addBytes(entry.getAttachment());
            addDate(entry.getEdited());
        }
    }

    /**
     Read post.
     */
    public PostRecord readPost() {
        PostRecord entry = null;
        if (!readNullMarker()) {
            Long postId = readLong();
            UserProfile author = readRoomInfo();
            Date created = readDate();
            String subject = readString();
            // readEnum needs the class to rebuild the ForumLinkType that savePost wrote with
            // addEnum.
            ForumLinkType type = readEnum(ForumLinkType.class);
            String content = readString();
            byte[] attachment = readBytes();
            Date edited = readDate();
            entry = new PostRecord(postId, author, created, subject, type, content, attachment, edited);
        }
        return entry;
    }

    public Collection readPosts() {
        return readCollection(new MailboxSupplier(this));
    }

    public PostPage readPostPage() {
        PostPage result = null;
        // Same layout as the topic summary page: marker, total, then the posts from readPosts.
        if (!readNullMarker()) {
            Integer total = readInteger();
            Collection posts = readPosts();
            result = new PostPage(total, posts);
        }
        return result;
    }

    /**
     Read topic.
     */
    public TopicRecord readTopic() {
        TopicRecord topic = null;
        // The sender must emit eleven fields in exactly this order; the last post id comes before
        // the first post id, and the profiles for author and editor both use readRoomInfo.
        if (!readNullMarker()) {
            Long topicId = readLong();
            Date created = readDate();
            UserProfile author = readRoomInfo();
            String title = readString();
            ModerationAction action = readEnum(ModerationAction.class);
            ModerationReason category = readEnum(ModerationReason.class);
            Long lastPostId = readLong();
            Long firstPostId = readLong();
            Date updated = readDate();
            String body = readString();
            UserProfile editor = readRoomInfo();
            topic = new TopicRecord(topicId, created, author, title, action, category, lastPostId, firstPostId, updated, body, editor);
        }
        return topic;
    }

    public Collection readTopics() {
        return readCollection(new ComposeSupplier(this));
    }

    public TopicPage readTopicPage() {
        TopicPage result = null;
        // Same marker, total and collection layout as the other page readers.
        if (!readNullMarker()) {
            Integer total = readInteger();
            Collection items = readTopics();
            result = new TopicPage(total, items);
        }
        return result;
    }

}
