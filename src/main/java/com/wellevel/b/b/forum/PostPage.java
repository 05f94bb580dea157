/*
 * Pairs a total with one collection of posts; ForumPacket.readPostPage reads the total first, then
 * the posts.
 */
package com.wellevel.b.b.forum;

import java.util.Collection;

public class PostPage {
    private Integer total;
    private Collection posts;

    public PostPage(Integer total, Collection posts) {
        this.total = total;
        this.posts = posts;
    }

    public Integer getTotal() {
        return total;
    }

    public Collection getPosts() {
        return posts;
    }
}
