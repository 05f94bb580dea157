package com.wellevel.b.b.forum;

import java.util.Collection;

/**
 A forum together with its sub forums.
 */
public class ForumNode {
    private ForumRecord forum;
    /**
     * Elements come from ForumPacket.popValue, so each one is a ForumNode or null.
     */
    private Collection subforums;

    /**
     Construct new node.
     */
    public ForumNode(final ForumRecord forum, final Collection subforums) {
        this.forum = forum;
        this.subforums = subforums;
    }

    public ForumRecord getForum() {
        return this.forum;
    }

    public Collection getSubforums() {
        return this.subforums;
    }
}
