package com.wellevel.client.gui.toolkit.widget;

import com.wellevel.a.a.a.settings.FontStyle;
import com.wellevel.a.a.a.settings.PaintHandler;
import com.wellevel.a.a.a.settings.PaletteColor;
import com.wellevel.a.a.a.settings.TextScale;

/**
 * A chunk of static text. Each setter tells the platform through a hook.
 */
public abstract class Label extends Component {

    private String text;
    private FontStyle fontStyle = FontStyle.NORMAL;
    private Boolean richText = false;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
        applyText(text);
    }

    public void setColor(PaletteColor color) {
        applyColor(color);
    }

    public void setTextScale(TextScale textScale) {
        applyTextScale(textScale);
    }

    public FontStyle getFontStyle() {
        return fontStyle;
    }

    public void setFontStyle(FontStyle fontStyle) {
        this.fontStyle = fontStyle;
        applyFontStyle(fontStyle);
    }

    /**
     * Rich text is parsed for markup and smileys when shown.
     */
    public Boolean isRichText() {
        return richText;
    }

    public void setRichText(Boolean richText) {
        this.richText = richText;
    }

    protected abstract void applyText(String text);

    protected abstract void applyColor(PaletteColor color);

    protected abstract void applyTextScale(TextScale textScale);

    protected abstract void applyFontStyle(FontStyle fontStyle);

    public abstract void setSingleLine(Boolean singleLine);

    /**
     * Set the handler told when the label is clicked.
     */
    public abstract void setPaintHandler(PaintHandler handler);
}
