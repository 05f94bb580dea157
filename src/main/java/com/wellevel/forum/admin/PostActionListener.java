package com.wellevel.forum.admin;

import com.wellevel.b.b.forum.ForumNode;
import com.wellevel.b.b.forum.ForumRecord;

/**
 * Told by ForumTreeTab when an entry of the forum tree is chosen.
 */
public interface PostActionListener {
    /**
     * tree is the whole tree the forum was chosen from, not the forum's own node.
     */
    void onForumSelected(ForumRecord forumRecord, ForumNode tree);

    /**
     * The root was chosen in a read-only tree.
     */
    void openRootForums();
}
