package com.wellevel.forum.admin;

import com.wellevel.client.GameClient;
import com.wellevel.a.a.a.layout.ComponentContainer;
import com.wellevel.a.a.a.layout.Side;
import com.wellevel.a.a.a.layout.TabContainer;
import com.wellevel.a.a.a.settings.ClientBase;
import com.wellevel.a.a.a.settings.FontSize;
import com.wellevel.a.a.a.settings.Orientation;
import com.wellevel.a.a.a.settings.PaintHandler;
import com.wellevel.client.gui.toolkit.widget.Component;
import com.wellevel.client.gui.toolkit.widget.FormButton;
import com.wellevel.client.gui.toolkit.widget.TextArea;
import com.wellevel.client.gui.toolkit.widget.TextChangeListener;
import com.wellevel.client.gui.toolkit.widget.TextField;
import com.wellevel.i18n.Translations;
import com.wellevel.client.model.AppConfig;
import com.wellevel.client.model.CommonString;
import com.wellevel.b.b.forum.ForumRecord;
import com.wellevel.b.b.forum.PostRecord;
import com.wellevel.b.b.forum.PostResult;
import com.wellevel.b.b.forum.PostType;
import com.wellevel.b.b.forum.TopicSummary;
import com.wellevel.moderation.data.ModerationIdPair;
import com.wellevel.common.session.Session;

// The editor for a new topic, a reply or an edited post. What is being written is kept in the
// form's attributes, so the instance that built the tab sends what another instance opened.
public class WriteTab implements PaintHandler, TextChangeListener
{
	private ClientBase page;
	private GameClient context;
	private Session service;
	private com.wellevel.a.a.a.settings.Session form;
	private ForumFormListener listener;

	public WriteTab(ClientBase page, GameClient client, Session globalSession, com.wellevel.a.a.a.settings.Session form,
			ModerationIdPair forumApi, ForumFormListener listener) {
		this.page = page;
		this.context = client;
		this.service = globalSession;
		this.form = form;
		this.listener = listener;
	}

	public Component build() {
		ComponentContainer mainPanel = page.createWrapper(Orientation.VERTICAL);

		ComponentContainer subjectPanel = page.createBoundContainer(Orientation.VERTICAL);
		mainPanel.addComponentWithData(subjectPanel, Side.TOP);
		subjectPanel.addComponent(page.createLabel(Translations.translate("FRM_FORUM:SUBJECT")));
		TextField subjectField = page.createTextField(FontSize.NORMAL);
		subjectField.setName("TXT_FORUM_SUBJECT");
		subjectField.addTextChangeListener(this);
		subjectPanel.addComponent(subjectField);
		subjectPanel.addComponent(page.createLabel(Translations.translate("FRM_FORUM:TEXT")));

		TextArea textField = page.createTextArea();
		textField.setName("TXT_FORUM_TEXT");
		textField.addTextChangeListener(this);
		mainPanel.addComponentWithData(textField, Side.CENTER);

		ComponentContainer buttonRow = page.createFixedContainer(2);
		mainPanel.addComponentWithData(buttonRow, Side.BOTTOM);
		FormButton okButton = page.createFormButton(FontSize.NORMAL);
		okButton.setName("BTN_FORUM_SEND");
		okButton.setText(AppConfig.getCommonString(CommonString.SEND));
		// OK stays disabled until an editor is open and onChange finds the post complete.
		okButton.setEnabled(false);
		okButton.setPaintHandler(this);
		buttonRow.addComponent(okButton);
		FormButton cancelButton = page.createFormButton(FontSize.NORMAL);
		cancelButton.setName("BTN_FORUM_CANCEL");
		cancelButton.setText(AppConfig.getCommonString(CommonString.CANCEL));
		cancelButton.setPaintHandler(this);
		buttonRow.addComponent(cancelButton);

		return page.createContainer(mainPanel);
	}

