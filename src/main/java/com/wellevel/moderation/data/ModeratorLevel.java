/*
 * Immutable pair of an Integer level and a Long timestamp. sendModeratorLevel writes them and
 * getModeratorLevel reads them, in that order.
 */
package com.wellevel.moderation.data;

public class ModeratorLevel {
    private Integer level;
    private Long timestamp;
    
    public ModeratorLevel(Integer level, Long timestamp) {
        this.level = level;
        this.timestamp = timestamp;
    }
    
    public Integer getLevel() {
        return level;
    }
    
    public Long getTimestamp() {
        return timestamp;
    }
}
