/*
 * Immutable record of a chatroom's id, name, user count, last-activity value and topic, set only
 * through its constructor and exposed through getters.
 */
package com.wellevel.moderation.data;

public class ClosedChatroom {
    private Long id;
    private String name;
    private Integer userCount;
    /**
     * Kept as a raw Long, unlike the Date fields in other types here; this class applies no unit
     * or conversion to it.
     */
    private Long lastActivity;
    private String topic;
   
    public ClosedChatroom(Long id, String name, Integer userCount,
            Long lastActivity, String topic) {
        this.id = id;
        this.name = name;
        this.userCount = userCount;
        this.lastActivity = lastActivity;
        this.topic = topic;
    }

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Integer getUserCount() {
        return userCount;
    }

    public Long getLastActivity() {
        return lastActivity;
    }

    public String getTopic() {
        return topic;
    }
    
}
