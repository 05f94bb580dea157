/*
 * Shows the forum moderations list in a single widget registered in the context under a fixed
 * name. Opening builds that widget once, attaches a panel, and sends requests for the filters and
 * the first page. A later open finds the existing widget and calls stop on it instead. Replies
 * reach new instances through ForumResponseHandler, and their forward methods look the widget up
 * by the same name. So the widget, not any field, is the state shared across instances, and
 * replies that arrive when no widget exists do nothing.
 */
package com.wellevel.forum.admin;

import java.util.Collection;

import com.wellevel.b.b.forum.TopicPage;
import com.wellevel.client.GameClient;
import com.wellevel.client.model.Task;
import com.wellevel.i18n.Translations;
import com.wellevel.liveuser.monitor.UserMenuBuilder;
import com.wellevel.moderation.ModerationEventHandler;
import com.wellevel.moderation.data.ModerationIdPair;
import com.wellevel.a.a.a.settings.ClientBase;
import com.wellevel.a.a.a.settings.ResultHandler;
import com.wellevel.a.a.a.layout.ComponentContainer;
import com.wellevel.common.session.Session;

public class ForumModerationsList implements ResultHandler
{
    private ClientBase context;
    GameClient client;
    private Session forum;
    
    /**
     * Resolved once in the constructor and read by ModerationsListCallback for later page
     * requests, hence package access.
     */
    ModerationIdPair currentUser;
    private com.wellevel.a.a.a.settings.Session form;
    
    public void open()
    {
        // Looking the widget up by name first keeps a second open from creating a duplicate form.
        this.form = context.getWidget("FORM_FORUM_MODERATIONS_LIST");
        
        if(this.form != null)
            this.form.stop();
        else
        {
            this.form = context.addWidget(false, "FORM_FORUM_MODERATIONS_LIST", true, true);
            this.form.setTitle(Translations.translate("FRM_FORUM_MODERATIONS:FORUM_MODERATIONS"));
            this.form.setSubtitle(context.createIcon("moderator_moderate"), Translations.translate("FRM_FORUM_MODERATIONS:FORUM_MODERATIONS"));
            // Routes handle calls to this instance, which unregisters login panels in the form's
            // context before running the task.
            this.form.setListener(this);
            
            // The callback lets the panel request further pages with this list's client and
            // moderation pair; the initial request below asks for page 0 with a null filter.
            ModerationsListCallback callback = new ModerationsListCallback(this);
            ComponentContainer container = new ModerationListPanel(this.form, context, client, forum).build(callback);
            //Request the moderation list filters
            client.getForumRequestSender().sendGetModerationsListFilters(forum, currentUser);
            //Request the first page
            client.getForumRequestSender().sendGetModerationsList(forum, currentUser, 0, null);
            
            this.form.setContext(context.createContainer(container));
            this.form.start();
        }
    }

    @Override
    public void handle(Task task, Boolean value)
    {
        UserMenuBuilder.unregisterLoginPanels(forum, client, this.form.getContext());
        task.execute();
    }
    
    public void forwardModerations(Integer keyNumber, TopicPage page)
    {
        this.form = context.getWidget("FORM_FORUM_MODERATIONS_LIST");
        
        if (this.form != null)
        {
            new ModerationListPanel(this.form, context, client, forum).populate(keyNumber, page);
        }
    }
    
    public void forwardFilters(Collection msgs)
    {
        this.form = context.getWidget("FORM_FORUM_MODERATIONS_LIST");
        
        if (this.form != null)
        {
            new ModerationListPanel(this.form, context, client, forum).fillFilters(msgs);
        }
    }
    
    public ForumModerationsList(ClientBase context, GameClient client, Session forum)
    {
        this.context = context;
        this.client = client;
        this.forum = forum;
        
        this.currentUser = ModerationEventHandler.getModerationIdPair(context);
    }
}
