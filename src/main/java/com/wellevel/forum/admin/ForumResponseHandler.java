/*
 * Turns decoded forum replies into client actions. Each reply method builds a new view object from
 * the stored context and GameClient plus the reply's data, then opens or updates it, so no reply
 * data is kept here between calls. Errors become status text on the context. Two static helpers
 * map attachment and moderation enums to translated labels and throw RuntimeException for any
 * constant without a label.
 */
package com.wellevel.forum.admin;

import java.util.Collection;

import com.wellevel.a.a.a.settings.ClientBase;
import com.wellevel.b.b.forum.ForumConstants;
import com.wellevel.b.b.forum.ForumErrorKind;
import com.wellevel.b.b.forum.ForumLinkType;
import com.wellevel.b.b.forum.ForumNode;
import com.wellevel.b.b.forum.ForumRecord;
import com.wellevel.b.b.forum.ModerationAction;
import com.wellevel.b.b.forum.PostPage;
import com.wellevel.b.b.forum.PostRecord;
import com.wellevel.b.b.forum.PostResult;
import com.wellevel.b.b.forum.PostType;
import com.wellevel.b.b.forum.TopicPage;
import com.wellevel.b.b.forum.TopicSummary;
import com.wellevel.b.b.forum.TopicSummaryPage;
import com.wellevel.common.session.Session;
import com.wellevel.client.GameClient;
import com.wellevel.client.model.AppConfig;
import com.wellevel.i18n.Translations;
import com.wellevel.moderation.ModerationEventHandler;
import com.wellevel.moderation.data.ModerationIdPair;

public class ForumResponseHandler implements ForumConstants
{
    private ClientBase context;
    private GameClient session;
    private ForumRequestSender sender;

    public ForumResponseHandler(ClientBase context, GameClient session, ForumRequestSender sender)
    {
        this.context = context;
        this.session = session;
        this.sender = sender;
    }

    public void onOpen(Session forum)
    {
    }

    public void onClose(Session forum)
    {
    }

    /**
     * The status is the base translation with the reason appended directly. FORUM_IS_NOT_EMPTY
     * gives the base plus the not-empty text, and any other kind leaves only the base message.
     */
    public void onDeleteForumRefused(Session forum, ForumRecord record, ForumErrorKind errorKind)
    {
        String errorMessage = Translations.translate("FUNCLI_FORUM:CANT_DELETE_FORUM");
        
        switch (errorKind)
        {
            case FORUM_IS_NOT_EMPTY:
                errorMessage += Translations.translate("FUNCLI_FORUM:FORUM_IS_NOT_EMPTY");
                break;
        }

        context.setStatus(errorMessage);
    }

    /**
     * The tree always goes to the regular forum view. The forum editor also opens only when a
     * moderation pair exists and AppConfig counts its first id as senior.
     */
    public void onForumTreeReceived(Session forum, ForumNode rootNode)
    {
        ForumFormController panel = new ForumFormController(context, session, forum);
        panel.setForumTree(rootNode);
        
        ModerationIdPair currentUser = ModerationEventHandler.getModerationIdPair(context);
        if(currentUser != null && AppConfig.isSenior(currentUser.getFirstId()))
        {
            ForumAdminPanel adminPanel = new ForumAdminPanel(context, session, forum);
            adminPanel.openForumEditor(rootNode);
        }            
    }

    /**
     * Topics, posts and write results each go to a fresh ForumFormController, which opens the
     * matching tab with the reply's data.
     */
    public void onTopicsReceived(Session forum, ForumRecord record, Integer keyNumber, TopicSummaryPage page)
    {
        ForumFormController panel = new ForumFormController(context, session, forum);
        panel.openTopicsTab(record, keyNumber, page);
    }

    public void onPostsReceived(Session forum, TopicSummary topic, Integer keyNumber, PostPage page)
    {
        ForumFormController panel = new ForumFormController(context, session, forum);
        panel.openReadTab(topic, keyNumber, page);
    }

    public void onWritePostSent(Session forum, TopicSummary topic, PostType postType, PostResult postResult)
    {
        ForumFormController panel = new ForumFormController(context, session, forum);
        panel.openWriteTab(topic, postType, postResult);
    }

    /**
     * The Boolean is unboxed, so it must not be null; a true result is silent and only false sets
     * an error status.
     */
    public void onModerateResponse(Session forum, Boolean value)
    {
        if(!value.booleanValue())
            context.setStatus(Translations.translate("FUNCLI_FORUM:MOD_RESPONSE_ERROR"));
    }

    /**
     * Only LINK and IMAGE have labels; any other constant throws a RuntimeException whose message
     * names the value.
     */
    public static String attachmentTypeToString(ForumLinkType forumAttachmentType)
    {
        String stringValue;

        switch (forumAttachmentType)
        {
            case LINK:
                stringValue = Translations.translate("FUNCLI_FORUM:ATTACHMENT_TYPE_LINK");
                break;
            case IMAGE:
                stringValue = Translations.translate("FUNCLI_FORUM:ATTACHMENT_TYPE_IMAGE");
                break;
            default:
                throw new RuntimeException("forumAttachmentTypeToString(" + forumAttachmentType.toString() + ")");
        }

        return stringValue;
    }

    /**
     * Covers MOVE_TOPIC, LOCK_TOPIC, DELETE_TOPIC and DELETE_POST; any other action throws a
     * RuntimeException naming it.
     */
    public static String moderationTypeToString(ModerationAction moderationAction)
    {
        String stringValue;

        switch (moderationAction)
        {
            case MOVE_TOPIC:
                stringValue = Translations.translate("FUNCLI_FORUM:FORUM_MODERATION_TYPE_MOVE_TOPIC");
                break;
            case LOCK_TOPIC:
                stringValue = Translations.translate("FUNCLI_FORUM:FORUM_MODERATION_TYPE_LOCK_TOPIC");
                break;
            case DELETE_TOPIC:
                stringValue = Translations.translate("FUNCLI_FORUM:FORUM_MODERATION_TYPE_DELETE_TOPIC");
                break;
            case DELETE_POST:
                stringValue = Translations.translate("FUNCLI_FORUM:FORUM_MODERATION_TYPE_DELETE_POST");
                break;
            default:
                throw new RuntimeException("forumModerationTypeToString(" + moderationAction.toString() + ")");
        }

        return stringValue;
    }

    /**
     * A fresh ForumModerationsList resolves the moderation pair again and forwards the filters to
     * the widget open under its fixed name. If that widget no longer exists, the reply is dropped.
     */
    public void onModerationFiltersReceived(Session forum, Collection msgs)
    {
        ForumModerationsList handler = new ForumModerationsList(context, session, forum);
        handler.forwardFilters(msgs);
    }

    /**
     * Same lookup as for filters: the page and key number reach the list only while its widget
     * exists.
     */
    public void onModerationsListReceived(Session forum, Integer keyNumber, TopicPage page)
    {
        ForumModerationsList handler = new com.wellevel.forum.admin.ForumModerationsList(context, session, forum);
        handler.forwardModerations(keyNumber, page);
    }

    /**
     * Each moderated post or topic reply opens its own view; the topic view also receives the key
     * number and post page.
     */
    public void onModeratedPostReceived(Session forum, PostRecord postRecord)
    {
        ModeratedPostView handler = new ModeratedPostView(context, forum, session, postRecord);
        handler.open();
    }

    public void onModeratedTopicReceived(Session forum, Integer keyNumber, TopicSummary topicSummary, PostPage postPage)
    {
        ModeratedTopicView handler = new ModeratedTopicView(context, forum, session, keyNumber, topicSummary, postPage);
        handler.open();
    }
}
