/*
 * Carries forum traffic in both directions for the client. Each incoming NetMessage is wrapped in
 * a ForumPacket, and its leading ForumEvent selects a case. That case reads the remaining fields
 * in order and passes them to the ForumResponseHandler built in the constructor, which also serves
 * as the lobby listener. Each outgoing request builds a ForumPacket that starts with a
 * ForumRequest constant. Administrative and moderation requests add the caller's moderation pair,
 * and every request then adds its arguments before going out through the GameClient given to the
 * constructor. Packet fields are sequential, so the write order in each sender and the read order
 * in each case define the wire layout.
 */
package com.wellevel.forum.admin;

import java.util.Collection;

import com.wellevel.a.a.a.settings.ClientBase;
import com.wellevel.b.b.forum.ForumCallback;
import com.wellevel.b.b.forum.ForumErrorKind;
import com.wellevel.b.b.forum.ForumEvent;
import com.wellevel.b.b.forum.ForumNode;
import com.wellevel.b.b.forum.ForumPacket;
import com.wellevel.b.b.forum.ForumRecord;
import com.wellevel.b.b.forum.ForumRequest;
import com.wellevel.b.b.forum.PostPage;
import com.wellevel.b.b.forum.PostRecord;
import com.wellevel.b.b.forum.PostResult;
import com.wellevel.b.b.forum.PostType;
import com.wellevel.b.b.forum.TopicPage;
import com.wellevel.b.b.forum.TopicSummary;
import com.wellevel.b.b.forum.TopicSummaryPage;
import com.wellevel.common.session.Session;
import com.wellevel.client.GameClient;
import com.wellevel.client.model.ControllerListener;
import com.wellevel.client.model.LobbyListener;
import com.wellevel.moderation.data.ClosedChatroom;
import com.wellevel.moderation.data.ModerationIdPair;
import com.wellevel.moderation.data.ModerationReason;
import com.wellevel.net.client.NetMessage;

public class ForumRequestSender implements ControllerListener, ForumCallback
{
    private ForumResponseHandler handler;
    private GameClient session;

    public ForumRequestSender(ClientBase context, GameClient session)
    {
        this.session = session;
        // Passing this gives the handler a reference back to the sender; the handler is created
        // once and shared by every incoming message.
        this.handler = new ForumResponseHandler(context, session, this);
    }
    
    @Override
    public LobbyListener getLobbyListener()
    {
        // Exposes the response handler as the lobby listener for this controller.
        return this.handler;
    }

    /**
     * Lifecycle callbacks are forwarded to the handler, whose onOpen and onClose have empty
     * bodies.
     */
    public final void onOpen(Session forum)
    {
        handler.onOpen(forum);
    }

