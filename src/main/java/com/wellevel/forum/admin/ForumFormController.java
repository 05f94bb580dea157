/*
 * Drives the forum window. showForm builds a four-tab form (tree, topics, read, write), registers
 * it as the page widget FORM_FORUM and requests the forum tree. Data arrives through setForumTree,
 * openTopicsTab, openReadTab and openWriteTab, which look the form up again by name and hand the
 * data to a freshly built tab object. Tab actions come in through the listener methods, which
 * switch the visible tab and send the next request. Context-menu items carry their topic or post
 * in their settings so perform can open the matching moderation dialog. Several entry points
 * re-read forumForm from the page, while openTopic, openNewTopic, replyToTopic and editPost use
 * the last stored value.
 */
package com.wellevel.forum.admin;

import com.wellevel.client.GameClient;
import com.wellevel.liveuser.monitor.UserMenuBuilder;
import com.wellevel.moderation.ModerationEventHandler;
import com.wellevel.a.a.a.layout.TabContainer;
import com.wellevel.a.a.a.layout.TabPosition;
import com.wellevel.a.a.a.settings.ClientBase;
import com.wellevel.a.a.a.settings.ItemAction;
import com.wellevel.a.a.a.settings.MenuGroup;
import com.wellevel.a.a.a.settings.MenuItem;
import com.wellevel.a.a.a.settings.ResultHandler;
import com.wellevel.client.gui.toolkit.widget.Component;
import com.wellevel.i18n.Translations;
import com.wellevel.client.model.AppConfig;
import com.wellevel.client.model.Task;
import com.wellevel.b.b.forum.ForumConstants;
import com.wellevel.b.b.forum.ForumNode;
import com.wellevel.b.b.forum.ForumRecord;
import com.wellevel.b.b.forum.ModerationAction;
import com.wellevel.b.b.forum.PostPage;
import com.wellevel.b.b.forum.PostRecord;
import com.wellevel.b.b.forum.PostResult;
import com.wellevel.b.b.forum.PostType;
import com.wellevel.b.b.forum.TopicSummary;
import com.wellevel.b.b.forum.TopicSummaryPage;
import com.wellevel.moderation.data.ModerationIdPair;
import com.wellevel.common.session.Session;

