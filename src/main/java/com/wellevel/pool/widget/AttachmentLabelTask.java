/*
 * Runnable that writes an attachment label into a TextLogField's text view. It appends a line
 * break, then the icon markup built by appendAttachment, then an orange, translated click-here
 * link whose ClickHereSpan opens the stored target.
 */
package com.wellevel.pool.widget;

import android.text.Spanned;

import androidx.annotation.NonNull;

import com.wellevel.i18n.Translations;
import com.wellevel.a.a.a.settings.FontStyle;
import com.wellevel.a.a.a.settings.PaletteColor;

class AttachmentLabelTask implements Runnable {

    @NonNull
    final TextLogField owner;
    @NonNull
    private final Spanned text;
    @NonNull
    final Long target;

    AttachmentLabelTask(
        @NonNull final TextLogField owner,
        @NonNull final Spanned text,
        @NonNull final Long target
    ) {
        this.owner = owner;
        this.text = text;
        this.target = target;
    }

    @Override
    public void run() {
        owner.textView.append("\n");
        
        owner.textView.append(text);

        // appendClickable does not append at once. It queues a TextAppendSpanTask through
        // host.runLater, so the link lands in a later task than the icon.
        owner.appendClickable(
            PaletteColor.ORANGE,
            FontStyle.NORMAL,
            Translations.translate("AK_RICH_LABEL:CLICK_HERE"),
            new ClickHereSpan(this)
        );
    }
    
}