    public void onMessage(Session forum, NetMessage msg)
    {
        // The message is consumed sequentially from here: the event enum first, then that event's
        // fields in a fixed order. Reading a field out of order would shift every later read.
        ForumPacket packet = new ForumPacket(msg);

        ForumEvent event = packet.readEnum(ForumEvent.class);

        switch (event)
        {
            case ADM_ON_DELETE_FORUM_REFUSED:
                // The refused record comes before the error kind; the handler turns the kind into
                // a status message.
                ForumRecord rec = packet.randomOffset();
                ForumErrorKind offset = packet.readEnum(ForumErrorKind.class);
                handler.onDeleteForumRefused(forum, rec, offset);
                break;
                
            case USE_ON_FORUM_TREE_RECEIVED:
                ForumNode forumNode = packet.popValue();
                handler.onForumTreeReceived(forum, forumNode);
                break;

            case USE_ON_FORUM_TOPICS_RECEIVED:
                ForumRecord forumRecord = packet.randomOffset();
                // The key number sits between the forum record and the page of topic summaries.
                Integer keyNumber = packet.readInteger();
                TopicSummaryPage topicSummaryPage = packet.readTopicSummaryPage();
                handler.onTopicsReceived(forum, forumRecord, keyNumber, topicSummaryPage);
                break;

            case USE_ON_FORUM_POSTS_RECEIVED:
                TopicSummary topicSummary = packet.readTopicSummary();
                Integer keyNumber1 = packet.readInteger();
                PostPage postRecord = packet.readPostPage();
                handler.onPostsReceived(forum, topicSummary, keyNumber1, postRecord);
                break;

            case USE_ON_FORUM_WRITE_POST_SENT:
                TopicSummary topicSummary1 = packet.readTopicSummary();
                // Post type and result are two separate enums, read in that order after the topic
                // summary.
                PostType postType = packet.readEnum(PostType.class);
                PostResult postResult = packet.readEnum(PostResult.class);
                handler.onWritePostSent(forum, topicSummary1, postType, postResult);
                break;

            case MOD_ON_MODERATE_FORUM_RESPONSE:
                // Only a false result leads to a visible status message in the handler.
                Boolean value = packet.readBoolean();
                handler.onModerateResponse(forum, value);
                break;

            case MOD_ON_FORUM_MODERATION_LIST_FILTERS_RECEIVED:
                // The filter messages arrive as a raw collection and are handed on unchanged to
                // the moderation list widget.
                Collection msgs = packet.readMessages();
                handler.onModerationFiltersReceived(forum, msgs);
                break;

            case MOD_ON_FORUM_MODERATIONS_LIST_RECEIVED:
                // The key number comes first, then the page; 0 is the key number requested when
                // the list opens.
                Integer keyNumberGen = packet.readInteger();
                TopicPage topicPage = packet.readTopicPage();                
                handler.onModerationsListReceived(forum, keyNumberGen, topicPage);
                break;
                
            case MOD_ON_MODERATED_POST_RECEIVED:
                PostRecord postRec = packet.readPost();
                handler.onModeratedPostReceived(forum, postRec);
                break;
                
            case MOD_ON_MODERATED_TOPIC_RECEIVED:
                // The key number leads here, whereas sendGetModeratedTopic writes it after the
                // topic id.
                Integer keyNumbergen = packet.readInteger();
                TopicSummary topicSum = packet.readTopicSummary();                
                PostPage postPage = packet.readPostPage();
                
                handler.onModeratedTopicReceived(forum, keyNumbergen, topicSum, postPage);
                break;

            default:
                // An unknown message is printed and skipped.
                System.err.println("Unhandled message " + event.toString());
                break;
        }
    }

    public final void onClose(Session forum)
    {
        handler.onClose(forum);
    }

    /**
     * Writes the parent before the new node; sendMoveForum writes its two records as node then
     * parent.
     */
    public void sendCreateForum(Session forum, ModerationIdPair moder, ForumRecord parent, ForumRecord node)
    {
        ForumPacket msg = new ForumPacket();
        msg.addEnum(ForumRequest.ADM_CREATE_FORUM);
        // writeRange stores the moderation pair right after the request constant, the same
        // position in every ADM_ and MOD_ request.
        msg.writeRange(moder);
        msg.saveForum(parent);
        msg.saveForum(node);
        
        session.send(msg);
    }

    public void sendUpdateForum(Session forum, ModerationIdPair moder, ForumRecord node)
    {
        ForumPacket msg = new ForumPacket();
        msg.addEnum(ForumRequest.ADM_UPDATE_FORUM);
        msg.writeRange(moder);
        msg.saveForum(node);
        
        session.send(msg);
    }

    /**
     * Update and delete carry a single forum record after the moderation pair; a refused delete
     * comes back as ADM_ON_DELETE_FORUM_REFUSED.
     */
    public void sendDeleteForum(Session forum, ModerationIdPair moder, ForumRecord node)
    {
        ForumPacket msg = new ForumPacket();
        msg.addEnum(ForumRequest.ADM_DELETE_FORUM);
        msg.writeRange(moder);
        msg.saveForum(node);
        
        session.send(msg);
    }

