/*
 * Fills in TopicStatusAction for one post: the moderation type is DELETE_POST, and the id and
 * title passed up are read from the post's id and subject.
 */
package com.wellevel.forum.admin;

import com.wellevel.client.GameClient;
import com.wellevel.a.a.a.settings.ClientBase;
import com.wellevel.b.b.forum.ModerationAction;
import com.wellevel.b.b.forum.PostRecord;
import com.wellevel.common.session.Session;

/**
 * The reason dialog of TopicStatusAction, for deleting a post.
 */
public class DeletePostStatusAction extends TopicStatusAction {

	public DeletePostStatusAction(ClientBase page, Session service, GameClient context, PostRecord post) {
		super(page, service, context, ModerationAction.DELETE_POST, post.getPostId(), post.getSubject());
	}
}
