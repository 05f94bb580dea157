package com.wellevel.forum.admin;

import com.wellevel.client.GameClient;
import com.wellevel.a.a.a.layout.ComponentContainer;
import com.wellevel.a.a.a.settings.ClientBase;
import com.wellevel.a.a.a.settings.Orientation;
import com.wellevel.client.gui.toolkit.widget.EntryAction;
import com.wellevel.client.gui.toolkit.widget.TreeNode;
import com.wellevel.client.gui.toolkit.widget.TreeWidget;
import com.wellevel.b.b.forum.ForumNode;
import com.wellevel.moderation.data.ModerationIdPair;
import com.wellevel.common.session.Session;

import java.util.Collection;

// The forum tree of the forum form and of the forum editor
public class ForumTreeTab implements EntryAction
{
	private ClientBase page;
	private com.wellevel.a.a.a.settings.Session form;
	private Boolean readOnly;
	private PostActionListener listener;
	/**
	 * The tree last shown by this instance; every entry hands it to the listener.
	 */
	private ForumNode forumTree;

	public ForumTreeTab(ClientBase page, GameClient client, Session globalSession, com.wellevel.a.a.a.settings.Session form,
			ModerationIdPair forumApi, Boolean readOnly, PostActionListener listener) {
		this.page = page;
		this.form = form;
		this.readOnly = readOnly;
		this.listener = listener;
	}

	public ComponentContainer build() {
		ComponentContainer panel = page.createBoundContainer(Orientation.VERTICAL);
		// showForumTree finds the panel again by this name.
		panel.setName("PAN_FORUM_TREE");
		return page.createContainer(panel);
	}

	// Under the root, every forum is an entry of its own, labelled with its path from the root,
	// e.g. "Forum -> Games -> Chess": a branch of the tree widget only opens and closes, so this way
	// the root and a forum with sub forums can be chosen too.
	public void showForumTree(ForumNode tree) {
		forumTree = tree;
		ComponentContainer panel = (ComponentContainer) form.findElement("PAN_FORUM_TREE");
		panel.clearChildren();
		TreeWidget treeWidget = page.createTreeView();
		TreeNode root = page.createEntry(tree, page.createIcon("forum"), ForumAdminPanel.getForumName(tree.getForum()), this);
		addEntries(root, "", tree);
		treeWidget.setRoot(root);
		treeWidget.buildTree();
		panel.addComponent(treeWidget);
		panel.invalidate();
	}

	private void addEntries(TreeNode root, String base, ForumNode node) {
		String name = ForumAdminPanel.getForumName(node.getForum());
		root.addChild(page.createEntry(node, page.createIcon("forum_topics"), base + name, this));
		for (ForumNode subforum : (Collection<ForumNode>) node.getSubforums()) {
			addEntries(root, base + name + " -> ", subforum);
		}
	}

	// In a read-only tree the root stands for the topics outside any forum.
	@Override
	public void nodeSelected(TreeNode entry) {
		if (entry.getData() == forumTree && readOnly) {
			listener.openRootForums();
		} else {
			listener.onForumSelected(((ForumNode) entry.getData()).getForum(), forumTree);
		}
	}
}