    public void sendMoveForum(Session forum, ModerationIdPair moder, ForumRecord node, ForumRecord parent)
    {
        ForumPacket msg = new ForumPacket();
        msg.addEnum(ForumRequest.ADM_MOVE_FORUM);
        msg.writeRange(moder);
        msg.saveForum(node);
        msg.saveForum(parent);
        
        session.send(msg);
    }

    public void sendMoveForumContent(Session forum, ModerationIdPair moder, ForumRecord fromForum, ForumRecord toForum)
    {
        ForumPacket msg = new ForumPacket();
        msg.addEnum(ForumRequest.ADM_MOVE_FORUM_CONTENT);
        msg.writeRange(moder);
        msg.saveForum(fromForum);
        msg.saveForum(toForum);
        
        session.send(msg);
    }

    /**
     * Requests for ordinary forum use carry no moderation pair, and this one carries nothing
     * beyond the request constant; the reply is shown as the forum tree.
     */
    public void sendGetForumTree(Session forum)
    {
        ForumPacket msg = new ForumPacket();
        msg.addEnum(ForumRequest.USE_GET_FORUM_TREE);
        session.send(msg);
    }

    /**
     * Writes the record, then the key number; the reply is read as record, key number, then topic
     * page.
     */
    public void sendGetForumTopics(Session forum, ForumRecord record, Integer keyNumber)
    {
        ForumPacket msg = new ForumPacket();
        msg.addEnum(ForumRequest.USE_GET_FORUM_TOPICS);
        msg.saveForum(record);
        msg.addInteger(keyNumber);
        session.send(msg);
    }

    public void sendGetForumPosts(Session forum, TopicSummary topicRecord, Integer keyNumber)
    {
        ForumPacket msg = new ForumPacket();
        msg.addEnum(ForumRequest.USE_GET_FORUM_POSTS);
        msg.saveTopicSummary(topicRecord);
        msg.addInteger(keyNumber);
        session.send(msg);
    }

    /**
     * Writes forum, topic, post type, text and post in that order; the outcome comes back through
     * onWritePostSent.
     */
    public void sendWriteForumPost(Session forum, ForumRecord record, TopicSummary topic, PostType postRecord, String text, PostRecord post)
    {
        ForumPacket msg = new ForumPacket();
        msg.addEnum(ForumRequest.USE_FORUM_WRITE_POST);
        msg.saveForum(record);
        msg.saveTopicSummary(topic);
        msg.addEnum(postRecord);
        msg.addString(text);
        msg.savePost(post);
        session.send(msg);
    }

    /**
     * Both the topic and the destination forum are written as long ids.
     */
    public void sendModMoveTopic(Session forum, ModerationIdPair moder, Long topic, Long forumToMove)
    {
        ForumPacket msg = new ForumPacket();
        msg.addEnum(ForumRequest.MOD_MOVE_TOPIC);
        msg.writeRange(moder);
        msg.addLong(topic);
        msg.addLong(forumToMove);
        session.send(msg);
    }

    /**
     * Lock, delete-topic and delete-post share one layout: moderation pair, reason enum, then the
     * target id.
     */
    public void sendModLockTopic(Session forum, ModerationIdPair moder, ModerationReason reason, Long topic)
    {
        ForumPacket msg = new ForumPacket();
        msg.addEnum(ForumRequest.MOD_LOCK_TOPIC);
        msg.writeRange(moder);        
        msg.addEnum(reason);
        msg.addLong(topic);
        
        session.send(msg);
    }

    /**
     * The cancel requests use a different layout from the actions they undo: target id, free-text
     * reason, then a moderator id, with no ModerationReason enum.
     */
    public void sendCancelLockTopic(Session forum, ModerationIdPair moder, Long topic, String reason, Long moderId)
    {
        ForumPacket msg = new ForumPacket();
        msg.addEnum(ForumRequest.MOD_CANCEL_LOCK_TOPIC);
        msg.writeRange(moder);
        msg.addLong(topic);
        msg.addString(reason);
        msg.addLong(moderId);
        
        session.send(msg);
    }

