/*
 * Abstract multi-line input: text access, change and editor-action listeners, and a length limit
 * applied by the subclass.
 */
package com.wellevel.client.gui.toolkit.widget;

/**
 * Several lines of editable text.
 */
public abstract class TextArea extends Component {

    public abstract String getText();

    public abstract void setText(String text);

    /**
     * Only forwards to applyMaxLength; this class keeps no limit of its own.
     */
    public void setMaxLength(Integer maxLength) {
        applyMaxLength(maxLength);
    }

    public abstract void addTextChangeListener(TextChangeListener listener);

    public abstract void setEditorActionListener(TextActionListener listener);

    protected abstract void applyMaxLength(Integer maxLength);
}
