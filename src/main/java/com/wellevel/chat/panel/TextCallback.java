/*
 * Receives chosen text; SmileySelectListener passes a smiley's code through it.
 */
package com.wellevel.chat.panel;

public interface TextCallback {
    void onTextChosen(String text);
}
