package com.wellevel.client.gui.toolkit.widget;

/**
 * Told when a link or an attachment in a text log is clicked.
 */
public interface TextLogConfig {

    /**
     * A link was clicked; its target is passed.
     */
    void onFileSelected(String url);

    /**
     * An attachment was clicked; its id is passed.
     */
    void onPictureSelected(Long attachmentId);
}
