/*
 * Immutable holder of a Long id and a String text, filled by ModeratorClient.getAlertProfile in
 * that read order.
 */
package com.wellevel.moderation.data;

public class AlertProfile {
    private Long id;
    private String text;
    
    public AlertProfile(Long id, String text) {
        this.id = id;
        this.text = text;
    }
    
    public Long getId() {
        return id;
    }
    
    public String getText() {
        return text;
    }
}