// Main forum form, its tabs and the topic and post moderation menus
public class ForumFormController implements
	ItemAction, ResultHandler,
	TabSwitchListener, TopicActionListener, PostActionListener, ForumFormListener
{
	/**
	 * Passed as a fixed true flag to ForumTreeTab at both places where one is constructed.
	 */
	private static final Boolean ALWAYS_TRUE = true;
	
	/**
	 * Null until showForm or a lookup of FORM_FORUM finds the widget, and overwritten by many
	 * methods on each call.
	 */
	private com.wellevel.a.a.a.settings.Session forumForm;
	/**
	 * Set only when showForm builds a new form. setActiveTab instead finds the pane by name, so
	 * switching tabs also works on a recycled form.
	 */
	private TabContainer tabbedPane;
	private ClientBase page;
	private GameClient context;
	private ForumRequestSender forumService;
	private Session service;
	private ModerationIdPair forumApi;
	
	public ForumFormController(ClientBase page, GameClient client, Session globalSession) {
		this.page = page;
		this.context = client;
		this.forumService = client.getForumRequestSender();
		this.service = globalSession;
		
		// Fetched once for this page and handed to every tab this controller builds.
		this.forumApi = ModerationEventHandler.getModerationIdPair(page);
	}	

	// Create and display the forum form and begin the process of loading the data.
	// Open on the Forum Tree tab.
	public void showForm(Boolean recycle) {
		forumForm = page.getWidget("FORM_FORUM");
		
		// An existing form is reused only when recycle is true; it is stopped, and nothing is
		// rebuilt or reloaded. If the widget exists but recycle is false, a new widget is added
		// under the same name and data is loaded again.
		if (forumForm != null && recycle) {
			forumForm.stop();
		} else {
			forumForm = page.addWidget(true, "FORM_FORUM", true, recycle);
			forumForm.setTitle(Translations.translate("FRM_FORUM:FORUM"));
			forumForm.setSubtitle(page.createIcon("forum"), "");
			forumForm.setListener(this);
	
			// Create a tabbed pane container
			tabbedPane = page.createTabContainer();
			// This name lets setActiveTab find the pane later through findElement.
			tabbedPane.setName("FORM_FORUM@TABBED_PANE");

			Component component;

			// Create the tab1 panel, excluding tab title and icon
			component = new ForumTreeTab(page, context, service, forumForm, forumApi, ALWAYS_TRUE, this).build();
			// Tab component names double as tab ids for setTabTitle. For example, openTopic
			// switches to FORM_FORUM@TAB_READ by this kind of name.
			component.setName("FORM_FORUM@TAB_FORUMS_TREE");
			tabbedPane.addComponentWithData(component, new TabPosition(Translations.translate("FRM_FORUM:FORUM"), page.createIcon("forum")));

			// Create the tab2 panel, excluding tab title and icon
			component = new TopicsTab(page, context, service, forumForm, forumApi, this).build();
			component.setName("FORM_FORUM@TAB_TOPIC");
			tabbedPane.addComponentWithData(component, new TabPosition(Translations.translate("FRM_FORUM:TOPIC"), page.createIcon("forum_topics")));
	
			// Create the tab3 panel, excluding tab title and icon
			component = new ReadTab(page, context, service, forumForm, forumApi, this).build();
			component.setName("FORM_FORUM@TAB_READ");
			tabbedPane.addComponentWithData(component, new TabPosition(Translations.translate("FRM_FORUM:READ"), page.createIcon("forum_read")));

			// Create the tab4 panel, excluding tab title and icon
			component = new WriteTab(page, context, service, forumForm, forumApi, this).build();
			component.setName("FORM_FORUM@TAB_WRITE");
			tabbedPane.addComponentWithData(component, new TabPosition(Translations.translate("FRM_FORUM:WRITE"), page.createIcon("forum_write")));

			// Open the new form
			forumForm.setContext(tabbedPane);
			// Selects the tree tab by its component name before the form is started.
			tabbedPane.setTabTitle("FORM_FORUM@TAB_FORUMS_TREE");
			
			forumForm.start();
	
			// Load the forums
			forumService.sendGetForumTree(service);
		}
	}

	// Detach the login panels, then run the task
	@Override
	public void handle(Task handler, Boolean isOnline) {
		// The login panels are detached before the task runs.
		UserMenuBuilder.unregisterLoginPanels(service, context, forumForm.getContext());
		
		// The task runs only after the unregister call. forumForm must already be non-null,
		// because its context is read first.
		handler.execute();
	}
	
	////////////////////////////////////////////////////////////////////////////////
	// Update forum form state
	////////////////////////////////////////////////////////////////////////////////
	
	// Add the forum tree that came back with a Forum Query
	public void setForumTree(ForumNode forumTree) {
		// The tree is stored in the form's attributes so perform can later pass it to the
		// move-topic dialog. If no form is found, the tree is neither stored nor shown.
		forumForm = page.getWidget("FORM_FORUM");
		if (forumForm != null) {
			forumForm.getAttributes().put("FORM_FORUM@FORM_BUNDLE_FORUM_TREE", forumTree);
			// A new ForumTreeTab is built only to render the tree into the existing form; this
			// method does not add it to the pane.
			ForumTreeTab forumTreeTab = new ForumTreeTab(page, context, service, forumForm, forumApi, ALWAYS_TRUE, this);
			forumTreeTab.showForumTree(forumTree);
		}
	}
	
	/**
	 * Switches the visible tab by component name. It reuses forumForm or looks it up, and returns
	 * without effect when no form exists. The cast assumes the pane that showForm added under this
	 * name.
	 */
	private void setActiveTab(String tabId) {
		if (forumForm == null) {
			forumForm = page.getWidget("FORM_FORUM");
			if (forumForm == null) {
				return;
			}
		}
		TabContainer tabPanel = (TabContainer) forumForm.findElement("FORM_FORUM@TABBED_PANE");
		tabPanel.setTabTitle(tabId);
	}
	
	@Override
	public void onForumSelected(ForumRecord forumRecord, ForumNode node) {
		forumForm = page.getWidget("FORM_FORUM");
		// The tab is cleared and topics are requested only when a form exists and the record is
		// null or locked. A null record, as sent by openRootForums, still clears, switches tabs
		// and sends the request from page index 0.
		if (forumForm != null && (forumRecord == null || forumRecord.getLocked())) {
			new TopicsTab(page, context, service, forumForm, forumApi, this).clear();
			setActiveTab("FORM_FORUM@TAB_TOPIC");
			forumService.sendGetForumTopics(service, forumRecord, 0);
		}
	}
	
	@Override
	public void openRootForums() {
		onForumSelected(null, null);
	}
	
	public void openTopicsTab(ForumRecord forumRecord, Integer closePage, TopicSummaryPage topicPage) {
		forumForm = page.getWidget("FORM_FORUM");
		if (forumForm != null) {
			// closePage and topicPage are passed through unchanged. The call does nothing if the
			// form has been closed.
			new TopicsTab(page, context, service, forumForm, forumApi, this).showTopics(forumRecord, closePage, topicPage);
		}
	}

	@Override
	public void openTopic(ForumRecord forumRecord, TopicSummary topic) {
		// Uses the stored forumForm without looking it up again. The read tab is cleared before
		// the first page (index 0) of the topic's posts is requested.
		new ReadTab(page, context, service, forumForm, forumApi, this).clear();
		setActiveTab("FORM_FORUM@TAB_READ");
		forumService.sendGetForumPosts(service, topic, 0);
	}

	@Override
	public void openNewTopic(ForumRecord forumRecord) {
		setActiveTab("FORM_FORUM@TAB_WRITE");
		// New-topic mode supplies only the forum record and PostType.NEW_TOPIC; every other object
		// argument is null.
		new WriteTab(page, context, service, forumForm, forumApi, this).openEditor(false, forumRecord, null, PostType.NEW_TOPIC, null, null);
	}
	
	public void openReadTab(TopicSummary topic, Integer closePage, PostPage postPage) {
		forumForm = page.getWidget("FORM_FORUM");
		if (forumForm != null) {
			// Like openTopicsTab, this looks the form up by name first and silently skips
			// rendering if it is gone.
			new ReadTab(page, context, service, forumForm, forumApi, this).showPosts(topic, closePage, postPage);
		}
	}

	@Override
	public void replyToTopic(TopicSummary topic) {
		setActiveTab("FORM_FORUM@TAB_WRITE");
		// Reply mode passes the topic instead of a forum record.
		new WriteTab(page, context, service, forumForm, forumApi, this).openEditor(false, null, topic, PostType.REPLY, null, null);
	}

	@Override
	public void openInBrowser(TopicSummary topicSummary, PostPage closePage) {
		String url = "http://forum.example/app/forum?os=%1&postId=%2";
		// String.replace swaps every literal occurrence. With a topic id of 15, the query ends in
		// postId=15, and %1 becomes the platform's toString value.
		url = url.replace("%1", page.getPlatform().toString());
		url = url.replace("%2", topicSummary.getTopicId().toString());

		page.setStyleName(url);
	}

	public static String flattenText(String text) {
		// Truncation happens first, and each newline is then turned into one space. The swap is
		// one character for one character, so the MAX_TITLE_LENGTH bound still holds afterwards.
		String formattedText = AppConfig.truncate(text, ForumConstants.MAX_TITLE_LENGTH);
		return formattedText.replace("\n", " ");
	}
	
	@Override
	public void buildTopicMenu(Component component, TopicSummary topic) {
		// Each item below stores the topic under POPUP_BUNDLE_TOPIC, and perform reads it back
		// from there.
		MenuGroup menuGroup = page.getMenuGroups();
		String itext = flattenText(topic.getTitle());
		menuGroup.setLabel(Translations.translate("FRM_FORUM:TOPIC") + ": " + itext);

		String action = ModerationAction.MOVE_TOPIC.toString();
		String textContent = ForumResponseHandler.moderationTypeToString(ModerationAction.MOVE_TOPIC);
		// perform compares getId() with these same action strings, so this first argument must
		// become the item id. This controller is registered as the item action.
		MenuItem item = page.createItem(action, textContent, page.createIcon("forum_move"), this);

		item.getSettings().put("FORM_FORUM@POPUP_BUNDLE_TOPIC", topic);
		
		menuGroup.addItem(item);
		
		action = ModerationAction.LOCK_TOPIC.toString();
		textContent = ForumResponseHandler.moderationTypeToString(ModerationAction.LOCK_TOPIC);
		item = page.createItem(action, textContent, page.createIcon("forum_lock"), this);
		
		item.getSettings().put("FORM_FORUM@POPUP_BUNDLE_TOPIC", topic);
		
		menuGroup.addItem(item);
		
		action = ModerationAction.DELETE_TOPIC.toString();
		textContent = ForumResponseHandler.moderationTypeToString(ModerationAction.DELETE_TOPIC);
		item = page.createItem(action, textContent, page.createIcon("delete"), this);
		
		item.getSettings().put("FORM_FORUM@POPUP_BUNDLE_TOPIC", topic);
		
		menuGroup.addItem(item);
		
		// The group is applied only after all three items have been added.
		menuGroup.applyTo(component);
	}

	@Override
	public void buildPostMenu(Component component, TopicSummary topic, PostRecord post) {
		MenuGroup menuGroup = page.getMenuGroups();
		String itext = flattenText(post.getSubject());
		menuGroup.setLabel(Translations.translate("FRM_FORUM:POST") + ": " + itext);

		String action = ModerationAction.DELETE_POST.toString();
		String textContent = ForumResponseHandler.moderationTypeToString(ModerationAction.DELETE_POST);
		MenuItem item = page.createItem(action, textContent, page.createIcon("delete"), this);

		// Post items use a separate key, POPUP_BUNDLE_POST, which only the DELETE_POST branch
		// reads.
		item.getSettings().put("FORM_FORUM@POPUP_BUNDLE_POST", post);

		menuGroup.addItem(item);
		
		menuGroup.applyTo(component);
	}

	@Override
	public void perform(Component component, MenuItem menuItem) {
		// Dispatches on the item id string; an id that matches none of the four actions does
		// nothing.
		if (menuItem.getId().equals(ModerationAction.MOVE_TOPIC.toString())) {
			TopicSummary topic = (TopicSummary) menuItem.getSettings().get("FORM_FORUM@POPUP_BUNDLE_TOPIC");
			// Reads the tree that setForumTree last stored in this form's attributes.
			ForumNode forumTree = (ForumNode) forumForm.getAttributes().get("FORM_FORUM@FORM_BUNDLE_FORUM_TREE");
			moveTopic(topic, forumTree);
		}
		
		else if (menuItem.getId().equals(ModerationAction.LOCK_TOPIC.toString())) {
			TopicSummary topic = (TopicSummary) menuItem.getSettings().get("FORM_FORUM@POPUP_BUNDLE_TOPIC");
			lockTopic(topic);
		}
		
		else if (menuItem.getId().equals(ModerationAction.DELETE_TOPIC.toString())) {
			TopicSummary topic = (TopicSummary) menuItem.getSettings().get("FORM_FORUM@POPUP_BUNDLE_TOPIC");
			deleteTopic(topic);
		}

		else if (menuItem.getId().equals(ModerationAction.DELETE_POST.toString())) {
			PostRecord post = (PostRecord) menuItem.getSettings().get("FORM_FORUM@POPUP_BUNDLE_POST");
			deletePost(post);
		}
	}
	
	private void moveTopic(TopicSummary topic, ForumNode forumTree) {
		new MoveTopicAction(page, service, context, topic, forumTree).show();
	}
	
	private void lockTopic(TopicSummary topic) {
		// Lock and delete both use TopicStatusAction and differ only in the ModerationAction
		// passed in.
		new TopicStatusAction(page, service, context, topic, ModerationAction.LOCK_TOPIC).show();
	}

	private void deleteTopic(TopicSummary topic) {
		new TopicStatusAction(page, service, context, topic, ModerationAction.DELETE_TOPIC).show();
	}
	
	private void deletePost(PostRecord post) {
		new DeletePostStatusAction(page, service, context, post).show();
	}

	@Override
	public void editPost(TopicSummary topic, PostRecord post) {
		setActiveTab("FORM_FORUM@TAB_WRITE");
		// Edit mode passes the topic and the post being edited.
		new WriteTab(page, context, service, forumForm, forumApi, this).openEditor(false, null, topic, PostType.EDIT_POST, null, post);
	}

	@Override
	public void writePost(ForumRecord forumRecord, TopicSummary topic, PostType postType, String subject, PostRecord editedPost) {
		// Forwards the arguments unchanged to the request sender along with the session; no tab is
		// switched here.
		forumService.sendWriteForumPost(service, forumRecord, topic, postType, subject, editedPost);
	}

	public void openWriteTab(TopicSummary topic, PostType postType, PostResult postResult) {
		forumForm = page.getWidget("FORM_FORUM");
		if (forumForm != null) {
			// Hands the post result to a new WriteTab, but only if the form still exists.
			new WriteTab(page, context, service, forumForm, forumApi, this).showPostResult(topic, postType, postResult);
		}
	}
}
