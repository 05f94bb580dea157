/*
 * Clickable span without underline. When tapped, it asks the TextLogField behind its
 * AttachmentLabelTask to open that task's attachment target.
 */
package com.wellevel.pool.widget;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Not underlined:
 */
class ClickHereSpan extends NoUnderlineClickableSpan {

    private final AttachmentLabelTask owner;

    ClickHereSpan(@NonNull final AttachmentLabelTask owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(@NonNull final View widget) {
        owner.owner.openAttachment(owner.target);
    }

}
