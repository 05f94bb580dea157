/*
 * Builds the forum administration window and the dialogs reached from it. open creates the
 * "FORM_ADMIN_FORUM" widget, fills it with a ForumTreeTab that reports back to this panel, and
 * requests the forum tree. onForumSelected, the PostActionListener callback, shows a radio menu of
 * every ActionType in the root view. Its OK listener calls dispatchAction, which opens an edit
 * form, a delete confirmation or a move dialog. Each dialog replaces the root view's content and
 * hands its inputs to a listener object. getForumName gives records without a forum id a
 * translated generic label.
 */
package com.wellevel.forum.admin;

import com.wellevel.moderation.ModerationEventHandler;
import com.wellevel.client.GameClient;
import com.wellevel.a.a.a.layout.ComponentContainer;
import com.wellevel.a.a.a.settings.ClientBase;
import com.wellevel.a.a.a.settings.Element;
import com.wellevel.a.a.a.settings.FontSize;
import com.wellevel.a.a.a.settings.Orientation;
import com.wellevel.client.gui.toolkit.widget.Checkbox;
import com.wellevel.client.gui.toolkit.widget.FormButton;
import com.wellevel.client.gui.toolkit.widget.RadioGroup;
import com.wellevel.client.gui.toolkit.widget.TextField;
import com.wellevel.i18n.Translations;
import com.wellevel.moderation.data.ModerationIdPair;
import com.wellevel.client.model.AppConfig;
import com.wellevel.client.model.CommonString;
import com.wellevel.b.b.forum.ForumNode;
import com.wellevel.b.b.forum.ForumRecord;
import com.wellevel.common.session.Session;

import java.util.Collection;

public class ForumAdminPanel implements PostActionListener {

  /**
   * Always false; passed unchanged to every ForumTreeTab this panel creates.
   */
  private static final Boolean isReadOnly = false;

  /**
   * Taken from the GameClient at construction; open uses it to request the forum tree for the
   * user.
   */
  ForumRequestSender forumStore;

  private com.wellevel.a.a.a.settings.Session adminForm;
  
  ClientBase context;
  private GameClient session;
  Session user;

  /**
   * Looked up once from the context in the constructor and shared by every ForumTreeTab built
   * here.
   */
  ModerationIdPair forumManager;

  public ForumAdminPanel(
  	ClientBase context,
    GameClient session,
    Session user 
  ) {
    this.context = context;
    this.session = session;
    this.forumStore = session.getForumRequestSender();
    this.user = user;
    this.forumManager = ModerationEventHandler.getModerationIdPair(context);
  }

  /**
   * If the form exists and forceReload is true, the form is only stopped. In every other case (no
   * form yet, or reload not forced) a new form is added, built, started, and a forum tree request
   * is sent. forceReload must not be null when the form exists, because it is unboxed in the
   * condition.
   */
  public void open(final Boolean forceReload) {
    adminForm = context.getWidget("FORM_ADMIN_FORUM");
    if(adminForm != null && forceReload) {
      adminForm.stop();
    }  
    else {
      adminForm = context.addWidget(true, "FORM_ADMIN_FORUM", true, forceReload);
      adminForm.setTitle(Translations.translate("FRM_ADMIN_FORUM:FORUM"));
      adminForm.setSubtitle(context.createIcon("forum"), "");

      // The panel passes itself as the listener, so tree selections come back through
      // onForumSelected.
      ComponentContainer panel = new ForumTreeTab(context, session, user, adminForm, forumManager, isReadOnly, this).build();
      adminForm.setContext(panel);
      
  		adminForm.start();

      forumStore.sendGetForumTree(user);
    }
  }

  /**
   * Acts only while the admin window exists. A fresh ForumTreeTab is built over the existing form
   * to show the tree at the given node; if the window is closed, nothing happens.
   */
  public void openForumEditor(ForumNode selected) {
    adminForm = context.getWidget("FORM_ADMIN_FORUM");
    if(adminForm != null) {
      new ForumTreeTab(context, session, user, adminForm, forumManager, isReadOnly, this).showForumTree(selected);
    }
  }
  
  /**
   * Every ActionType needs a case here. onForumSelected lists all values, so a new constant without a
   * label throws as soon as the menu opens.
   */
  private String getActionLabel(ActionType action) {
    switch(action) {
      case CREATE:        return Translations.translate("FRM_ADMIN_FORUM:ACTION_CREATE");
      case UPDATE:        return Translations.translate("FRM_ADMIN_FORUM:ACTION_UPDATE");
      case DELETE:        return Translations.translate("FRM_ADMIN_FORUM:ACTION_DELETE");
      case MOVE:          return Translations.translate("FRM_ADMIN_FORUM:ACTION_MOVE");
      case MOVE_CONTENT:  return Translations.translate("FRM_ADMIN_FORUM:ACTION_MOVE_CONTENT");
      default:            throw new RuntimeException("getActionName(" + action.toString() + ")");
    }
  }

