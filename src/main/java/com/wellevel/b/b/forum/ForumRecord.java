/*
 * Holds one forum's id, name, description, locked and hidden flags and sort order, as
 * ForumPacket.saveForum writes them and ForumPacket.randomOffset rebuilds them. Fields are set
 * only through the constructor and have no setters; all are boxed types, and the constructor does
 * not check them, so any of them can be null.
 */
package com.wellevel.b.b.forum;

public class ForumRecord {
    private Long forumId;
    private String name;
    private String description;
    private Boolean locked;
    private Boolean hidden;
    private Integer sortOrder;

    public ForumRecord(Long forumId, String name, String description, Boolean locked, Boolean hidden, Integer sortOrder) {
        this.forumId = forumId;
        this.name = name;
        this.description = description;
        this.locked = locked;
        this.hidden = hidden;
        this.sortOrder = sortOrder;
    }

    public Long getForumId() {
        return forumId;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public Boolean getLocked() {
        return locked;
    }

    public Boolean getHidden() {
        return hidden;
    }

    public Integer getSortOrder() {
        return sortOrder;
    }
}
