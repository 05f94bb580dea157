/*
 * Forum error kinds; the one constant reports a forum that still has content.
 */
package com.wellevel.b.b.forum;

public enum  ForumErrorKind {

    FORUM_IS_NOT_EMPTY
}