  @Override
  public void onForumSelected(ForumRecord f, ForumNode node) {
    Element root_view = context.getRootView();

    // getForumName can still return null for a record that has an id but a null name, so the
    // generic label is used here as well.
    String name = getForumName(f);
    if(name == null) {
      name = Translations.translate("FRM_ADMIN_FORUM:FORUM");
    }
    root_view.setLabel(name);

    ComponentContainer panel = context.createBoundContainer(Orientation.VERTICAL);

    panel.addComponent(context.createLabel(name + ":"));
    RadioGroup list = context.createRadioGroup(Orientation.VERTICAL);
    for(ActionType action : ActionType.values()) {
      list.addOption(action, getActionLabel(action));
    }
    panel.addComponent(list);
    // Clearing the selection means no action is preselected.
    list.setSelected((Object) null);

    ComponentContainer buttons = context.createFixedContainer(2);
    panel.addComponent(buttons);

    FormButton ok = context.createFormButton(FontSize.NORMAL);
    // OK starts disabled. The CheckedStateListener registered below receives both this button and
    // the list, so the enable state is handled there.
    ok.setEnabled(false);
    ok.setText(AppConfig.getCommonString(CommonString.OK));
    // The listener gets root_view so it can close this menu before opening the chosen action's
    // dialog.
    ok.setPaintHandler(new ForumActionConfirmListener(this, root_view, list, f, node));
    buttons.addComponent(ok);

    FormButton cancel = context.createFormButton(FontSize.NORMAL);
    cancel.setText(AppConfig.getCommonString(CommonString.CANCEL));
    cancel.setPaintHandler(new DialogCloseListener(this, root_view));
    buttons.addComponent(cancel);

    list.setRefreshListener(new CheckedStateListener(this, ok, list));

    root_view.setStyle(context.createContainer(panel));
    root_view.layout();
  }

  @Override
  public void openRootForums() {
  }

  /**
   * Called from ForumActionConfirmListener. CREATE and UPDATE share the edit form, and MOVE and
   * MOVE_CONTENT share the move dialog. The action is passed on so each dialog can tell the two
   * cases apart.
   */
  final void dispatchAction(ActionType action, ForumRecord f, ForumNode node) {
    switch(action) {
      case CREATE:
      case UPDATE:
        showEditDialog(action, f, node);
        break;

      case DELETE:
        confirmDelete(action, f, node);
        break;

      case MOVE:
      case MOVE_CONTENT:
        showMoveDialog(action, f, node);
        break;

      default:
        throw new RuntimeException("getActionName(" + action.toString() + ")");
    }
  }

  /**
   * A null forum id yields the translated generic label; otherwise the record's own name is used.
   * For example, a record with id 7 and name "News" yields "News".
   */
  static String getForumName(ForumRecord f) {
    return f.getForumId() == null ?
        Translations.translate("FRM_ADMIN_FORUM:FORUM")
      :
        f.getName();
  }

  /**
   * For example, UPDATE on "News" gives the translated update label followed by ": News".
   */
  private String getActionTitle(ActionType action, ForumRecord f) {
    String name = getForumName(f);
    return getActionLabel(action) + ": " + name;
  }

