package com.wellevel.client.gui.toolkit.widget;

/**
 * A single line of editable text.
 */
public abstract class TextField extends Component {

    public abstract String getText();

    public abstract void setText(String text);

    public abstract void setMaxLength(Integer maxLength);

    public abstract void addTextChangeListener(TextChangeListener listener);

    public abstract void setEditorActionListener(TextActionListener listener);

    /**
     * Accept digits only.
     */
    public abstract void setNumeric();

    /**
     * The text as a number, or null when it is not one.
     */
    public abstract Integer getInteger();

    public abstract void showKeyboard();

    public abstract void hideKeyboard();

    public abstract void moveCaretToEnd();
}