	/**
	 * forumRecord is set for a new topic, topic for a reply or an edit, and post for an edit. With
	 * keepText the fields keep what is typed in them.
	 */
	public void openEditor(Boolean keepText, ForumRecord forumRecord, TopicSummary topic, PostType postType, String subject, PostRecord post) {
		form.getAttributes().put("FORM_FORUM@WRITE_SENDING", Boolean.FALSE);
		form.getAttributes().put("FORM_FORUM@WRITE_FORUM", forumRecord);
		form.getAttributes().put("FORM_FORUM@WRITE_TOPIC", topic);
		form.getAttributes().put("FORM_FORUM@WRITE_TYPE", postType);
		form.getAttributes().put("FORM_FORUM@WRITE_POST", post);
		if (!keepText) {
			if (subject == null) {
				subject = post == null ? "" : post.getSubject();
			}
			((TextField) form.findElement("TXT_FORUM_SUBJECT")).setText(subject);
			((TextArea) form.findElement("TXT_FORUM_TEXT")).setText(post == null ? "" : post.getContent());
		}
		onChange(null);
	}

	/**
	 * Fields are trimmed first, so spaces alone count as empty. Every post needs a text, and a new
	 * topic a subject too.
	 */
	@Override
	public void onChange(Component component) {
		PostType postType = (PostType) form.getAttributes().get("FORM_FORUM@WRITE_TYPE");
		String subject = ((TextField) form.findElement("TXT_FORUM_SUBJECT")).getText().trim();
		String text = ((TextArea) form.findElement("TXT_FORUM_TEXT")).getText().trim();
		form.findElement("BTN_FORUM_SEND").setEnabled(postType != null && text.length() > 0
				&& (postType != PostType.NEW_TOPIC || subject.length() > 0)
				&& !Boolean.TRUE.equals(form.getAttributes().get("FORM_FORUM@WRITE_SENDING")));
	}

	@Override
	public void paint(Component component) {
		if (component.getName().equals("BTN_FORUM_SEND")) {
			send();
		} else if (component.getName().equals("BTN_FORUM_CANCEL")) {
			reset();
		}
	}

	private void send() {
		String subject = ((TextField) form.findElement("TXT_FORUM_SUBJECT")).getText().trim();
		String text = ((TextArea) form.findElement("TXT_FORUM_TEXT")).getText().trim();
		PostRecord post = (PostRecord) form.getAttributes().get("FORM_FORUM@WRITE_POST");
		if (post == null) {
			post = new PostRecord(null, null, null, subject, null, text, null, null);
		} else {
			post.setSubject(subject);
			post.setContent(text);
		}
		form.getAttributes().put("FORM_FORUM@WRITE_SENDING", Boolean.TRUE);
		listener.writePost((ForumRecord) form.getAttributes().get("FORM_FORUM@WRITE_FORUM"),
				(TopicSummary) form.getAttributes().get("FORM_FORUM@WRITE_TOPIC"),
				(PostType) form.getAttributes().get("FORM_FORUM@WRITE_TYPE"), subject, post);
		// OK stays disabled until showPostResult, so the same post is not sent twice meanwhile.
		form.findElement("BTN_FORUM_SEND").setEnabled(false);
	}

	/**
	 * Empties the fields and closes the editor, which leaves OK disabled.
	 */
	private void reset() {
		form.getAttributes().put("FORM_FORUM@WRITE_TYPE", null);
		((TextField) form.findElement("TXT_FORUM_SUBJECT")).setText("");
		((TextArea) form.findElement("TXT_FORUM_TEXT")).setText("");
		onChange(null);
	}

	// A post that went through is shown in its topic; a refused one stays in the editor.
	public void showPostResult(TopicSummary topic, PostType postType, PostResult postResult) {
		form.getAttributes().put("FORM_FORUM@WRITE_SENDING", Boolean.FALSE);
		if (postResult == PostResult.OK) {
			reset();
			((TabContainer) form.findElement("FORM_FORUM@TABBED_PANE")).setTabTitle("FORM_FORUM@TAB_READ");
			context.getForumRequestSender().sendGetForumPosts(service, topic, 0);
		} else {
			page.setStatus(Translations.translate("FRM_FORUM:" + postResult));
			onChange(null);
		}
	}
}