    public void sendModDeleteTopic(Session forum, ModerationIdPair moder, ModerationReason reason, Long topic)
    {
        ForumPacket msg = new ForumPacket();
        msg.addEnum(ForumRequest.MOD_DELETE_TOPIC);
        msg.writeRange(moder);        
        msg.addEnum(reason);
        msg.addLong(topic);
        
        session.send(msg);
    }

    public void sendCancelDeleteTopic(Session forum, ModerationIdPair moder, Long topic, String reason, Long moderId)
    {
        ForumPacket msg = new ForumPacket();
        msg.addEnum(ForumRequest.MOD_CANCEL_DELETE_TOPIC);
        msg.writeRange(moder);
        msg.addLong(topic);
        msg.addString(reason);
        msg.addLong(moderId);
        
        session.send(msg);
    }

    public void sendModDeletePost(Session forum, ModerationIdPair moder, ModerationReason reason, Long post)
    {
        ForumPacket msg = new ForumPacket();
        msg.addEnum(ForumRequest.MOD_DELETE_POST);
        msg.writeRange(moder);        
        msg.addEnum(reason);
        msg.addLong(post);
        
        session.send(msg);
    }

    public void sendCancelDeletePost(Session forum, ModerationIdPair moder, Long postId, String reason, Long moderId)
    {
        ForumPacket msg = new ForumPacket();
        msg.addEnum(ForumRequest.MOD_CANCEL_DELETE_POST);
        msg.writeRange(moder);
        msg.addLong(postId);
        msg.addString(reason);
        msg.addLong(moderId);
        
        session.send(msg);
    }
    
    /**
     * The reply, MOD_ON_FORUM_MODERATION_LIST_FILTERS_RECEIVED, fills the filters of the open
     * moderations list.
     */
    public void sendGetModerationsListFilters(Session forum, ModerationIdPair moder)
    {
        ForumPacket msg = new ForumPacket();
        msg.addEnum(ForumRequest.MOD_GET_FORUM_MODERATIONS_LIST_FILTERS);
        msg.writeRange(moder);        
        
        session.send(msg);
    }
    
    /**
     * ForumModerationsList.open calls this with key number 0 and a null filter, and
     * ModerationsListCallback calls it with the panel's key number and filter.
     */
    public void sendGetModerationsList(Session forum, ModerationIdPair moder, Integer keyNumber, ClosedChatroom filterValue)
    {
        ForumPacket msg = new ForumPacket();
        msg.addEnum(ForumRequest.MOD_GET_FORUM_MODERATIONS_LIST);
        msg.writeRange(moder);
        msg.addInteger(keyNumber);
        msg.writeMessage(filterValue);
        
        session.send(msg);
    }

    /**
     * The reply arrives as MOD_ON_MODERATED_POST_RECEIVED and opens a ModeratedPostView.
     */
    public void sendGetModeratedPost(Session forum, ModerationIdPair moder, Long postId)
    {
        ForumPacket msg = new ForumPacket();
        msg.addEnum(ForumRequest.MOD_GET_MODERATED_POST);
        msg.writeRange(moder);        
        msg.addLong(postId);
        
        session.send(msg);
    }

    /**
     * The reply arrives as MOD_ON_MODERATED_TOPIC_RECEIVED and opens a ModeratedTopicView with the
     * key number, topic summary and post page.
     */
    public void sendGetModeratedTopic(Session forum, ModerationIdPair moder, Long topicId, Integer keyNumber)
    {
        ForumPacket msg = new ForumPacket();
        msg.addEnum(ForumRequest.MOD_GET_MODERATED_TOPIC);
        msg.writeRange(moder);
        msg.addLong(topicId);
        msg.addInteger(keyNumber);
        
        session.send(msg);
    }
}