  /**
   * For UPDATE, every field is prefilled from f; for CREATE, all fields start empty. In both cases
   * f is handed to SaveFormListener together with the five inputs.
   */
  private void showEditDialog(ActionType action, ForumRecord f, ForumNode node) {
    Element root_view = context.getRootView();

    String title = getActionTitle(action, f);
    root_view.setLabel(title);

    ComponentContainer panel = context.createBoundContainer(Orientation.VERTICAL);

    panel.addComponent(context.createLabel(title + ":"));

    // name
    panel.addComponent(context.createLabel(Translations.translate("FRM_ADMIN_FORUM:FORUM_NAME")));
    TextField name = context.createTextField(FontSize.NORMAL);
    if(action == ActionType.UPDATE) {
      name.setText(f.getName());
    }
    panel.addComponent(name);

    // description
    panel.addComponent(context.createLabel(Translations.translate("FRM_ADMIN_FORUM:FORUM_DESCRIPTION")));
    TextField description = context.createTextField(FontSize.NORMAL);
    if(action == ActionType.UPDATE) {
      description.setText(f.getDescription());
    }
    panel.addComponent(description);

    // can_create_topic
    panel.addComponent(context.createLabel(Translations.translate("FRM_ADMIN_FORUM:FORUM_CAN_CREATE_TOPIC")));
    Checkbox can_create_topic = context.createCheckbox();
    if(action == ActionType.UPDATE) {
      // The checkbox is prefilled from the record's locked flag.
      can_create_topic.setChecked(f.getLocked());
    }
    panel.addComponent(can_create_topic);

    // hidden
    panel.addComponent(context.createLabel(Translations.translate("FRM_ADMIN_FORUM:FORUM_MODERATORS_ONLY")));
    Checkbox hidden = context.createCheckbox();
    if(action == ActionType.UPDATE) {
      hidden.setChecked(f.getHidden());
    }
    panel.addComponent(hidden);

    // sort
    panel.addComponent(context.createLabel(Translations.translate("FRM_ADMIN_FORUM:FORUM_SORT_VALUE")));
    TextField sort_order = context.createTextField(FontSize.NORMAL);
    sort_order.setNumeric();
    if(action == ActionType.UPDATE) {
      // On UPDATE the record's sort order must be non-null, since toString is called on it.
      sort_order.setText(f.getSortOrder().toString());
    }
    panel.addComponent(sort_order);

    ComponentContainer buttons = context.createFixedContainer(2);
    panel.addComponent(buttons);

    FormButton ok = context.createFormButton(FontSize.NORMAL);
    ok.setText(AppConfig.getCommonString(CommonString.OK));
    ok.setPaintHandler(new SaveFormListener(this, name, description, can_create_topic, hidden, sort_order, root_view, action, f));
    buttons.addComponent(ok);

    FormButton cancel = context.createFormButton(FontSize.NORMAL);
    cancel.setText(AppConfig.getCommonString(CommonString.CANCEL));
    cancel.setPaintHandler(new CancelCloseListener(this, root_view));
    buttons.addComponent(cancel);

    root_view.setStyle(context.createContainer(panel));
    root_view.layout();
  }

  /**
   * No form is built in the root view here. The title and a TopicRefreshListener bound to f go to
   * context.setSmileyIcon instead.
   */
  private void confirmDelete(ActionType action, ForumRecord f, ForumNode node) {
    String title = getActionTitle(action, f);
    TopicRefreshListener eventListener = new TopicRefreshListener(this, f);
    context.setSmileyIcon(title, eventListener);
  }
  
  /**
   * Adds workingTree and its descendants depth-first as options keyed by their ForumRecord, each
   * labelled with its path of names joined by " -> ". For example, a root with null id, child A
   * and grandchild B gives the labels "<generic label>", "<generic label> -> A" and "<generic
   * label> -> A -> B". Only children are compared with selected, never the starting node itself.
   */
  static void appendForumPaths(
      RadioGroup list, String base, ForumNode workingTree, ForumRecord selected) {

    String name = getForumName(workingTree.getForum());
    list.addOption(workingTree.getForum(), base + name);

    Collection<ForumNode> children = (Collection<ForumNode>) workingTree.getSubforums();
    for(ForumNode subforum : children) {
      // A child matching the selected forum is skipped together with its whole subtree. With
      // selected A in the example above, only the root is listed. Each child's forum id must be
      // non-null when selected is given, because equals is called on it.
      if(selected != null && subforum.getForum().getForumId().equals(selected.getForumId())) {
        continue;
      }
      String childBase = base + name + " -> ";
      appendForumPaths(list, childBase, subforum, selected);
    }
  }

  /**
   * The tree is listed from node. For MOVE, the forum being moved and its descendants are left out
   * so none of them can be picked as the target; MOVE_CONTENT lists the full tree.
   */
  private void showMoveDialog(ActionType action, ForumRecord f, ForumNode node) {
    Element root_view = context.getRootView();

    String title = getActionTitle(action, f);
    root_view.setLabel(title);

    ComponentContainer panel = context.createBoundContainer(Orientation.VERTICAL);

    panel.addComponent(context.createLabel(title + ":"));
    RadioGroup list = context.createRadioGroup(Orientation.VERTICAL);
    appendForumPaths(list, "", node, action == ActionType.MOVE ? f : null);
    panel.addComponent(list);
    list.setSelected((Object) null);

    ComponentContainer buttons = context.createFixedContainer(2);
    panel.addComponent(buttons);

    FormButton ok = context.createFormButton(FontSize.NORMAL);
    ok.setText(AppConfig.getCommonString(CommonString.OK));
    ok.setPaintHandler(new MoveActionListener(this, root_view, list, action, f));
    buttons.addComponent(ok);

    FormButton cancel = context.createFormButton(FontSize.NORMAL);
    cancel.setText(AppConfig.getCommonString(CommonString.CANCEL));
    cancel.setPaintHandler(new ReturnCloseListener(this, root_view));
    buttons.addComponent(cancel);

    root_view.setStyle(context.createContainer(panel));
    root_view.layout();
  }
}
