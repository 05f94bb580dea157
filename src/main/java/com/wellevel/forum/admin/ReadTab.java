/*
 * showPosts stores the topic and page, empties the named panel through clear, and rebuilds it with
 * the topic's buttons, each post and a page selector. Every button reports to paint, which reads
 * the button's name and the post it carries and hands the action to the TabSwitchListener. A page
 * change does not draw anything itself; it sends a request for that page of the topic.
 */
package com.wellevel.forum.admin;

import com.wellevel.app.forms.LoginHandler;
import com.wellevel.client.GameClient;
import com.wellevel.liveuser.monitor.UserMenuBuilder;
import com.wellevel.a.a.a.layout.ComponentContainer;
import com.wellevel.a.a.a.settings.ClientBase;
import com.wellevel.a.a.a.settings.FontSize;
import com.wellevel.a.a.a.settings.FontStyle;
import com.wellevel.a.a.a.settings.Orientation;
import com.wellevel.chat.panel.PageSelector;
import com.wellevel.client.gui.toolkit.widget.Button;
import com.wellevel.client.gui.toolkit.widget.Component;
import com.wellevel.client.gui.toolkit.widget.Drawable;
import com.wellevel.client.gui.toolkit.widget.Label;
import com.wellevel.i18n.Translations;
import com.wellevel.client.model.AppConfig;
import com.wellevel.b.b.forum.ForumLinkType;
import com.wellevel.b.b.forum.PostPage;
import com.wellevel.b.b.forum.PostRecord;
import com.wellevel.b.b.forum.TopicSummary;
import com.wellevel.moderation.data.ModerationIdPair;
import com.wellevel.common.session.Session;

import java.util.Collection;

// The posts of one topic, a page at a time
public class ReadTab extends PagedTab
{
	private TabSwitchListener listener;
	/**
	 * The topic and page this instance shows.
	 */
	private TopicSummary topic;
	private PostPage postPage;

	public ReadTab(ClientBase page, GameClient client, Session globalSession, com.wellevel.a.a.a.settings.Session form,
			ModerationIdPair forumApi, TabSwitchListener listener) {
		// "PAN_FORUM_READ" is the name build gives the panel and the name clear looks it up by.
		super(page, client, globalSession, form, forumApi, "PAN_FORUM_READ");
		this.listener = listener;
	}

	/**
	 * The author and date, the subject, the text and the attachment of one post. The moderated
	 * views show posts the same way, with no presence shown for the author.
	 */
	static ComponentContainer buildPost(ClientBase page, Session service, GameClient context, PostRecord post, Boolean monitorEnabled) {
		ComponentContainer view = page.createBoundContainer(Orientation.VERTICAL);
		ComponentContainer authorRow = page.createBoundContainer(Orientation.HORIZONTAL);
		// The author's panel comes first in the row; UserMenuBuilder is given monitorEnabled,
		// which showPosts sets to true and the moderated views set to false.
		authorRow.addComponent(new UserMenuBuilder(page, service, context, post.getAuthor(), monitorEnabled, null, null, post.getAuthor().getName(), true).buildPanel());
		authorRow.addComponent(page.createLabel(" " + AppConfig.formatDateTime(post.getCreated())));
		view.addComponent(authorRow);

		Label subject = page.createLabel(post.getSubject());
		subject.setFontStyle(FontStyle.BOLD);
		view.addComponent(subject);
		Label text = page.createLabel();
		text.setRichText(true);
		text.setText(post.getContent());
		view.addComponent(text);

		// An image is shown; a link is shown as its text.
		if (post.getAttachment() != null) {
			view.addComponent(page.createLabel(ForumResponseHandler.attachmentTypeToString(post.getType()) + ":"));
			// Only IMAGE is drawn as a picture built from the attachment bytes; every other type
			// falls through to the text branch.
			if (post.getType() == ForumLinkType.IMAGE) {
				Drawable image = page.createDrawable();
				image.setIcon(page.createIconFromBytes(post.getAttachment()));
				view.addComponent(image);
			} else {
				// The bytes are decoded with the platform default charset.
				view.addComponent(page.createLabel(new String(post.getAttachment())));
			}
		}
		return view;
	}

	// Reply and open-in-browser on top; under each post, edit for the author's own posts and the
	// moderation menu for a moderator
	public void showPosts(TopicSummary topic, Integer closePage, PostPage postPage) {
		this.topic = topic;
		this.postPage = postPage;
		// clear unregisters the previous page's user panels and empties the panel before anything
		// new is added, so posts from the earlier page do not remain.
		ComponentContainer panel = clear();

		Label title = page.createLabel(topic.getTitle());
		title.setFontStyle(FontStyle.BOLD);
		panel.addComponent(title);
		ComponentContainer buttons = page.createBoundContainer(Orientation.HORIZONTAL);
		panel.addComponent(buttons);
		// A locked topic takes no reply.
		if (!topic.getLocked()) {
			buttons.addComponent(createButton("BTN_REPLY", "forum_write", null));
		}
		buttons.addComponent(createButton("BTN_OPEN_IN_BROWSER", "browse", null));

		for (PostRecord post : (Collection<PostRecord>) postPage.getPosts()) {
			panel.addComponent(page.createDivider());
			ComponentContainer view = buildPost(page, service, context, post, true);
			// Edit appears only on posts whose author equals the logged-in user, compared with
			// equals.
			if (post.getAuthor().equals(LoginHandler.getCurrentUser(page))) {
				view.addComponent(createButton("BTN_EDIT_POST", "forum_write", post));
			}
			// A non-null forumApi marks a moderator; each post then gets a moderation button that
			// carries that post.
			if (forumApi != null) {
				view.addComponent(createButton("BTN_MODERATE_POST", "moderator_moderate", post));
			}
			panel.addComponent(view);
		}

		// The selector is given closePage, the total that postPage reports and how many posts this
		// page holds; it reports page changes to this tab through onPageChanged.
		panel.addComponent(new PageSelector(page, this, closePage, postPage.getTotal(), postPage.getPosts().size(),
				Translations.translate("FRM_FORUM:NO_POST")).createView());
		panel.invalidate();
	}

	/**
	 * The button carries its post, if any; paint() reads it back.
	 */
	private Button createButton(String name, String icon, PostRecord post) {
		Button button = page.createButton(FontSize.SMALL);
		button.setName(name);
		// Reply and open-in-browser pass null here; paint passes the post it reads back only to
		// the edit and moderate actions.
		button.getData().put("FORM_FORUM@BUNDLE_POST", post);
		button.setIcon(page.createIcon(icon));
		button.setPaintHandler(this);
		return button;
	}

	@Override
	public void paint(Component component) {
		// The post is read before the name is checked; for reply and open-in-browser it holds no
		// post and is not used.
		PostRecord post = (PostRecord) component.getData().get("FORM_FORUM@BUNDLE_POST");
		if (component.getName().equals("BTN_REPLY")) {
			listener.replyToTopic(topic);
		} else if (component.getName().equals("BTN_OPEN_IN_BROWSER")) {
			listener.openInBrowser(topic, postPage);
		} else if (component.getName().equals("BTN_EDIT_POST")) {
			listener.editPost(topic, post);
		} else if (component.getName().equals("BTN_MODERATE_POST")) {
			listener.buildPostMenu(component, topic, post);
		}
	}

	@Override
	public void onPageChanged(Integer pageNumber) {
		// The new page is requested with the stored topic, which stays null until showPosts has
		// run.
		context.getForumRequestSender().sendGetForumPosts(service, topic, pageNumber);
	}
}
