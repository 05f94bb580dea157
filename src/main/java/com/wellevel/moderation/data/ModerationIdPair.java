/*
 * Serializable pair of two nullable Integer ids, with a hashCode built from both.
 */
package com.wellevel.moderation.data;

import java.io.Serializable;

public class ModerationIdPair implements Serializable {
    private Integer firstId;
    private Integer secondId;
    
    public ModerationIdPair(Integer firstId, Integer secondId) {
        this.firstId = firstId;
        this.secondId = secondId;
    }
    
    public Integer getFirstId() {
        return firstId;
    }
    
    public Integer getSecondId() {
        return secondId;
    }
    
    @Override
    public int hashCode() {
        final int prime = 31;
        // Null ids count as 0. For firstId 2 and secondId 3 the result is 31*(31+3)+2 = 1056,
        // while swapping them gives 31*(31+2)+3 = 1026, so the order of the ids affects the hash.
        int result = prime + ((secondId == null) ? 0 : secondId.hashCode());
        return prime * result + ((firstId == null) ? 0 : firstId.hashCode());
    }
}
