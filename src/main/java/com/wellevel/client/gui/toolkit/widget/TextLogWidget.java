package com.wellevel.client.gui.toolkit.widget;

import com.wellevel.a.a.a.settings.FontStyle;
import com.wellevel.a.a.a.settings.PaintHandler;
import com.wellevel.a.a.a.settings.PaletteColor;
import com.wellevel.chat.model.AttachmentType;

/**
 * A scrolling log of styled text, links and attachments, such as a chat.
 */
public abstract class TextLogWidget extends Component {

    private final TextLogConfig config;
    private Integer maxLength = null;

    public TextLogWidget(TextLogConfig config) {
        this.config = config;
    }

    /**
     * Past this many characters the log drops its older half.
     */
    public Integer getMaxLength() {
        return maxLength;
    }

    public void setMaxLength(Integer maxLength) {
        this.maxLength = maxLength;
    }

    /**
     * Append text; rich text is parsed for markup and smileys.
     */
    public void append(PaletteColor color, FontStyle style, String text, Boolean allowRich) {
        appendText(color, style, text, allowRich);
    }

    /**
     * Append text that opens the url when clicked.
     */
    public void append(PaletteColor color, FontStyle style, String text, String url) {
        appendLink(color, style, text, url);
    }

    /**
     * End the current line.
     */
    public void update() {
        appendLineBreak();
        finishLine();
    }

    public void openLink(String url) {
        config.onFileSelected(url);
    }

    public void openAttachment(Long attachmentId) {
        config.onPictureSelected(attachmentId);
    }

    protected abstract void appendText(PaletteColor color, FontStyle style, String text, Boolean allowRich);

    protected abstract void appendLink(PaletteColor color, FontStyle style, String text, String url);

    protected abstract void appendLineBreak();

    public abstract void finishLine();

    public abstract void appendAttachment(AttachmentType type, Long attachmentId);

    public abstract void setBackgroundColor(PaletteColor color);

    public abstract void setPaintHandler(PaintHandler handler);

    /**
     * Set the spacing between lines.
     */
    public abstract void applyLineSpacing();

    /**
     * Whether the log shows its last line.
     */
    public abstract Boolean isAtEnd();

    public abstract void scrollToEnd();
}
